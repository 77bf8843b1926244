package com.solbelor.glengine3d.math.geom;

/**
 * Integer rectangle in the engine's y-up frame: bottom is below top.
 */
public class Rect {
    public int left;
    public int bottom;
    public int right;
    public int top;

    public Rect() {
    }

    public Rect(int left, int bottom, int right, int top) {
        set(left, bottom, right, top);
    }

    public void set(int left, int bottom, int right, int top) {
        this.left = left;
        this.bottom = bottom;
        this.right = right;
        this.top = top;
    }

    public void set(Rect r) {
        set(r.left, r.bottom, r.right, r.top);
    }

    /**
     * An empty rectangle (as after setMask(false)) means no mask.
     */
    public boolean isEmpty() {
        return right <= left || top <= bottom;
    }

    /**
     * Edges count as inside; the two vertical values may be given in either order.
     */
    public boolean contains(int x, int y) {
        int low = Math.min(bottom, top);
        int high = Math.max(bottom, top);
        return x >= left && x <= right && y >= low && y <= high;
    }
}
