package com.solbelor.glengine3d.math.geometry;

public final class Line {
    private Point start = new Point();
    private Point end = new Point();
    public float lineA = 0.0f;
    public float lineB = 0.0f;
    public float lineC = 0.0f;

    /**
     * The points are copied, so later changes to the arguments do not move the line.
     */
    public final void setPoints(Point start, Point end) {
        this.start.x = start.x;
        this.start.y = start.y;
        this.end.x = end.x;
        this.end.y = end.y;
        computeCoefficients();
    }

    public final void setPoints(float startX, float startY, float endY) {
        this.start.x = startX;
        this.start.y = startY;
        this.end.x = -100.0f;
        this.end.y = endY;
        computeCoefficients();
    }

    /**
     * Coefficients of A*x + B*y + C = 0 through both points. For start (0,0) and end (1,1), A=1,
     * B=-1, C=0, which gives x - y = 0.
     */
    private void computeCoefficients() {
        this.lineA = this.end.y - this.start.y;
        this.lineB = this.start.x - this.end.x;
        this.lineC = (this.end.x * this.start.y) - (this.start.x * this.end.y);
    }

    /**
     * Returns the internal point. Editing it does not update the coefficients until setPoints
     * runs.
     */
    public final Point getStart() {
        return this.start;
    }

    public final Point getEnd() {
        return this.end;
    }
}
