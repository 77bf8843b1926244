/*
 * Float buffer of per-vertex colours, sized exactly to the array it is built from and exposed
 * through a cached typed view.
 */
package com.solbelor.glengine3d.opengl.buffer;

import java.nio.FloatBuffer;

public class ColorBuffer extends BaseBuffer
{
	private FloatBuffer _floatBuffer;

    public ColorBuffer(int size) {
        allocateFloat(size);
        _floatBuffer = (FloatBuffer) _buffer;
    }

    public ColorBuffer(float[] colors)
    {
        this(colors.length);
        asFloatBuffer(colors);
    }

    public FloatBuffer buffer() {
        return _floatBuffer;
    }
}
