/*
 * Launches missiles from one of two launchers at a pace set by score. Each unpaused tick maps
 * GameData.score to cooldown, burstSize and the launch arguments, and shows the speed-up banner
 * once per band step. It then ticks any lane in state missileOne. When both lanes report
 * missileZero and timer has reached cooldown, it launches from one randomly chosen lane. Launches
 * come in bursts of burstSize, with a short wait inside a burst and the full cooldown after it.
 */
package com.solbelor.shooting2.pattern;

import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.shooting2.config.Constants;
import com.solbelor.shooting2.enemy.MissileLauncher;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.stage.GameScene;

import java.util.Random;

public final class DualLaneSpawner implements IUpdateHandler {
    /**
     * These five counters are static and shared by every instance. The constructor resets all of
     * them but cooldown, which each score band rewrites.
     */
    private static int burstSize;
    private static int cooldown;
    private static int timer;
    private static int stage;
    private static int burstCount;
    private int spawnSize;
    private int sinceLaneB;
    private int sinceLaneA;
    private int spawnCount;
    private Random random;
    private MissileLauncher laneA;
    private MissileLauncher laneB;
    private boolean paused;

    static {
        burstSize = 1;
        timer = 110;
        stage = 1;
        burstCount = 0;
    }

    public DualLaneSpawner(MissileLauncher laneA, MissileLauncher laneB) {
        this.paused = false;
        this.random = new Random();
        this.laneA = laneA;
        this.laneB = laneB;
        stage = 1;
        burstCount = 0;
        burstSize = 1;
        timer = 110;
    }

    @Override
    public final void onUpdate() {
        if (!this.paused) {
            if (GameData.score <= 4) {
                cooldown = 120;
                this.spawnCount = 15;
                this.spawnSize = 7;
            } else if (GameData.score <= 30) {
                // The banner shows only when stage equals the previous band's number, so it shows
                // once per step. A score that skips a band between ticks leaves stage behind, and
                // no later banner matches.
                if (stage == 1) {
                    GameScene.getInstance().showSpeedUp();
                    stage = 2;
                }
                cooldown = 100;
                burstSize = 2;
                this.spawnCount = 17;
                this.spawnSize = 8;
            } else if (GameData.score <= 60) {
                if (stage == 2) {
                    GameScene.getInstance().showSpeedUp();
                    stage = 3;
                }
                cooldown = 80;
                burstSize = 2;
                this.spawnCount = 18;
                this.spawnSize = 9;
            } else if (GameData.score <= 80) {
                if (stage == 3) {
                    GameScene.getInstance().showSpeedUp();
                    stage = 4;
                }
                cooldown = 60;
                burstSize = 3;
                this.spawnCount = 20;
                this.spawnSize = 10;
            } else if (GameData.score <= 120) {
                if (stage == 4) {
                    GameScene.getInstance().showSpeedUp();
                    stage = 5;
                }
                cooldown = 40;
                burstSize = 3;
                this.spawnCount = 22;
                this.spawnSize = 11;
            } else if (GameData.score <= 170) {
                if (stage == 5) {
                    GameScene.getInstance().showSpeedUp();
                    stage = 6;
                }
                cooldown = 40;
                burstSize = 3;
                this.spawnCount = 23;
                this.spawnSize = 12;
            } else if (GameData.score <= 220) {
                if (stage == 6) {
                    GameScene.getInstance().showSpeedUp();
                    stage = 7;
                }
                this.spawnCount = 25;
                this.spawnSize = 13;
                burstSize = 4;
                cooldown = 40;
            } else if (GameData.score <= 250) {
                if (stage == 7) {
                    GameScene.getInstance().showSpeedUp();
                    stage = 8;
                }
                this.spawnCount = 26;
                this.spawnSize = 14;
                cooldown = 30;
                burstSize = 4;
            } else if (GameData.score >= 350) {
                if (stage == 8) {
                    GameScene.getInstance().showSpeedUp();
                    stage = 9;
                }
                // Past 350 points the launch strength grows every 30 points
                int offset = (GameData.score - 350) / 30;
                // Example: score 410 gives offset 2, so spawnCount is 27 or 28 plus 4, and
                // spawnSize is 15 or 16 plus 2.
                this.spawnCount = ((this.random.nextInt(2) + 27) + (offset * 2));
                this.spawnSize = (offset + (this.random.nextInt(2) + 15));
                cooldown = 30;
                burstSize = 4;
            }
            // burstCount reaches burstSize right after a burst's last launch. Zeroing it before
            // the lane checks stops the shortened wait, so the full cooldown follows; with
            // burstSize 1 this happens after every launch.
            if (burstCount >= burstSize) {
                burstCount = 0;
            }
            // sinceLaneA is 0 at launch and 1 after that tick's increment, so this test first
            // passes on the third tick after the launch.
            if (this.laneA.getState() == Constants.missileOne && this.sinceLaneA >= 3) {
                this.laneA.tick();
                if (burstCount < burstSize && burstCount != 0) {
                    // Mid-burst, timer is held at cooldown - 3 while a lane is being ticked. The
                    // next launch then comes at the earliest three ticks after the last such tick,
                    // instead of after a full cooldown.
                    timer = cooldown - 3;
                }
            }
            if (this.laneB.getState() == Constants.missileOne && this.sinceLaneB >= 3) {
                this.laneB.tick();
                if (burstCount < burstSize && burstCount != 0) {
                    timer = cooldown - 3;
                }
            }
            if (this.laneA.getState() == Constants.missileZero && this.laneB.getState() == Constants.missileZero && timer >= cooldown) {
                // nextInt(100) > 50 holds for 49 of the 100 values, so laneB is picked slightly
                // more often.
                if (this.random.nextInt(100) > 50) {
                    this.laneA.launch(this.spawnCount, this.spawnSize);
                    this.sinceLaneA = 0;
                } else {
                    this.laneB.launch(this.spawnCount, this.spawnSize);
                    this.sinceLaneB = 0;
                }
                burstCount++;
                timer = 0;
            }
            timer++;
            this.sinceLaneA++;
            this.sinceLaneB++;
        }
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }
}
