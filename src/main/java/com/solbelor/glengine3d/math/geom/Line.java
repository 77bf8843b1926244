/*
 * Holds a 2D line segment by its two end points and keeps the implicit line coefficients A, B and
 * C in step with them. Both set overloads copy coordinates into the internal points and then
 * recompute the coefficients, so A, B and C match the points only after a set call.
 */
package com.solbelor.glengine3d.math.geom;

public final class Line {
    private Point2f start = new Point2f();
    private Point2f end = new Point2f();
    public float A = 0.0f;
    public float B = 0.0f;
    public float C = 0.0f;

    /**
     * Copies the coordinates instead of keeping the caller's points, so later edits to those
     * points leave this line unchanged.
     */
    public final void set(Point2f start, Point2f end) {
        this.start.x = start.x;
        this.start.y = start.y;
        this.end.x = end.x;
        this.end.y = end.y;
        computeCoefficients();
    }

    public final void set(float startX, float startY, float endX, float endY) {
        this.start.x = startX;
        this.start.y = startY;
        this.end.x = endX;
        this.end.y = endY;
        computeCoefficients();
    }

    /**
     * Builds A*x + B*y + C = 0 through both end points; for example start (0,0) and end (2,2) give
     * A=2, B=-2, C=0, which any point with x equal to y satisfies.
     */
    private void computeCoefficients() {
        this.A = this.end.y - this.start.y;
        this.B = this.start.x - this.end.x;
        this.C = (this.end.x * this.start.y) - (this.start.x * this.end.y);
    }

    /**
     * Returns the internal point. Editing it does not update the coefficients until set
     * runs.
     */
    public final Point2f getPoint1() {
        return this.start;
    }

    public final Point2f getPoint2() {
        return this.end;
    }
}
