/*
 * Fades a layout object's alpha by a factor that moves linearly from a start to an end value over
 * a set number of frames, returning true on the last frame so its group can recycle it. The first
 * update multiplies the start factor into the object, and each later update swaps the old factor
 * for the new one. When the fade ends, the object's alpha is its pre-fade alpha times the end
 * factor. useAlternate picks which of the object's two alpha-multiply methods receives the
 * factors.
 */
package com.solbelor.glengine3d.effect;

import com.solbelor.glengine3d.core.scene.layout.LayoutObject;

public final class AlphaEffect extends Effect {
    private float current;
    private float step;
    private boolean useAlternate;

    /**
     * The step is the change per frame. For example, 4 frames from 1.0 to 0.0 give a step of
     * -0.25, so the factor goes 0.75, 0.5, 0.25, 0.0. Resetting useAlternate and timeBased here
     * means init selects the standard alpha path with one step per call.
     */
    public final void init(final int frameCount, final float start, final float end) {
        this.remainingFrames = frameCount;
        this.current = start;
        this.step = (end - start) / frameCount;
        this.useAlternate = false;
        this.timeBased = false;
    }

    @Override
    protected final void recycle() {
        super.recycle();
        EffectPool.getInstance().recycleAlpha(this);
    }

    public final boolean update(final LayoutObject obj) {
        if (this.firstFrame) {
            if (this.useAlternate) {
                obj.multiplyAlphaAlternate(this.current);
            } else {
                obj.multiplyAlpha(this.current);
            }
            this.firstFrame = false;
        }

        // each step undoes the previous factor before applying the new one
        boolean shouldRelease;
        if (this.timeBased) {
            int delta = (int) com.solbelor.glengine3d.core.timer.FrameTimer.getFrameDelta();
            // Elapsed frames are cut to the frames left, so the last step lands on the end factor
            // instead of passing it. For example, 2 frames left and a delta of 5 apply only 2
            // steps.
            if (this.remainingFrames - delta <= 0) {
                delta = this.remainingFrames;
                this.remainingFrames = 0;
                shouldRelease = true;
            } else {
                this.remainingFrames -= delta;
                shouldRelease = false;
            }
            if (this.useAlternate) {
                obj.multiplyAlphaAlternate(1.0f / this.current);
                this.current += delta * this.step;
                obj.multiplyAlphaAlternate(this.current);
            } else {
                obj.multiplyAlpha(1.0f / this.current);
                this.current += delta * this.step;
                obj.multiplyAlpha(this.current);
            }
        } else {
            if (this.useAlternate) {
                obj.multiplyAlphaAlternate(1.0f / this.current);
                this.current += this.step;
                this.remainingFrames -= 1;
                obj.multiplyAlphaAlternate(this.current);
            } else {
                obj.multiplyAlpha(1.0f / this.current);
                this.current += this.step;
                this.remainingFrames -= 1;
                obj.multiplyAlpha(this.current);
            }
            // Frame mode finishes only when the count after decrementing is exactly zero.
            shouldRelease = this.remainingFrames == 0;
        }
        return shouldRelease;
    }

}
