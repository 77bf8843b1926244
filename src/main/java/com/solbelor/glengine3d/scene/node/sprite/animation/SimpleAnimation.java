/*
 * Shows one fixed texture region through a single-frame ShapeSequence and sizes the node to it.
 * onDraw never advances the sequence, so whatever region was set last is drawn each time.
 */
package com.solbelor.glengine3d.scene.node.sprite.animation;

import com.solbelor.glengine3d.graphics.texture.Texture;
import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.glengine3d.graphics.texture.TextureRegionFactory;
import com.solbelor.glengine3d.scene.node.sprite.animation.frame.AnimationType;
import com.solbelor.glengine3d.scene.node.sprite.animation.frame.ShapeSequence;

public final class SimpleAnimation extends AnimationBase {
    protected ShapeSequence sequence;

    public SimpleAnimation() {
    }

    public SimpleAnimation(TextureRegion shape) {
        setShape(shape);
    }

    public SimpleAnimation(Texture atlas, float x, float y, float w, float h) {
        setRect(atlas, x, y, w, h);
    }

    @Override
    protected final void onDraw() {
        // Stays blank after the no-argument constructor until setShape or setRect supplies a
        // region.
        if (this.sequence != null) {
            draw(this.sequence.getCurrent());
        }
    }

    public final void setRect(Texture atlas, float x, float y, float w, float h) {
        setShape(TextureRegionFactory.getInstance().create(atlas, x, y, w, h));
    }

    public final void setShape(TextureRegion shape) {
        // The first call builds a one-frame sequence; later calls only replace frame 0, so the
        // sequence object and its type are kept.
        if (this.sequence == null) {
            this.sequence = new ShapeSequence(new TextureRegion[]{shape}, new AnimationType(1));
        } else {
            this.sequence.setShape(shape);
        }
        // Resizes on every call, swapping width and height for a rotated region so the node fits
        // the new shape.
        if (shape.isRotated()) {
            setSize(shape.getHeight(), shape.getWidth());
        } else {
            setSize(shape.getWidth(), shape.getHeight());
        }
    }
}
