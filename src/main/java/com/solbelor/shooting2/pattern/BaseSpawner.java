/*
 * Respawns enemies on a tick timer. Each unpaused onUpdate first calls the updateStage hook, which
 * subclasses use to retune spawnInterval and minCount. It then advances timer and, once timer
 * reaches spawnInterval, resets a random set of distinct enemy slots on target. A second timer
 * does the same for turret slots when bonusPoolSize is above 0. While paused, both timers stop.
 */
package com.solbelor.shooting2.pattern;

import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.shooting2.enemy.BaseEnemyStage;

import java.util.Random;

public class BaseSpawner implements IUpdateHandler {
    protected Random random = new Random();
    protected BaseEnemyStage target;
    protected int spawnInterval;
    protected int bonusInterval;
    protected int minCount = 1;
    protected int bonusCount = 0;
    /**
     * Both timers start at 130, so any interval up to 130 fires on the first unpaused tick.
     */
    protected int timer = 130;
    protected int bonusTimer = 130;
    protected int stage = 1;
    protected int poolSize;
    protected int bonusPoolSize = 0;
    protected boolean paused;

    public BaseSpawner(BaseEnemyStage target, int poolSize, int bonusPoolSize) {
        this.target = target;
        this.stage = 1;
        this.timer = 130;
        this.minCount = 1;
        this.poolSize = poolSize;
        this.bonusPoolSize = bonusPoolSize;
    }

    protected void updateStage() {
    }

    @Override
    public final void onUpdate() {
        if (!this.paused) {
            updateStage();
            // timer is compared before the increment. After the reset to 0 with spawnInterval 120,
            // the values 0 to 120 all pass through this test, so spawns come every 121 ticks.
            if (this.timer++ >= this.spawnInterval) {
                // nextInt(2) adds 0 or 1, so minCount 3 spawns 3 or 4 enemies.
                int spawnCount = this.random.nextInt(2) + this.minCount;
                int[] selectedEnemies = pickDistinct(spawnCount, this.poolSize);
                for (int j = 0; j < spawnCount; j++) {
                    if (this.target.isEnemyAlive(selectedEnemies[j])) {
                        this.target.resetEnemy(selectedEnemies[j]);
                    }
                }
                this.timer = 0;
            }
            if (this.bonusPoolSize > 0) {
                if (this.bonusTimer++ >= this.bonusInterval) {
                    // With bonusCount at its default 0, pickDistinct returns an empty array and no
                    // turret is reset.
                    int spawnCount = this.bonusCount;
                    int[] selectedBonusEnemies = pickDistinct(spawnCount, this.bonusPoolSize);
                    for (int j = 0; j < spawnCount; j++) {
                        if (this.target.isTurretAlive(selectedBonusEnemies[j])) {
                            this.target.resetTurret(selectedBonusEnemies[j]);
                        }
                    }
                    this.bonusTimer = 0;
                }
            }
        }
    }

    // Draws count distinct random indices below limit; a repeated draw is drawn again
    private int[] pickDistinct(int count, int limit) {
        // count must not exceed limit, because once every index is taken the retry loop below has
        // no free index left to find.
        boolean[] available = new boolean[limit];
        for (int i = 0; i < limit; i++) {
            available[i] = true;
        }
        int[] result = new int[count];
        for (int i = 0; i < count; i++) {
            int candidate = this.random.nextInt(limit);
            while (!available[candidate]) {
                candidate = this.random.nextInt(limit);
            }
            result[i] = candidate;
            available[candidate] = false;
        }
        return result;
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }
}
