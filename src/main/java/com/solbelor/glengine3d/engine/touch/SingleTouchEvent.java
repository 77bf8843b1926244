package com.solbelor.glengine3d.engine.touch;

import android.view.MotionEvent;

/**
 * Keeps the first pointer only; it is also the current one.
 */
public class SingleTouchEvent extends AbsTouchEvent {
    public SingleTouchEvent() {
    }

    @Override
    public void obtain(MotionEvent event) {
        _action = event.getActionMasked();
        _pointerCount = 1;
        _currentIndex = 0;
        obtainPointer(event, 0, 0);
    }
}
