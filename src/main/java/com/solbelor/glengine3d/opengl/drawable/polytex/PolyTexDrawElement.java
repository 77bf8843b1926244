/*
 * Builds a textured, tinted polygon from a texture region, a 2D modifier and a path of points,
 * then draws it as indexed triangles. set copies the modifier's status and grows storage when the
 * path has more points than any earlier call. It then fills the vertex, texture, color and index
 * arrays in calVertices and copies them into the direct buffers. applyToGL later binds those
 * buffers and issues the draw, so set must run before applyToGL.
 */
package com.solbelor.glengine3d.opengl.drawable.polytex;

import com.solbelor.glengine3d.device.Device;
import com.solbelor.glengine3d.math.geom.Point2f;
import com.solbelor.glengine3d.opengl.GLHelper;
import com.solbelor.glengine3d.opengl.buffer.ColorBuffer;
import com.solbelor.glengine3d.opengl.buffer.IndicesBuffer;
import com.solbelor.glengine3d.opengl.buffer.TextureBuffer;
import com.solbelor.glengine3d.opengl.buffer.VertexBuffer;
import com.solbelor.glengine3d.opengl.drawable.DrawElement;
import com.solbelor.glengine3d.opengl.modify.FPath;
import com.solbelor.glengine3d.opengl.modify.Modify2D;
import com.solbelor.glengine3d.opengl.status.GLStatus;
import com.solbelor.glengine3d.opengl.texture.TextureRegion;
import com.solbelor.glengine3d.opengl.transform.TransformTool;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class PolyTexDrawElement extends DrawElement {

	/**
	 * GL-side copies of the arrays below; each buffer is sized to match its array, so a whole
	 * array can be put from the start.
	 */
	protected VertexBuffer _vertexBuffer;
	protected TextureBuffer _texBuffer;
	protected IndicesBuffer _indicesBuffer;
	protected ColorBuffer _colorBuffer;
	protected GLStatus _status;
	protected int _texId;
	/**
	 * Points in the current path; it limits how many colors and index triangles are filled and how
	 * many indices are drawn.
	 */
	private int _pointCount;
	/**
	 * Largest point count allocated so far; storage is replaced only when a path exceeds it.
	 */
	private int _maxPointCount;

	/**
	 * Per point: 3 position floats, 2 texture floats and 4 color floats; indices hold (n - 2) * 3
	 * shorts, so n points give n - 2 triangles and a capacity of 2 leaves room for none.
	 */
	protected float[] _vertices;
	protected float[] _textures;
	protected short[] _indices;
	protected float[] _colors;

	/**
	 * 
	 * @param defaultPointCount
	 *            小于该值，不会重新申请内存
	 */
	public PolyTexDrawElement(final int defaultPointCount) {
		this._vertexBuffer = new VertexBuffer(defaultPointCount * 3);
		this._texBuffer = new TextureBuffer(defaultPointCount * 2);
		this._indicesBuffer = new IndicesBuffer((defaultPointCount - 2) * 3);
		this._colorBuffer = new ColorBuffer(defaultPointCount * 4);

		this._status = new GLStatus();

		this._vertices = new float[defaultPointCount * 3];
		this._textures = new float[defaultPointCount * 2];
		this._indices = new short[(defaultPointCount - 2) * 3];
		this._colors = new float[defaultPointCount * 4];

		_maxPointCount = defaultPointCount;

	}

	/**
	 * Replaces every array and buffer with new ones sized for pointCount points, discarding their
	 * contents; it leaves _maxPointCount alone, which set updates before calling it.
	 */
	public void setCapatity(final int pointCount) {
		this._vertexBuffer = new VertexBuffer(pointCount * 3);
		this._texBuffer = new TextureBuffer(pointCount * 2);
		this._indicesBuffer = new IndicesBuffer((pointCount - 2) * 3);
		this._colorBuffer = new ColorBuffer(pointCount * 4);

		this._vertices = new float[pointCount * 3];
		this._textures = new float[pointCount * 2];
		this._indices = new short[(pointCount - 2) * 3];
		this._colors = new float[pointCount * 4];

	}

	public void set(final TextureRegion region, final Modify2D modify,
			final FPath path, final short[] indices) {
		this._texId = region.id();

		// 状态信息.
		_status.set(modify.status);

		// Shorter paths reuse the larger storage; entries past the current count keep old data,
		// but only (_pointCount - 2) * 3 indices are drawn.
		this._pointCount = path.length();

		if (_pointCount > _maxPointCount) {
			_maxPointCount = _pointCount;
			setCapatity(_maxPointCount);
		}

		// indices must hold at least (_pointCount - 2) * 3 entries, each naming a point of path.
		calVertices(region, modify, path, indices);

		updateBuffers();
	}

	private void calVertices(final TextureRegion region, final Modify2D modify,
			final FPath path, final short[] indices) {
		final float texWidth = region.getWidth();
		final float texHeight = region.getHeight();

		// Shifting by half the region size puts the region's center at the origin, so rotation and
		// scaling pivot around it.
		final float dx = -texWidth / 2;
		final float dy = -texHeight / 2;

		// 计算vertices.
		final float normLeft = region.normLeft();
		final float normBottom = region.normBottom();

		final float normWidth = region.normRight() - normLeft;
		// normBottom minus normTop, so v runs from normBottom at point.y 0 toward normTop at
		// point.y equal to the region height.
		final float normHeight = normBottom - region.normTop();

		float rotateAngle;

		// A region flagged as rotated gets 90 degrees added to the modifier's angle.
		if (region.rotate()) {
			rotateAngle = modify.rotateAngle + 90;
		} else {
			rotateAngle = modify.rotateAngle;
		}

		final float scaleX = modify.scaleX;
		final float scaleY = modify.scaleY;

		final float translateX = modify.translateX;
		final float translateY = modify.translateY;

		int i;

		for (i = 0; i < path.length(); i++) {
			final Point2f point = path.get(i);

			// Path points are in region pixels; with texWidth 64, normLeft 0.5 and normRight 0.75,
			// point.x 32 maps to 32 * 0.25 / 64 + 0.5 = 0.625.
			_textures[i * 2] = point.x * normWidth / texWidth + normLeft;
			_textures[i * 2 + 1] = region.normBottom() - point.y * normHeight
					/ texHeight;
			final float x = dx + point.x;
			final float y = dy + point.y;

			// Writes the transformed x and y at _vertices[i * 3]; z is then set to 0, so the
			// polygon is flat.
			TransformTool.applyTransform(_vertices, i * 3, x, y, rotateAngle,
					scaleX, scaleY, translateX, translateY);

			_vertices[i * 3 + 2] = 0;

		}

		// Every point gets the same modifier color and alpha, so the tint is uniform.
		for (i = 0; i < _pointCount; i++) {
			_colors[i * 4] = modify.r;
			_colors[i * 4 + 1] = modify.g;
			_colors[i * 4 + 2] = modify.b;
			_colors[i * 4 + 3] = modify.alpha;
		}

		// Copies n - 2 caller triangles into the owned array that fills the index buffer.
		for (i = 0; i < _pointCount - 2; i++) {
			_indices[i * 3] = indices[i * 3];
			_indices[i * 3 + 1] = indices[i * 3 + 1];
			_indices[i * 3 + 2] = indices[i * 3 + 2];
		}

	}

	private void updateBuffers() {
		updateVertexBuffer(_vertices);
		updateTexBuffer(_textures);
		updateIndicesBuffer(_indices);
		updateColorBuffer(_colors);
	}

	/**
	 * Rewinds to position 0 before putting, so each update overwrites the buffer from its start
	 * instead of appending.
	 */
	protected void updateTexBuffer(final float[] textures) {
		FloatBuffer buffer = _texBuffer.buffer();
		buffer.rewind();
		buffer.put(textures);
	}

	protected void updateVertexBuffer(final float[] vertices) {
		FloatBuffer buffer = _vertexBuffer.buffer();
		buffer.rewind();
		buffer.put(vertices);
	}

	protected void updateIndicesBuffer(final short[] indices) {
		ShortBuffer buffer = _indicesBuffer.buffer();
		buffer.rewind();
		buffer.put(indices);
	}

	protected void updateColorBuffer(final float[] colors) {
		FloatBuffer buffer = _colorBuffer.buffer();
		buffer.rewind();
		buffer.put(colors);
	}

	/**
	 * Push and pop bracket the draw on the current matrix stack; the buffers are bound before
	 * status and draw, and applyDisable runs last.
	 */
	@Override
	public void applyToGL(final GL10 gl) {
		gl.glPushMatrix();
		GLHelper.bindTexture(gl, _texId);
		GLHelper.applyVertices(gl, _vertexBuffer);
		GLHelper.applyTexture(gl, _texBuffer);
		GLHelper.applyColor(gl, _colorBuffer);

		applyStatus(gl);
		applyDraw(gl);
		applyDisable(gl);
		gl.glPopMatrix();
	}

	protected void applyStatus(final GL10 gl) {
		gl.glBlendFunc(_status.srcBlend, _status.dstBlend);
		
		// Scissoring happens only for a non-empty mask; its edges are scaled by the device rates
		// and passed as left, bottom, right, top.
		if (!_status.maskRect.isEmpty()) {
			GLHelper.applyScissor(gl,
					(int) (_status.maskRect.left * Device.rateX),
					(int) (_status.maskRect.bottom * Device.rateY),
					(int) (_status.maskRect.right * Device.rateX),
					(int) (_status.maskRect.top * Device.rateY));
		}
	}

	/**
	 * Draw the shape.
	 * 
	 * @param gl
	 */
	protected void applyDraw(final GL10 gl) {

		// glDrawElements reads indices from the buffer's current position, so the position is
		// reset to 0 first.
		_indicesBuffer.buffer().position(0);
		gl.glDrawElements(GL10.GL_TRIANGLES, (_pointCount - 2) * 3,
				GL10.GL_UNSIGNED_SHORT, _indicesBuffer.buffer());
	}

	/**
	 * Scissor and alpha test are turned off after each draw, so they do not carry over to the next
	 * element.
	 */
	protected void applyDisable(final GL10 gl) {
		GLHelper.disableScissorTest(gl);
		GLHelper.disableAlphaTest(gl);
	}

	public int id() {
		return _texId;
	}

	 public GLStatus status() {
		 return _status;
	 }
}
