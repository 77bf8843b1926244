/*
 * Drives one axis of a layout object's scale over a set number of frames, passing two fixed values
 * to the object's scale call each time. Axis 1 uses scaleX and axis 2 uses scaleY; any other axis
 * value leaves the object untouched while the frame count still runs down. The step is taken as
 * given rather than worked out from an end value. The first update applies the start value once,
 * each later frame applies the step, and true is returned when the count runs out.
 */
package com.solbelor.glengine3d.effect;

import com.solbelor.glengine3d.core.scene.layout.LayoutObject;

public final class ScaleEffect extends Effect {

    private float start;
    private float fixedA;
    private float fixedB;
    private float step;
    private int axis;

    /**
     * Clears timeBased, so the one-step-per-frame path runs.
     */
    public final void init(final int frameCount, final int axis, final float start, final float step,
                           final float fixedA, final float fixedB) {
        this.timeBased = false;
        this.remainingFrames = frameCount;
        this.axis = axis;
        this.start = start;
        this.step = step;
        this.fixedA = fixedA;
        this.fixedB = fixedB;
    }

    @Override
    protected final void recycle() {
        super.recycle();
        EffectPool.getInstance().recycleScale(this);
    }

    public final boolean update(final LayoutObject obj) {
        if (this.firstFrame) {
            switch (this.axis) {
                case 1:
                    obj.scaleX(this.start, this.fixedA, this.fixedB);
                    break;
                case 2:
                    obj.scaleY(this.start, this.fixedA, this.fixedB);
                    break;
            }
            this.firstFrame = false;
        }
        boolean shouldRelease;
        if (this.timeBased) {
            int delta = (int) com.solbelor.glengine3d.core.timer.FrameTimer.getFrameDelta();
            if (this.remainingFrames - delta <= 0) {
                delta = this.remainingFrames;
                this.remainingFrames = 0;
                shouldRelease = true;

            } else {
                this.remainingFrames -= delta;
                shouldRelease = false;
            }
            // In time-based mode the step is multiplied by the elapsed frames after cutting them
            // to the frames left. For example, a step of 0.1 over 3 elapsed frames passes 0.3.
            switch (this.axis) {
                case 1:
                    obj.scaleX(delta * step, fixedA, fixedB);
                    break;
                case 2:
                    obj.scaleY(delta * step, fixedA, fixedB);
                    break;
            }
        } else {
            this.remainingFrames -= 1;
            switch (this.axis) {
                case 1:
                    obj.scaleX(step, fixedA, fixedB);
                    break;
                case 2:
                    obj.scaleY(step, fixedA, fixedB);
                    break;
            }
            shouldRelease = this.remainingFrames == 0;
        }
        return shouldRelease;
    }
}
