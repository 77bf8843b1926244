/*
 * Mutable 2D float point, changed in place by set, setEmpty and offset; (0,0) doubles as the empty
 * value.
 */
package com.solbelor.glengine3d.math.geom;

public class Point2f {
    public float x;
    public float y;

    public Point2f() {
    }

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setEmpty() {
        x = 0;
        y = 0;
    }

    /**
     * A real point lying at the origin also reads as empty.
     */
    public boolean isEmpty() {
        return x == 0 && y == 0;
    }

    public void offset(Point2f p) {
        x += p.x;
        y += p.y;
    }
}
