/*
 * An animation sequence whose frames are texture regions, either cut from one texture by {left,
 * top, width, height} rows or passed in directly. Every constructor ends in the private
 * three-argument init. That init sets up the base timing, copies the regions into this object's
 * own array and binds the Action. The two-argument init first builds an all-ones duration array,
 * so each frame lasts exactly one next() call. The size accessors and region() report the frame
 * picked by the base class's current index.
 */
package com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence;

import com.solbelor.glengine3d.opengl.texture.Texture;
import com.solbelor.glengine3d.opengl.texture.TextureRegion;
import com.solbelor.glengine3d.opengl.texture.TextureRegionManager;

public class FrameSequence2D extends BaseFrameSequence {
    private TextureRegion[] _texRegion;

    public FrameSequence2D(Texture tex, float[][] frames, Action act) {
        // Each row of frames is read as {left, top, width, height} and passed to the region
        // manager, so a row with fewer than four values throws.
        TextureRegion[] regions = new TextureRegion[frames.length];
        for (int i = 0; i < frames.length; ++i) {
            regions[i] = TextureRegionManager.getInstance().createTextureRegion(tex, frames[i][0], frames[i][1],
                    frames[i][2], frames[i][3]);
        }
        init(regions, act);
    }

    public FrameSequence2D(Texture tex, float[][] frames, Action act, int[] duration) {
        TextureRegion[] regions = new TextureRegion[frames.length];
        for (int i = 0; i < frames.length; ++i) {
            regions[i] = TextureRegionManager.getInstance().createTextureRegion(tex, frames[i][0], frames[i][1],
                    frames[i][2], frames[i][3]);
        }
        init(regions, act, duration);
    }

    public FrameSequence2D(TextureRegion[] regions, Action act) {
        init(regions, act);
    }

    public FrameSequence2D(TextureRegion[] regions, Action act, int[] duration) {
        init(regions, act, duration);
    }

    private void init(TextureRegion[] regions, Action act) {
        int[] duration = new int[regions.length];
        for (int i = 0; i < duration.length; ++i) {
            duration[i] = 1;
        }
        init(regions, act, duration);
    }

    private void init(TextureRegion[] regions, Action act, int[] duration) {
        // The frame count comes from regions.length, so duration needs at least that many entries.
        // Any extra entries are ignored.
        super.init(regions.length, duration);

        // The array is copied, so later writes to the caller's array do not change the sequence,
        // but the region objects themselves are shared.
        _texRegion = new TextureRegion[_size];
        for (int i = 0; i < _size; ++i) {
            _texRegion[i] = regions[i];
        }

        bindAction(act);
    }

    /**
     * Replaces frame i without touching timing or the current index. i must lie in 0 to size-1.
     */
    public void setTextureRegion(int i, Texture tex, float left, float top, float width, float height) {
        _texRegion[i] = TextureRegionManager.getInstance().createTextureRegion(tex, left, top, width, height);
    }

    public void setTextureRegion(int i, TextureRegion region) {
        _texRegion[i] = region;
    }

    public float getWidth() {
        return _texRegion[_frameIndex].getWidth();
    }

    public float getHeight() {
        return _texRegion[_frameIndex].getHeight();
    }

    public TextureRegion region() {
        return _texRegion[_frameIndex];
    }

    public int getIndex() {
        return _frameIndex;
    }

}
