/*
 * Tracks the playback position of a run of frames, each shown for a number of ticks. advance moves
 * the tick counter and steps to the next frame when the current frame's duration runs out,
 * wrapping to frame 0 after the last one. isLastFrame reports the tick just before that wrap;
 * reset and setup return to frame 0.
 */
package com.solbelor.glengine3d.scene.node.sprite.animation.frame;

public abstract class FrameSequence {
    protected AnimationType type = null;
    protected int[] durations;
    protected int index;
    protected int frameCount;
    private SequenceOwner owner;
    /**
     * Ticks spent on the current frame; it goes from 0 up to one less than that frame's duration
     * and returns to 0 when the frame changes.
     */
    private int elapsed;

    /**
     * frameCount must be at least 1, and durations must have at least frameCount entries. The
     * values are copied.
     */
    protected final void setup(int frameCount, int[] durations) {
        this.frameCount = frameCount;
        this.index = 0;
        this.elapsed = 0;
        this.durations = new int[this.frameCount];
        for (int i = 0; i < this.frameCount; i++) {
            this.durations[i] = durations[i];
        }
    }

    public final void checkOwner() {
        if (this.owner != null) {
            // the owner is read but not notified
            SequenceOwner owner = this.owner;
        }
    }

    /**
     * With durations {2,1}, one call sets elapsed to 1, the next moves to frame 1, and the one
     * after wraps to frame 0.
     */
    public final void advance() {
        this.elapsed++;
        if (this.elapsed == this.durations[this.index]) {
            this.index = (this.index + 1) % this.frameCount;
            this.elapsed = 0;
        }
    }

    public final void reset() {
        this.index = 0;
        this.elapsed = 0;
    }

    public final void setType(AnimationType type) {
        this.type = type;
    }

    public final AnimationType getType() {
        return this.type;
    }

    /**
     * With durations {2,1}, this becomes true on frame 1 at elapsed 0, since that frame lasts one
     * tick.
     */
    public final boolean isLastFrame() {
        return this.index == this.frameCount - 1 && this.elapsed == this.durations[this.index] - 1;
    }
}
