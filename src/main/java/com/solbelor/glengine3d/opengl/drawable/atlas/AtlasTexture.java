/*
 * Collects sprites from one texture into a batch that is rebuilt every frame and drawn with one
 * call. insertTexture turns a region and its Modify2D into four corner positions, can drop quads
 * that lie wholly off screen, then computes matching texture coordinates and colors and appends
 * them to the shared buffers. The first inserted region fixes the texture id, and later regions
 * must use the same one. applyToGL draws the batch and then empties it, resetting both the count
 * and the texture id, so the batch must be refilled before each draw.
 */
package com.solbelor.glengine3d.opengl.drawable.atlas;

import com.solbelor.glengine3d.BuildOpition;
import com.solbelor.glengine3d.debug.Debug;
import com.solbelor.glengine3d.device.Device;
import com.solbelor.glengine3d.opengl.modify.Modify2D;
import com.solbelor.glengine3d.opengl.status.GLStatus;
import com.solbelor.glengine3d.opengl.texture.TextureRegion;
import com.solbelor.glengine3d.opengl.transform.TransformTool;

import javax.microedition.khronos.opengles.GL10;

public class AtlasTexture extends BaseAtlasTexture
{
    /**
     * Scratch space for the four cropped edges: indices 0 and 2 are used as x, indices 1 and 3 as
     * y. Both calculations share it, so they must run one after the other.
     */
    private float[] _temp = new float[4];

    public AtlasTexture()
    {
        Debug.print("new Atlas");
    }

    /**
     * Builds the quad centered on the origin at the region's size and crops it to modify.part. It
     * then transforms each corner with the same rotation, scale and translation, and finally flips
     * the whole quad. Regions flagged as rotated get 90 extra degrees.
     */
    private void calVertices(TextureRegion texture, Modify2D modify)
    {
        float width = texture.getWidth();
        float height = texture.getHeight();

        float rotateAngle;
        if (texture.rotate())
        {
            rotateAngle = modify.rotateAngle + 90;
        }
        else
        {
            rotateAngle = modify.rotateAngle;
        }
        float scaleX = modify.scaleX;
        float scaleY = modify.scaleY;
        float translateX = modify.translateX;
        float translateY = modify.translateY;

        // For example, a 64 by 32 region starts as the box from (-32,-16) to (32,16) before
        // cropping.
        TransformTool.applyPart(_temp, 0, -width / 2f, -height / 2f,
                width / 2f, height / 2f, modify.part.left, modify.part.bottom,
                modify.part.right, modify.part.top);

        TransformTool.applyTransform(_vertices, 0, _temp[0], _temp[1],
                rotateAngle, scaleX, scaleY, translateX, translateY);
        // The z slot of each corner is forced to zero after that corner is transformed.
        _vertices[2] = 0;

        TransformTool.applyTransform(_vertices, 3, _temp[2], _temp[1],
                rotateAngle, scaleX, scaleY, translateX, translateY);
        _vertices[5] = 0;

        TransformTool.applyTransform(_vertices, 6, _temp[2], _temp[3],
                rotateAngle, scaleX, scaleY, translateX, translateY);
        _vertices[8] = 0;

        TransformTool.applyTransform(_vertices, 9, _temp[0], _temp[3],
                rotateAngle, scaleX, scaleY, translateX, translateY);
        _vertices[11] = 0;

        TransformTool.applyFlip(_vertices, modify.isFlipX, modify.isFlipY);
    }

    /**
     * Uses the region's normalized rectangle, where bottom is top plus height: a normTop of 0.25
     * and a normHeight of 0.5 give a bottom of 0.75. The rectangle is cropped with the same part
     * values as the vertices, and its corners are written in the same order as in calVertices.
     */
    private void calTextureCooders(TextureRegion texture, Modify2D modify)
    {
        float left, top, right, bottom;

        left = texture.normLeft();
        top = texture.normTop();
        right = left + texture.normWidth();
        bottom = top + texture.normHeight();

        TransformTool.applyPart(_temp, 0, left, bottom, right, top,
                modify.part.left, modify.part.bottom, modify.part.right,
                modify.part.top);

        _textures[0] = _temp[0];
        _textures[1] = _temp[1];
        _textures[2] = _temp[2];
        _textures[3] = _temp[1];
        _textures[4] = _temp[2];
        _textures[5] = _temp[3];
        _textures[6] = _temp[0];
        _textures[7] = _temp[3];
    }

    private void calColors(float r, float g, float b, float a)
    {
        for (int i = 0; i < 4; i++)
        {
            _colors[i * 4] = r;
            _colors[i * 4 + 1] = g;
            _colors[i * 4 + 2] = b;
            _colors[i * 4 + 3] = a;
        }
    }

    public void insertTexture(TextureRegion texture, Modify2D modify)
    {
        // The status is copied before the cull check and on every call, so the batch draws with
        // the status of the last inserted sprite, even one that was culled.
        _status.set(modify.status);

        calVertices(texture, modify);

        // A culled sprite returns before the texture id is checked or any buffer is written, so it
        // never fixes the batch texture.
        if (BuildOpition.renderBoundsCheck
                && (!checkIsInScreen(_vertices)))
        {
            return;
        }

        calTextureCooders(texture, modify);

        if (_texId == -1)
        {
            _texId = texture.id();
        }

        // This only fires when an earlier insert fixed a different id; nothing has been written to
        // the buffers yet, so the existing batch is kept intact.
        if (texture.id() != _texId)
        {
            throw new IllegalArgumentException("atlasTexture insert failed!");
        }

        calColors(modify.r, modify.g, modify.b, modify.alpha);

        updateTexBuffer(_textures);
        updateVertexBuffer(_vertices);

        updateColorBuffer(_colors);

        // The count advances only after all three buffers hold the new quad.
        _texCount++;
    }

    public void setStatus(GLStatus status)
    {
        _status.set(status);
    }

    /**
     * Takes the axis-aligned bounds of the four corners (x at 3i, y at 3i+1). It rejects the quad
     * only when those bounds lie wholly left of, right of, below or above the standard screen, so
     * partly visible quads pass. For x from -10 to 5, maxX is 5, so the quad is kept. An array
     * that is not 12 floats long counts as off screen.
     */
    private boolean checkIsInScreen(float[] cooder)
    {
        if (cooder.length == 12)
        {
            float minX, maxX, minY, maxY;
            minX = cooder[0];
            maxX = cooder[0];
            minY = cooder[1];
            maxY = cooder[1];

            // A value below the current minimum cannot also exceed the current maximum, so one
            // branch per axis is enough.
            for (int i = 1; i < 4; i++)
            {
                if (cooder[i * 3] < minX)
                {
                    minX = cooder[i * 3];
                }
                else if (cooder[i * 3] > maxX)
                {
                    maxX = cooder[i * 3];
                }

                if (cooder[i * 3 + 1] < minY)
                {
                    minY = cooder[i * 3 + 1];
                }
                else if (cooder[i * 3 + 1] > maxY)
                {
                    maxY = cooder[i * 3 + 1];
                }
            }

            if (maxX < 0)
            {
                return false;
            }
            else if (minX > Device.STANDARD_SCREEN_WIDTH)
            {
                return false;
            }
            else if (maxY < 0)
            {
                return false;
            }
            else if (minY > Device.STANDARD_SCREEN_HEIGHT)
            {
                return false;
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public void applyToGL(GL10 gl)
    {
        // Resetting after the draw makes the next insert start at slot 0 and lets it choose a new
        // texture.
        super.applyToGL(gl);
        _texCount = 0;
        _texId = -1;
    }

}
