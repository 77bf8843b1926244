/*
 * Draws short-lived blood splashes, each one a region of picture12. The three methods differ only
 * in which region they use. Each adds a sprite at (x, y) and scales it by rate, or by a fixed 1.2
 * once Score.life is 10 or less. It then rotates the sprite by angle, runs a colour animation that
 * ends at alpha 0, and removes the sprite when that animation ends, so finished splashes never
 * pile up as children.
 */
package com.solbelor.shooting2.targets;

import com.solbelor.glengine3d.engine.animition.Animation;
import com.solbelor.glengine3d.engine.animition.AnimationEndListener;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.shooting2.resources.ResourcesManager;
import com.solbelor.shooting2.score.Score;

public class BloodLayer extends GameNode2D {

    public void showBlood1(int x, int y, float rate, int angle) {
        Sprite2D blood = new Sprite2D(ResourcesManager.picture12, 2, 266, 169, 164);
        addChild(blood);
        blood.moveTo(x, y);
        // The life check overrides the caller's rate. With life 8 and rate 0.5 the scale is 1.2,
        // and with life 30 it stays 0.5.
        if (Score.life <= 10) {
            blood.scale(1.2f);
        } else {
            blood.scale(rate);
        }
        blood.rotate(angle);
        // Two steps cover three colour keys. The first step holds the sprite fully opaque, and the
        // second fades its alpha from 1 to 0.
        Animation.getInstance().executeColor(blood, new int[]{180, 100},
                new float[][]{{1, 1, 1, 1}, {1, 1, 1, 1}, {1, 1, 1, 0}});
        // Removing the sprite at the animation's end is what takes each splash off the layer.
        blood.whenAnimationEnd(new AnimationEndListener() {

            @Override
            public void onAnimationEnd() {
                blood.removeSelf();
            }
        });
    }

    public void showBlood2(int x, int y, float rate, int angle) {
        Sprite2D blood = new Sprite2D(ResourcesManager.picture12, 244, 2, 222, 188);
        addChild(blood);
        blood.moveTo(x, y);
        // Same low-life override as showBlood1.
        if (Score.life <= 10) {
            blood.scale(1.2f);
        } else {
            blood.scale(rate);
        }
        blood.rotate(angle);
        Animation.getInstance().executeColor(blood, new int[]{180, 100},
                new float[][]{{1, 1, 1, 1}, {1, 1, 1, 1}, {1, 1, 1, 0}});
        blood.whenAnimationEnd(new AnimationEndListener() {

            @Override
            public void onAnimationEnd() {
                blood.removeSelf();
            }
        });

    }

    public void showBlood3(int x, int y, float rate, int angle) {
        Sprite2D blood = new Sprite2D(ResourcesManager.picture12, 2, 2, 240, 169);
        addChild(blood);
        blood.moveTo(x, y);
        // Same low-life override as showBlood1.
        if (Score.life <= 10) {
            blood.scale(1.2f);
        } else {
            blood.scale(rate);
        }
        blood.rotate(angle);
        Animation.getInstance().executeColor(blood, new int[]{180, 100},
                new float[][]{{1, 1, 1, 1}, {1, 1, 1, 1}, {1, 1, 1, 0}});
        blood.whenAnimationEnd(new AnimationEndListener() {

            @Override
            public void onAnimationEnd() {
                blood.removeSelf();
            }
        });

    }
}
