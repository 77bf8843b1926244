package com.solbelor.glengine3d.opengl.modify;

import com.solbelor.glengine3d.math.geom.RectF;
import com.solbelor.glengine3d.opengl.status.GLStatus;

/**
 * A node's transform, colour and status, read by the draw elements. The rotation is in degrees;
 * part holds fractions of the region to draw (0,0,1,1 is the whole region). Draw mode 1 batches
 * into an atlas, 2 draws with the draw-texture extension.
 */
public class Modify2D {
    public float translateX;
    public float translateY;
    public float rotateAngle;
    public float scaleX = 1;
    public float scaleY = 1;
    public float r = 1;
    public float g = 1;
    public float b = 1;
    public float alpha = 1;
    public boolean isFlipX;
    public boolean isFlipY;
    public int drawMode = 1;
    public RectF part = new RectF();
    public GLStatus status = new GLStatus();

    public Modify2D() {
        part.set(0, 0, 1, 1);
    }
}
