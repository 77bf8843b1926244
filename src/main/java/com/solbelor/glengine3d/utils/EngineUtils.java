package com.solbelor.glengine3d.utils;

import android.util.FloatMath;

import com.solbelor.glengine3d.debug.Debug;
import com.solbelor.glengine3d.math.geom.Line;
import com.solbelor.glengine3d.math.geom.Point2f;
import com.solbelor.glengine3d.opengl.modify.FPath;

import java.util.ArrayList;

/**
 * The EngineUtils with many common functions in engine3d.
 */
public class EngineUtils {
	/**
	 * The threshold about check for float crossing ,converting etc..
	 */
	public static final float EPSILON = 0.001f;

	/**
	 * Get the signed area of the triangle.
	 * 
	 * @param p1
	 * @param p2
	 * @param p3
	 * @return The S value
	 */
	public static final float calS(Point2f p1, Point2f p2, Point2f p3) {
		// Trapezoid (shoelace) sum. It is positive for clockwise and negative for
		// counter-clockwise corners in y-up axes. Example: (0,0),(1,0),(0,1) gives -0.5.
		return ((p2.x - p1.x) * (p1.y + p2.y) + (p3.x - p2.x)
				* (p3.y + p2.y) + (p1.x - p3.x) * (p1.y + p3.y)) / 2.0f;
	}

	/**
	 * These are shared static scratch objects, so divide and the point tests must not run
	 * concurrently.
	 */
	private static ArrayList<Short> _indices = new ArrayList<Short>();
	private static FPath _tempPath = new FPath();

	/**
	 * Divide the polygon as triangles.
	 * 
	 * @param path
	 *            The path(points) with the polygon
	 * @param resultIndices
	 *            The max index length is 3 * (pointCount - 2), this will be
	 *            fill as the triangle index.
	 * 
	 */
	public static final void divide(FPath path, short[] resultIndices) {
		// Works on copies so the caller's path is untouched. _indices keeps the original positions
		// as points are removed.
		_indices.clear();
		_tempPath.clear();
		for (int i = 0; i < path.length(); i++) {
			_indices.add((short) i);

			_tempPath.add(path.get(i));
		}
		Debug.err("len:" + path.length());

		dividePolygonToTrangiles(_tempPath, _indices, resultIndices, 0);
	}

	/**
	 * Cuts one ear off the polygon, writes its indices at offset and recurses
	 * on the remaining points.
	 */
	public static final void dividePolygonToTrangiles(FPath path,
			ArrayList<Short> indices, short[] resultIndices, int offset) {
		Debug.err("offset:" + offset + "len:" + path.length());

		// Recursion stops below three points. An n-point polygon fills 3 * (n - 2) entries.
		if (path.length() < 3) {
			return;
		}

			final int len = path.length();
			for (int i = 0; i < path.length(); i++) {
				final Point2f p1 = path.get(i);
				final Point2f p2 = path.get((i + 1) % len);
				final Point2f p3 = path.get((i + 2) % len);
				boolean isEar = true;
				// Only corners with positive calS are ears, so the polygon is expected clockwise.
				// If no ear is found in a pass, the method returns and later entries are not
				// written.
				if (calS(p1, p2, p3) > 0.0f) {

					if (len == 3) {
						isEar = true;
					} else {
						// Tests every vertex except the three corners of the candidate ear.
						for (int j = i + 3; j < i + len; j++) {
							final Point2f p = path.get(j % len);
							if (pointIsInTrangle(p.x, p.y, p1, p2, p3)) {
								isEar = false;
								Debug.err("point in:" + j);
								break;
							}

						}
					}

				} else {
					Debug.err("S<0");
					isEar = false;
				}

				if (isEar) {
					resultIndices[offset] = indices.get(i);
					resultIndices[offset + 1] = indices.get((i + 1) % len);
					resultIndices[offset + 2] = indices.get((i + 2) % len);

					path.remove(p2);

					// (i + 1) % len is an int, so this removes by position, not by Short value.
					// That keeps indices aligned with path.
					indices.remove((i + 1) % len);
					Debug.err("indice:" + resultIndices[offset + 1]);
					dividePolygonToTrangiles(path, indices, resultIndices,
							offset + 3);
					return;
				}
			}

	}

	/**
	 * Judge if two segment are crossed each other.
	 * 
	 * @param line1
	 * @param line2
	 * @param crossPoint
	 *            receives the cross point value if not null.
	 * @return Is or not.
	 */

	public static boolean cross(Line line1, Line line2, Point2f crossPoint) {
		float A1 = line1.A;
		float A2 = line2.A;
		float B1 = line1.B;
		float B2 = line2.B;
		float C1 = line1.C;
		float C2 = line2.C;

		// A near-zero determinant means parallel or coincident lines, which count as not crossing.
		if (Math.abs(A1 * B2 - A2 * B1) <= (Math.abs(A2 * B2) * EPSILON)) {
			return false;
		} else {
			// Cramer's rule for lines of the form A*x + B*y + C = 0.
			float x = (C2 * B1 - C1 * B2) / (A1 * B2 - A2 * B1);
			float y = (-C1 * A2 + C2 * A1) / (B1 * A2 - B2 * A1);

			float x1 = line1.getPoint1().x; // line
												// 1
												// point
			float y1 = line1.getPoint1().y;
			float x2 = line1.getPoint2().x;
			float y2 = line1.getPoint2().y;
			float x3 = line2.getPoint1().x; // line
												// 2
												// point
			float y3 = line2.getPoint1().y;
			float x4 = line2.getPoint2().x;
			float y4 = line2.getPoint2().y;

			// The intersection of the infinite lines is written even when the segments do not
			// cross.
			if (crossPoint != null) {
				crossPoint.x = x;
				crossPoint.y = y;
			}

			// These are the signed distances of each segment's endpoints from the other line. The
			// segments cross when each pair straddles or touches the other line, within EPSILON.
			final int sig1 = signum((A1 * x3 + B1 * y3 + C1)
					/ FloatMath.sqrt(A1 * A1 + B1 * B1));
			final int sig2 = signum((A1 * x4 + B1 * y4 + C1)
					/ FloatMath.sqrt(A1 * A1 + B1 * B1));

			final int sig3 = signum((A2 * x1 + B2 * y1 + C2)
					/ FloatMath.sqrt(A2 * A2 + B2 * B2));
			final int sig4 = signum((A2 * x2 + B2 * y2 + C2)
					/ FloatMath.sqrt(A2 * A2 + B2 * B2));

			return (sig1 * sig2 <= 0) && (sig3 * sig4 <= 0);
		}
	}

	/**
	 * Values within EPSILON of zero count as zero.
	 */
	public static int signum(float f) {
		if (Math.abs(f) < EPSILON) {
			return 0;
		} else if (f > 0.0f) {
			return 1;
		} else {
			return -1;
		}
	}

	private static Line _checkLine = new Line();
	private static Point2f _crossPoint = new Point2f();
	private static Line _tempLine = new Line();
	private static ArrayList<Point2f> _tempPointList = new ArrayList<Point2f>();

	public static boolean pointIsInTrangle(float x, float y, Point2f p1,
			Point2f p2, Point2f p3) {
		_tempPointList.clear();
		_tempPointList.add(p1);
		_tempPointList.add(p2);
		_tempPointList.add(p3);

		return pointIsInPolygon(x, y, _tempPointList);
	}

	/**
	 * Judge whether a point is in the polygon assumed be closed.
	 * 
	 * @param x
	 *            The x value of the point
	 * @param y
	 *            The y value of the point
	 * @param pList
	 *            The point list of the polygon.
	 * @return Whether the point is inside the polygon.
	 */
	public static boolean pointIsInPolygon(float x, float y, ArrayList<Point2f> pList) {
		// The ray runs left only to x = -100, so the polygon is assumed to lie right of that.
		_checkLine.set(x, y, -100, y);
		_crossPoint.setEmpty();

		int count = 0;

		int size = pList.size();

		for (int i = 0; i < pList.size(); i++) {
			_tempLine.set(pList.get(i), pList.get((i + 1) % size));

			if (Math.abs(_tempLine.A) < EPSILON) {
				// is a horizontal line
				continue;
			} else if (cross(_checkLine, _tempLine, _crossPoint)) {
				// A vertex hit counts only for the edge whose upper end it is. A ray through a
				// peak therefore counts 2, through a valley 0, and through a passing vertex 1.
				if (equal(_tempLine.getPoint1(), _crossPoint)) {
					if (_tempLine.getPoint1().y > _tempLine.getPoint2().y) {
						count += 1;
					}
				} else if (equal(_tempLine.getPoint2(), _crossPoint)) {
					if (_tempLine.getPoint2().y > _tempLine.getPoint1().y) {
						count += 1;
					}
				} else {
					count += 1;
				}
			}
		}

		if (count % 2 == 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns false if either point is null; the tolerance is EPSILON per axis.
	 */
	public static boolean equal(Point2f point1, Point2f point2) {
		if (point1 != null && point2 != null) {
			return Math.abs(point1.x - point2.x) < EPSILON
					&& Math.abs(point1.y - point2.y) < EPSILON;
		} else {
			return false;
		}
	}

}
