package com.solbelor.shooting2.game;

import com.solbelor.glengine3d.engine.animition.AnimationEndListener;
import com.solbelor.glengine3d.engine.animition.Animation;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.shooting2.assets.GameAssets;

/**
 * Short-lived floating glyphs that remove themselves when their move ends.
 */
public final class HudEffects extends GameNode2D {

    /**
     * digit picks an 11 px cell starting at x = 82, so digit 3 starts at x = 115. The side glyph
     * comes from x = 71 for player damage and x = 60 otherwise.
     */
    public final void showDamage(float x, float y, int digit, boolean isPlayerDamage) {
        final Sprite2D bar = new Sprite2D(
                GameAssets.digitSheet, digit * 11 + 82, 170, 11, 11);
        Sprite2D glow;
        if (isPlayerDamage) {
            glow = new Sprite2D(
                    GameAssets.digitSheet, 71, 170, 11, 11);
        } else {
            glow = new Sprite2D(
                    GameAssets.digitSheet, 60, 170, 11, 11);
        }
        addChild(glow);
        addChild(bar);
        glow.setScale(1.5f);
        bar.setScale(1.5f);

        Animation.getInstance().executeMove(bar, new int[]{20},
                new float[]{x, 5 + y, x, 35 + y});
        // Same path and timing as the bar, shifted 14 px left.
        Animation.getInstance().executeMove(glow, new int[]{20},
                new float[]{x - 14, 5 + y, x - 14, 35 + y});

        final Sprite2D glowRef = glow;
        // Only the bar gets a listener. The glow is removed with it, which relies on both moves
        // taking the same time.
        bar.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                bar.remove();
                glowRef.remove();
            }
        });
    }

    public final void showPickupEffect(float x, float y) {
        final Sprite2D bar = new Sprite2D(
                GameAssets.effectSheet, 2, 481, 63, 21);
        addChild(bar);
        Animation.getInstance().executeMove(bar, new int[]{20},
                new float[]{x, 10 + y, x, 40 + y});
        bar.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                bar.remove();
            }
        });
    }
}
