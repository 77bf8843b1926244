/*
 * Supplies BaseSpawner's updateStage hook, which sets the inherited spawnInterval, bonusInterval,
 * minCount, bonusCount and stage from GameData.score. Several bands assign only some of these
 * fields, so the rest keep values from an earlier band or from the base class. Each band from 11
 * to 350 calls showSpeedUp once, when stage still holds the value the band before it set. Scores
 * from 351 to 1199 use formulas, and 1200 and up use fixed maxima.
 */
package com.solbelor.shooting2.pattern;

import com.solbelor.shooting2.enemy.BaseEnemyStage;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.stage.GameScene;

/**
 * Enemy spawner that adjusts spawn intervals based on score.
 */
public final class ScoreTierPattern extends BaseSpawner {
	public ScoreTierPattern(final BaseEnemyStage stage) {
		super(stage, 10, 4);
	}

	@Override
	protected final void updateStage() {
		// minCount and bonusCount are not set here, so they keep whatever BaseSpawner gave them.
		if (GameData.score <= 10) {
			spawnInterval = 120;
			bonusInterval = 600;
		} else if (GameData.score <= 50) {
			if (stage == 1) {
				GameScene.getInstance().showSpeedUp();
				stage = 2;
			}
			spawnInterval = 110;
			// bonusInterval is not set here, so it stays at 600 from the first band.
			bonusCount = 1;
			minCount = 1;
		} else if (GameData.score <= 100) {
			if (stage == 2) {
				GameScene.getInstance().showSpeedUp();
				stage = 3;
			}
			spawnInterval = 150;
			bonusInterval = 300;
			minCount = 2;
		} else if (GameData.score <= 150) {
			if (stage == 3) {
				GameScene.getInstance().showSpeedUp();
				stage = 4;
			}
			spawnInterval = 100;
			bonusInterval = 300;
			bonusCount = 1;
			minCount = 2;
		} else if (GameData.score <= 200) {
			if (stage == 4) {
				GameScene.getInstance().showSpeedUp();
				stage = 5;
			}
			spawnInterval = 130;
			bonusInterval = 200;
			minCount = 2;
			bonusCount = 2;
		} else if (GameData.score <= 300) {
			if (stage == 5) {
				GameScene.getInstance().showSpeedUp();
				stage = 6;
			}
			// minCount and bonusCount carry over as 2 from the band before.
			spawnInterval = 100;
			bonusInterval = 200;
		} else if (GameData.score <= 350) {
			if (stage == 6) {
				GameScene.getInstance().showSpeedUp();
				stage = 7;
			}
			spawnInterval = 150;
			bonusInterval = 150;
			minCount = 1;
			bonusCount = 2;
		} else if (GameData.score >= 1200) {
			spawnInterval = 20;
			bonusInterval = 20;
			minCount = 6;
			bonusCount = 4;
		} else {
			// Integer division gives, for score 600, spawnInterval 120, bonusInterval 150,
			// minCount 3 and bonusCount 2. For score 1199 they are 60, 75, 5 and 3.
			spawnInterval = (1800 - GameData.score) / 10;
			bonusInterval = (1800 - GameData.score) / 8;
			minCount = GameData.score / 200;
			bonusCount = GameData.score / 400 + 1;
		}
	}
}
