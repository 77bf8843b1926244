/*
 * A frame sequence whose frames are texture regions, either given directly or cut from an atlas by
 * rectangles. All constructors end in the three-argument init, which sets up playback state,
 * copies the regions and stores the animation type. getCurrent returns the region at the position
 * that advance maintains.
 */
package com.solbelor.glengine3d.scene.node.sprite.animation.frame;

import com.solbelor.glengine3d.graphics.texture.Texture;
import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.glengine3d.graphics.texture.TextureRegionFactory;

public final class ShapeSequence extends FrameSequence {
    private TextureRegion[] shapes;

    /**
     * Each row of rects gives x, y, w and h of one region in the atlas; rows beyond the first four
     * values are not read.
     */
    public ShapeSequence(Texture atlas, float[][] rects, AnimationType type) {
        TextureRegion[] shapes = new TextureRegion[rects.length];
        for (int i = 0; i < rects.length; i++) {
            shapes[i] = TextureRegionFactory.getInstance().create(atlas, rects[i][0], rects[i][1], rects[i][2], rects[i][3]);
        }
        init(shapes, type);
    }

    public ShapeSequence(Texture atlas, float[][] rects, AnimationType type, int[] durations) {
        TextureRegion[] shapes = new TextureRegion[rects.length];
        for (int i = 0; i < rects.length; i++) {
            shapes[i] = TextureRegionFactory.getInstance().create(atlas, rects[i][0], rects[i][1], rects[i][2], rects[i][3]);
        }
        init(shapes, type, durations);
    }

    public ShapeSequence(TextureRegion[] shapes, AnimationType type) {
        init(shapes, type);
    }

    public ShapeSequence(TextureRegion[] shapes, AnimationType type, int[] durations) {
        init(shapes, type, durations);
    }

    /**
     * Gives every frame a duration of 1, so each advance moves to the next frame.
     */
    private void init(TextureRegion[] shapes, AnimationType type) {
        int[] durations = new int[shapes.length];
        for (int i = 0; i < durations.length; i++) {
            durations[i] = 1;
        }
        init(shapes, type, durations);
    }

    /**
     * The durations array needs at least as many entries as there are shapes; only the first
     * shapes.length are copied, and the region array is copied too, so later changes to the
     * caller's array do not reach this sequence.
     */
    private void init(TextureRegion[] shapes, AnimationType type, int[] durations) {
        setup(shapes.length, durations);
        this.shapes = new TextureRegion[this.frameCount];
        for (int i = 0; i < this.frameCount; i++) {
            this.shapes[i] = shapes[i];
        }
        setType(type);
    }

    /**
     * Only frame 0 is replaced, which is the one shown by a single-frame sequence.
     */
    public final void setShape(TextureRegion shape) {
        this.shapes[0] = shape;
    }

    public final TextureRegion getCurrent() {
        return this.shapes[this.index];
    }
}
