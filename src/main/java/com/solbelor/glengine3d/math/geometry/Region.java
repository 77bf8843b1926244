/*
 * Holds the four edges of a rectangle in public fields; the no-argument constructor gives the
 * range 0 to 1 on both axes and the byte constructor all zeros.
 */
package com.solbelor.glengine3d.math.geometry;

public final class Region {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public Region(byte marker) {
        setBounds(0.0f, 0.0f, 0.0f, 0.0f);
    }

    public Region() {
        setBounds(0.0f, 0.0f, 1.0f, 1.0f);
    }

    /**
     * Arguments arrive in left, bottom, top, right order, which differs from the field order.
     */
    public final void setBounds(float left, float bottom, float top, float right) {
        this.left = left;
        this.top = top;
        this.bottom = bottom;
        this.right = right;
    }
}
