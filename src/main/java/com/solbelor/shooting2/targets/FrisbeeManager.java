/*
 * Sets up a left and a right launcher that share one combo and one score popup, and passes shots,
 * pauses and restarts on to them. The launchers are static fields, so calling init again on any
 * manager replaces them. init must come before registHandle, and registHandle must come before
 * setPause, which uses the handler.
 */
package com.solbelor.shooting2.targets;

import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.shooting2.constant.Constant;
import com.solbelor.shooting2.handler.LauncherHandler;
import com.solbelor.shooting2.score.Combo;
import com.solbelor.shooting2.score.RPScore;

public class FrisbeeManager {
	private Combo _combo;
	private static Launcher _leftLauncher;
	private static Launcher _rightLauncher;
	private RPScore _rpScore;

	private LauncherHandler _launcherHandler;
	private Object _lock = new Object();

	public void init(Combo combo, GameNode2D gnd, FrameSequence2D[] redSequences,
			FrameSequence2D[] writeSequences, FrameSequence2D[] launcher) {
		_combo = combo;
		_rpScore = new RPScore();
		_leftLauncher = new Launcher(gnd, _combo, _rpScore, launcher,
				redSequences, writeSequences, true);
		_rightLauncher = new Launcher(gnd, _combo, _rpScore, launcher,
				redSequences, writeSequences, false);

		gnd.addChild(_rpScore);
		gnd.addChild(_combo);
		gnd.addChild(_leftLauncher);
		gnd.addChild(_rightLauncher);

		_leftLauncher.moveTo(75, 55);

		// The right launcher is mirrored and placed at x 780, opposite the left one at x 75.
		_rightLauncher.flipXSelf();
		_rightLauncher.moveTo(780, 55);
	}

	public void registHandle() {
		_launcherHandler = new LauncherHandler(_leftLauncher, _rightLauncher);
		// One LauncherHandler receives both launchers but is registered only on the left
		// launcher's update.
		_leftLauncher.registeUpdate(_launcherHandler);
	}

	public void hit(int x, int y, int power, int hitRate) {
		synchronized (_lock) {

			Launcher.hit(x, y, power, hitRate);
		}
	}

	public void setPause(boolean pause) {
		_leftLauncher.setPause(pause);
		_rightLauncher.setPause(pause);
		_launcherHandler.setPause(pause);
	}

	public void start() {
		_leftLauncher.setAction(Constant.ACTION_LAUNCHER_STATIC);
		_rightLauncher.setAction(Constant.ACTION_LAUNCHER_STATIC);

		// Sharing _lock with hit keeps a shot from walking the frisbee list while it is cleared.
		synchronized (_lock) {
			Launcher.removeAllFrisbees();
		}
	}

}
