/*
 * Forwards each loading step one-to-one to the single GameLoader given at construction, keeping no
 * state of its own and adding no checks.
 */
package com.solbelor.glengine3d.framework;

import javax.microedition.khronos.opengles.GL10;

/**
 * Hands GLRender's loading calls to the program's GameLoader.
 */
class GameController {
    private GameLoader _loader;

    /**
     * A null loader is not rejected here; each later call would then throw NullPointerException.
     */
    GameController(GameLoader loader) {
        _loader = loader;
    }

    void shortload(GL10 gl) {
        _loader.loadLoadingTextures(gl);
    }

    void shortLoadComplete() {
        _loader.createLoadingScene();
    }

    void loadResources() {
        _loader.loadResources();
    }

    void concreatInit() {
        _loader.onResourcesLoaded();
    }
}
