package com.solbelor.glengine3d.framework;

import javax.microedition.khronos.opengles.GL10;

/**
 * The program's loading steps, in the order GLRender runs them: loadLoadingTextures and
 * createLoadingScene on the GL thread once the surface exists; loadResources on a loader thread
 * (TextureManager.loadTexture waits there for each upload); onResourcesLoaded on the GL thread
 * once loadResources has returned.
 */
public interface GameLoader {
    void loadLoadingTextures(GL10 gl);

    void createLoadingScene();

    void loadResources();

    void onResourcesLoaded();
}
