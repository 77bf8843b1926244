/*
 * A lazily created singleton that keeps free lists of effect groups and of each effect type, so
 * instances are reused rather than allocated for each animation. The obtain methods take the
 * oldest free instance, or create one when the list is empty. Each effect's recycle and
 * EffectGroup.release put instances back. The play methods queue effects on a layout object's
 * group, create the group when the object has none, and start it.
 */
package com.solbelor.glengine3d.effect;

import com.solbelor.glengine3d.core.scene.layout.LayoutObject;

import java.util.ArrayList;

public final class EffectPool {
    private static EffectPool instance;

    private ArrayList<EffectGroup> groups;
    private ArrayList<MoveEffect> moveEffects;
    private ArrayList<AlphaEffect> alphaEffects;
    private ArrayList<ScaleEffect> scaleEffects;
    private ArrayList<ColorEffect> colorEffects;

    protected EffectPool() {
        this.groups = new ArrayList<EffectGroup>();
        this.moveEffects = new ArrayList<MoveEffect>();
        this.alphaEffects = new ArrayList<AlphaEffect>();
        this.scaleEffects = new ArrayList<ScaleEffect>();
        this.colorEffects = new ArrayList<ColorEffect>();
    }

    /**
     * The free lists do not check for duplicates. Each obtained instance must be recycled once;
     * recycling it twice would let two later obtains return the same object.
     */
    protected final void recycleMove(final MoveEffect me) {
        this.moveEffects.add(me);
    }

    protected final void recycleAlpha(final AlphaEffect ae) {
        this.alphaEffects.add(ae);
    }

    protected final void recycleScale(final ScaleEffect se) {
        this.scaleEffects.add(se);
    }

    protected final void recycleColor(final ColorEffect ce) {
        this.colorEffects.add(ce);
    }

    protected final void recycleGroup(final EffectGroup eg) {
        this.groups.add(eg);
    }

    protected final MoveEffect obtainMove() {
        return this.moveEffects.size() == 0 ? new MoveEffect() : this.moveEffects.remove(0);

    }

    protected final AlphaEffect obtainAlpha() {
        return this.alphaEffects.size() == 0 ? new AlphaEffect() : this.alphaEffects.remove(0);

    }

    protected final ColorEffect obtainColor() {
        return this.colorEffects.size() == 0 ? new ColorEffect() : this.colorEffects.remove(0);

    }

    private EffectGroup obtainGroup() {
        return this.groups.size() == 0 ? new EffectGroup() : this.groups.remove(0);
    }

    /**
     * When the object already has a group it is reused, so new moves queue behind any moves still
     * running and play alongside other effect kinds. start is called again even if the group is
     * already playing.
     */
    public final void playMove(final LayoutObject obj, final int[] frameCounts, final float[] values) {
        EffectGroup eg;
        if (obj.getEffectGroup() == null) {
            eg = this.obtainGroup();
        } else {
            eg = obj.getEffectGroup();
        }
        eg.addMoves(frameCounts, values);
        obj.setEffectGroup(eg);
        eg.start();
    }

    public final void playAlpha(final LayoutObject obj, final int[] frameCounts, final float[] values) {
        EffectGroup eg;
        if (obj.getEffectGroup() == null) {
            eg = this.obtainGroup();
        } else {
            eg = obj.getEffectGroup();
        }
        eg.addAlphas(frameCounts, values);
        obj.setEffectGroup(eg);
        eg.start();
    }

    public final void playColor(final LayoutObject obj, final int[] frameCounts, final float[][] values) {
        EffectGroup eg;
        if (obj.getEffectGroup() == null) {
            eg = this.obtainGroup();
        } else {
            eg = obj.getEffectGroup();
        }
        eg.addColors(frameCounts, values);
        obj.setEffectGroup(eg);
        eg.start();
    }

    /**
     * Creates the pool on the first call; there is no locking around the null check and creation.
     */
    public static EffectPool getInstance() {
        if (EffectPool.instance == null) {
            EffectPool.instance = new EffectPool();
        }
        return instance;
    }

}
