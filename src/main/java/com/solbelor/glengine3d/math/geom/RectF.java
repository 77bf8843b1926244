package com.solbelor.glengine3d.math.geom;

/**
 * Float rectangle in the engine's y-up frame: bottom is below top.
 */
public class RectF {
    public float left;
    public float bottom;
    public float right;
    public float top;

    public RectF() {
    }

    public void set(float left, float bottom, float right, float top) {
        this.left = left;
        this.bottom = bottom;
        this.right = right;
        this.top = top;
    }

    public float width() {
        return right - left;
    }

    public float height() {
        return top - bottom;
    }
}
