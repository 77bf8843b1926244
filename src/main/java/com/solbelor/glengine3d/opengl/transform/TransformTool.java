/*
 * Static helpers that write transformed 2D or 3D points into a float array at a given offset, so
 * one buffer can hold many points. applyTransform chains them in place: it scales, then rotates
 * about the origin, then translates, and each step reads the previous result back from the array.
 * applyPart maps fractions onto a rectangle, and applyFlip reorders the four corners of a 12-float
 * quad.
 */
package com.solbelor.glengine3d.opengl.transform;

import android.util.FloatMath;

/**
 * 
 * Apply the scale/translate/Rotate/Part/Flip transform.
 * 
 */
public class TransformTool {
	/**
	 * 
	 * @param result
	 *            the array receiving the transformed point
	 * @param offset
	 *            the offset in float to the result
	 */

	public static void applyTransform(float[] result, int offset, float x,
			float y, float rotate, float scaleX, float scaleY, float translateX,
			float translateY) {
		// Scaling before rotation keeps scaleX and scaleY along the point's own axes, and
		// translating last moves the rotated shape without turning the offset. The current values
		// are passed by value, so each step can overwrite the same two slots.
		applyScale(result, offset, scaleX, scaleY, x, y);
		applyRotate(result, offset, rotate, result[offset], result[offset + 1]);
		applyTranslate(result, offset, translateX, translateY,
				result[offset], result[offset + 1]);
	}

	public static void applyRotate(float[] result, int offset, float angle,
			float x, float y) {
		if (angle == 0) {
			result[offset] = x;
			result[offset + 1] = y;
		} else {
			// The angle is in degrees and turns counterclockwise in a y-up frame: 90 maps (1, 0)
			// to about (0, 1). An angle of exactly 0 skips the trigonometry and copies the point.
			float radians = (float) (angle * Math.PI / 180.0);

			float sin;
			float cos;

			sin = FloatMath.sin(radians);
			cos = FloatMath.cos(radians);

			float dm00 = cos;
			float dm01 = -sin;

			float dm10 = -dm01;
			float dm11 = dm00;

			result[offset] = dm00 * x + dm01 * y;
			result[offset + 1] = dm10 * x + dm11 * y;
		}
	}

	public static void applyRotate3D(float[] result, int offset, float angle,
			float vx, float vy, float vz, float px, float py, float pz) {
		if (angle == 0f) {
			result[offset] = px;
			result[offset + 1] = py;
			result[offset + 2] = pz;
		} else {
			// rotate the point around the normalized axis (Rodrigues' formula)
			float mag = FloatMath.sqrt(vx * vx + vy * vy + vz * vz);
			// The axis is normalized first, so any length works. The result is p cos + (axis x p)
			// sin + axis (axis . p)(1 - cos); for example, axis (0, 0, 2) and angle 90 turn (1, 0,
			// 0) into about (0, 1, 0).
			float x = vx / mag;
			float y = vy / mag;
			float z = vz / mag;

			float vpx = y * pz - z * py;
			float vpy = -x * pz + z * px;
			float vpz = x * py - y * px;
			float vp = x * px + y * py + z * pz;

			float cos = FloatMath.cos((float) Math.PI * angle / 180f);
			float sin = FloatMath.sin((float) Math.PI * angle / 180f);

			result[offset] = px * cos + vpx * sin + x * vp * (1f - cos);
			result[offset + 1] = py * cos + vpy * sin + y * vp * (1f - cos);
			result[offset + 2] = pz * cos + vpz * sin + z * vp * (1f - cos);
		}
	}

	public static void applyScale(float[] result, int offset, float rateX,
			float rateY, float x, float y) {
		result[offset] = x * rateX;
		result[offset + 1] = y * rateY;
	}

	public static void applyScale3D(float[] result, int offset, float rateX,
			float rateY, float rateZ, float x, float y, float z) {
		result[offset] = x * rateX;
		result[offset + 1] = y * rateY;
		result[offset + 2] = z * rateZ;
	}

	public static void applyTranslate(float[] result, int offset,
			float translateX, float translateY, float x, float y) {
		result[offset] = x + translateX;
		result[offset + 1] = y + translateY;
	}

	public static void applyTranslate3D(float[] result, int offset,
			float translateX, float translateY, float translateZ, float x,
			float y, float z) {
		result[offset] = x + translateX;
		result[offset + 1] = y + translateY;
		result[offset + 2] = z + translateZ;
	}

	public static void applyPart(float[] result, int offset, float left,
			float bottom, float right, float top, float pl, float pb,
			float pr, float pt) {
		// pl, pb, pr and pt are fractions of the rectangle, written out as left, bottom, right,
		// top. With left 0, right 10 and pl 0.5, the first value is 5.
		final float xwidth = right - left;
		final float yheight = top - bottom;

		result[offset] = xwidth * pl + left;
		result[offset + 1] = yheight * pb + bottom;
		result[offset + 2] = xwidth * pr + left;
		result[offset + 3] = yheight * pt + bottom;
	}

	/**
	 * 
	 * @param cooder
	 *            the float[12] Rect coder as: x0,y0,z0,x1,y1,z1, x2,y2,z2,x3,y3,z3
	 * */
	public static void applyFlip(float[] cooder, boolean flipX, boolean flipY) {
		// Each vertex is three floats. flipX swaps vertex 0 with 1 and 2 with 3, flipY swaps 0
		// with 3 and 1 with 2, and both together swap 0 with 2 and 1 with 3; with neither flag the
		// array is left as it is.
		if (flipX && !flipY) {
			float temp = cooder[0];
			cooder[0] = cooder[3];
			cooder[3] = temp;

			temp = cooder[1];
			cooder[1] = cooder[4];
			cooder[4] = temp;

			temp = cooder[2];
			cooder[2] = cooder[5];
			cooder[5] = temp;

			// up

			temp = cooder[6];
			cooder[6] = cooder[9];
			cooder[9] = temp;

			temp = cooder[7];
			cooder[7] = cooder[10];
			cooder[10] = temp;

			temp = cooder[8];
			cooder[8] = cooder[11];
			cooder[11] = temp;
		}

		if (!flipX && flipY) {
			float temp = cooder[0];
			cooder[0] = cooder[9];
			cooder[9] = temp;

			temp = cooder[1];
			cooder[1] = cooder[10];
			cooder[10] = temp;

			temp = cooder[2];
			cooder[2] = cooder[11];
			cooder[11] = temp;

			// up

			temp = cooder[3];
			cooder[3] = cooder[6];
			cooder[6] = temp;

			temp = cooder[4];
			cooder[4] = cooder[7];
			cooder[7] = temp;

			temp = cooder[5];
			cooder[5] = cooder[8];
			cooder[8] = temp;
		}

		if (flipX && flipY) {
			float temp = cooder[0];
			cooder[0] = cooder[6];
			cooder[6] = temp;

			temp = cooder[1];
			cooder[1] = cooder[7];
			cooder[7] = temp;

			temp = cooder[2];
			cooder[2] = cooder[8];
			cooder[8] = temp;

			temp = cooder[3];
			cooder[3] = cooder[9];
			cooder[9] = temp;

			temp = cooder[4];
			cooder[4] = cooder[10];
			cooder[10] = temp;

			temp = cooder[5];
			cooder[5] = cooder[11];
			cooder[11] = temp;
		}
	}
}
