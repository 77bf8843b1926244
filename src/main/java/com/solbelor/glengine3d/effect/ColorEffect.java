/*
 * Moves a four-component colour linearly from a start array to an end array over a set number of
 * frames. Each update writes the colour straight to the object, and the method returns true on the
 * last frame so the group recycles the effect.
 */
package com.solbelor.glengine3d.effect;

import com.solbelor.glengine3d.core.scene.layout.LayoutObject;

public final class ColorEffect extends Effect {
    private float value0;
    private float value1;
    private float value2;
    private float value3;

    private float step0;
    private float step1;
    private float step2;
    private float step3;

    /**
     * Only the first four entries of each array are read. Each step is the change per frame; for
     * example, a component going from 0.0 to 1.0 over 4 frames steps by 0.25.
     */
    public final void init(final int frameCount, final float[] start, final float[] end) {
        this.remainingFrames = frameCount;

        this.value0 = start[0];
        this.value1 = start[1];
        this.value2 = start[2];
        this.value3 = start[3];

        this.step0 = (end[0] - this.value0) / frameCount;
        this.step1 = (end[1] - this.value1) / frameCount;
        this.step2 = (end[2] - this.value2) / frameCount;
        this.step3 = (end[3] - this.value3) / frameCount;
    }

    @Override
    protected final void recycle() {
        super.recycle();
        EffectPool.getInstance().recycleColor(this);
    }

    public final boolean update(final LayoutObject obj) {
        if (this.firstFrame) {
            obj.setColor(this.value0, this.value1, this.value2, this.value3);
            this.firstFrame = false;
        }
        this.remainingFrames -= 1;
        this.value0 += this.step0;
        this.value1 += this.step1;
        this.value2 += this.step2;
        this.value3 += this.step3;
        obj.setColor(this.value0, this.value1, this.value2, this.value3);
        // Completion is an exact test for a count of zero after each decrement.
        return this.remainingFrames == 0;
    }

}
