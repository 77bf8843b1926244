/*
 * Counts a burst down from burstLength to 0, showing at each step the frame that
 * Constants.stageKinds gives for the current index. burstLength stays 0 until reset sets it to 6.
 */
package com.solbelor.shooting2.weapon;

import com.solbelor.glengine3d.engine.world3d.node.sprite.AnimitedSprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.shooting2.config.Constants;

public final class BurstAnimation extends AnimitedSprite2D {
    private int burstLength;
    private int burstIndex;

    public BurstAnimation(FrameSequence2D[] frames) {
        super(frames);
    }

    public final void reset() {
        this.burstLength = 6;
        this.burstIndex = 6;
    }

    public final void startBurst() {
        this.burstIndex = this.burstLength;
        showFrame(Constants.stageKinds[this.burstIndex]);
    }

    public final void advance() {
        // After reset, startBurst plus six advance calls show indices 6 down to 0. Further calls
        // stay at 0 and show that frame again.
        if (this.burstIndex > 0) {
            this.burstIndex--;
        }
        showFrame(Constants.stageKinds[this.burstIndex]);
    }

    public final boolean isFinished() {
        return this.burstIndex == 0;
    }
}
