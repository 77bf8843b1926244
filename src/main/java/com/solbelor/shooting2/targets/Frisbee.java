/*
 * A thrown target that flies on a velocity with random gravity, loses life when shot, adds or
 * takes away score when it dies, and reports when it can be removed. Launcher creates it and calls
 * init, then calls doMove and canBeDelete on each update; hit comes from the shared shot check.
 */
package com.solbelor.shooting2.targets;

import com.solbelor.glengine3d.engine.world3d.node.sprite.AnimitedSprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.shooting2.constant.Constant;
import com.solbelor.shooting2.score.Combo;
import com.solbelor.shooting2.score.RPScore;
import com.solbelor.shooting2.score.Score;

import java.util.Random;

public class Frisbee extends AnimitedSprite2D {
	private int _life;
	private float _vx;
	private float _vy;
	public boolean isDead = false;
	private float _g;
	private boolean _direction;
	private Combo _combo;
	public int type;
	private RPScore _rpScore;
	private Random _random;

	public Frisbee(FrameSequence2D[] sequences, int type, RPScore rpScore,
			Combo combo) {
		super(sequences);
		_combo = combo;
		this.type = type;
		_rpScore = rpScore;
		_random = new Random();
	}

	/**
	 * Direction true starts the frisbee at (100, 100) and false at (750, 100); the caller passes
	 * vx with its sign already set. The gravity step _g is vy divided by 10 to 29, so vy 20 with a
	 * roll of 10 gives a step of 1.
	 */
	public void init(boolean direction, int vx, int vy) {
		_direction = direction;
		// The TYPE_FRISBEE_WRITE kind is drawn larger and gets FRISBEE_LIFE; any other kind dies
		// from a single hit of power 1 or more.
		if (type == Constant.TYPE_FRISBEE_WRITE) {
			_life = Constant.FRISBEE_LIFE;
			scaleSelf(1.34f);
		} else {
			_life = 1;
		}

		if (direction) {
			moveTo(100, 100);
		} else {
			moveTo(750, 100);
		}
		_vx = vx;
		_vy = vy;
		_g = _vy / (_random.nextInt(20) + 10);
	}

	public void doMove() {
		// gravity is applied on a random subset of frames
		if(_random.nextInt(10)<6)
		{
			// nextInt(10) < 6 holds for 6 of the 10 values, so gravity applies on about 60% of
			// frames.
			_vy -= _g;
		}
		
		move(_vx, _vy);
	}

	public boolean isShooted(int x, int y) {
		return contains(x, y);
	}

	public void hit(int x, int y, int power) {
		// The life > 0 guard makes the score change run once; later hits on a dead frisbee do
		// nothing.
		if (_life > 0) {
			_life -= power;
			if (_life <= 0) {
				if (!isDead) {
					if (_direction) {
						setAction(Constant.ACTION_FRISBEE_HIT);
					} else {
						// A frisbee launched with direction false is mirrored before its hit
						// animation plays.
						flipXSelf();
						setAction(Constant.ACTION_FRISBEE_HIT);
					}
					setFrameFrequent(2);
				}
				// type 2 frisbees cost points when hit
				if (type == Constant.TYPE_FRISBEE_RED) {
					_rpScore.show(x, y, 2, false);
					Score.minusScore(2);
				} else {
					Score.plusScore(2);
					_rpScore.show(x, y, 2, true);
				}

				isDead = true;
			}
		}
	}

	/**
	 * Only a type 1 frisbee not yet shot counts as escaped on leaving the screen: it costs 2 lives
	 * and resets the combo.
	 * Any other frisbee is deleted only on the last frame of its hit animation.
	 */
	public boolean canBeDelete() {
		if (_direction) {
			if (centerX() > 1300.0f
					|| centerY() > 700.0f) {
				if (type == Constant.TYPE_FRISBEE_WRITE && !isDead) {
					Score.minusLife(2);
					Score.comboCount = 0;
					_combo.numDisappear();
					return true;
				}
			}
		} else {
			if (centerX() < -300.0f || centerY() > 700.0f) {
				if (type == Constant.TYPE_FRISBEE_WRITE && !isDead) {

					Score.minusLife(2);
					Score.comboCount = 0;
					_combo.numDisappear();
					return true;
				}
			}
		}

		// A dead frisbee is removed once its hit animation reaches the last frame, whether or not
		// it is on screen.
		if (isDead && this.getCurrentAction() == Constant.ACTION_FRISBEE_HIT
				&& this.isLastFrame()) {
			return true;
		}

		return false;
	}
}
