/*
 * Holds a fixed batch of textured quads that share one texture and draws them under one translate,
 * rotate and scale. Callers append quads with insert, can recolor every stored quad with
 * updateColors, and set the transform with setTransform. applyToGL then binds the texture, points
 * GL at the shared buffers and draws. Drawing leaves the quad count as it is, so the same quads
 * are drawn on every call until clear is called.
 */
package com.solbelor.glengine3d.opengl.drawable.atlas;

import com.solbelor.glengine3d.opengl.GLHelper;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class AtlasStaticTexture extends BaseAtlasTexture
{
    private float _translateX;
    private float _translateY;
    private float _scaleX;
    private float _scaleY;
    private float _rotate;

    /**
     * Leaves the texture id at -1 and uses the base class's default capacity; init sets the id
     * afterwards.
     */
    protected AtlasStaticTexture()
    {
    }

    public AtlasStaticTexture(int texId, int capcity)
    {
        super(capcity);

        init(texId);
    }

    protected void init(int texId)
    {
        _texId = texId;
    }

    /**
     * Appends one quad at slot _texCount. Texture and vertex corners are written in the same order
     * (left-bottom, right-bottom, right-top, left-top), which matches the base class's 0,1,3 /
     * 3,1,2 index pattern. Precondition: isFull is false, because the slot is not checked here.
     */
    public void insert(float left, float top, float right, float bottom,
            float vertexLeft, float vertexBottom, float vertexRight,
            float vertexTop, float red, float green, float blue, float alpha)
    {
        _textures[0] = left;
        _textures[1] = bottom;
        _textures[2] = right;
        _textures[3] = bottom;
        _textures[4] = right;
        _textures[5] = top;
        _textures[6] = left;
        _textures[7] = top;

        updateTexBuffer(_textures);

        _vertices[0] = vertexLeft;
        _vertices[1] = vertexBottom;
        _vertices[2] = 0;

        _vertices[3] = vertexRight;
        _vertices[4] = vertexBottom;
        _vertices[5] = 0;

        _vertices[6] = vertexRight;
        _vertices[7] = vertexTop;
        _vertices[8] = 0;

        _vertices[9] = vertexLeft;
        _vertices[10] = vertexTop;
        _vertices[11] = 0;
        updateVertexBuffer(_vertices);

        // Every corner gets the same four color floats, so the quad is tinted evenly.
        for (int i = 0; i < 4; i++)
        {
            _colors[i * 4] = red;
            _colors[i * 4 + 1] = green;
            _colors[i * 4 + 2] = blue;
            _colors[i * 4 + 3] = alpha;
        }
        updateColorBuffer(_colors);

        _texCount++;
    }

    /**
     * Rewrites the color of every stored quad with absolute puts, which do not move the buffer
     * position. Quad i, corner j starts at i*16+j*4, so quad 1, corner 2 starts at 24.
     */
    public void updateColors(float red, float green, float blue, float alpha)
    {
        FloatBuffer f = _colorBuffer.buffer();
        for (int i = 0; i < _texCount; i++)
        {
            for (int j = 0; j < 4; j++)
            {
                f.put(i * 16 + j * 4, red);
                f.put(i * 16 + j * 4 + 1, green);
                f.put(i * 16 + j * 4 + 2, blue);
                f.put(i * 16 + j * 4 + 3, alpha);
            }
        }
    }

    public void setTransform(float translateX, float translateY, float scaleX,
            float scaleY, float rotate)
    {
        _translateX = translateX;
        _translateY = translateY;
        _scaleX = scaleX;
        _scaleY = scaleY;
        _rotate = rotate;
    }

    /**
     * GL applies the last of these calls to a vertex first. Vertices are therefore scaled, then
     * rotated about the z axis by _rotate degrees, then moved by the translation.
     */
    private void applyTransform(GL10 gl)
    {
        gl.glTranslatef(_translateX, _translateY, 0);

        gl.glRotatef(_rotate, 0, 0, 1);

        gl.glScalef(_scaleX, _scaleY, 1.0f);
    }

    @Override
    public void applyToGL(GL10 gl)
    {
        // The push and its matching pop keep this batch's transform from affecting anything drawn
        // afterwards.
        gl.glPushMatrix();

        GLHelper.bindTexture(gl, id());

        GLHelper.applyVertices(gl, _vertexBuffer);

        GLHelper.applyTexture(gl, _texBuffer);

        GLHelper.applyColor(gl, _colorBuffer);

        // The transform only needs to be current when the draw call runs, so it can follow the
        // array setup.
        applyTransform(gl);
        applyStatus(gl);

        applyDraw(gl);

        applyDisable(gl);

        gl.glPopMatrix();
    }
}
