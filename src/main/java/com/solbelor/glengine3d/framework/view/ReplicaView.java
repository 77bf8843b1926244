package com.solbelor.glengine3d.framework.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's GL view. It renders continuously (the loader waits for frames), passes touches to
 * the renderer on the UI thread, and tells the renderer the surface was lost when a new one is
 * created after the first.
 */
public class ReplicaView extends GLSurfaceView {

    public interface Renderer extends GLSurfaceView.Renderer {
        boolean onTouchEvent(MotionEvent event);

        void onSurfaceLost();
    }

    private Renderer _renderer;

    public ReplicaView(Context context) {
        super(context);
    }

    public ReplicaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderer(Renderer renderer) {
        _renderer = new SurfaceRenderer(renderer);
        super.setRenderer(_renderer);
        setRenderMode(RENDERMODE_CONTINUOUSLY);
    }

    /**
     * The renderer as the GL thread calls it (a second onSurfaceCreated first calls
     * onSurfaceLost), for a host that plays the GL thread itself; null before setRenderer.
     */
    public Renderer getRenderer() {
        return _renderer;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (_renderer != null) {
            return _renderer.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    private static class SurfaceRenderer implements Renderer {
        private Renderer _target;
        private boolean _hadSurface = false;

        SurfaceRenderer(Renderer target) {
            _target = target;
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // A new surface after the first means a new context: the textures are gone.
            if (_hadSurface) {
                _target.onSurfaceLost();
            }
            _hadSurface = true;
            _target.onSurfaceCreated(gl, config);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            _target.onSurfaceChanged(gl, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            _target.onDrawFrame(gl);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return _target.onTouchEvent(event);
        }

        @Override
        public void onSurfaceLost() {
            _target.onSurfaceLost();
        }
    }
}
