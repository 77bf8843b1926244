/*
 * Each update maps GameData.score to a spawn interval and a minimum count. When the timer passes
 * the interval, it pops up either minCount or minCount + 1 distinct slots from 0 to 9. As the
 * score climbs through the bands up to 150, showSpeedUp is called once per band. Each band checks
 * for the tier value set by the band before it, so tier advances one step at a time. Bands above
 * 150 neither change tier nor show the banner.
 */
package com.solbelor.shooting2.pattern;

import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.shooting2.enemy.TargetManager;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.stage.GameScene;

import java.util.Random;

/**
 * Randomly picks distinct slots out of ten and calls popUpTarget on them.
 * Spawn interval and count follow score tiers.
 */
public final class RandomSlotSpawner implements IUpdateHandler {

	private TargetManager targetManager;
	private Random random = new Random();
	/**
	 * Starting at the interval lets the first unpaused update spawn at once, since 170 >= 165.
	 */
	private int spawnTimer = 170;
	private int spawnInterval = 170;
	private int minCount = 1;
	private int tier = 1;
	private boolean paused;

	public RandomSlotSpawner(final TargetManager manager) {
		targetManager = manager;
		spawnTimer = 170;
		spawnInterval = 170;
		minCount = 1;
		tier = 1;
	}

	@Override
	public final void onUpdate() {
		if (paused) {
			return;
		}
		// This band keeps the minCount of 1 set in the constructor.
		if (GameData.score <= 15) {
			spawnInterval = 165;
		} else if (GameData.score <= 25) {
			if (tier == 1) {
				GameScene.getInstance().showSpeedUp();
				tier = 2;
			}
			spawnInterval = 155;
			minCount = 1;
		} else if (GameData.score <= 35) {
			if (tier == 2) {
				GameScene.getInstance().showSpeedUp();
				tier = 3;
			}
			spawnInterval = 145;
			minCount = 2;
		} else if (GameData.score <= 50) {
			if (tier == 3) {
				GameScene.getInstance().showSpeedUp();
				tier = 4;
			}
			spawnInterval = 130;
			minCount = 2;
		} else if (GameData.score <= 65) {
			if (tier == 4) {
				GameScene.getInstance().showSpeedUp();
				tier = 5;
			}
			spawnInterval = 120;
			minCount = 3;
		} else if (GameData.score <= 75) {
			if (tier == 5) {
				GameScene.getInstance().showSpeedUp();
				tier = 6;
			}
			spawnInterval = 100;
			minCount = 3;
		} else if (GameData.score <= 100) {
			if (tier == 6) {
				GameScene.getInstance().showSpeedUp();
				tier = 7;
			}
			spawnInterval = 80;
			minCount = 4;
		} else if (GameData.score <= 150) {
			if (tier == 7) {
				GameScene.getInstance().showSpeedUp();
				tier = 8;
			}
			spawnInterval = 50;
			minCount = 4;
		} else if (GameData.score >= 400) {
			spawnInterval = 42;
			minCount = 4;
		} else {
			spawnInterval = 45;
			minCount = 4;
		}

		// The post-increment compares the old value. After a reset to 0 with interval 165, the
		// spawn comes on the 166th update.
		if (spawnTimer++ >= spawnInterval) {
			// The count is minCount or minCount + 1, at most 5, so at least five of the ten slots
			// stay free and the retry loop below can always find one.
			int count = random.nextInt(2) + minCount;
			// A fresh table on each spawn means slots are distinct within one wave but may repeat
			// across waves.
			boolean[] available = { true, true, true, true, true, true, true,
					true, true, true };

			int[] picks = new int[count];
			for (int i = 0; i < count; i++) {
				int slot = random.nextInt(10);
				// Retry until a slot not yet picked comes up
				while (!available[slot]) {
					slot = random.nextInt(10);
				}
				picks[i] = slot;
				available[slot] = false;
			}
			// All slots are chosen before any popUpTarget call.
			for (int i = 0; i < count; i++) {
				targetManager.popUpTarget(picks[i]);
			}
			// Resetting only after a spawn makes the interval count from the last wave.
			spawnTimer = 0;
		}
	}

	/**
	 * While paused, neither the timer nor the tier advances.
	 */
	public final void setPaused(final boolean isPaused) {
		paused = isPaused;
	}
}
