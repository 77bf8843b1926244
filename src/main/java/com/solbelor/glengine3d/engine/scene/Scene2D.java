/*
 * A 2D scene built around a root node tree, a Camera2D with its own HUD, and one reused touch
 * event. Each frame updates the tree, the camera and the physics world, then draws the world under
 * the camera transform and the HUD after restoring it. Touches reach the HUD first, in screen
 * coordinates. Only touches the HUD does not claim are transformed by the camera and passed to the
 * tree, and a screen-touch fallback runs when no node took the press.
 */
package com.solbelor.glengine3d.engine.scene;

import android.hardware.SensorEvent;
import android.opengl.GLU;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.solbelor.glengine3d.device.Device;
import com.solbelor.glengine3d.engine.camera.Camera2D;
import com.solbelor.glengine3d.engine.physics.PhysicsWorld;
import com.solbelor.glengine3d.engine.touch.AbsTouchEvent;
import com.solbelor.glengine3d.engine.touch.MultiTouchEvent;
import com.solbelor.glengine3d.engine.touch.SingleTouchEvent;
import com.solbelor.glengine3d.engine.world3d.node.BaseNode2D;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.AnimitedSprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.glengine3d.opengl.drawable.DrawManager;
import com.solbelor.glengine3d.opengl.texture.Texture;

import javax.microedition.khronos.opengles.GL10;

public class Scene2D extends BaseScene
{
    public final GameNode2D root;

    private AbsTouchEvent _event;

    private Camera2D      _camera;

    public Scene2D()
    {
        root = new GameNode2D();
        // Chosen once at construction from the device's multi-touch support; obtain refills the
        // same object on every touch.
        if (Device.SUPPORT_MULTI_TOUCH)
        {
            _event = new MultiTouchEvent();
        }
        else
        {
            _event = new SingleTouchEvent();
        }

        _camera = new Camera2D();
    }

    public Sprite2D createSprite(Texture texture, float positionX, float positionY,
        float w, float h)
    {
        return root.createSprite(texture, positionX, positionY, w, h);
    }

    public GameNode2D createNode()
    {
        return root.createNode();
    }

    public GameNode2D createNodeByTag(int tag)
    {
        return root.createNodeByTag(tag);
    }

    public AnimitedSprite2D createAnimitedSprite(FrameSequence2D[] sequences)
    {
        return root.createAnimitedSprite(sequences);
    }

    public GameNode2D childByTag(int tag)
    {
        return (GameNode2D) root.childByTag(tag);
    }

    public void addChild(BaseNode2D child)
    {
        root.addChild(child);
    }

    public Camera2D getCamera()
    {
        return _camera;
    }

    @Override
    public void onUpdate()
    {
        root.onUpdate();
        // DrawManager.switchOpition runs after the tree update and again after the camera update,
        // in that order, before physics steps.
        DrawManager.getInstance().switchOpition();

        _camera.onUpdate();
        DrawManager.getInstance().switchOpition();

        PhysicsWorld.update();

    }

    @Override
    public void onDraw(GL10 gl)
    {
        // World nodes draw between apply and restore, so they get the camera transform; the HUD
        // draws after restore, outside it, and free runs last each frame.
        _camera.apply(gl);
        DrawManager.getInstance().onDraw(gl);
        _camera.restore(gl);
        DrawManager.getInstance().onDrawHud(gl);
        DrawManager.getInstance().free();

    }

    @Override
    public void onSensor(SensorEvent e)
    {

    }

    /**
     * Set only on a down, so the value from the down governs every later move and up of that
     * gesture.
     */
    private boolean _pressed = false;

    @Override
    public void onTouch(MotionEvent e)
    {
        _event.obtain(e);
        // The HUD sees the event before applyTransform, so it works in untransformed coordinates.
        if (!onHudTouch(_event))
        {
            _event.applyTransform(_camera);

            switch (_event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Example: a down that no node takes leaves _pressed false, so onScreenTouch
                    // receives that down and every move and up after it.
                    if (root.onDown(_event))
                    {
                        _pressed = true;
                    }
                    else
                    {
                        _pressed = false;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    root.onUp(_event);

                    break;

                case MotionEvent.ACTION_MOVE:
                    root.onMove(_event);

                    break;
                default:
                    break;
            }

            if (!_pressed)
            {
                onScreenTouch(_event);
            }
        }
    }

    /**
     * Starts false, so events before any down are passed on to the world.
     */
    private boolean _hudTouch;

    /**
     * _hudTouch is also decided only on down, so every event of a gesture returns the same answer
     * as its down. A true result hides the event from the world.
     */
    public boolean onHudTouch(AbsTouchEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                _hudTouch = _camera.hud().onDown(event);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                _camera.hud().onUp(event);
                break;

            case MotionEvent.ACTION_MOVE:
                _camera.hud().onMove(event);
                break;
            default:
                break;
        }
        if (!_hudTouch)
        {
            // Runs for every event of a gesture whose down no HUD node took.
            _camera.hud().onScreenTouch(event);
        }

        return _hudTouch;
    }

    @Override
    public boolean onKeyEvent(KeyEvent e)
    {
        if (e.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            // Back is consumed only when the root tree reports it handled; other keys are never
            // consumed.
            if (root.onKeyBack())
            {
                return true;
            }
        }
        return false;
    }

    private void onScreenTouch(AbsTouchEvent event)
    {
        root.onScreenTouch(event);
    }

    @Override
    public void initGL(GL10 gl)
    {
        init2dView(gl);
        init2dConfig(gl);
    }

    private void init2dView(GL10 gl)
    {

        float w = Device.screenWidth;
        float h = Device.screenHeight;
        // A zero height is raised to 1 so the viewport is never zero pixels high.
        if (h == 0)
        {
            h = 1;
        }

        gl.glViewport(0, 0, (int) w, (int) h);

        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();

        // The projection uses the fixed standard size, not the device size, so scene coordinates
        // run from 0 to the standard width and height, with the origin at bottom-left, and are
        // stretched over the whole viewport.
        GLU.gluOrtho2D(gl, 0, Device.STANDARD_SCREEN_WIDTH, 0,
            Device.STANDARD_SCREEN_HEIGHT);

        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();

    }

    private void init2dConfig(GL10 gl)
    {
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
        gl.glShadeModel(GL10.GL_FLAT);

        gl.glDisable(GL10.GL_LIGHTING);
        gl.glDisable(GL10.GL_DITHER);
        // With depth testing off, draw order alone decides overlap.
        gl.glDisable(GL10.GL_DEPTH_TEST);
        gl.glDisable(GL10.GL_MULTISAMPLE);

        gl.glEnable(GL10.GL_BLEND);
        gl.glDisable(GL10.GL_CULL_FACE);
        // Standard alpha blending: a pixel with alpha 0.25 keeps 75 percent of what is behind it.
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    }

}
