package com.solbelor.glengine3d.engine.camera;

import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;

import javax.microedition.khronos.opengles.GL10;

/**
 * The 2D scene's view of its world: the world is drawn shifted by the camera position, the HUD
 * (hud()) is drawn over it unshifted.
 */
public class Camera2D {
    private float _x;
    private float _y;
    private GameNode2D _hud;

    public Camera2D() {
        _hud = new GameNode2D();
    }

    public GameNode2D hud() {
        return _hud;
    }

    public float getX() {
        return _x;
    }

    public float getY() {
        return _y;
    }

    /**
     * The world point shown at the bottom-left of the screen.
     */
    public void moveTo(float x, float y) {
        _x = x;
        _y = y;
    }

    /**
     * Scene2D switches DrawManager to the HUD queue around this call.
     */
    public void onUpdate() {
        _hud.onUpdate();
    }

    public void apply(GL10 gl) {
        gl.glPushMatrix();
        gl.glTranslatef(-_x, -_y, 0);
    }

    public void restore(GL10 gl) {
        gl.glPopMatrix();
    }
}
