/*
 * Shared state of animation segments: remaining frames and the first-play flag, both cleared by
 * free before an object returns to its pool.
 */
package com.solbelor.glengine3d.engine.animition;

import com.solbelor.glengine3d.engine.world3d.node.BaseNode2D;

public abstract class BaseAnimation {

    protected int _frameCount = 0;

    protected boolean _firstPlay = false;

    protected BaseAnimation() {

    }

    protected void free() {
        _firstPlay = false;
        _frameCount = 0;
    }

    public abstract boolean update(BaseNode2D node);
}
