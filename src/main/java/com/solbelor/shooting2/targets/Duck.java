/*
 * A single flying target animated with two frame sequences, one for flying and one for being hit.
 * init picks a random speed, height, side and vertical heading. doMove, run once per frame by the
 * owner's update handler, moves the target and every 50 frames may switch between climbing, level
 * and diving flight, tilting the sprite to match. hit subtracts damage; on death it switches to
 * the hit animation and changes the score. canBeDelete tells the owner when to remove the target,
 * and at that moment charges life through a static counter shared by all instances.
 */
package com.solbelor.shooting2.targets;

import com.solbelor.glengine3d.engine.world3d.node.sprite.AnimitedSprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.shooting2.constant.Constant;
import com.solbelor.shooting2.score.Combo;
import com.solbelor.shooting2.score.RPScore;
import com.solbelor.shooting2.score.Score;

import java.util.Random;

public class Duck extends AnimitedSprite2D {

	// 鸭子的类型。1表示鸭子，2表示鸽子
	public int type;

	// 鸭子的层级。有三个层级
	public int layer;

	// 鸭子的移动速度
	private int _vx, _vy, _baseY;

	// 鸭子运动的方向。true表示由左至右运动；false表示由右至左运动。
	private boolean _direction;

	// 鸭子的生命值
	private int _life;

	// 鸭子是否挂了。用以判断鸭子下坠时去除
	private boolean _isDead = false;

	/**
	 * Each duck has its own Random, used for its start values and for its heading changes.
	 */
	private Random _random = new Random();
	private RPScore _rpScore;
	private Combo _combo;

	// Counts escaped or killed ducks; every fourth one costs a life
	private static int _drainCounter = 0;

	private Object lock = new Object();

	// Frames since the last change of flight direction
	private int _count = 0;

	/**
	 * Both sequences are handed to the animated sprite together; init and hit then switch between
	 * them with setAction.
	 */
	public Duck(FrameSequence2D flySequence, FrameSequence2D hitSequence,
			int type, int layer, RPScore rpScore, Combo combo) {
		super(new FrameSequence2D[] { flySequence, hitSequence });

		this.type = type;
		this.layer = layer;
		_rpScore = rpScore;
		_combo = combo;
	}

	/**
	 * Initialize duck
	 * 
	 * @param vx
	 *            base x axis speed
	 * @param vy
	 *            base y axis speed
	 */
	public void init(int vx, int vy) {

		// Each speed gets 0 or 1 added, so a base vx of 3 gives 3 or 4.
		_vx = _random.nextInt(2) + vx;
		_vy = _random.nextInt(2) + vy;

		// _baseY keeps the magnitude, and every later change of vertical speed picks only 0,
		// -_baseY or +_baseY.
		_baseY = _vy;

		// The starting y lies between 220 and 369.
		int y = _random.nextInt(150) + 220;

		_direction = _random.nextBoolean();

		// Values 40 to 99 (60 of 100) give level flight, 0 to 20 (21 of 100) give -_baseY with an
		// 8-degree tilt, and 21 to 39 give +_baseY with a 13-degree tilt. The tilts are mirrored
		// for right-to-left flight.
		int randomY = _random.nextInt(100);
		if (randomY >= 40) {
			_vy = 0;
		} else if (randomY <= 20) {
			_vy = -_baseY;

			if (_direction) {
				this.rotateSelf(-8);
			} else {
				this.rotateSelf(8);
			}
		} else {
			_vy = _baseY;

			if (_direction) {
				this.rotateSelf(13);
			} else {
				this.rotateSelf(-13);
			}
		}

		// Pigeons always have 1 life, so any hit with power 1 or more kills them.
		if (type == Constant.TYPE_DUCK)
			_life = Constant.DUCK_LIFE;
		else
			_life = 1;

		if (_direction) {
			moveTo(-50, y);
			setAction(Constant.ACTION_DUCK_FLY);
		} else {
			// A right-to-left duck gets a negative vx, starts at x 900 and is mirrored; a
			// left-to-right duck starts at x -50.
			_vx = -_vx;
			moveTo(900, y);
			flipXSelf();
			setAction(Constant.ACTION_DUCK_FLY);
		}
	}

	/**
	 * To judge whether the duck contains a point
	 */
	public boolean isShooted(int x, int y) {
		return contains(x, y);
	}

	/**
	 * Duck move
	 */
	public void doMove() {
		// Every 50th frame the heading is rerolled. Near the edges the roll is forced: top() of
		// 500 or more sets 10, which picks -_baseY, and top() of 80 or less sets 40, which picks
		// +_baseY.
		if (_count >= 50) {
			int randomY = _random.nextInt(100);
			if (this.top() >= 500)
				randomY = 10;
			else if (this.top() <= 80)
				randomY = 40;

			// Each rotation is relative: it undoes the current tilt and applies the new one, so
			// the tilt always matches the sign of _vy. For example, going right from +_baseY to
			// level rotates by -13, cancelling init's +13.
			if (randomY >= 50) {
				if (_vy > 0) {
					if (_direction) {
						this.rotateSelf(-13);
					} else {
						this.rotateSelf(13);
					}
				} else if (_vy < 0) {
					if (_direction) {
						this.rotateSelf(8);
					} else {
						this.rotateSelf(-8);
					}
				}
				_vy = 0;
			} else if (randomY <= 25) {
				if (_vy > 0) {
					if (_direction) {
						this.rotateSelf(-21);
					} else {
						this.rotateSelf(21);
					}
				} else if (_vy >= 0) {
					if (_direction) {
						this.rotateSelf(-8);
					} else {
						this.rotateSelf(8);
					}
				}
				_vy = -_baseY;
			} else {
				// Rolls from 26 to 49 land here. From -_baseY, a rotation of 21 undoes -8 and adds
				// 13; from level, only 13 is added.
				if (_vy < 0) {
					if (_direction) {
						this.rotateSelf(21);
					} else {
						this.rotateSelf(-21);
					}
				} else if (_vy == 0) {
					if (_direction) {
						this.rotateSelf(13);
					} else {
						this.rotateSelf(-13);
					}
				}
				_vy = _baseY;
			}
			_count = 0;

		}
		_count++;
		move(_vx, _vy);
	}

	/**
	 * When the duck was shooted, judge whether it is dead. To determine the type of duck be shooted
	 * 
	 * @return false if the duck was already dead, otherwise true
	 */
	public boolean hit(int x, int y, int power) {
		// Returns false only when life was already 0 or less, so a hit the duck survives still
		// returns true. Points depend on the layer: a duck gives +1 on the front layer, +2 on the
		// middle and +3 otherwise, while a pigeon costs 2 on the front layer and 1 otherwise.
		if (_life <= 0) {
			return false;
		} else {
			_life -= power;

			if (_life <= 0) {
				if (!_isDead) {
					if (_direction) {
						setAction(Constant.ACTION_DUCK_HIT);
					} else {
						setAction(Constant.ACTION_DUCK_HIT);
					}

					if (type != Constant.TYPE_PIGEON) {

						if (layer == Constant.DUCK_LAYER_FRONT) {
							_rpScore.show(x, y, 1, true);
							Score.plusScore(1);
						} else if (layer == Constant.DUCK_LAYER_MIDDLE) {
							_rpScore.show(x, y, 2, true);
							Score.plusScore(2);
						} else {
							_rpScore.show(x, y, 3, true);
							Score.plusScore(3);
						}
					} else {
						if (layer == Constant.DUCK_LAYER_FRONT) {
							_rpScore.show(x, y, 2, false);
							Score.minusScore(2);
						} else {
							_rpScore.show(x, y, 1, false);
							Score.minusScore(1);
						}
					}
				}
				// _isDead makes canBeDelete wait for the hit animation's last frame, and it stops
				// a second scoring.
				_isDead = true;
				return true;
			}
			return true;
		}
	}

	/**
	 * Only ducks count here, not pigeons. An escape resets Score.comboCount and hides the combo
	 * number. Each duck removed while life is not 0 moves the shared counter from 0 up to 3, and
	 * the next removal takes one life and resets the counter to 0.
	 */
	private void computeLife(boolean isHit) {
		if (Constant.TYPE_DUCK == type) {
			if (!isHit) {
				Score.comboCount = 0;
				_combo.numDisappear();
			}

			if (Score.life != 0) {
				synchronized (lock) {
					if (_drainCounter >= 3) {
						Score.life--;
						_drainCounter = 0;
					} else {
						_drainCounter++;
					}
				}
			}

		}
	}

	/**
	 * Judge the duck if it can be deleted
	 */
	public boolean canBeDelete() {
		// Has side effects, so it should be asked only once per removal; the owner removes the
		// duck right after it returns true. The off-screen test runs first, so a duck past the
		// edge counts as not hit even if it was already dead.
		if (_direction) {
			if (centerX() > 1100) {
				computeLife(false);
				return true;
			}
		} else {
			if (centerX() < -200) {
				computeLife(false);
				return true;
			}
		}
		if (_isDead && getCurrentAction() == Constant.ACTION_DUCK_HIT
				&& isLastFrame()) {
			computeLife(true);
			return true;
		} else {
			return false;
		}
	}

}
