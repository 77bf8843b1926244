/*
 * Wraps GL10 calls for an OpenGL ES 1.x renderer and keeps the client-array and capability
 * switches in static flags, so a repeated enable or disable reaches GL only when the state
 * changes. init turns every tracked switch off and clears the bound-texture id, so it must run on
 * each new context before the other methods. All changes to these switches must go through this
 * class, or the flags stop matching GL. The apply methods enable their array and point GL at a
 * rewound buffer, and bindTexture skips redundant binds. texImage2D and texSubImage2D turn a
 * Bitmap into packed RGBA ints and upload them to the bound texture.
 */
package com.solbelor.glengine3d.opengl;

import android.graphics.Bitmap;

import com.solbelor.glengine3d.opengl.buffer.ColorBuffer;
import com.solbelor.glengine3d.opengl.buffer.TextureBuffer;
import com.solbelor.glengine3d.opengl.buffer.VertexBuffer;

import java.nio.Buffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GLHelper
{

	/**
	 * These mirror the GL state as last set through this class; false matches the state that init
	 * leaves.
	 */
	private static boolean _isVertexArrayAble = false;
	private static boolean _isTextureArrayAble = false;
	private static boolean _isColorAble = false;
	private static boolean _isTexture2DAble = false;
	private static boolean _isAlphaTestAble = false;
	private static boolean _isScissorTestAble = false;
	/**
	 * Holds the id last passed to glBindTexture; -1, set by init and invalidateBoundTexture, makes
	 * the next bindTexture bind unless it is also given -1.
	 */
	private static int _currentBindId;

	private static final boolean IS_LITTLE_ENDIAN = (ByteOrder
			.nativeOrder() == ByteOrder.LITTLE_ENDIAN);


	public static void init(GL10 gl)
	{
		// Unlike the enable and disable helpers, this calls GL without checking, so the flags
		// match GL whatever state the context started in.
		_isVertexArrayAble = false;
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		_isTextureArrayAble = false;
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		_isTexture2DAble = false;
		gl.glDisable(GL10.GL_TEXTURE_2D);
		_isColorAble = false;
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		_isAlphaTestAble = false;
		gl.glDisable(GL10.GL_ALPHA_TEST);
		_isScissorTestAble = false;
		gl.glDisable(GL10.GL_SCISSOR_TEST);
		_currentBindId = -1;
	}

	public static void enableVertexArray(GL10 gl)
	{
		if (!_isVertexArrayAble)
		{
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			_isVertexArrayAble = true;
		}
	}

	public static void disableVertexArray(GL10 gl)
	{
		if (_isVertexArrayAble)
		{
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
			_isVertexArrayAble = false;
		}
	}

	public static void enableTextureArray(GL10 gl)
	{
		if (!_isTextureArrayAble)
		{
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			_isTextureArrayAble = true;
		}
	}

	public static void disableTextureArray(GL10 gl)
	{
		if (_isTextureArrayAble)
		{
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			_isTextureArrayAble = false;
		}
	}

	public static void enableColorArray(GL10 gl)
	{
		if (!_isColorAble)
		{
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
			_isColorAble = true;
		}

	}

	public static void disableColorArray(GL10 gl)
	{
		if (_isColorAble)
		{
			gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
			_isColorAble = false;
		}
	}

	public static void enableTexture2D(GL10 gl)
	{
		if (!_isTexture2DAble)
		{
			gl.glEnable(GL10.GL_TEXTURE_2D);
			_isTexture2DAble = true;
		}
	}

	public static void disableTexture2D(GL10 gl)
	{
		if (_isTexture2DAble)
		{
			gl.glDisable(GL10.GL_TEXTURE_2D);
			_isTexture2DAble = false;
		}
	}

	public static void enableAlphaTest(GL10 gl)
	{
		if (!_isAlphaTestAble)
		{
			gl.glEnable(GL10.GL_ALPHA_TEST);
			_isAlphaTestAble = true;
		}
	}

	public static void disableAlphaTest(GL10 gl)
	{
		if (_isAlphaTestAble)
		{
			gl.glDisable(GL10.GL_ALPHA_TEST);
			_isAlphaTestAble = false;
		}
	}

	public static void enableScissorTest(GL10 gl)
	{
		if (!_isScissorTestAble)
		{
			gl.glEnable(GL10.GL_SCISSOR_TEST);
			_isScissorTestAble = true;
		}
	}

	public static void disableScissorTest(GL10 gl)
	{
		if (_isScissorTestAble)
		{
			gl.glDisable(GL10.GL_SCISSOR_TEST);
			_isScissorTestAble = false;
		}
	}

	public static void setAlphaFunc(GL10 gl, int type, float ref)
	{
		gl.glAlphaFunc(type, ref);
	}

	public static void applyScissor(GL10 gl, int left, int bottom, int right, int top)
	{
		enableScissorTest(gl);
		// GL takes a corner plus a width and height, so the edges are converted: left 10, bottom
		// 20, right 110, top 70 gives a 100 by 50 box at (10, 20).
		gl.glScissor(left, bottom, right - left, top - bottom);
	}

	public static void applyVertices(GL10 gl, VertexBuffer vertices)
	{
		enableVertexArray(gl);
		// The buffer is rewound so GL reads from element 0 even if its position moved; size 3 with
		// stride 0 means tightly packed x, y, z floats.
		vertices.buffer().rewind();
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertices.buffer());
	}

	public static void applyTexture(GL10 gl, TextureBuffer texCooers)
	{
		enableTextureArray(gl);
		texCooers.buffer().rewind();
		// Two tightly packed floats (s, t) per vertex.
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCooers.buffer());
	}

	public static void applyColor(GL10 gl, ColorBuffer colors)
	{
		enableColorArray(gl);
		colors.buffer().rewind();
		// Four tightly packed floats per vertex, read by GL in r, g, b, a order.
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, colors.buffer());
	}

	public static void bindTexture(GL10 gl, int id)
	{
		// The enable always runs (a shape draw turns GL_TEXTURE_2D off); the bind is skipped when
		// the id equals the cached one.
		enableTexture2D(gl);
		if (_currentBindId != id)
		{
			gl.glBindTexture(GL10.GL_TEXTURE_2D, id);
			_currentBindId = id;
		}
	}

	/**
	 * Forgets the bound id, so the next bindTexture binds. Call it after textures are deleted or
	 * uploaded again, since GL reuses their ids.
	 */
	public static void invalidateBoundTexture()
	{
		_currentBindId = -1;
	}

    public static void texImage2D(GL10 gl, Bitmap bitmap){
        // Uploads level 0 of the texture currently bound to GL_TEXTURE_2D, so bindTexture must run
        // first.
        Buffer pixels = GLHelper.getPixelsBufferFormBitmap(bitmap);

        gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA,
                bitmap.getWidth(), bitmap.getHeight(), 0, GL10.GL_RGBA,
                GL10.GL_UNSIGNED_BYTE, pixels);
        

    }

    public static void texSubImage2D(GL10 gl, int x, int y, Bitmap b){
        Buffer pixels = GLHelper.getPixelsBufferFormBitmap(b);
        // Overwrites a bitmap-sized region at offset (x, y) of the bound texture, which must
        // already be large enough to hold it.
        gl.glTexSubImage2D(GL10.GL_TEXTURE_2D, 0, x, y, b.getWidth(), b.getHeight(),
                                      GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
    }

    private static Buffer getPixelsBufferFormBitmap(Bitmap b){
        int width = b.getWidth();
        int height = b.getHeight();
        int[] pixels = new int[width * height];
        // Reads every row with a stride equal to the width, giving ARGB ints in row order.
        b.getPixels(pixels, 0, width, 0, 0, width, height);

        // Convert ARGB -> RGBA and set to buffer.
        pixels = convertARGBtoRGBABuffer(pixels);
        return IntBuffer.wrap(pixels);
    }

    private static int[] convertARGBtoRGBABuffer(final int[] pixels)
    {
        int alpha;
        int red;
        int green;
        int blue;
        for (int i = pixels.length - 1; i >= 0; i--) {
           
            // >>> keeps alpha in 0..255. For example, 0x80112233 becomes 0x80332211 on
            // little-endian hosts, with red in the low byte, and 0x11223380 on big-endian hosts.
            red = (pixels[i] >> 16) & 0xFF;
            green = (pixels[i] >> 8) & 0xFF;
            blue = pixels[i] & 0xFF;
            alpha = pixels[i] >>> 24;
            if(IS_LITTLE_ENDIAN){
                pixels[i] = (alpha << 24) | (blue << 16) | (green << 8) | red;
            }
            else{
                pixels[i] = (red << 24) | (green << 16) | (blue << 8) | alpha;
            }
        }
        // The conversion is done in place; the array returned is the one passed in.
        return pixels;
    }
}
