/*
 * Direct short buffer of vertex indices, sized to and filled from a short array when built from
 * one.
 */
package com.solbelor.glengine3d.opengl.buffer;

import java.nio.ShortBuffer;

public class IndicesBuffer extends BaseBuffer
{
	public IndicesBuffer(int size)
	{
		allocateShort(size);
	}

	public IndicesBuffer(short[] indices)
	{
		this(indices.length);
		asShortBuffer(indices);
	}

	public ShortBuffer buffer()
	{
		return (ShortBuffer) _buffer;
	}
}
