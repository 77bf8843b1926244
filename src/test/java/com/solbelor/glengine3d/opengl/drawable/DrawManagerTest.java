/*
 * Checks DrawManager's split of world and HUD drawing and two drawable helpers. The proxy GL10
 * records the index count of each glDrawElements call and the last vertex buffer given to
 * glVertexPointer, and the tests read those lists.
 */
package com.solbelor.glengine3d.opengl.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbelor.glengine3d.math.geom.RectF;
import com.solbelor.glengine3d.opengl.drawable.atlas.AtlasStaticTexture;
import com.solbelor.glengine3d.opengl.drawable.primitive.ShapeDrawElement;
import com.solbelor.glengine3d.opengl.modify.Modify2D;
import com.solbelor.glengine3d.opengl.texture.TextureManager;
import com.solbelor.glengine3d.opengl.texture.TextureRegion;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawManagerTest {
    /** the index count of each glDrawElements, and the last vertex pointer */
    private ArrayList<Integer> drawn = new ArrayList<Integer>();
    private FloatBuffer[] vertices = new FloatBuffer[1];
    private GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> {
                if (method.getName().equals("glDrawElements")) drawn.add((Integer) args[1]);
                if (method.getName().equals("glVertexPointer")) vertices[0] = (FloatBuffer) args[3];
                return null;
            });

    @Test
    public void aHudTextureAfterAWorldOneOfTheSameTextureIsDrawnWithTheHud() {
        // Resets the DrawManager singleton so nothing inserted earlier is drawn here.
        DrawManager.destroy();
        TextureRegion region = new TextureRegion(TextureManager.getInstance().createTexture(16, 16, true), 0, 0, 16, 16, false);
        Modify2D modify = new Modify2D();
        modify.translateX = 100;
        modify.translateY = 100;

        DrawManager.getInstance().insertTexture(region, modify);
        // The same region and modify go in once for the world and once with the HUD option.
        DrawManager.getInstance().insertTexture(region, modify, DrawManager.OPITION_HUD);
        DrawManager.getInstance().onDraw(gl);
        DrawManager.getInstance().onDrawHud(gl);

        // Each pass draws one quad of 6 indices, two triangles, so the HUD item is drawn in the
        // HUD pass and not merged into the world batch.
        assertEquals("[6, 6]", drawn.toString());
    }

    @Test
    public void anAtlasIsFullAtItsOwnCapacity() {
        // Two inserts must fill this atlas, matching the 2 it is built with.
        AtlasStaticTexture atlas = new AtlasStaticTexture(1, 2);
        atlas.insert(0, 0, 1, 1, 0, 0, 10, 10, 1, 1, 1, 1);
        atlas.insert(0, 0, 1, 1, 10, 0, 20, 10, 1, 1, 1, 1);

        assertTrue(atlas.isFull());
    }

    @Test
    public void aShapeFlippedInXStartsFromItsRightCorner() {
        RectF size = new RectF();
        // The shape spans x from -10 to 10; with isFlipX set, the first vertex's x must be 10, the
        // right edge, not -10.
        size.set(-10, -5, 10, 5);
        Modify2D modify = new Modify2D();
        modify.isFlipX = true;
        ShapeDrawElement shape = new ShapeDrawElement();

        shape.setShape(size, modify);
        shape.applyToGL(gl);

        assertEquals(10, vertices[0].get(0), 0.001f);
    }
}
