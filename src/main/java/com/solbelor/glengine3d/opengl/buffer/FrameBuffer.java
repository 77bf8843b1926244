/*
 * Keeps one vertex buffer per frame and, when normals are given, one normal buffer per frame, and
 * hands out a rewound buffer for a clamped frame index.
 */
package com.solbelor.glengine3d.opengl.buffer;

public class FrameBuffer
{
	private VertexBuffer[] _frameVertices = null;
	private NormalBuffer[] _frameNormals = null;
	private int _size;

	public FrameBuffer(float[][] frames, float[][] normals)
	{

		_frameVertices = new VertexBuffer[frames.length];
		if (normals != null)
		{
			// normals must have at least as many entries as frames.
			_frameNormals = new NormalBuffer[frames.length];
		}
		for (int i = 0; i < frames.length; i++)
		{
			_frameVertices[i] = new VertexBuffer(frames[i]);
			if (normals != null)
			{
				_frameNormals[i] = new NormalBuffer(normals[i]);
			}
		}
		_size = _frameVertices.length;
	}

	public int getSize()
	{
		return _size;
	}

	public VertexBuffer getFrameVerticesByIndex(int index)
	{
		// Out-of-range indices are clamped: with 5 frames, -2 reads frame 0 and 9 reads frame 4;
		// with no frames the clamp gives -1 and the array access throws.
		if (index < 0)
		{
			index = 0;
		}
		if (index >= _size)
		{
			index = _size - 1;
		}
		_frameVertices[index].buffer().rewind();
		return _frameVertices[index];
	}

	public NormalBuffer getFrameNormalsByIndex(int index)
	{
		if (_frameNormals == null)
		{
			return null;
		}
		if (index < 0)
		{
			index = 0;
		}
		if (index >= _size)
		{
			index = _size - 1;
		}
		_frameNormals[index].buffer().rewind();
		return _frameNormals[index];
	}
}
