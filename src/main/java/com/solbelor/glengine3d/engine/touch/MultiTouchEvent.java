/*
 * Copies every pointer of each MotionEvent, up to MAX_POINTERS, in order.
 */
package com.solbelor.glengine3d.engine.touch;

import android.view.MotionEvent;

/**
 * Keeps every pointer (up to MAX_POINTERS).
 */
public class MultiTouchEvent extends AbsTouchEvent {
    public MultiTouchEvent() {
    }

    @Override
    public void obtain(MotionEvent event) {
        _action = event.getActionMasked();
        _pointerCount = Math.min(event.getPointerCount(), MAX_POINTERS);
        for (int i = 0; i < _pointerCount; i++) {
            obtainPointer(event, i, i);
        }
        // The index is clamped to the kept pointers: with 11 fingers, action index 10 becomes 9.
        _currentIndex = Math.min(event.getActionIndex(), _pointerCount - 1);
    }
}
