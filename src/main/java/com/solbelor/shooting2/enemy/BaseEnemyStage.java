/*
 * Keeps a stage's enemies, turrets and block zones and resolves a shot at a point against them.
 * hitAt tests active turrets first. If none took the shot, it drops shots inside a block zone and
 * then tests active enemies, and each search stops at the first part under the point. A landed hit
 * raises GameData.killCount, and from two upward the combo is shown. Subclasses fill the arrays
 * and counts; a turretCount of 0 leaves turrets and turretControllers unread.
 */
package com.solbelor.shooting2.enemy;

import com.solbelor.glengine3d.math.geom.Rect;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.shooting2.config.Constants;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.pattern.BossController;
import com.solbelor.shooting2.pattern.TurretController;
import com.solbelor.shooting2.stage.GameScene;

import java.util.Random;

public class BaseEnemyStage extends GameNode2D {

	protected EffectSpawner effects;
	protected BossController[] enemyControllers;
	protected TurretController[] turretControllers;

	protected Turret[] enemies;

	protected AirplaneTarget[] turrets;

	protected Rect[] blockZones;

	protected Random random = new Random();

	/**
	 * Number of enemies
	 */
	protected int enemyCount;
	/**
	 * Number of turrets
	 */
	protected int turretCount = 0;

	/**
	 * Unpauses, resets and repositions each enemy up to enemyCount; turrets are left untouched.
	 */
	public void update() {
		for (int k = 0; k < enemyCount; ++k) {
			this.enemies[k].setPaused(false);
			enemies[k].reset();
			enemies[k].resetPosition();
		}
	}

	public final void hitAt(int x, int y, int damage, int hitChance) {
		boolean hit = false;
		for (int k = 0; k < this.turretCount; ++k) {
			if (this.turrets[k].active) {
				int bodyId = this.turrets[k].hitPart(x, y);
				if (bodyId != 0) {
					// nextInt(100) gives 0 to 99, so a hitChance of 70 lands about 70 shots in
					// 100, 100 always lands and 0 never does.
					if (hitChance > this.random.nextInt(100)) {
						// damage is scaled by the part that was hit
						if (bodyId > 1) {
							--bodyId;
						}
						++bodyId;
						this.turrets[k].applyDamage(x, y, damage * bodyId);
						hit = true;
					} else {
						GameScene.getInstance().hudEffects.showMiss(x, y);
						// A failed turret roll ends the shot, so no enemy is tested and nothing is
						// counted.
						return;
					}
					break;
				}
			}
		}
		if (!hit) {
			// Block zones apply only when no turret took the shot; a point inside any of them
			// never reaches the enemies.
			for (Rect i : this.blockZones) {
				if (i.contains(x, y)) {
					return;
				}
			}
			for (int k = 0; k < this.enemyCount; ++k) {
				if (this.enemies[k].active) {
					int id = this.enemies[k].hitPart(x, y);
					if (id != 0) {
						if (hitChance > this.random.nextInt(100)) {
							this.enemies[k].setState(Constants.shieldOne);
							this.effects.spawn(x, y, enemies[k].getScale());
							// Unlike the turret branch, the part number is used as the multiplier
							// unchanged.
							this.enemies[k].takeDamage(x, y, damage * id);
							hit = true;
						} else {
							GameScene.getInstance().hudEffects.showMiss(x, y);
						}
						break;
					}
				}
			}
		}
		if (hit) {
			GameData.killCount++;
			if (GameData.killCount >= 2) {
				GameScene.getInstance().scoreDisplay
						.showCombo(GameData.killCount);
				GameScene.getInstance().scoreDisplay.checkScoreMilestone();
			}
		}
	}

	public final boolean isEnemyAlive(int id) {
		return this.enemies[id].state == 0;
	}

	public final void resetEnemy(int id) {
		this.enemies[id].appear();
	}

	public final boolean isTurretAlive(int id) {
		return this.turrets[id].state == 0;
	}

	public final void resetTurret(int id) {
		this.turrets[id].launch();
	}

	/**
	 * The flag is passed straight to setPaused, so true pauses every controller.
	 */
	public final void setEnabled(boolean t) {
		for (int k = 0; k < this.enemyCount; ++k) {
			this.enemyControllers[k].setPaused(t);
		}
		for (int k = 0; k < this.turretCount; ++k) {
			this.turretControllers[k].setPaused(t);
		}
	}

}
