/*
 * Static textured sprite whose single region sits in a one-frame FrameSequence2D and is committed
 * to the draw list on each writeDrawData.
 */
package com.solbelor.glengine3d.engine.world3d.node.sprite;

import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.Action;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.glengine3d.opengl.texture.Texture;
import com.solbelor.glengine3d.opengl.texture.TextureRegion;
import com.solbelor.glengine3d.opengl.texture.TextureRegionManager;

public class Sprite2D extends BaseSprite2D {
    public Sprite2D() {

    }

    public Sprite2D(TextureRegion region) {
        setTextureRegion(region);
    }

    /**
     * single-frame sequence holding the texture region to draw
     */
    protected FrameSequence2D _sequence;

    @Override
    protected void writeDrawData() {
        // A sprite built with the empty constructor draws nothing until a region is set.
        if (_sequence != null) {
            commitDrawData(_sequence.region());
        }
    }

    public Sprite2D(Texture tex, float left, float top, float width, float height) {
        setTextureRegion(tex, left, top, width, height);
    }

    public void setTextureRegion(Texture tex, float left, float top, float width, float height) {
        setTextureRegion(TextureRegionManager.getInstance().createTextureRegion(tex, left, top,
                width, height));
    }

    public void setTextureRegion(TextureRegion region) {
        // The first region creates the sequence; later calls replace frame 0 in place.
        if (_sequence == null) {
            _sequence = new FrameSequence2D(new TextureRegion[] {
                region
            }, new Action(1));
        } else
            _sequence.setTextureRegion(0, region);
        // Rotated regions are stored sideways, so width and height are swapped for the node size.
        if (region.rotate()) {
            setSize(region.getHeight(), region.getWidth());
        } else {
            setSize(region.getWidth(), region.getHeight());
        }
    }

}
