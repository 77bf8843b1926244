/*
 * Tunes BaseSpawner for a pool of nine enemies and no turret pool, so only the enemy branch of
 * onUpdate runs. updateStage maps GameData.score to spawnInterval and minCount, shortening the
 * interval from 120 to 40 and raising minCount from 1 to 6. It also shows the speed-up banner once
 * when each band is first entered.
 */
package com.solbelor.shooting2.pattern;

import com.solbelor.shooting2.enemy.BaseEnemyStage;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.stage.GameScene;

public final class WaveSpawner extends BaseSpawner {
    public WaveSpawner(BaseEnemyStage target) {
        super(target, 9, 0);
    }

    @Override
    protected final void updateStage() {
        // This band leaves minCount at the constructor's 1. Here stage is the inherited instance
        // field, not a static shared by all spawners.
        if (GameData.score <= 20) {
            this.spawnInterval = 120;
        } else if (GameData.score <= 50) {
            if (this.stage == 1) {
                GameScene.getInstance().showSpeedUp();
                this.stage = 2;
            }
            this.spawnInterval = 110;
            this.minCount = 1;
        } else if (GameData.score <= 100) {
            if (this.stage == 2) {
                GameScene.getInstance().showSpeedUp();
                this.stage = 3;
            }
            this.spawnInterval = 100;
            this.minCount = 2;
        } else if (GameData.score <= 170) {
            if (this.stage == 3) {
                GameScene.getInstance().showSpeedUp();
                this.stage = 4;
            }
            this.spawnInterval = 90;
            this.minCount = 2;
        } else if (GameData.score <= 250) {
            if (this.stage == 4) {
                GameScene.getInstance().showSpeedUp();
                this.stage = 5;
            }
            this.spawnInterval = 80;
            this.minCount = 3;
        } else if (GameData.score <= 340) {
            if (this.stage == 5) {
                GameScene.getInstance().showSpeedUp();
                this.stage = 6;
            }
            this.spawnInterval = 70;
            this.minCount = 3;
        } else if (GameData.score <= 450) {
            if (this.stage == 6) {
                GameScene.getInstance().showSpeedUp();
                this.stage = 7;
            }
            this.spawnInterval = 60;
            this.minCount = 4;
        } else if (GameData.score < 600) {
            if (this.stage == 7) {
                GameScene.getInstance().showSpeedUp();
                this.stage = 8;
            }
            this.spawnInterval = 50;
            this.minCount = 5;
        } else {
            if (this.stage == 8) {
                GameScene.getInstance().showSpeedUp();
                this.stage = 9;
            }
            // At most minCount + 1 = 7 indices are drawn from the pool of 9, which keeps
            // pickDistinct's count below its limit.
            this.spawnInterval = 40;
            this.minCount = 6;
        }
    }
}
