package com.solbelor.glengine3d.engine.handler;

/**
 * Called once a frame, on the GL thread, while its node is visible and not paused.
 */
public interface IUpdateHandler {
    void onUpdate();
}
