package com.solbelor.glengine3d.engine.ui;

import com.solbelor.glengine3d.engine.handler.lis.FClickListener;
import com.solbelor.glengine3d.engine.handler.lis.FDownListener;
import com.solbelor.glengine3d.engine.handler.lis.FUpListener;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.glengine3d.opengl.texture.Texture;
import com.solbelor.glengine3d.opengl.texture.TextureRegion;
import com.solbelor.glengine3d.opengl.texture.TextureRegionManager;

/**
 * Buttons: a sprite that shows its pressed picture while held and takes the touch (it does not
 * fall through to nodes below). The caller adds it to a node.
 */
public class UI {
    /**
     * The rects are {left, top, w, h} in the texture.
     */
    public static Sprite2D createButton(Texture tex, float[] normalRect, float[] pressedRect, FClickListener lis) {
        TextureRegionManager manager = TextureRegionManager.getInstance();
        return createButton(
                manager.createTextureRegion(tex, normalRect[0], normalRect[1], normalRect[2], normalRect[3]),
                manager.createTextureRegion(tex, pressedRect[0], pressedRect[1], pressedRect[2], pressedRect[3]),
                lis);
    }

    public static Sprite2D createButton(final TextureRegion normal, final TextureRegion pressed, FClickListener lis) {
        final Sprite2D button = new Sprite2D(normal);
        button.registeDownListener(new FDownListener() {
            @Override
            public void onDown(float x, float y) {
                button.setTextureRegion(pressed);
            }
        });
        // Up also comes when the finger slides off the button.
        button.registeUpListener(new FUpListener() {
            @Override
            public void onUp(float x, float y) {
                button.setTextureRegion(normal);
            }
        });
        button.registeClickListener(lis);
        button.setIntercept(true);
        return button;
    }
}
