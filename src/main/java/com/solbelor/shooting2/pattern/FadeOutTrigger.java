/*
 * Fades a sprite out after a fixed count of unpaused ticks. onUpdate counts the ticks and starts a
 * colour animation from opaque to alpha 0. The end listener then hides the sprite, zeroes elapsed
 * and calls reset on the BonusBox.
 */
package com.solbelor.shooting2.pattern;

import com.solbelor.glengine3d.engine.animition.AnimationEndListener;
import com.solbelor.glengine3d.engine.animition.Animation;
import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.shooting2.enemy.BonusBox;

public final class FadeOutTrigger implements IUpdateHandler {
    private Sprite2D sprite;
    private int elapsed = 0;
    private boolean armed = true;
    private BonusBox listener;
    private boolean paused = false;

    public FadeOutTrigger(Sprite2D sprite, BonusBox listener) {
        this.sprite = sprite;
        this.listener = listener;
    }

    @Override
    public final void onUpdate() {
        if (!this.paused) {
            // elapsed is 161 on the 162nd unpaused tick, when the fade starts. Both returns skip
            // the increment, which holds elapsed above 160 until the callback zeroes it.
            if (this.elapsed > 160) {
                // armed is not set back anywhere in this class, so only the first pass starts a
                // fade; later passes over 160 just return.
                if (this.armed) {
                    this.armed = false;
                    Animation.getInstance().executeColor(this.sprite, new int[]{15}, new float[][]{new float[]{1.0f, 1.0f, 1.0f, 1.0f}, new float[]{1.0f, 1.0f, 1.0f, 0.0f}});
                    this.sprite.setEffectListener(new AnimationEndListener() {
                        @Override
                        public final void onAnimationEnd() {
                            FadeOutTrigger.this.sprite.setVisible(false);
                            FadeOutTrigger.this.elapsed = 0;
                            FadeOutTrigger.this.listener.reset();
                        }
                    });
                    return;
                }
                return;
            }
            this.elapsed++;
        }
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }
}
