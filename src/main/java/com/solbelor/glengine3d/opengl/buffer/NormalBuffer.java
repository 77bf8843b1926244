/*
 * Direct float buffer of normals, sized to and filled from the given array when built from one.
 */
package com.solbelor.glengine3d.opengl.buffer;

import java.nio.FloatBuffer;

public class NormalBuffer extends BaseBuffer
{
	public NormalBuffer(int size)
	{
		allocateFloat(size);
	}

	public NormalBuffer(float[] normals)
	{
		this(normals.length);
		asFloatBuffer(normals);
	}

	public FloatBuffer buffer()
	{
		return (FloatBuffer) _buffer;
	}
}
