/*
 * Base for sprite animations that do not take touches and use transform mode 1; subclasses pass
 * each frame's texture region to the shared SpriteBatch with this node's transform.
 */
package com.solbelor.glengine3d.scene.node.sprite.animation;

import com.solbelor.glengine3d.graphics.batch.SpriteBatch;
import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.glengine3d.scene.node.sprite.Sprite;

public class AnimationBase extends Sprite {
    protected AnimationBase() {
        this.touchable = false;
        this.transform.mode = 1;
    }

    /**
     * Replaces the whole rotation on each call, so the angle is absolute rather than added to the
     * previous one.
     */
    public final void update(float angle) {
        this.transform.rotation.set(0.0f, 0.0f, 1.0f, angle);
    }

    protected final void draw(TextureRegion shape) {
        SpriteBatch.getInstance().draw(shape, this.transform);
    }
}
