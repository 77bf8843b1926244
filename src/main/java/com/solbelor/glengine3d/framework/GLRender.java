/*
 * Runs the game's render loop on the GL thread. Each frame advances the clock, uploads queued
 * bitmaps as textures, runs controller init once background loading has finished, then updates and
 * draws the scene under a lock shared with touch and key dispatch. A surface change records the
 * device's GL capabilities and, on the first call, runs a short synchronous load and starts a
 * background thread for the full resource load. Losing the surface unloads textures and fonts and
 * flags a texture reload that runs on a later frame.
 */
package com.solbelor.glengine3d.framework;

import android.hardware.SensorEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.solbelor.glengine3d.debug.Debug;
import com.solbelor.glengine3d.device.Device;
import com.solbelor.glengine3d.engine.scene.SceneManager;
import com.solbelor.glengine3d.engine.time.Clock;
import com.solbelor.glengine3d.engine.world3d.node.text.font.FontManager;
import com.solbelor.glengine3d.framework.view.ReplicaView;
import com.solbelor.glengine3d.opengl.GLHelper;
import com.solbelor.glengine3d.opengl.texture.TextureManager;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLRender implements ReplicaView.Renderer {
    /**
     * Makes scene update/draw on the GL thread and touch and key dispatch on the UI thread
     * mutually exclusive.
     */
    private Object _lock = new Object();

    private GLGameActivity _activity;

    private LoadThread _loadThread = null;

    private boolean _inLoad = false;

    private long _lastTouchTime = 0;

    private int _fps = 0;
    private long _lastFrame;

    private boolean needReload = false;

    public GLRender(GLGameActivity activity) {
        _activity = activity;
        _lastFrame = 0;
    }

    /**
     * Textures are uploaded before the scene draws. The texture manager is notified at the end of
     * the frame, and only when an upload happened during this frame.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        Clock.update();

        boolean needNotifyToLoadBitmap = false;

        if (TextureManager.getInstance().hasBitmapForLoad()) {
            TextureManager.getInstance().loadAllBitmapToHardware(gl);
            needNotifyToLoadBitmap = true;
        }

        // Texture reload and controller init wait until LoadThread has set hasLoaded. concreatInit
        // runs at most once because hasInit is set right after it.
        if (_activity.hasLoaded) {
            if (needReload) {
                TextureManager.getInstance().reloadAllTextures(gl,
                        _activity.getApplicationContext().getResources());
                needReload = false;
            }

            if (!_activity.hasInit) {
                _activity._controller.concreatInit();
                _activity.hasInit = true;
            }
        }

        // form font textures
        FontManager.getInstance().formFont(gl);

        synchronized (_lock) {
            SceneManager.getInstance().onUpdate();
            SceneManager.getInstance().onDraw(gl);
        }

        if (TextureManager.getInstance().hasTextureForRecycle()) {
            TextureManager.getInstance().recycleTextures(gl);
        }

        if (needNotifyToLoadBitmap) {
            TextureManager.getInstance().notifyCanLoadBitmap();
        }

        if (Debug.printFPS) {
            printFPS();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int w, int h) {
        String extensions = gl.glGetString(GL10.GL_EXTENSIONS);
        String version = gl.glGetString(GL10.GL_VERSION);
        // A renderer string containing "PixelFlinger" marks the software renderer. VBOs count as
        // supported only on a hardware renderer, and with a "1.0" version string only if the
        // vertex_buffer_object extension is also listed; for example, a hardware "OpenGL ES 1.1"
        // renderer gets VBO support whatever its extensions.
        boolean isSoftwareRenderer = gl.glGetString(GL10.GL_RENDERER)
                .contains("PixelFlinger");
        boolean isOpenGl10 = version.contains("1.0");
        boolean DRAW_TEXTURE_SUPPORT = extensions.contains("draw_texture");
        boolean VBO_SUPPORT = !isSoftwareRenderer
                && (!isOpenGl10 || extensions.contains("vertex_buffer_object"));

        // One-element buffer that receives the GL_MAX_TEXTURE_SIZE query.
        IntBuffer im = IntBuffer.allocate(1);
        gl.glGetIntegerv(GL10.GL_MAX_TEXTURE_SIZE, im);

        Device.MAX_TEXTURE_SIZE = im.get(0);
        Device.VBO_SUPPORT = VBO_SUPPORT;
        Device.DRAW_TEXTURE_SUPPORT = DRAW_TEXTURE_SUPPORT;

        Device.init(w, h);

        Device.debug();

        SceneManager.getInstance().reset();

        // _inLoad keeps repeated surface changes from starting the load again, since calling start
        // twice on the same Thread throws IllegalThreadStateException.
        if (_activity.hasLoaded == false && _inLoad == false) {
            _inLoad = true;
            _activity._controller.shortload(gl);
            _activity._controller.shortLoadComplete();
            if (_loadThread == null) {
                _loadThread = new LoadThread();
            }
            _loadThread.start();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLHelper.init(gl);
        TextureManager.getInstance().setGLThread();
    }

    /**
     * Always returns true, so every touch counts as consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        synchronized (_lock) {
            SceneManager.getInstance().onTouch(event);
            return true;
        }
    }

    public boolean onKeyEvent(KeyEvent event) {
        synchronized (_lock) {
            return SceneManager.getInstance().onKeyEvent(event);
        }
    }

    /**
     * Unlike touch and key events, sensor events are dispatched without taking _lock.
     */
    public void onSensor(SensorEvent event) {
        SceneManager.getInstance().onSensor(event);
    }

    /**
     * Counts frames and, once at least 1000 ms have passed since the last report, publishes the
     * count and resets it; the frame that reports is not counted. Because _lastFrame starts at 0,
     * the first call reports 0 straight away.
     */
    private void printFPS() {
        long current = System.currentTimeMillis();
        if (current - _lastFrame >= 1000) {
            _activity.fps = _fps;
            Debug.print("FPS:" + _fps);
            _fps = 0;
            _lastFrame = current;
        } else {
            _fps++;
        }
    }

    @Override
    public void onSurfaceLost() {
        Debug.print("LOST SURFACE!!!!!!!!!!!");
        SceneManager.getInstance().reset();
        TextureManager.getInstance().unLoadAllTextures();
        FontManager.getInstance().unloadAll();

        // Acted on in onDrawFrame only once hasLoaded is true.
        needReload = true;
    }

    /**
     * Runs the full resource load off the GL thread, then sets hasLoaded, which onDrawFrame checks
     * every frame.
     */
    class LoadThread extends Thread {
        @Override
        public void run() {
            if (_activity.hasLoaded == false) {
                Debug.print("start loading");
                _activity._controller.loadResources();
                _activity.hasLoaded = true;
                Debug.print("end loading");
            }
        }
    }

}
