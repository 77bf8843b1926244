/*
 * Fires missiles from a sprite that switches between two states and tracks live missiles in one
 * static list shared by all launchers. launch builds a missile, adds it to the owner node and
 * gives it a callback that moves it and drops it from the list once it reports removal. The static
 * hitMissiles and clearAll act on that list.
 */
package com.solbelor.shooting2.enemy;

import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.AnimitedSprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.shooting2.config.Constants;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.stage.GameScene;

import java.util.LinkedList;
import java.util.Random;

public final class MissileLauncher extends AnimitedSprite2D {
	private static FrameSequence2D[] frames;
	private static FrameSequence2D[] hitFrames;

	static LinkedList<TurretEnemy> missiles = new LinkedList<TurretEnemy>();

	private static Random random = new Random();

	private Boolean facingRight;

	boolean paused = false;

	private GameNode2D owner;

	public MissileLauncher(GameNode2D parent, FrameSequence2D[] baseFrames, FrameSequence2D[] frames,
			FrameSequence2D[] hitFrames, Boolean isLookRight) {
		super(baseFrames);
		// frames and hitFrames are static, so this replaces the sequences every launcher uses for
		// later missiles.
		this.frames = frames;
		this.hitFrames = hitFrames;
		this.owner = parent;
		this.facingRight = isLookRight;
	}

	public final void tick() {
		setState(Constants.missileZero);
	}

	public final void launch(int x, int y) {
		setState(Constants.missileOne);
		// Jitters the start by 0 to 4 in x and 0 to 8 in y.
		x += random.nextInt(5);
		y += random.nextInt(9);
		final TurretEnemy missile;
		// A first draw of 30 to 59 always wins, making level 1 with hitFrames the likelier pick;
		// otherwise level 2 uses frames.
		if (random.nextInt(60) > random.nextInt(30)) {
			missile = new TurretEnemy(hitFrames, 1);
		} else {
			missile = new TurretEnemy(frames, 2);
		}
		this.owner.addChild(missile);
		if (this.facingRight) {
			missile.launch(true, x, y);
		} else {
			missile.launch(false, -x, y);
		}
		missiles.add(missile);
		missile.setCallback(new IUpdateHandler() {
			@Override
			public final void onUpdate() {
				// Movement stops while this launcher is paused; besides clearAll, only this
				// callback removes a missile from the list.
				if (!MissileLauncher.this.paused) {
					missile.move();
					if (missile.shouldRemove()) {
						missile.deactivate();
						missiles.remove(missile);
					}
				}
			}
		});
	}

	public static void hitMissiles(int x, int y, int damage, int hitChance) {

		boolean hit = false;
		// Unlike hitAt, every live missile under the point gets its own roll, and a miss shows the
		// miss while the loop goes on.
		for (TurretEnemy i : missiles) {
			if (!i.dead) {
				if (i.isHit(x, y)) {
					if (hitChance > random.nextInt(100)) {
						i.takeDamage(x, y, damage);
						// Hits on level 2 missiles still deal damage but do not count toward
						// killCount.
						if (i.level != 2) {
							hit = true;
						}
					} else {
						GameScene.getInstance().hudEffects.showMiss(x, y);
					}
				}
			}
		}

		// killCount rises by one per call, however many missiles were hit.
		if (hit) {
			GameData.killCount++;
			if (GameData.killCount >= 2) {
				GameScene.getInstance().scoreDisplay
						.showCombo(GameData.killCount);
				GameScene.getInstance().scoreDisplay.checkScoreMilestone();
			}
		}
	}

	public final void setPaused(boolean t) {
		this.paused = t;
	}

	public static void clearAll() {
		for (TurretEnemy i : missiles) {
			i.deactivate();
		}
		missiles.clear();
	}

}
