/*
 * A pooled pair of randomly chosen warning sprites under one node. show places and rotates them at
 * random, and they then fade out before going back to WarningManager's pool. The inner Fader runs
 * as the group's update listener. It lowers alpha every 200 ms and recycles the owner once alpha
 * is 0.2 or less. show resets the fade through restart.
 */
package com.solbelor.shooting2.enemy;

import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.shooting2.assets.GameAssets;

import java.util.Random;

public final class WarningGroup {
    public GameNode2D group;
    private Random random;
    private Sprite2D[] sprites;
    private int posX;
    private int posY;
    private Fader fader;

    public WarningGroup() {
        this.random = new Random();
        this.sprites = new Sprite2D[2];
        this.group = new GameNode2D();

        for (int i = 0; i < 2; ++i) {
            // Weights of 2, 3 and 4 out of 9 pick the three sprite variants.
            switch (this.random.nextInt(9)) {
                case 0:
                case 1:
                    this.sprites[i] = new Sprite2D(GameAssets.picture10Texture, 2.0F, 266.0F, 169.0F, 164.0F);
                    break;
                case 2:
                case 3:
                case 4:
                    this.sprites[i] = new Sprite2D(GameAssets.picture10Texture, 244.0F, 2.0F, 222.0F, 188.0F);
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                    this.sprites[i] = new Sprite2D(GameAssets.picture10Texture, 2.0F, 2.0F, 240.0F, 169.0F);
            }

            this.group.addChild(this.sprites[i]);
        }

        this.group.setVisible(false);
        this.fader = new WarningGroup.Fader(this);
        this.group.addUpdateListener(this.fader);
    }

    public final void show() {
        this.group.setVisible(true);
        // The first sprite lands at x 60..853 and y 60..479, and the second is offset from it by
        // 60..109 on each axis.
        this.posX = this.random.nextInt(794) + 60;
        this.posY = this.random.nextInt(420) + 60;

        for (int i = 0; i < 2; ++i) {
            this.sprites[i].setRotateSelf(this.random.nextInt(360));
            this.sprites[i].setPosition(this.posX, this.posY);
            this.posX = this.posX + this.random.nextInt(50) + 60;
            this.posY = this.posY + this.random.nextInt(50) + 60;
        }

        this.fader.restart();
    }

    private final class Fader implements IUpdateHandler {
        private long lastTime;
        private float alpha;
        private int interval;
        private WarningGroup owner;

        public Fader(WarningGroup owner) {
            this.owner = owner;
            this.interval = 200;
        }

        @Override
        public final void onUpdate() {
            // Recycles through the singleton manager, which also detaches this group's node.
            if (alpha <= 0.2F) {
                group.setVisible(false);
                WarningManager.getInstance().recycleWarning(owner);
            }
            else if (System.currentTimeMillis() - lastTime >= interval) {
                lastTime = System.currentTimeMillis();
                group.setColor(1.0F, 1.0F, 1.0F, alpha);
                // Alpha falls by 0.01 per interval while above 0.5 and by 0.02 after that. From
                // 1.0 it takes about 50 intervals to reach 0.5 and about 15 more to reach 0.2,
                // roughly 13 s at 200 ms each.
                if (alpha > 0.5F) {
                    alpha -= 0.01F;
                }
                else {
                    alpha -= 0.02F;
                }
            }

        }

        /**
         * Restores full alpha and restarts the interval clock.
         */
        public final void restart() {
            this.alpha = 1.0F;
            this.lastTime = System.currentTimeMillis();
        }
    }
}
