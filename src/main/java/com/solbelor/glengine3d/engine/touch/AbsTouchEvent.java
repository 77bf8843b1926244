package com.solbelor.glengine3d.engine.touch;

import android.view.MotionEvent;

import com.solbelor.glengine3d.device.Device;
import com.solbelor.glengine3d.engine.camera.Camera2D;

/**
 * A touch in standard units: y up, origin bottom-left (854x480 in landscape). A scene keeps one
 * and fills it from each MotionEvent; the MotionEvent itself is not kept. The action is masked: 0
 * down, 1 up, 2 move, 5 pointer down, 6 pointer up. The "current" pointer is the one that went
 * down or up.
 */
public abstract class AbsTouchEvent {
    protected static final int MAX_POINTERS = 10;

    protected int _action;
    protected int _pointerCount;
    protected int _currentIndex;
    protected float[] _x = new float[MAX_POINTERS];
    protected float[] _y = new float[MAX_POINTERS];
    protected int[] _ids = new int[MAX_POINTERS];

    public abstract void obtain(MotionEvent event);

    /**
     * Copies pointer i of the event into slot, converted from screen pixels (y down).
     */
    protected void obtainPointer(MotionEvent event, int i, int slot) {
        _x[slot] = event.getX(i) / Device.rateX;
        _y[slot] = Device.STANDARD_SCREEN_HEIGHT - event.getY(i) / Device.rateY;
        _ids[slot] = event.getPointerId(i);
    }

    /**
     * From screen units to the world the camera shows.
     */
    public void applyTransform(Camera2D camera) {
        for (int i = 0; i < _pointerCount; i++) {
            _x[i] += camera.getX();
            _y[i] += camera.getY();
        }
    }

    public int getAction() {
        return _action;
    }

    public int getPointerCount() {
        return _pointerCount;
    }

    public float getX() {
        return _x[0];
    }

    public float getY() {
        return _y[0];
    }

    public float getX(int i) {
        return _x[i];
    }

    public float getY(int i) {
        return _y[i];
    }

    public float getCurrentX() {
        return _x[_currentIndex];
    }

    public float getCurrentY() {
        return _y[_currentIndex];
    }

    public int getCurrentPointerId() {
        return _ids[_currentIndex];
    }

    public int getPointerId(int i) {
        return _ids[i];
    }
}
