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
     * points picks an 11 px cell starting at x = 82, so points 3 starts at x = 115. The side glyph
     * comes from x = 71 for points gained and x = 60 otherwise.
     */
    public final void showScorePopup(float x, float y, int points, boolean gained) {
        final Sprite2D digitSprite = new Sprite2D(
                GameAssets.digitSheet, points * 11 + 82, 170, 11, 11);
        Sprite2D signSprite;
        if (gained) {
            signSprite = new Sprite2D(
                    GameAssets.digitSheet, 71, 170, 11, 11);
        } else {
            signSprite = new Sprite2D(
                    GameAssets.digitSheet, 60, 170, 11, 11);
        }
        addChild(signSprite);
        addChild(digitSprite);
        signSprite.setScale(1.5f);
        digitSprite.setScale(1.5f);

        Animation.getInstance().executeMove(digitSprite, new int[]{20},
                new float[]{x, 5 + y, x, 35 + y});
        // Same path and timing as the digit, shifted 14 px left.
        Animation.getInstance().executeMove(signSprite, new int[]{20},
                new float[]{x - 14, 5 + y, x - 14, 35 + y});

        // Only the digit gets a listener. The sign is removed with it, which relies on both moves
        // taking the same time.
        digitSprite.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                digitSprite.remove();
                signSprite.remove();
            }
        });
    }

    public final void showMiss(float x, float y) {
        final Sprite2D missSprite = new Sprite2D(
                GameAssets.effectSheet, 2, 481, 63, 21);
        addChild(missSprite);
        Animation.getInstance().executeMove(missSprite, new int[]{20},
                new float[]{x, 10 + y, x, 40 + y});
        missSprite.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                missSprite.remove();
            }
        });
    }
}
