/*
 * Animated 3D node that maps integer action codes to frame sequences and draws the chosen one with
 * the node transform. Update calls advance the current sequence once every _frameFrequent calls,
 * and draw calls render whichever frame it is on.
 */
package com.solbelor.glengine3d.engine.world3d.node.sprite;

import com.solbelor.glengine3d.engine.scene.Scene3D;
import com.solbelor.glengine3d.engine.world3d.node.GameNode3D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence3D;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * <pre>
 * Animated sprite
 */
public final class AnimitedSprite3D extends GameNode3D {
    public AnimitedSprite3D() {
        init();
    }

    public AnimitedSprite3D(int[] action, FrameSequence3D[] sequences) {
        this();
        // Pairs codes and sequences by index, up to the shorter array. The box comes from
        // sequences[0], so that array must be non-empty. No action is selected here, so nothing
        // draws until setAction succeeds.
        final int actionNums = Math.min(action.length, sequences.length);
        for (int i = 0; i < actionNums; i++) {
            addAction(action[i], sequences[i]);
        }
        setFrame(sequences[0].getFrame());
    }

    private HashMap<Integer, FrameSequence3D> _sequenceMap;

    private int _currentAction;

    private FrameSequence3D _currentSequence = null;

    private int _frameFrequent;

    private int _frameCount;

    private void init() {
        _sequenceMap = new HashMap<Integer, FrameSequence3D>();
        _frameFrequent = 1;
        _frameCount = 0;
        // Stays -1 until a setAction call succeeds.
        _currentAction = -1;
    }

    public void addAction(int action, FrameSequence3D sequence) {
        // A repeated code replaces the earlier sequence.
        _sequenceMap.put(action, sequence);
    }

    public int getCurrentAction() {
        return _currentAction;
    }

    public void setAction(int action) {
        // Unknown codes are ignored; unlike the 2D sprite, the chosen sequence is not reset.
        if (_sequenceMap.containsKey(action)) {
            _currentAction = action;
            _currentSequence = _sequenceMap.get(action);
        }
    }

    public void setFrameFrequent(int frameFrequent) {
        _frameFrequent = frameFrequent;
    }

    @Override
    public void onManagerDraw(Scene3D.Render3D render) {
        if (_currentSequence != null) {
            final GL10 gl = render.gl;
            // The push and pop keep this node's transform off siblings drawn after it.
            gl.glPushMatrix();
            applyTransform(gl);
            _currentSequence.applyToGL(gl);
            gl.glPopMatrix();
        }
    }

    @Override
    public void onManagerUpdate() {
        if (_currentSequence != null) {
            if (_frameCount == _frameFrequent - 1) {
                _currentSequence.next();
            }
            // _frameFrequent must be at least 1 because it is the modulus here.
            _frameCount = (_frameCount + 1) % _frameFrequent;
        }
    }

}
