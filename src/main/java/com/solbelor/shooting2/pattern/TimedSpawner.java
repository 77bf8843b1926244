/*
 * Spawns planes through EnemySpawner at a rate and speed set by score. Each unpaused tick maps
 * GameData.score to an interval and two speeds, and shows the speed-up banner the first time each
 * new band is reached. It calls spawn(speedX, speedY) whenever timer reaches the interval.
 */
package com.solbelor.shooting2.pattern;

import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.shooting2.enemy.EnemySpawner;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.stage.GameScene;

public final class TimedSpawner implements IUpdateHandler {
    /**
     * stage is static, so all instances share it, and each constructor sets it back to 1.
     */
    private static int stage = 1;
    private EnemySpawner spawner;
    /**
     * timer starts at 50, so with the first band's interval of 60 the first spawn comes on the
     * 11th unpaused tick.
     */
    private int timer = 50;
    private int interval;
    private boolean paused = false;
    private int speedX;
    private int speedY;

    public TimedSpawner(EnemySpawner spawner) {
        this.spawner = spawner;
        this.timer = 50;
        stage = 1;
    }

    @Override
    public final void onUpdate() {
        if (!this.paused) {
            // Score bands set the interval and the two plane speeds. Above 700 the last band
            // repeats with no banner.
            if (GameData.score <= 60) {
                this.interval = 60;
                this.speedX = 3;
                this.speedY = 1;
            } else if (GameData.score <= 130) {
                // The banner needs stage to equal the previous band's number, so it shows once per
                // step. If the score skips a band between ticks, stage falls behind and no later
                // banner matches.
                if (stage == 1) {
                    GameScene.getInstance().showSpeedUp();
                    stage = 2;
                }
                this.interval = 50;
                this.speedX = 4;
                this.speedY = 1;
            } else if (GameData.score <= 220) {
                if (stage == 2) {
                    GameScene.getInstance().showSpeedUp();
                    stage = 3;
                }
                this.interval = 45;
                this.speedX = 5;
                this.speedY = 2;
            } else if (GameData.score <= 300) {
                if (stage == 3) {
                    GameScene.getInstance().showSpeedUp();
                    stage = 4;
                }
                this.interval = 40;
                this.speedX = 6;
                this.speedY = 2;
            } else if (GameData.score <= 500) {
                if (stage == 4) {
                    GameScene.getInstance().showSpeedUp();
                    stage = 5;
                }
                this.interval = 35;
                this.speedX = 7;
                this.speedY = 3;
            } else if (GameData.score <= 600) {
                if (stage == 5) {
                    GameScene.getInstance().showSpeedUp();
                    stage = 6;
                }
                this.interval = 30;
                this.speedX = 7;
                this.speedY = 3;
            } else if (GameData.score <= 700) {
                if (stage == 6) {
                    GameScene.getInstance().showSpeedUp();
                    stage = 7;
                }
                this.interval = 25;
                this.speedX = 8;
                this.speedY = 3;
            } else {
                this.interval = 25;
                this.speedX = 8;
                this.speedY = 3;
            }
            // timer is compared before it is incremented and is reset to 0 after a spawn, so
            // spawns come every interval + 1 ticks, for example every 26 ticks at interval 25.
            if (this.timer++ >= this.interval) {
                this.spawner.spawn(this.speedX, this.speedY);
                this.timer = 0;
            }
        }
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }
}
