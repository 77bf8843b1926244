/*
 * Each update drives a Turret through numbered states, gated by a shared timer. State 2 steps the
 * body through six frames, state 3 fires up to three shots, state 4 ends each shot, and state 6
 * hides the body until an animation ends before calling fadeIn. Nothing beyond the shieldOne
 * switch happens until timer reaches 40. Each state then sets timer to a value below 40, which
 * decides how many counting updates pass before the next step. fireInterval shrinks as the score
 * rises and sets how long each body frame is shown.
 */
package com.solbelor.shooting2.pattern;

import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.shooting2.config.Constants;
import com.solbelor.shooting2.enemy.Turret;
import com.solbelor.shooting2.feedback.SoundEffects;
import com.solbelor.shooting2.enemy.WarningManager;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.stage.ShakeOffset;

/**
 * Manages boss state machine: waiting, firing, retreating, dying.
 */
public final class BossController implements IUpdateHandler {

	private Turret boss;
	private int timer = 0;
	private int fireInterval = 10;
	private boolean paused;
	/**
	 * Counts the shots fired in state 3. It is reset on entering state 3 and after fadeIn.
	 */
	private int shotCount;

	public BossController(final Turret aBoss) {
		boss = aBoss;
		timer = 0;
		fireInterval = 10;
	}

	@Override
	public final void onUpdate() {
		if (paused) {
			return;
		}
		if (GameData.score <= 50) {
			fireInterval = 10;
		} else if (GameData.score <= 100) {
			fireInterval = 9;
		} else if (GameData.score <= 150) {
			fireInterval = 8;
		} else if (GameData.score <= 200) {
			fireInterval = 7;
		} else if (GameData.score <= 300) {
			fireInterval = 6;
		} else if (GameData.score <= 450) {
			fireInterval = 5;
		} else if (GameData.score <= 600) {
			fireInterval = 4;
		} else {
			fireInterval = 3;
		}
		// This runs on every unpaused update, whatever the timer.
		if (boss.getCurrentAction() == Constants.shieldOne && boss.isLastFrame()) {
			boss.setAction(Constants.shieldZero);
		}
		if (timer < 40) {
			timer++;
		} else {
			if (boss.state == 2) {
				if (timer >= 40 + fireInterval * 6) {
					boss.body.setFrame(Constants.enemyKinds[5]);
				} else {
					// The index is (timer - 40) / fireInterval; with fireInterval 10 and timer 65
					// it is 2. The check above caps it at 5.
					boss.body.setFrame(Constants.enemyKinds[(timer - 40) / fireInterval]);
				}
				timer++;
				if (timer >= 40 + fireInterval * 6) {
					boss.body.setVisible(false);
					boss.state = 3;
					shotCount = 0;
					// From 25, fifteen counting updates pass before the first shot.
					timer = 25;
				}
			} else if (boss.state == 3) {
				if (shotCount < 3) {
					boss.shadow.setVisible(true);
					SoundEffects.playSoundWithVolume(1, 0.85F);
					shotCount++;
					GameData.shield--;
					WarningManager.getInstance().spawnWarning();
					// From 35, the shake runs for five counting updates before state 4 stops it.
					timer = 35;
					ShakeOffset.start();
					boss.state = 4;
				} else {
					// Once three shots are fired, each pass through state 3 calls retreat.
					boss.retreat();
				}
			} else if (boss.state == 4) {
				ShakeOffset.stop();
				boss.shadow.setVisible(false);
				boss.state = 3;
				// From 0, there are forty counting updates between shots.
				timer = 0;
			} else if (boss.state == 6) {
				boss.shadow.setVisible(false);
				boss.body.setVisible(false);
				boss.body.setFrame(Constants.enemyKinds[0]);
				ShakeOffset.stop();
				// The hide and frame reset repeat on every update until the shieldTwoThree
				// animation reaches its last frame.
				if (boss.getCurrentAction() == Constants.shieldTwoThree && boss.isLastFrame()) {
					boss.fadeIn();
					shotCount = 0;
					// Restarts the full 40-update wait before state handling resumes.
					timer = 0;
				}
			}
		}
	}

	public final void setPaused(final boolean isPaused) {
		paused = isPaused;
	}
}
