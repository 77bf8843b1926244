/*
 * Each update sets fireInterval from GameData.score; at higher scores it also writes static
 * AirplaneTarget fields, which every instance of that class shares. It then calls update on the
 * turret when its state is nonzero and runs a timer-gated state machine. State 2 leads to state 3,
 * where each shot takes two steps: show the wings, take two shield points and start the shake,
 * then hide the wings and go to state 4. State 4 picks a new target and returns to state 3 until
 * three shots are fired, then calls returnHome. Outside the timer gate, state 6 calls land once
 * deathSprite shows its last frame.
 */
package com.solbelor.shooting2.pattern;

import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.shooting2.enemy.AirplaneTarget;
import com.solbelor.shooting2.feedback.SoundEffects;
import com.solbelor.shooting2.enemy.WarningManager;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.stage.ShakeOffset;

/**
 * Manages turret state machine: waiting, firing, cooldown.
 */
public final class TurretController implements IUpdateHandler {

	private AirplaneTarget turret;
	private int timer = 0;
	private int fireInterval = 10;
	private boolean paused;
	private boolean firing = false;
	private int shotCount;

	public TurretController(final AirplaneTarget aTurret) {
		turret = aTurret;
		timer = 0;
		fireInterval = 10;
	}

	@Override
	public final void onUpdate() {
		if (paused) {
			return;
		}
		// Scores up to 170 leave the static AirplaneTarget fields at their last assigned values.
		if (GameData.score <= 100) {
			fireInterval = 10;
		} else if (GameData.score <= 170) {
			fireInterval = 8;
		} else if (GameData.score <= 250) {
			fireInterval = 6;
			AirplaneTarget.hitRadiusSq = 50;
			AirplaneTarget.maxSpeed = 35;
			AirplaneTarget.angleLimit = 8;
		} else if (GameData.score <= 340) {
			fireInterval = 5;
			AirplaneTarget.hitRadiusSq = 75;
			AirplaneTarget.maxSpeed = 40;
			AirplaneTarget.angleLimit = 11;
		} else if (GameData.score <= 450) {
			fireInterval = 3;
			AirplaneTarget.hitRadiusSq = 100;
			AirplaneTarget.maxSpeed = 50;
			AirplaneTarget.angleLimit = 15;
		} else {
			fireInterval = 1;
			AirplaneTarget.hitRadiusSq = 150;
			AirplaneTarget.maxSpeed = 70;
			AirplaneTarget.angleLimit = 20;
		}
		if (turret.state != 0) {
			turret.update();
		}
		if (timer < 60) {
			timer++;
		} else {
			if (turret.state == 2) { // Waiting
				// The timer starts at 60 - fireInterval * 4. With fireInterval 10 it starts at 20,
				// so 40 updates pass before the first shot; with fireInterval 1 it is 4 updates.
				timer = 60 - fireInterval * 4;
				shotCount = 0;
				turret.state = 3; // Firing
			} else if (turret.state == 3) { // Firing phase
				// firing alternates between starting a shot and ending it, so each shot spends two
				// passes in state 3.
				if (firing) {
					ShakeOffset.stop();
					turret.hideWings();
					turret.state = 4;
					// Thirty counting updates pass before the cooldown decision.
					timer = 30;
					firing = false;
				} else {
					turret.showWings();
					SoundEffects.playSoundWithVolume(1, 0.85F);
					shotCount++;
					GameData.shield -= 2;
					// The shake lasts ten counting updates before the ending step.
					timer = 50;
					ShakeOffset.start();
					WarningManager.getInstance().spawnWarning();
					firing = true;
				}
			} else if (turret.state == 4) { // Cooldown
				if (shotCount < 3) {
					turret.pickNewTarget();
					turret.state = 3;
					// With fireInterval 10 the timer starts at -20, giving 80 updates before the
					// next shot; with fireInterval 5 it is 40, and with 1 it is 8.
					timer = 60 - fireInterval * 8;
				} else {
					turret.returnHome();
				}
			}
		}
		// This check runs on every unpaused update, whatever the timer holds.
		if (turret.state == 6 && turret.deathSprite.isLastFrame()) {
			turret.land();
		}
	}

	public final void setPaused(final boolean isPaused) {
		paused = isPaused;
	}
}
