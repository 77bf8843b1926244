package com.solbelor.glengine3d.engine.handler.lis;

import com.solbelor.glengine3d.engine.touch.AbsTouchEvent;

/**
 * The node calls notify; the subclass gets the position of the pointer that acted.
 */
public abstract class FClickListener {
    public void notify(AbsTouchEvent event) {
        onClick(event.getCurrentX(), event.getCurrentY());
    }

    public abstract void onClick(float x, float y);
}
