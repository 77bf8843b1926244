/*
 * Plays one of several frame sequences, picked by animation type, and draws its current region on
 * each onDraw. A step counter that wraps at cycle lets a sequence advance only on every cycle-th
 * draw. The sequence's play mode decides whether it keeps looping or holds on its final frame.
 */
package com.solbelor.glengine3d.scene.node.sprite.animation;

import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.glengine3d.scene.node.sprite.animation.frame.AnimationType;
import com.solbelor.glengine3d.scene.node.sprite.animation.frame.ShapeSequence;

import java.util.ArrayList;

public class FrameAnimation extends AnimationBase {
    private ShapeSequence current;
    /**
     * Number of draws per sequence tick: 1 by default, 2 after setDoubleCycle. With 2, a frame of
     * duration 3 stays on screen for 6 draws.
     */
    private int cycle;
    private int step;
    private ArrayList<ShapeSequence> sequenceList;

    protected FrameAnimation() {
    }

    public FrameAnimation(ShapeSequence[] shapeSequences) {
        this.sequenceList = new ArrayList<>();
        this.cycle = 1;
        this.step = 0;
        for (int i = 0; i < shapeSequences.length; i++) {
            addSequence(shapeSequences[i]);
        }
        // Needs at least one sequence, since index 0 is read here; the first sequence becomes
        // current and is reset to frame 0.
        selectByType(shapeSequences[0].getType());
        TextureRegion shape = shapeSequences[0].getCurrent();
        // A rotated region is stored sideways, so its width and height are swapped to get the node
        // size.
        if (shape.isRotated()) {
            setSize(shape.getHeight(), shape.getWidth());
        } else {
            setSize(shape.getWidth(), shape.getHeight());
        }
    }

    public final void addSequence(ShapeSequence shapeSequence) {
        this.sequenceList.add(shapeSequence);
    }

    public final AnimationType currentType() {
        return this.current.getType();
    }

    public final void selectByType(AnimationType type) {
        ShapeSequence shapeSequence = null;
        for (int i = 0; i < this.sequenceList.size(); i++) {
            ShapeSequence candidate = this.sequenceList.get(i);
            // Matches on type id and keeps the first matching sequence; if none matches, the
            // current sequence and its position stay as they were.
            if (candidate.getType().id == type.id) {
                shapeSequence = candidate;
                break;
            }
        }
        if (shapeSequence != null) {
            this.current = shapeSequence;
            // Resets even when the chosen sequence is already current, so selecting it again
            // restarts it from frame 0.
            this.current.reset();
        }
    }

    public final void setDoubleCycle() {
        this.cycle = 2;
    }

    @Override
    public final void onDraw() {
        if (this.current != null) {
            draw(this.current.getCurrent());
            // Mode 1 checks the owner on the last step and still advances, so advance wraps the
            // index back to frame 0 and the sequence loops. Mode 3 skips advance on the last step,
            // so it stays on its final frame. Any other mode never advances and keeps showing the
            // first frame.
            switch (this.current.getType().playMode) {
                case 1:
                    if (isLastStep()) {
                        this.current.checkOwner();
                    }
                    if (this.step == this.cycle - 1) {
                        this.current.advance();
                        break;
                    }
                    break;
                case 3:
                    if (isLastStep()) {
                        this.current.checkOwner();
                        break;
                    } else if (this.step == this.cycle - 1) {
                        this.current.advance();
                        break;
                    }
                    break;
            }
            // Runs after the switch, so in the cycle-2 case draws at step 0 do not advance and
            // draws at step 1 do.
            this.step = (this.step + 1) % this.cycle;
        }
    }

    /**
     * True only on the final tick of the last frame during the last draw of a cycle, which is the
     * point where the next advance would wrap.
     */
    public final boolean isLastStep() {
        return this.current.isLastFrame() && this.step == this.cycle - 1;
    }
}
