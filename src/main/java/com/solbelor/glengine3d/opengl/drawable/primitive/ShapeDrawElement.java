/*
 * Draws an untextured, single-color quad from a rectangle and a 2D modifier. setShape copies the
 * modifier's status, computes four transformed corners and a uniform color, and copies both into
 * direct buffers. applyToGL then draws the quad as two triangles from an index buffer the
 * constructor fills once, so setShape must run before the first draw.
 */
package com.solbelor.glengine3d.opengl.drawable.primitive;

import com.solbelor.glengine3d.math.geom.RectF;
import com.solbelor.glengine3d.opengl.GLHelper;
import com.solbelor.glengine3d.opengl.buffer.ColorBuffer;
import com.solbelor.glengine3d.opengl.buffer.IndicesBuffer;
import com.solbelor.glengine3d.opengl.buffer.VertexBuffer;
import com.solbelor.glengine3d.opengl.drawable.DrawElement;
import com.solbelor.glengine3d.opengl.modify.Modify2D;
import com.solbelor.glengine3d.opengl.status.GLStatus;
import com.solbelor.glengine3d.opengl.transform.TransformTool;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class ShapeDrawElement extends DrawElement {
	protected VertexBuffer _vertexBuffer;
	protected IndicesBuffer _indicesBuffer;
	protected ColorBuffer _colorBuffer;
	protected GLStatus _status;

	/**
	 * With one quad, the buffers hold 4 vertices of 3 floats, 4 colors of 4 floats and 6 indices.
	 */
	private final static int DEFAULT_SIZE = 1;

	protected float[] _vertices;
	protected float[] _colors;
	/**
	 * Receives applyPart's output, which is read back as left, bottom, right and top.
	 */
	protected float[] _temp;

	public ShapeDrawElement() {
		this._vertexBuffer = new VertexBuffer(DEFAULT_SIZE * 4 * 3);
		this._indicesBuffer = new IndicesBuffer(DEFAULT_SIZE * 2 * 3);
		this._colorBuffer = new ColorBuffer(DEFAULT_SIZE * 4 * 4);

		this._status = new GLStatus();

		this._vertices = new float[DEFAULT_SIZE * 4 * 3];
		this._colors = new float[DEFAULT_SIZE * 4 * 4];
		this._temp = new float[DEFAULT_SIZE * 4 * 3];

		initIndicesBuffer();
	}

	/**
	 * Writes two triangles per quad, corners 0,1,3 and 3,1,2, which share the 1 to 3 diagonal;
	 * with the vertices ordered bottom-left, bottom-right, top-right, top-left they cover the
	 * rectangle. The pattern never changes, so it is written only once.
	 */
	private void initIndicesBuffer() {

		final ShortBuffer buffer = _indicesBuffer.buffer();
		for (int i = 0; i < buffer.capacity() / 6; i++) {
			buffer.put((short) (i * 4 + 0)); // 0
			buffer.put((short) (i * 4 + 1)); // 1
			buffer.put((short) (i * 4 + 3)); // 3
			buffer.put((short) (i * 4 + 3)); // 3
			buffer.put((short) (i * 4 + 1)); // 1
			buffer.put((short) (i * 4 + 2)); // 2
		}
	}

	public void setShape(final RectF size, final Modify2D modify) {
		// 状态信息.
		_status.set(modify.status);

		calVertices(size, modify);
		calColors(modify.r, modify.g, modify.b, modify.alpha);

		updateVertexBuffer(_vertices);
		updateColorBuffer(_colors);
	}

	/**
	 * Resets position to 0, so each call overwrites the previous quad instead of appending.
	 */
	protected void updateVertexBuffer(final float[] vertices) {
		FloatBuffer buffer = _vertexBuffer.buffer();
		buffer.position(0);
		buffer.put(vertices);
	}

	protected void updateColorBuffer(final float[] colors) {
		FloatBuffer buffer = _colorBuffer.buffer();
		buffer.position(0);
		buffer.put(colors);
	}

	private void calVertices(final RectF size, final Modify2D modify) {
		float left = size.left;
		float bottom = size.bottom;
		float right = size.right;
		float top = size.top;

		float rotateAngle = modify.rotateAngle;
		float scaleX = modify.scaleX;
		float scaleY = modify.scaleY;

		float translateX = modify.translateX;
		float translateY = modify.translateY;

		TransformTool.applyPart(_temp, 0, left, bottom, right, top,
				modify.part.left, modify.part.bottom, modify.part.right,
				modify.part.top);

		// Corners go counterclockwise from bottom-left at offsets 0, 3, 6 and 9, matching the
		// index order; each z is set to 0.
		TransformTool.applyTransform(_vertices, 0, _temp[0], _temp[1],
				rotateAngle, scaleX, scaleY, translateX, translateY);
		_vertices[2] = 0;

		TransformTool.applyTransform(_vertices, 3, _temp[2], _temp[1],
				rotateAngle, scaleX, scaleY, translateX, translateY);
		_vertices[5] = 0;

		TransformTool.applyTransform(_vertices, 6, _temp[2], _temp[3],
				rotateAngle, scaleX, scaleY, translateX, translateY);
		_vertices[8] = 0;

		TransformTool.applyTransform(_vertices, 9, _temp[0], _temp[3],
				rotateAngle, scaleX, scaleY, translateX, translateY);
		_vertices[11] = 0;

		// Flipping runs last, on the already transformed vertices.
		TransformTool.applyFlip(_vertices, modify.isFlipX, modify.isFlipY);
	}

	private void calColors(final float r, final float g, final float b,
			final float alpha) {
		for (int i = 0; i < 4; i++) {
			_colors[i * 4] = r;
			_colors[i * 4 + 1] = g;
			_colors[i * 4 + 2] = b;
			_colors[i * 4 + 3] = alpha;
		}
	}

	@Override
	public void applyToGL(final GL10 gl) {
		gl.glPushMatrix();
		// Texturing is turned off because this shape supplies only positions and colors, no
		// texture coordinates.
		GLHelper.disableTexture2D(gl);

		GLHelper.applyVertices(gl, _vertexBuffer);
		GLHelper.applyColor(gl, _colorBuffer);

		applyStatus(gl);
		applyDraw(gl);
		applyDisable(gl);
		gl.glPopMatrix();
	}

	protected void applyStatus(final GL10 gl) {
		gl.glBlendFunc(_status.srcBlend, _status.dstBlend);
	}

	/**
	 * Draw the shape.
	 * 
	 * @param gl
	 */
	protected void applyDraw(final GL10 gl) {

		_indicesBuffer.buffer().position(0);
		// The draw takes its index count from the buffer's limit, not from any per-call count.
		gl.glDrawElements(GL10.GL_TRIANGLES, _indicesBuffer.buffer().limit(),
				GL10.GL_UNSIGNED_SHORT, _indicesBuffer.buffer());
	}

	/**
	 * Scissor and alpha test are switched off after drawing so they do not leak into the next
	 * element, even though applyStatus here sets only the blend function.
	 */
	protected void applyDisable(final GL10 gl) {
		gl.glDisable(GL10.GL_SCISSOR_TEST);
		GLHelper.disableAlphaTest(gl);
	}
}
