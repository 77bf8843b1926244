/*
 * Direct float buffer of vertex positions, read three floats per vertex by applyVertices; the
 * typed view is cached at construction.
 */
package com.solbelor.glengine3d.opengl.buffer;

import java.nio.FloatBuffer;

public class VertexBuffer extends BaseBuffer
{
	private FloatBuffer _floatBuffer;

	public VertexBuffer(int size)
	{
		allocateFloat(size);
		_floatBuffer = (FloatBuffer) _buffer;
	}

	public VertexBuffer(float[] vertices)
	{
		this(vertices.length);
		asFloatBuffer(vertices);
	}

	public FloatBuffer buffer()
	{
		return _floatBuffer;
	}
}
