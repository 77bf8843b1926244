/*
 * Moves a layout object in a straight line from a start point to an end point over a set number of
 * frames. Each update translates the object by a fixed offset per frame, and the method returns
 * true on the last step so its group recycles the effect.
 */
package com.solbelor.glengine3d.effect;

import com.solbelor.glengine3d.core.scene.layout.LayoutObject;

public final class MoveEffect extends Effect {

    private float startX;
    private float startY;

    private float deltaX;
    private float deltaY;

    /**
     * The deltas are offsets per frame. For example, a move from (0,0) to (100,50) over 10 frames
     * gives (10,5) per frame. Clearing timeBased makes each update step one frame.
     */
    public final void init(final int frameCount, final float startX, final float startY, final float endX,
                           final float endY) {
        this.timeBased = false;
        this.remainingFrames = frameCount;
        this.startX = startX;
        this.startY = startY;

        this.deltaX = (endX - startX) / frameCount;
        this.deltaY = (endY - startY) / frameCount;
    }

    @Override
    protected final void recycle() {
        super.recycle();
        EffectPool.getInstance().recycleMove(this);
    }

    public final boolean update(final LayoutObject obj) {
        boolean shouldRelease;
        if (this.firstFrame) {
            obj.setPosition(this.startX, this.startY);
            this.firstFrame = false;
        }
        if (this.timeBased) {
            // advance by the number of frames elapsed, clamped to what is left
            int delta = (int) com.solbelor.glengine3d.core.timer.FrameTimer.getFrameDelta();
            // For example, with 3 frames left and a delta of 5, delta becomes 3, so the final
            // translate stops at the end point.
            if (this.remainingFrames - delta <= 0) {
                delta = this.remainingFrames;
                this.remainingFrames = 0;
                shouldRelease = true;
            } else {
                this.remainingFrames -= delta;
                shouldRelease = false;
            }
            obj.translate(deltaX * delta, delta * deltaY);
        } else {
            this.remainingFrames -= 1;
            obj.translate(deltaX, deltaY);
            shouldRelease = this.remainingFrames == 0;
        }
        return shouldRelease;
    }
}
