/*
 * Models one enemy plane that enters from beyond a screen edge, flies level or on a slant, and
 * changes the score when destroyed. spawn rolls speed, height, side and the first slant. move
 * re-rolls the slant every 50 ticks and steps the sprite. takeDamage lowers hp and scores once on
 * death. shouldRemove reports when the plane has left the screen or finished its death animation.
 * Type 1 planes get 7 hp and the others 1, and type 2 kills subtract score while the others add
 * it.
 */
package com.solbelor.shooting2.enemy;

import com.solbelor.glengine3d.engine.world3d.node.BaseNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.AnimitedSprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.shooting2.config.Constants;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.stage.GameScene;

import java.util.Random;

public final class EnemyPlane extends AnimitedSprite2D {
	public int type;
	public int level;
	private int vx;
	private int vy;
	private int amplitude;
	/**
	 * Ticks since the last slant choice in move. It is reset to 0 every 50 ticks.
	 */
	private int tick = 0;
	private int hp;
	private boolean movingLeft;
	private boolean dead = false;
	private Random random = new Random();
	/**
	 * Shared by all planes. It counts type 1 removals, made while shield is above 0, between
	 * shield decrements.
	 */
	private static int comboCounter = 0;

	public EnemyPlane(FrameSequence2D mainSp, FrameSequence2D shadow, int type, int level) {
		super(new FrameSequence2D[] { mainSp, shadow });

		this.type = type;

		this.level = level;

	}

	public final void spawn(int speedX, int speedY) {
		// vx is speedX or speedX + 1. amplitude becomes speedY or speedY + 1 and is the vertical
		// speed for non-level flight.
		vx = random.nextInt(2) + speedX;
		vy = random.nextInt(2) + speedY;
		amplitude = vy;

		// Gives a height from 220 to 369.
		int height = random.nextInt(150) + 220;// Starting height

		movingLeft = random.nextBoolean();
		// r of 40..99 (60%) flies level, 0..20 (21%) gives negative vy and 21..39 (19%) gives
		// positive vy. The rotation tilts the sprite to match and is mirrored for the direction.
		int r = random.nextInt(100);
		if (r >= 40) {
			vy = 0;
		} else if (r <= 20) {
			vy = -amplitude;
			if (movingLeft) {
				rotate(-8);
			} else {
				rotate(8);
			}
		} else {
			vy = amplitude;
			if (movingLeft) {
				rotate(13);
			} else {
				rotate(-13);
			}
		}

		if (type == 1) {
			this.hp = 7;
		} else {
			this.hp = 1;
		}
		// With movingLeft set, the plane starts at x -50 and keeps a positive vx. Otherwise it
		// starts at x 900, vx is negated and the sprite is mirrored.
		if (movingLeft) {
			setPosition(-50, height);
			setState(Constants.bombZero);
		} else {
			vx = -vx;
			setPosition(900, height);
			flipXSelf();
			setState(Constants.bombZero);
		}

	}

	public final void move() {
		// Every 50 ticks the vertical mode is re-rolled: r of 50..99 flies level, 0..25 gives
		// negative vy and 26..49 gives positive vy.
		if (tick >= 50) {
			int r = random.nextInt(100);
			// Near the edges the roll is forced. A y of 500 or more gives 10 (negative vy), and a
			// y of 80 or less gives 40 (positive vy).
			if (getY() >= 500) {// Steer away from the edge
				r = 10;
			} else if (getY() <= 80) {
				r = 40;
			}

			// Each rotation undoes the current tilt and applies the new one. For example, going
			// from positive to negative vy with movingLeft rotates -21, which is -13 to level plus
			// -8 to negative.
			if (r >= 50) {
				if (vy > 0) {
					if (movingLeft) {
						rotate(-13);
					} else {
						rotate(13);
					}
				} else if (vy < 0) {
					if (movingLeft) {
						rotate(8);
					} else {
						rotate(-8);
					}
				}
				vy = 0;
			} else if (r <= 25) {
				if (vy > 0) {
					if (movingLeft) {
						rotate(-21);
					} else {
						rotate(21);
					}
				} else if (vy == 0) {
					if (movingLeft) {
						rotate(-8);
					} else {
						rotate(8);
					}
				}
				vy = -amplitude;
			} else {
				if (vy < 0) {
					if (movingLeft) {
						rotate(21);
					} else {
						rotate(-21);
					}
				} else if (vy == 0) {
					if (movingLeft) {
						rotate(13);
					} else {
						rotate(-13);
					}
				}
				vy = amplitude;
			}
			tick = 0;
		}

		tick++;
		move(vx, vy);
	}

	/**
	 * Returns false only when the plane already had no hp, so callers can tell a landed hit from a
	 * hit on a dying plane. The dead flag makes the scoring run once.
	 */
	public final boolean takeDamage(int hitX, int hitY, int value) {// Handle
																	// a hit
		if (hp <= 0) {
			return false;
		}
		hp -= value;
		if (hp <= 0) {
			if (!dead) {
				setState(Constants.bombOneThree);

				// Type 2 kills cost 2 points at level 1 and 1 otherwise. Other types earn 1, 2 or
				// 3 points for level 1, level 2 or any other level.
				if (type == 2) {
					if (level == 1) {
						GameScene.getInstance().hudEffects.showScorePopup(hitX, hitY, 2,
								false);
						GameData.subtractScore(2);
					} else {
						GameScene.getInstance().hudEffects.showScorePopup(hitX, hitY, 1,
								false);
						GameData.subtractScore(1);
					}
				} else {
					if (level == 1) {
						GameScene.getInstance().hudEffects.showScorePopup(hitX, hitY, 1, true);
						GameData.addScore(1);
					} else if (level == 2) {
						GameScene.getInstance().hudEffects.showScorePopup(hitX, hitY, 2, true);
						GameData.addScore(2);
					} else {
						GameScene.getInstance().hudEffects.showScorePopup(hitX, hitY, 3, true);
						GameData.addScore(3);
					}

				}
			}

			dead = true;
		}

		return true;
	}

	/**
	 * dead is false for planes that flew off screen. For type 1, an escape resets killCount and
	 * hides the combo. Then, while shield is above 0, every fourth type 1 removal takes away one
	 * shield point.
	 */
	private void handleRemoval(boolean dead) {
		if (1 == type) {
			if (!dead) {
				GameData.killCount = 0;
				GameScene.getInstance().scoreDisplay.hideCombo();
			}
			if (GameData.shield == 0) {
				return;
			}
			synchronized (lock) {
				if (comboCounter >= 3) {
					GameData.shield--;
					comboCounter = 0;
				} else {
					comboCounter++;

				}
			}
		} else {
			if (GameData.shield == 0) {
				return;
			}
		}
	}

	private Object lock = new Object();

	/**
	 * Draws this plane just under the anchor, which must share its parent.
	 */
	public final void setAnchor(BaseNode2D anchor) {
		moveDownTo(anchor);
	}

	/**
	 * The off-screen limit depends on direction: x above 1100 with movingLeft, x below -200
	 * otherwise. A dead plane is removed only once its death state reaches its last frame.
	 */
	public final boolean shouldRemove() {
		if (movingLeft) {
			if (getX() > 1100) {
				handleRemoval(false);
				return true;
			}
		} else {
			if (getX() < -200) {
				handleRemoval(false);
				return true;
			}
		}

		if (dead) {
			if (getState() == Constants.bombOneThree) {
				if (isLastFrame()) {
					handleRemoval(true);
					return true;
				}
			}
		}
		return false;
	}
}
