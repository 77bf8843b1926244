package com.solbelor.shooting2.enemy;

import com.solbelor.glengine3d.graphics.shape.Polygon;
import com.solbelor.glengine3d.math.geometry.Point;

import java.util.ArrayList;

/**
 * The Class HitPolygon.
 */
public final class HitPolygon
{
	/**
	 * The outline is built only through addPoint.
	 */
	private Polygon hitArea;
	
	/** The touchables. */
	private ArrayList<Point> touchables;
	
	public HitPolygon()
	{
		this.hitArea = new Polygon();
		this.touchables = new ArrayList<>();
	}
	
	/**
	 * Adds the point.
	 *
	 * @param x float
	 * @param y float
	 */
	public final void addPoint(float x, float y)
	{
		// Points form the outline in call order, so callers must add them in order around the
		// shape.
		this.hitArea.addPoint(x, y);
	}
	
	/**
	 * Contains.
	 *
	 * @param x float
	 * @param y float
	 * @return boolean
	 */
	public final boolean contains(float x, float y)
	{
		return this.hitArea.contains(x, y);
	}
}
