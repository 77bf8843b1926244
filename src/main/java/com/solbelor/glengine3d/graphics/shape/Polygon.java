package com.solbelor.glengine3d.graphics.shape;

import com.solbelor.glengine3d.math.geom.Point2f;
import com.solbelor.glengine3d.utils.EngineUtils;

import java.util.ArrayList;

/**
 * A closed outline in standard units; the points go round it in the order they are added.
 */
public class Polygon {
    private ArrayList<Point2f> _points = new ArrayList<Point2f>();

    public Polygon() {
    }

    public void addPoint(float x, float y) {
        Point2f p = new Point2f();
        p.set(x, y);
        _points.add(p);
    }

    public boolean contains(float x, float y) {
        return EngineUtils.pointIsInPolygon(x, y, _points);
    }
}
