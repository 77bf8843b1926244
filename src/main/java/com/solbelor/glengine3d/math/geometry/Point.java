/*
 * A mutable 2D point; isZero requires both coordinates to be exactly zero.
 */
package com.solbelor.glengine3d.math.geometry;

public final class Point {
    public float x = 0.0f;
    public float y = 0.0f;

    public final boolean isZero() {
        return this.x == 0.0f && this.y == 0.0f;
    }
}
