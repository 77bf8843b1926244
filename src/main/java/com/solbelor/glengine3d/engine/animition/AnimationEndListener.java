package com.solbelor.glengine3d.engine.animition;

/**
 * Called once when a node's animation ends, then dropped.
 */
public abstract class AnimationEndListener {
    public abstract void onAnimationEnd();
}
