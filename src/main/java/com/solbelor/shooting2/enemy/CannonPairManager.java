/*
 * Holds two MissileLauncher nodes in static fields shared by every instance, and wires them into a
 * parent node. init must run before attach. attach must run before setPaused, which uses the
 * controller that attach creates. Hits and resets go to MissileLauncher's static methods under
 * this instance's lock.
 */
package com.solbelor.shooting2.enemy;

import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.shooting2.config.Constants;
import com.solbelor.shooting2.pattern.DualLaneSpawner;

public final class CannonPairManager {
	private static MissileLauncher leftCannon;
	private static MissileLauncher rightCannon;
	private DualLaneSpawner ctrl;

	public static void init(
			GameNode2D parent,
			FrameSequence2D[] mainFrames,
			FrameSequence2D[] leftWingFrames,
			FrameSequence2D[] rightWingFrames) {
		leftCannon = new MissileLauncher(parent, rightWingFrames, mainFrames,
				leftWingFrames, true);
		rightCannon = new MissileLauncher(parent, rightWingFrames, mainFrames,
				leftWingFrames, false);
		parent.addChild(leftCannon);
		parent.addChild(rightCannon);
		leftCannon.setPosition(75, 55);
		// The right launcher is mirrored horizontally and placed at x 780, across from the left
		// one at x 75.
		rightCannon.flipXSelf();
		rightCannon.setPosition(780, 55);
	}

	public final void attach() {
		ctrl = new DualLaneSpawner(leftCannon, rightCannon);
		// Only the left launcher drives the controller each frame, though the controller is given
		// both launchers.
		leftCannon.addUpdateListener(ctrl);
	}

	public final void setPaused(boolean paused) {
		leftCannon.setPaused(paused);
		rightCannon.setPaused(paused);
		ctrl.setPaused(paused);
	}

	/**
	 * Serialises hit against reset's clearAll, so the static missile set is not cleared while a
	 * hit is being applied.
	 */
	private Object lock = new Object();

	public final void hit(int hitX, int hitY, int damage, int chance) {
		synchronized (lock) {
			MissileLauncher.hitMissiles(hitX, hitY, damage, chance);
		}
	}

	public final void reset() {
		leftCannon.setState(Constants.missileZero);
		rightCannon.setState(Constants.missileZero);

		synchronized (lock) {
			MissileLauncher.clearAll();
		}
	}
}
