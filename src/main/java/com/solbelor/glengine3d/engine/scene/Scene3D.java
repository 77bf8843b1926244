/*
 * A 3D scene that owns a perspective camera, a root node tree and a Render3D pass object. Each
 * draw pushes the matrix and applies the camera. The tree then draws through Render3D, which
 * queues translucent sprites, and that queue is drawn sorted before the matrix is popped. Touches
 * go to the tree as single-touch screen events, and sensor events are forwarded as they arrive.
 */
package com.solbelor.glengine3d.engine.scene;

import android.hardware.SensorEvent;
import android.opengl.GLU;
import android.view.MotionEvent;

import com.solbelor.glengine3d.device.Device;
import com.solbelor.glengine3d.engine.camera.Camera;
import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.glengine3d.engine.touch.AbsTouchEvent;
import com.solbelor.glengine3d.engine.touch.SingleTouchEvent;
import com.solbelor.glengine3d.engine.world3d.node.BaseNode3D;
import com.solbelor.glengine3d.engine.world3d.node.GameNode3D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite3D;

import java.util.ArrayList;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

public class Scene3D extends BaseScene
{
    /**
     * Carries the GL handle and the per-frame queue of translucent sprites; obtain must run each
     * frame before any cache call.
     */
    public static class Render3D
    {
        public GL10                          gl;
        private ArrayList<Sprite3D>          _alphaList;
        private HashMap<Sprite3D, Float>     _disMap;
        private com.solbelor.glengine3d.engine.camera.Camera _camera3d;

        public Render3D(Camera camera)
        {
            _alphaList = new ArrayList<Sprite3D>();
            _disMap = new HashMap<Sprite3D, Float>();
            _camera3d = camera;
        }

        public void obtain(GL10 gl)
        {
            this.gl = gl;
            // Clearing here means sprites queued in one frame never carry over into the next.
            _alphaList.clear();
            _disMap.clear();
        }

        /**
         * Insertion sort by Y, descending. Example: with Y values [50, 20], a sprite at 30 goes to
         * index 1, giving [50, 30, 20]; a sprite at 20 fails the strict test and is appended, so
         * sprites with equal Y keep cache order.
         */
        public void cache(Sprite3D sprite)
        {
            for (int i = 0; i < _alphaList.size(); i++)
            {
                Sprite3D s = _alphaList.get(i);
                // Larger Y first: the camera looks along +Y, so translucent sprites draw back to
                // front.
                if (sprite.translateY() > s.translateY())
                {
                    _alphaList.add(i, sprite);
                    return;
                }

            }
            _alphaList.add(sprite);

            return;

        }

        public void drawAlphaList()
        {
            for (int i = 0; i < _alphaList.size(); i++)
            {
                _alphaList.get(i).drawAlpha(gl);
            }
        }
    }

    private Camera             _camera;

    private AbsTouchEvent         _event;

    private GameNode3D            _root;

    private Render3D              _render;

    public Scene3D()
    {
        _camera = new Camera();

        // With turnUp(-45), the camera sits at z 100 looking along (0, 0.707, -0.707), forward on
        // +Y and down toward z 0.
        _camera.setPosition(0, 0, 100);

        _camera.turnUp(-45);

        // Single-touch only, unlike Scene2D, and not transformed by the camera before dispatch.
        _event = new SingleTouchEvent();

        _root = new GameNode3D();
        _render = new Render3D(_camera);

    }

    @Override
    public void onDraw(GL10 gl)
    {
        gl.glPushMatrix();

        _camera.apply(gl);

        _render.obtain(gl);
        _root.onDraw(_render);
        // Drawn after the whole tree, so the queued sprites come after everything the tree drew.
        _render.drawAlphaList();

        // The pop undoes the camera's gluLookAt so the next frame starts from the same matrix.
        gl.glPopMatrix();
    }

    @Override
    public void onUpdate()
    {
        _root.onUpdate();
    }

    public Camera getCamera()
    {
        return _camera;
    }

    public GameNode3D createNode()
    {
        return _root.createNode();
    }

    public GameNode3D getRoot()
    {
        return _root;
    }

    public void registeUpdate(IUpdateHandler handler)
    {
        _root.registeUpdate(handler);
    }

    public void addChild(BaseNode3D child)
    {
        _root.addChild(child);
    }

    private void onScreenTouch(MotionEvent e)
    {
        _event.obtain(e);

        _root.onScreenTouch(_event);
    }

    @Override
    public void onTouch(MotionEvent e)
    {
        onScreenTouch(e);
    }

    @Override
    public void onSensor(SensorEvent e)
    {

        _root.onSensor(e);
    }

    @Override
    public void initGL(GL10 gl)
    {
        // Config runs before the view setup, and init3dView leaves the modelview matrix at
        // identity.
        init3dConfig(gl);
        init3dView(gl);
    }

    private void init3dView(GL10 gl)
    {
        float ratio;
        float w, h;
        w = Device.screenWidth;
        h = Device.screenHeight;
        // A zero height becomes 1 so the aspect ratio below never divides by zero.
        if (h == 0)
        {
            h = 1;
        }
        gl.glViewport(0, 0, (int) w, (int) h);

        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();

        // Example: a 1920 by 1080 surface gives a ratio of about 1.78.
        ratio = w / h;

        float degarees = 76.732f;

        // Geometry nearer than 10 or farther than 1000 units from the eye is clipped.
        float near = 10;
        float far = 1000;
        GLU.gluPerspective(gl, degarees, ratio, near, far);

        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }

    private void init3dConfig(GL10 gl)
    {
        gl.glClearColor(0, 0.5f, 1, 0);
        // The manager's background color is reissued before the next clear.
        SceneManager.getInstance()._needRefreshBgColor = true;
        gl.glClearDepthf(1.0f);
        gl.glDisable(GL10.GL_BLEND);

        gl.glDisable(GL10.GL_LIGHTING);
        gl.glDisable(GL10.GL_LIGHT0);
        gl.glDisable(GL10.GL_DITHER);

        gl.glShadeModel(GL10.GL_SMOOTH);
        gl.glClearDepthf(1.0f); // Depth Buffer Setup
        gl.glEnable(GL10.GL_DEPTH_TEST); // Enables Depth Testing

        /*
         * States that are not often changed besides the above ones
         */
        gl.glDepthFunc(GL10.GL_LEQUAL);
        gl.glDisable(GL10.GL_NORMALIZE);

        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
    }
}
