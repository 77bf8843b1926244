package com.solbelor.glengine3d.engine.handler.lis;

import com.solbelor.glengine3d.engine.touch.AbsTouchEvent;

/**
 * Sees every touch on the screen that no node took.
 */
public abstract class FTouchListener {
    public abstract boolean onTouchEvent(AbsTouchEvent event);
}
