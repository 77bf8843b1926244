package com.solbelor.glengine3d.engine.world3d.node.sprite;

import com.solbelor.glengine3d.device.Device;
import com.solbelor.glengine3d.engine.world3d.node.BaseNode2D;
import com.solbelor.glengine3d.math.geom.Rect;
import com.solbelor.glengine3d.opengl.drawable.DrawManager;
import com.solbelor.glengine3d.opengl.texture.TextureRegion;

/**
 * all the 2D node class should extends this class
 * it have the commitDrawData method to commit the
 * textureRegion to the DrawManager.
 */
public class BaseSprite2D extends BaseNode2D {
    /**
     * Sprites ignore touch by default and start in draw mode 1.
     */
    protected BaseSprite2D() {

        _isTouchable = false;
        _modify.drawMode = 1;

    }

    /**
     * VERTEX sprite is the root sprite2d
     * .DRAW_TEXTURE isn't not supported by all
     * devices
     */
    public void setDrawMode(int mode) {
        // Mode 2 falls back to 1 without device support; any other value keeps the current mode.
        switch (mode) {
            case 1:
                _modify.drawMode = 1;
                break;
            case 2:
                if (Device.DRAW_TEXTURE_SUPPORT) {
                    _modify.drawMode = 2;
                } else {
                    _modify.drawMode = 1;
                }
                break;
            default:
                break;
        }
    }

    /**
     * set texture part
     */
    public void setPart(float left, float bottom, float right, float top) {
        _modify.part.set(left, bottom, right, top);
    }

    /**
     * invoked by dirived classes
     */
    protected void commitDrawData(TextureRegion region) {
        // With a mask set, the region is queued only if the bounds overlap the mask on X and Z.
        // Strict comparisons drop sprites that only touch an edge.
        Rect mask = _modify.status.maskRect;
        if (!mask.isEmpty()) {
            // mask not empty then viewport = mask
            if (right() > mask.left && left() < mask.right && top() > mask.bottom
                    && bottom() < mask.top) {
                DrawManager.getInstance().insertTexture(region, _modify);
            }
        } else {
            DrawManager.getInstance().insertTexture(region, _modify);
        }
    }

}
