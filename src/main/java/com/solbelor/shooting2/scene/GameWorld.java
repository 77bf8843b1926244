/*
 * Creates the node that hosts gameplay rendering under the root scene, hidden at first, and passes
 * it with the context to a StageManager, which drives the stage.
 */
package com.solbelor.shooting2.scene;

import android.content.Context;

import com.solbelor.glengine3d.engine.scene.Scene2D;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.shooting2.scene.stage.StageManager;

public final class GameWorld {

    public final GameNode2D renderScene;

    public StageManager controller;

    public GameWorld(final Scene2D rootScene, final Context context) {
        renderScene = rootScene.root.createNode();
        // Hidden from the start, so only the menu layer shows until something makes this node
        // visible.
        renderScene.setVisible(false);

        // The StageManager receives this node and builds on it, so it must exist before this line.
        controller = new StageManager(renderScene, context);
    }
}
