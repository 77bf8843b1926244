/*
 * Places the BonusBox at one of four random positions. A placement is triggered either by shield
 * falling below a threshold that drops 20 each time, or, while shield is at most 18, by score
 * rising nextThreshold points since the last mark.
 */
package com.solbelor.shooting2.pattern;

import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.shooting2.enemy.BonusBox;
import com.solbelor.shooting2.game.GameData;

import java.util.Random;

public final class RandomSpawner implements IUpdateHandler {
    /**
     * The constructor replaces this 50 with 20.
     */
    private int nextThreshold = 50;
    private BonusBox target;
    private boolean paused = false;
    private Random random;
    private int lastCount = 0;
    private int spawnThreshold = 0;
    private boolean ready = true;

    public RandomSpawner(BonusBox target) {
        this.target = target;
        this.random = new Random();
        this.spawnThreshold = 40;
        this.nextThreshold = 20;
    }

    @Override
    public final void onUpdate() {
        if (!this.paused) {
            // With spawnThreshold 40, a shield of 39 places the box and lowers the threshold to
            // 20. This branch next fires below 20, then below 0.
            if (GameData.shield < this.spawnThreshold) {
                this.target.placeAt(this.random.nextInt(4));
                this.spawnThreshold -= 20;
            } else if (GameData.shield > 18) {
                return;
            } else {
                if (this.ready) {
                    this.ready = false;
                    this.lastCount = GameData.score;
                } else if (GameData.score - this.lastCount >= this.nextThreshold) {
                    this.target.placeAt(this.random.nextInt(4));
                    this.nextThreshold += 5;
                    this.ready = true;
                }
            }
        }
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }
}
