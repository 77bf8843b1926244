package com.solbelor.glengine3d.engine.handler.lis;

import com.solbelor.glengine3d.engine.touch.AbsTouchEvent;

/**
 * The node calls notify; the subclass gets the position of the pointer that acted.
 */
public abstract class FUpListener {
    public void notify(AbsTouchEvent event) {
        onUp(event.getCurrentX(), event.getCurrentY());
    }

    public abstract void onUp(float x, float y);
}
