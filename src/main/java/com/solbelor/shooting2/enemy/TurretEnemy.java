/*
 * An enemy sprite that launches from a fixed point on one side. Each move call then passes baseX
 * and posY to the sprite's move, and on about 60% of calls posY is first reduced by dropStep.
 * takeDamage changes the score once on death, taking points away at level 2. shouldRemove reports
 * a level 1 escape, which costs shield and the combo, or the end of the death animation.
 */
package com.solbelor.shooting2.enemy;

import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.glengine3d.engine.world3d.node.sprite.AnimitedSprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.shooting2.config.Constants;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.stage.GameScene;

import java.util.Random;

public final class TurretEnemy extends AnimitedSprite2D {
	private int hp;
	private float posY;
	private float baseX;
	private float dropStep;
	private boolean fromLeft;
	public boolean dead = false;
	public int level;
	private Random random ;

	public TurretEnemy(final FrameSequence2D[] sprites, int lv) {
		super(sprites);
		level = lv;
		random = new Random();
	}

	public final void launch(final boolean side, final int goalX, final int flyHeight) {
		fromLeft = side;

		if (level == 1) {
			hp = 2;
			setScaleSelf(1.34f);
		} else {
			hp = 1;
		}

		if (side) {
			setPosition(100, 100);
		} else {
			setPosition(750, 100);
		}
		baseX = goalX;
		posY = flyHeight;

		// Splits flyHeight into 10 to 29 equal steps. For example, flyHeight 300 with a roll of 5
		// gives 300 / 15 = 20.
		dropStep = posY / (random.nextInt(20) + 10);
	}

	public final void move() {
		// True for 6 of the 10 possible values.
		if (random.nextInt(10) < 6) {
			posY -= dropStep;
		}

		move(baseX, posY);
	}

	/**
	 * The early return on hp <= 0 limits the score change to the single hit that takes hp to zero
	 * or below.
	 */
	public final void takeDamage(int hitX, int hitY, int value) {
		if (hp <= 0) {
			return;
		}
		hp -= value;
		if (hp <= 0) {
			if (!dead) {
				if (fromLeft) {
					setState(Constants.laserOneThree);
				} else {
					flipXSelf();
					setState(Constants.laserOneThree);
				}
				setAction(getCurrentAction());
			}
			if (level == 2) {
				GameScene.getInstance().hudEffects.showScorePopup(hitX, hitY, 2, false);
				GameData.subtractScore(2);
			} else {
				GameData.addScore(2);
				GameScene.getInstance().hudEffects.showScorePopup(hitX, hitY, 2, true);
			}

			dead = true;
		}
	}

	/**
	 * Only level 1 turrets are removed for leaving the screen, and that costs 2 shield and resets
	 * the combo. Other levels leave only through the death animation.
	 */
	public final boolean shouldRemove() {
		if (fromLeft) {
			if ((getX() > 1300 || getTop() > 700) && level == 1) {
				GameData.reduceShield(2);
				GameData.killCount = 0;
				GameScene.getInstance().scoreDisplay.hideCombo();
				return true;
			}
		} else {
			if ((getX() < -300 || getTop() > 700) && level == 1) {
				GameData.reduceShield(2);
				GameData.killCount = 0;
				GameScene.getInstance().scoreDisplay.hideCombo();
				return true;
			}
		}

		if (dead) {
			if (getState() == Constants.laserOneThree) {
				if (isLastFrame()) {
					return true;
				}
			}
		}

		return false;

	}

	/**
	 * Takes the missile out of its parent, which also stops its per-frame callback.
	 */
	public final void deactivate() {
		removeSelf();
	}

	public final boolean isHit(int x, int y) {
		return contains(x, y);
	}

	/**
	 * The callback runs each frame while this missile is visible and not paused.
	 */
	public final void setCallback(IUpdateHandler callback) {
		registeUpdate(callback);
	}

}
