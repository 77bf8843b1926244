package com.solbelor.glengine3d.opengl.modify;

import com.solbelor.glengine3d.math.geom.Point2f;

import java.util.ArrayList;

/**
 * An ordered list of points, such as the outline of a polygon.
 */
public class FPath {
    private ArrayList<Point2f> _points = new ArrayList<Point2f>();

    public FPath() {
    }

    public int length() {
        return _points.size();
    }

    public Point2f get(int index) {
        return _points.get(index);
    }

    public void add(Point2f p) {
        _points.add(p);
    }

    public void remove(Point2f p) {
        _points.remove(p);
    }

    public void clear() {
        _points.clear();
    }
}
