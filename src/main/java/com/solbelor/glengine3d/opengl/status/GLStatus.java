package com.solbelor.glengine3d.opengl.status;

import com.solbelor.glengine3d.math.geom.Rect;

import javax.microedition.khronos.opengles.GL10;

/**
 * Blend function and scissor mask of a draw. Elements with equal status can share one atlas.
 */
public class GLStatus {
    public int srcBlend = GL10.GL_SRC_ALPHA;
    public int dstBlend = GL10.GL_ONE_MINUS_SRC_ALPHA;
    /**
     * Empty means no scissor.
     */
    public Rect maskRect = new Rect();

    public void set(GLStatus status) {
        srcBlend = status.srcBlend;
        dstBlend = status.dstBlend;
        maskRect.set(status.maskRect);
    }

    public boolean isEqual(GLStatus status) {
        return srcBlend == status.srcBlend && dstBlend == status.dstBlend
                && maskRect.left == status.maskRect.left && maskRect.bottom == status.maskRect.bottom
                && maskRect.right == status.maskRect.right && maskRect.top == status.maskRect.top;
    }
}
