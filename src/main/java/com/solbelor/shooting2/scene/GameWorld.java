package com.solbelor.shooting2.scene;

import android.content.Context;

import com.solbelor.glengine3d.framework.graphics.Engine;
import com.solbelor.glengine3d.framework.scene.node.SceneNode;
import com.solbelor.shooting2.scene.stage.StageManager;

public final class GameWorld {

    public final SceneNode renderScene;

    public StageManager controller;

    public GameWorld(final Engine engine, final Context context) {
        renderScene = engine.root.createScene();
        // Starts hidden, so it does not draw until made visible; the stage manager gets the node
        // already hidden.
        renderScene.setVisible(false);

        controller = new StageManager(renderScene, context);
    }
}
