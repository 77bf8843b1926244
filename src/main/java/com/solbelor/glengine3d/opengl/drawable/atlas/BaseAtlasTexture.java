/*
 * Provides the shared storage and draw path for batches of textured, colored quads. The
 * constructor sizes vertex, texture, color and index buffers for a given number of quads and fills
 * the index buffer once. Subclasses write each new quad into small scratch arrays and copy them
 * into the buffers at slot _texCount. applyToGL binds the texture, hands the buffers to GL,
 * applies blending and an optional scissor, draws _texCount quads as indexed triangles, then turns
 * the scissor and alpha tests off.
 */
package com.solbelor.glengine3d.opengl.drawable.atlas;

import com.solbelor.glengine3d.BuildOpition;
import com.solbelor.glengine3d.device.Device;
import com.solbelor.glengine3d.opengl.GLHelper;
import com.solbelor.glengine3d.opengl.buffer.ColorBuffer;
import com.solbelor.glengine3d.opengl.buffer.IndicesBuffer;
import com.solbelor.glengine3d.opengl.buffer.TextureBuffer;
import com.solbelor.glengine3d.opengl.buffer.VertexBuffer;
import com.solbelor.glengine3d.opengl.drawable.DrawElement;
import com.solbelor.glengine3d.opengl.status.GLStatus;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class BaseAtlasTexture extends DrawElement
{
    /**
     * -1 means no texture has been chosen yet.
     */
    protected int _texId = -1;
    /**
     * Number of quads written; it is both the next free slot and the number of quads drawn.
     */
    protected int _texCount = 0;

    protected VertexBuffer _vertexBuffer;
    protected TextureBuffer _texBuffer;
    private IndicesBuffer _indicesBuffer;
    protected ColorBuffer _colorBuffer;
    protected GLStatus _status;

    protected float[] _textures;
    protected float[] _vertices;
    protected float[] _colors;

    public BaseAtlasTexture()
    {
        this(BuildOpition.defaultAtlasCapacity);
    }

    /**
     * Each quad needs four vertices of three floats, four texture pairs, four RGBA colors and six
     * indices for two triangles. A capacity of 10 gives 120, 80, 160 and 60 entries.
     */
    public BaseAtlasTexture(int capcity)
    {
        _vertexBuffer = new VertexBuffer(capcity * 4 * 3);
        _texBuffer = new TextureBuffer(capcity * 4 * 2);

        _indicesBuffer = new IndicesBuffer(capcity * 2 * 3);

        _colorBuffer = new ColorBuffer(capcity * 4 * 4);

        initIndicesBuffer();

        _status = new GLStatus();

        // Each scratch array holds exactly one quad, matching the per-slot strides of 8, 12 and 16
        // used by the update methods.
        _textures = new float[8];
        _vertices = new float[12];
        _colors = new float[16];
    }

    /**
     * Only the count is reset; the texture id and buffer contents stay, and the next quad
     * overwrites slot 0.
     */
    public void clear()
    {
        _texCount = 0;
    }

    /**
     * Quad i uses vertices 4i to 4i+3 and is split along the diagonal from 4i+1 to 4i+3; for i = 2
     * the indices are 8, 9, 11, 11, 9, 10. The pattern does not depend on quad contents, so it is
     * written only once.
     */
    private void initIndicesBuffer()
    {
        ShortBuffer s = _indicesBuffer.buffer();

        for (int i = 0; i < s.capacity() / 6; i++)
        {
            // two triangles per quad
            s.put((short) (i * 4 + 0));
            s.put((short) (i * 4 + 1));
            s.put((short) (i * 4 + 3));

            s.put((short) (i * 4 + 3));
            s.put((short) (i * 4 + 1));
            s.put((short) (i * 4 + 2));
        }
    }

    /**
     * Each update method writes at slot _texCount, so subclasses call them before incrementing the
     * count. No bounds check is made; isFull reports when every slot is used.
     */
    protected void updateTexBuffer(float[] input)
    {
        FloatBuffer f = _texBuffer.buffer();
        f.position(_texCount * 8);
        f.put(input);
    }

    protected void updateVertexBuffer(float[] input)
    {
        FloatBuffer f = _vertexBuffer.buffer();
        f.position(_texCount * 12);
        f.put(input);
    }

    protected void updateColorBuffer(float[] input)
    {
        FloatBuffer f = _colorBuffer.buffer();
        f.position(_texCount * 16);
        f.put(input);
    }

    @Override
    public void applyToGL(GL10 gl)
    {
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

    protected void applyStatus(GL10 gl)
    {
        gl.glBlendFunc(_status.srcBlend, _status.dstBlend);
        // The scissor is set only for a non-empty mask. Its edges are scaled from standard to
        // device coordinates by Device.rateX and Device.rateY and truncated by the int casts.
        if (!_status.maskRect.isEmpty())
        {
            GLHelper.applyScissor(gl, (int) (_status.maskRect.left * Device.rateX),
                    (int) (_status.maskRect.bottom * Device.rateY),
                    (int) (_status.maskRect.right * Device.rateX),
                    (int) (_status.maskRect.top * Device.rateY));
        }
    }

    protected void applyDraw(GL10 gl)
    {
        // glDrawElements reads from the buffer's current position, so the buffer is rewound first;
        // three quads draw 18 indices.
        _indicesBuffer.buffer().position(0);
        gl.glDrawElements(GL10.GL_TRIANGLES, _texCount * 6, GL10.GL_UNSIGNED_SHORT, _indicesBuffer
                .buffer());
    }

    protected void applyDisable(GL10 gl)
    {
        GLHelper.disableScissorTest(gl);
        GLHelper.disableAlphaTest(gl);
    }

    public int id()
    {
        return _texId;
    }

    public GLStatus status()
    {
        return _status;
    }

    /**
     * True when the count equals the quad capacity, which is the index capacity divided by six
     * indices per quad.
     */
    public boolean isFull()
    {
        return _texCount == _indicesBuffer.buffer().capacity() / 6;
    }

}
