package com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence;

/**
 * Names a frame sequence (action) and how it plays (opition): 1 loops, 3 holds the last frame,
 * any other value stays on the first frame.
 */
public class Action {
    public int action;
    public int opition;

    public Action(int action) {
        this(action, 1);
    }

    public Action(int action, int opition) {
        this.action = action;
        this.opition = opition;
    }
}
