/*
 * Runs once per frame for the blood bar: it clamps life at zero and redraws the fill. The first
 * time life reaches zero, it opens the mission door in mode 1 if the level's goal score was met,
 * else mode 2. It then pauses the level, locks both button sets, saves the score, fills the panel,
 * starts the two door animations and leaves BloodEndListener to finish when the left door stops.
 */
package com.solbelor.shooting2.ui;

import com.solbelor.glengine3d.engine.animition.Animation;
import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.shooting2.constant.Constant;
import com.solbelor.shooting2.game.App;
import com.solbelor.shooting2.game.menu.MenuControl;
import com.solbelor.shooting2.score.Score;

class BloodUpdateHandler implements IUpdateHandler {

	@Override
	public void onUpdate() {
		// Clamping before the checks means an overshoot such as life -15 becomes exactly 0, so the
		// bar shows empty and the == 0 test below still fires.
		if (Score.life < 0) {
			Score.life = 0;
		}
		GameUI.bloodBar.showBlood();

		if (Score.life == 0 && !GameUI.isClosed) {
			// Set before anything else so later frames with life still 0 skip this block and the
			// doors animate only once.
			GameUI.isClosed = true;
			App.menu.menuNode.setVisible(true);
			App.menu.missionDoorNode.setVisible(true);
			if (Score.currentScore >= Constant.GOAL_SCORE[GameUI._levelIndex]) {
				App.menu.missionDoorNode.controlMissionDoor(true, 1);
			} else {
				App.menu.missionDoorNode.controlMissionDoor(true, 2);
			}
			GameUI._level.setPause(true);
			GameUI.buttonEnable = false;
			MenuControl.buttonEnable = false;

			Score.saveScore(GameUI._ctx, GameUI._levelIndex);
			App.menu.missionDoorNode.setPanelScore(GameUI._levelIndex);
			Animation.getInstance().executeMove(
					App.menu.missionDoorNode.leftDoor, new int[] { 20 },
					new float[] { -681, 0, 0, 0 });
			Animation.getInstance().executeMove(
					App.menu.missionDoorNode.rightDoor, new int[] { 20 },
					new float[] { 227, 0, 0, 0 });
			App.menu.missionDoorNode.leftDoor
					.whenAnimationEnd(new BloodEndListener(this));
		}
	}

}
