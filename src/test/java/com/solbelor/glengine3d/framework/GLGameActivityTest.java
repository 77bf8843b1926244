/*
 * Runs a GLGameActivity's renderer by hand, with a GL10 proxy over StubGL, to check the loading
 * flow. Textures made through TextureManager get GL ids during frames, the loading scene is drawn,
 * the game's resources load on a loader thread until onResourcesLoaded runs, and a second
 * onSurfaceCreated gives the textures new ids.
 */
package com.solbelor.glengine3d.framework;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.solbelor.glengine3d.engine.scene.SceneManager;
import com.solbelor.glengine3d.framework.view.ReplicaView;
import com.solbelor.glengine3d.opengl.texture.Texture;
import com.solbelor.glengine3d.opengl.texture.TextureManager;
import com.solbelor.stubs.gl.StubGL;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GLGameActivityTest {

    /** A game of one sprite; its second texture is made on the loader thread. */
    public static class OneSpriteActivity extends GLGameActivity implements GameLoader {
        Texture loadingTexture;
        Texture gameTexture;
        /**
         * Written on the loader thread and read by the test thread, hence volatile.
         */
        volatile boolean uploadedOnReturn;
        boolean resourcesLoaded;

        @Override
        protected void initEnvironment() {
            setGameLoader(this);
        }

        @Override
        protected void initContentView() {
            replicaView = new ReplicaView(this);
            setContentView(replicaView);
        }

        public void loadLoadingTextures(GL10 gl) {
            loadingTexture = TextureManager.getInstance().createTexture(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888));
        }

        public void createLoadingScene() {
            SceneManager.getInstance().createScene2D("loading").createSprite(loadingTexture, 0, 0, 20, 10).moveTo(100, 100);
        }

        public void loadResources() {
            gameTexture = TextureManager.getInstance().createTexture(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
            // True only if the texture made on the loader thread already had an id other than -1
            // when createTexture returned.
            uploadedOnReturn = gameTexture.getId() != -1;
        }

        public void onResourcesLoaded() {
            resourcesLoaded = true;
        }
    }

    @Test
    public void framesUploadTexturesDrawTheSceneAndReloadAfterALostSurface() throws Exception {
        OneSpriteActivity activity = Robolectric.buildActivity(OneSpriteActivity.class).setup().get();
        int[] drawCalls = new int[1];
        StubGL stub = new StubGL();
        // The proxy implements GL11 too so casts to it succeed; every call is passed on to StubGL,
        // and glDrawElements calls are counted.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class, GL11.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("glDrawElements")) drawCalls[0]++;
                    return method.invoke(stub, args);
                });
        ReplicaView.Renderer renderer = activity.replicaView.getRenderer();

        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, 854, 480);
        // At most 500 frames with 2 ms pauses give the loader thread time to finish; the loop
        // stops once onResourcesLoaded has run.
        for (int i = 0; i < 500 && !activity.resourcesLoaded; i++) {
            renderer.onDrawFrame(gl);
            Thread.sleep(2);
        }

        assertTrue(activity.resourcesLoaded);
        assertTrue(activity.uploadedOnReturn);
        assertTrue(activity.loadingTexture.getId() > 0);
        assertTrue(drawCalls[0] > 0);

        int oldId = activity.loadingTexture.getId();
        renderer.onSurfaceCreated(gl, null); // a second surface: the context and its textures are lost
        renderer.onSurfaceChanged(gl, 854, 480);
        renderer.onDrawFrame(gl);
        assertTrue(activity.loadingTexture.getId() > 0);
        // A new id shows the texture was uploaded again rather than kept from the lost context.
        assertNotEquals(oldId, activity.loadingTexture.getId());
    }
}
