package com.solbelor.glengine3d.opengl.drawable;

import javax.microedition.khronos.opengles.GL10;

/**
 * One entry of a draw queue.
 */
public abstract class DrawElement {
    public abstract void applyToGL(GL10 gl);
}
