/*
 * One callback for the end of a frame sequence.
 */
package com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence;

public interface FrameSequenceListener {
    void notifySequenceEnd();
}
