/*
 * Each update picks a frame-count threshold from GameData.score, then reacts to the ship's current
 * action. In spreadThree it counts held frames and calls respawn(true) after ten more updates. In
 * spreadOne it calls beginAttack once frameCount reaches 4. In spreadTwo it calls respawn(false)
 * and takes one shield point once frameCount reaches the threshold. frameCount is shared by the
 * spreadOne and spreadTwo checks, rises on every unpaused update, and is reset only by those two
 * branches.
 */
package com.solbelor.shooting2.pattern;

import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.shooting2.config.Constants;
import com.solbelor.shooting2.enemy.TargetSprite;
import com.solbelor.shooting2.game.GameData;

/**
 * Advances a target sprite through its animations on frame counters,
 * reducing the shield when it times out.
 */
public final class AutoFireController implements IUpdateHandler {

	private TargetSprite ship;
	private int frameCount = 0;
	/**
	 * Scores above 200 match no band, so the last value assigned is kept.
	 */
	private int fireThreshold;
	private int holdFrames = 0;
	private boolean paused = false;
	private boolean firstFrame = true;

	public AutoFireController(final TargetSprite aShip) {
		ship = aShip;
		frameCount = 0;
		holdFrames = 0;
	}

	@Override
	public final void onUpdate() {
		if (paused) {
			return;
		}

		// Adjust fire threshold based on score
		if (GameData.score <= 15) {
			fireThreshold = 70;
		} else if (GameData.score <= 75) {
			fireThreshold = 80;
		} else if (GameData.score <= 100) {
			fireThreshold = 75;
		} else if (GameData.score <= 150) {
			fireThreshold = 70;
		} else if (GameData.score <= 170) {
			fireThreshold = 60;
		} else if (GameData.score <= 200) {
			fireThreshold = 50;
		}

		if (ship.getCurrentAction() == Constants.spreadThree) {
			// The first spreadThree update zeroes holdFrames, so respawn comes on the tenth update
			// after it. If the action changes before then, firstFrame stays false and the count
			// resumes from its old value.
			if (firstFrame) {
				holdFrames = 0;
				firstFrame = false;
			} else {
				holdFrames++;
			}
			if (holdFrames >= 10) {
				ship.respawn(true);
				firstFrame = true;
			}
		} else if (ship.getCurrentAction() == Constants.spreadOne && frameCount >= 4) {
			ship.beginAttack();
			frameCount = 0;
		} else if (ship.getCurrentAction() == Constants.spreadTwo
				&& frameCount >= fireThreshold) {
			ship.respawn(false);
			if (GameData.shield > 0) {
				GameData.reduceShield(1);
			}
			frameCount = 0;
		}

		// This runs after any reset, so the next check sees 1.
		frameCount++;
	}

	/**
	 * While paused, the counters freeze and the threshold is not recalculated.
	 */
	public final void setPaused(final boolean isPaused) {
		paused = isPaused;
	}
}
