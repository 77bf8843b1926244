/*
 * Flipbook sprite that holds several frame sequences, one per Action, and draws the current
 * sequence's region each time writeDrawData runs. setAction picks the sequence whose action code
 * matches and restarts it. The constructor picks the first sequence and sizes the sprite from its
 * region. A counter paces frame advance, so each region is held for _frameFrequent draw calls.
 */
package com.solbelor.glengine3d.engine.world3d.node.sprite;

import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.Action;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.glengine3d.opengl.texture.TextureRegion;

import java.util.ArrayList;

/**
 * <pre>
 * animated sprite
 * plays a set of texture region sequences,
 * one per action
 */
public class AnimitedSprite2D extends BaseSprite2D {
    protected AnimitedSprite2D() {

    }

    public AnimitedSprite2D(FrameSequence2D[] sequences) {
        init(sequences);
    }

    private ArrayList<FrameSequence2D> _sequenceList;

    private FrameSequence2D _currentFrameSequence;

    /**
     * Number of draw calls each frame is held for; it must be at least 1 because it is used as a
     * modulus.
     */
    private int _frameFrequent;

    /**
     * Position within the current hold, cycling from 0 to _frameFrequent - 1.
     */
    private int _frameCount;

    protected void init(FrameSequence2D[] sequences) {
        _sequenceList = new ArrayList<FrameSequence2D>();
        _frameFrequent = 1;
        _frameCount = 0;
        for (int i = 0; i < sequences.length; i++) {
            addSequence(sequences[i]);
        }
        //default action
        setAction(sequences[0].getAction());

        TextureRegion region = sequences[0].region();
        if (region.rotate()) {
            // A rotated region is stored sideways, so width and height are swapped.
            setSize(region.getHeight(), region.getWidth());
        } else {
            setSize(region.getWidth(), region.getHeight());
        }

    }

    public void addSequence(FrameSequence2D sequence) {
        _sequenceList.add(sequence);
    }

    public Action getCurrentAction() {
        return _currentFrameSequence.getAction();
    }

    private FrameSequence2D getSequenceByAction(Action act) {
        FrameSequence2D sequence;
        for (int i = 0; i < _sequenceList.size(); i++) {
            sequence = _sequenceList.get(i);
            // Matches on the action code only; when codes repeat, the first sequence added wins.
            if (sequence.getAction().action == act.action) {
                return sequence;
            }
        }
        return null;
    }

    public void setAction(Action act) {
        FrameSequence2D sequence = getSequenceByAction(act);
        // An unknown action is ignored and the current sequence keeps playing; a known one
        // restarts from its first index even if it is already current.
        if (sequence != null) {
            _currentFrameSequence = sequence;
            _currentFrameSequence.resetIndex();
        }

    }

    public void setFrameFrequent(int frameFrequent) {
        _frameFrequent = frameFrequent;
    }

    @Override
    public void writeDrawData() {
        if (_currentFrameSequence != null) {
            commitDrawData(_currentFrameSequence.region());
            // update frame
            switch (_currentFrameSequence.getAction().opition) {
                case 1:
                    //never stop
                    if (isLastFrame()) {
                        _currentFrameSequence.notifyEndLis();
                    }
                    // With _frameFrequent 3, _frameCount runs 0, 1, 2 and next() fires on the 2,
                    // so each region shows for three draws.
                    if (_frameCount == _frameFrequent - 1) {
                        _currentFrameSequence.next();
                    }
                    break;
                case 3:
                    //stoped at the last frame
                    if (isLastFrame()) {
                        _currentFrameSequence.notifyEndLis();
                    } else {
                        if (_frameCount == _frameFrequent - 1) {
                            _currentFrameSequence.next();
                        }
                    }
                    break;
                default:
                    break;
            }
            _frameCount = (_frameCount + 1) % _frameFrequent;
        }
    }

    @Override
    public void onManagerUpdate() {

    }

    public boolean isLastFrame() {
        // True only on the final draw of the last region's hold, which is when the end listener
        // fires.
        return (_currentFrameSequence.isLastFrame() && _frameCount == _frameFrequent - 1);
    }

    // Names the game also calls these by.
    public void setState(Action act) { setAction(act); }
    /**
     * Like the other aliases, this only forwards to setAction.
     */
    public void setFrame(Action act) { setAction(act); }
    public void play(Action act) { setAction(act); }
    public void showFrame(Action act) { setAction(act); }
    public void setSequence(Action act) { setAction(act); }
    public Action getState() { return getCurrentAction(); }
}
