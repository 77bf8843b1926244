package com.solbelor.glengine3d.opengl.extention;

import com.solbelor.glengine3d.device.Device;
import com.solbelor.glengine3d.opengl.GLHelper;
import com.solbelor.glengine3d.opengl.drawable.DrawElement;
import com.solbelor.glengine3d.opengl.modify.Modify2D;
import com.solbelor.glengine3d.opengl.texture.TextureRegion;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * Draws one region with the draw-texture extension (draw mode 2), in window pixels. Rotation, flip
 * and the camera do not apply to it.
 */
public class TexDrawElement extends DrawElement {
    private TextureRegion _region;
    private float _x, _y, _w, _h;
    private float _r, _g, _b, _alpha;
    private int[] _crop = new int[4];

    public TexDrawElement() {
    }

    public void set(TextureRegion region, Modify2D modify) {
        _region = region;
        _w = region.getWidth() * modify.scaleX;
        _h = region.getHeight() * modify.scaleY;
        _x = modify.translateX - _w / 2;
        _y = modify.translateY - _h / 2;
        _r = modify.r;
        _g = modify.g;
        _b = modify.b;
        _alpha = modify.alpha;
    }

    @Override
    public void applyToGL(GL10 gl) {
        GLHelper.bindTexture(gl, _region.id());
        // Image rows run top-down, so the crop starts at the region's bottom row and goes up.
        _crop[0] = (int) _region.left();
        _crop[1] = (int) (_region.top() + _region.getHeight());
        _crop[2] = (int) _region.getWidth();
        _crop[3] = (int) -_region.getHeight();
        ((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, _crop, 0);
        gl.glColor4f(_r, _g, _b, _alpha);
        ((GL11Ext) gl).glDrawTexfOES(_x * Device.rateX, _y * Device.rateY, 0, _w * Device.rateX,
                _h * Device.rateY);
    }
}
