package com.solbelor.glengine3d.framework;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.solbelor.glengine3d.device.Device;
import com.solbelor.glengine3d.engine.audio.AudioCenter;
import com.solbelor.glengine3d.engine.scene.SceneManager;
import com.solbelor.glengine3d.engine.world3d.node.text.font.FontManager;
import com.solbelor.glengine3d.framework.view.ReplicaView;
import com.solbelor.glengine3d.opengl.drawable.DrawManager;
import com.solbelor.glengine3d.opengl.texture.TextureManager;

/**
 * The game's Activity. A subclass sets its GameLoader in initEnvironment and its ReplicaView in
 * initContentView; GLRender then drives the frames and the loading (see GameLoader).
 */
public abstract class GLGameActivity extends Activity {
    protected ReplicaView replicaView;

    /** set by the loader thread once loadResources has returned */
    volatile boolean hasLoaded = false;
    /** set on the GL thread once onResourcesLoaded has run */
    boolean hasInit = false;
    int fps;
    GameController _controller;

    private GLRender _render;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Device.VERSION = Build.VERSION.SDK_INT;
        Device.SUPPORT_MULTI_TOUCH = getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
        AudioCenter.init();
        SceneManager.init();

        initEnvironment();
        initContentView();

        _render = new GLRender(this);
        replicaView.setRenderer(_render);
    }

    protected abstract void initEnvironment();

    protected abstract void initContentView();

    protected void setGameLoader(GameLoader loader) {
        _controller = new GameController(loader);
    }

    @Override
    protected void onPause() {
        super.onPause();
        replicaView.onPause();
        AudioCenter.getInstance().pauseAll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        replicaView.onResume();
        AudioCenter.getInstance().resumeAll();
    }

    /**
     * Keys go to the scene first (on this thread, locked against the frame like touches).
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (_render != null && _render.onKeyEvent(event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AudioCenter.release();
        SceneManager.destroy();
        DrawManager.destroy();
        TextureManager.destroy();
        FontManager.destroy();
    }
}
