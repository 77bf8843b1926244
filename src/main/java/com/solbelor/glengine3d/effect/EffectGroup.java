/*
 * Keeps separate queues of move, alpha, scale and colour effects for one layout object and plays
 * them. Each update advances only the head of each queue, so effects of one kind run one after
 * another while different kinds run side by side. Effects are taken from the shared EffectPool as
 * they are added, and each goes back to the pool when it finishes. When every queue is empty, the
 * group releases itself to the pool. Nothing advances until start sets the playing flag.
 */
package com.solbelor.glengine3d.effect;

import com.solbelor.glengine3d.core.scene.layout.LayoutObject;

import java.util.ArrayList;

public final class EffectGroup {
    private ArrayList<MoveEffect> moveEffects;
    private ArrayList<AlphaEffect> alphaEffects;
    private ArrayList<ColorEffect> colorEffects;
    private ArrayList<ScaleEffect> scaleEffects;

    private boolean playing;

    protected EffectGroup() {
        this.playing = false;
        this.moveEffects = new ArrayList<MoveEffect>();
        this.alphaEffects = new ArrayList<AlphaEffect>();
        this.colorEffects = new ArrayList<ColorEffect>();
        this.scaleEffects = new ArrayList<ScaleEffect>();
    }

    /**
     * Values are x,y keyframe points, so n frame counts need n+1 points. For example, counts {10,
     * 20} with values {0,0, 100,0, 100,50} give a 10-frame move to (100,0) followed by a 20-frame
     * move to (100,50).
     */
    public final void addMoves(final int[] frameCounts, final float[] values) {
        if ((frameCounts.length + 1) * 2 != values.length) {
            throw new IllegalArgumentException();
        }
        MoveEffect me;
        for (int i = 0; i < frameCounts.length; i++) {
            me = EffectPool.getInstance().obtainMove();
            me.init(frameCounts[i], values[i * 2], values[i * 2 + 1], values[i * 2 + 2], values[i * 2 + 3]);
            // Only the first segment gets firstFrame set here, so it alone places the object at
            // its start values; later segments carry on from where the previous one stopped.
            if (i == 0) {
                me.firstFrame = true;
            }
            this.moveEffects.add(me);
        }
    }

    public final void addAlphas(final int[] frameCounts, final float[] values) {
        // One alpha value per keyframe, so n counts need n+1 values. addColors follows the same
        // rule, with one four-element array per keyframe.
        if (frameCounts.length + 1 != values.length) {
            throw new IllegalArgumentException();
        }
        AlphaEffect ae;
        for (int i = 0; i < frameCounts.length; i++) {
            ae = EffectPool.getInstance().obtainAlpha();
            ae.init(frameCounts[i], values[i], values[i + 1]);
            if (i == 0) {
                ae.firstFrame = true;
            }
            this.alphaEffects.add(ae);
        }
    }

    public final void addColors(final int[] frameCounts, final float[][] values) {
        if (frameCounts.length + 1 != values.length) {
            throw new IllegalArgumentException();
        }
        ColorEffect ce;
        for (int i = 0; i < frameCounts.length; i++) {
            ce = EffectPool.getInstance().obtainColor();
            ce.init(frameCounts[i], values[i], values[i + 1]);
            if (i == 0) {
                ce.firstFrame = true;
            }
            this.colorEffects.add(ce);
        }
    }

    public final void start() {
        this.playing = true;
    }

    /**
     * Returns every queued effect, then the group itself, to the pool. After this call the pool
     * may hand the same group out again, so a caller holding it must not keep using it.
     */
    public final void release() {
        this.playing = false;
        while (this.moveEffects.size() != 0) {
            this.moveEffects.remove(0).recycle();
        }
        while (this.alphaEffects.size() != 0) {
            this.alphaEffects.remove(0).recycle();
        }
        while (this.scaleEffects.size() != 0) {
            this.scaleEffects.remove(0).recycle();
        }
        while (this.colorEffects.size() != 0) {
            this.colorEffects.remove(0).recycle();
        }
        EffectPool.getInstance().recycleGroup(this);
    }

    /**
     * Returns false while not playing. It returns true only on the call in which the last queued
     * effect finishes; that call has already released the group to the pool.
     */
    public final boolean update(final LayoutObject layoutobject) {
        if (this.playing) {

            if (this.moveEffects.size() != 0) {
                if (this.moveEffects.get(0).update(layoutobject)) {
                    this.moveEffects.remove(0).recycle();
                }
            }
            if (this.alphaEffects.size() != 0) {
                if (this.alphaEffects.get(0).update(layoutobject)) {
                    this.alphaEffects.remove(0).recycle();
                }
            }
            if (this.scaleEffects.size() != 0) {
                if (this.scaleEffects.get(0).update(layoutobject)) {
                    this.scaleEffects.remove(0).recycle();
                }
            }
            if (this.colorEffects.size() != 0) {
                if (this.colorEffects.get(0).update(layoutobject)) {
                    this.colorEffects.remove(0).recycle();
                }
            }
            if (this.moveEffects.size() == 0 && this.alphaEffects.size() == 0 && this.colorEffects.size() == 0 && this.scaleEffects.size() == 0) {
                release();
                return true;
            }
        }
        return false;
    }
}
