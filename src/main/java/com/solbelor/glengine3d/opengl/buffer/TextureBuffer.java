/*
 * Direct float buffer of texture coordinates, read two per vertex by applyTexture and sized to the
 * given array.
 */
package com.solbelor.glengine3d.opengl.buffer;

import java.nio.FloatBuffer;

public class TextureBuffer extends BaseBuffer
{
	public TextureBuffer(int size)
	{
		allocateFloat(size);
	}

	public TextureBuffer(float[] texCooders)
	{
		this(texCooders.length);
		asFloatBuffer(texCooders);
	}

	public FloatBuffer buffer()
	{
		return (FloatBuffer) _buffer;
	}
}
