/*
 * Holds one direct, native-order NIO buffer that subclasses allocate by element count and fill
 * from a Java array for GL pointer calls.
 */
package com.solbelor.glengine3d.opengl.buffer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public abstract class BaseBuffer
{
	protected Buffer _buffer;

	public void allocateFloat(int size)
	{
		// size counts floats, so the byte count is size * 4.
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(size * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		_buffer = byteBuffer.asFloatBuffer();
	}

	public void allocateShort(int size)
	{
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(size * 2);
		byteBuffer.order(ByteOrder.nativeOrder());
		_buffer = byteBuffer.asShortBuffer();
	}

	protected void asFloatBuffer(float[] arrays)
	{
		((FloatBuffer) _buffer).put(arrays);
		// put writes at the current position, then the position goes back to 0 so readers start at
		// the first element; an array longer than the remaining space throws.
		_buffer.position(0);
	}

	protected void asShortBuffer(short[] arrays)
	{
		((ShortBuffer) _buffer).put(arrays);
		_buffer.position(0);
	}

	public int capacity()
	{
		return _buffer.capacity();
	}

}
