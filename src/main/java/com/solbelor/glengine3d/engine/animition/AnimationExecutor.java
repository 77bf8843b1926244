/*
 * Per-node runner that keeps four first-in-first-out queues of animation segments, for move,
 * scale, rotate and colour. The execute methods split a list of key values into segments and
 * append them, and play enables stepping. Each update call advances only the head segment of every
 * queue by one frame, so the four kinds run in parallel while segments of one kind run in
 * sequence. When all queues are empty the executor ends itself, frees everything back to the
 * Animation pools and reports true.
 */
package com.solbelor.glengine3d.engine.animition;

import com.solbelor.glengine3d.engine.world3d.node.BaseNode2D;

import java.util.ArrayList;

public class AnimationExecutor {
    private boolean _isPlaying;
    private ArrayList<AnimationMove> _moveList;
    private ArrayList<AnimationScale> _scaleList;
    private ArrayList<AnimationColor> _colorList;
    private ArrayList<AnimationRotate> _rotateList;

    protected AnimationExecutor() {
        _isPlaying = false;
        _moveList = new ArrayList<AnimationMove>();
        _scaleList = new ArrayList<AnimationScale>();
        _colorList = new ArrayList<AnimationColor>();
        _rotateList = new ArrayList<AnimationRotate>();
    }

    public void executeMove(int[] frameSize, float[] position) {
        // n frame counts need n+1 points of two floats each: frameSize {10, 20} needs six floats,
        // giving a 10-frame segment from point 0 to point 1 and a 20-frame one from point 1 to
        // point 2.
        if ((frameSize.length + 1) * 2 != position.length) {
            throw new IllegalArgumentException();
        }
        AnimationMove anim = null;
        for (int i = 0; i < frameSize.length; i++) {
            anim = Animation.getInstance().getAnimitionMove();
            anim.set(frameSize[i], position[i * 2], position[i * 2 + 1],
                    position[i * 2 + 2], position[i * 2 + 3]);
            // Only the first segment snaps the node to its start value; later ones carry on from
            // wherever the previous segment left the node.
            if (i == 0) {
                anim._firstPlay = true;
            }
            _moveList.add(anim);
        }
    }

    public void executeScale(int[] frameSize, float[] scales) {
        // One more scale value than frame counts, since each segment runs from scales[i] to
        // scales[i+1].
        if ((frameSize.length + 1) != scales.length) {
            throw new IllegalArgumentException();
        }
        AnimationScale anim = null;
        for (int i = 0; i < frameSize.length; i++) {
            anim = Animation.getInstance().getAnimationScale();
            anim.set(frameSize[i], scales[i], scales[i + 1]);
            if (i == 0) {
                anim._firstPlay = true;
            }
            _scaleList.add(anim);
        }
    }
    
    public void executeScaleSelf(int[] frameSize, float[] scales) {
        if ((frameSize.length + 1) != scales.length) {
            throw new IllegalArgumentException();
        }
        AnimationScale anim = null;
        for (int i = 0; i < frameSize.length; i++) {
            anim = Animation.getInstance().getAnimationScale();
            // Same layout as executeScale, but the steps call scaleSelf instead of scale on the
            // node.
            anim.setScaleSelf(frameSize[i], scales[i], scales[i + 1]);
            if (i == 0) {
                anim._firstPlay = true;
            }
            _scaleList.add(anim);
        }
    }
    
    public void executeRotate(int[] frameSize, float cx, float cy,
            float[] params) {
        if ((frameSize.length + 1) != params.length) {
            throw new IllegalArgumentException();
        }
        AnimationRotate anim = null;
        for (int i = 0; i < frameSize.length; i++) {
            anim = Animation.getInstance().getAnimationRotate();
            anim.set(frameSize[i], cx, cy, params[i], params[i + 1]);
            if (i == 0) {
                anim._firstPlay = true;
            }
            _rotateList.add(anim);
        }
    }

    public void executeColor(int[] frameSize, float[][] params) {
        if ((frameSize.length + 1) != params.length) {
            throw new IllegalArgumentException();
        }
        AnimationColor anim = null;
        for (int i = 0; i < frameSize.length; i++) {
            anim = Animation.getInstance().getAnimationColor();
            anim.set(frameSize[i], params[i], params[i + 1]);
            if (i == 0) {
                anim._firstPlay = true;
            }
            _colorList.add(anim);
        }
    }

    public void play() {
        _isPlaying = true;
    }

    /**
     * Returns every still-queued segment and then this executor to the pools, so end also discards
     * unfinished segments.
     */
    private void free() {
        /**
         * free every contain animition
         */
        while (_moveList.size() != 0) {
            _moveList.remove(0).free();
        }
        while (_scaleList.size() != 0) {
            _scaleList.remove(0).free();
        }
        while (_rotateList.size() != 0) {
            _rotateList.remove(0).free();
        }
        while (_colorList.size()!=0){
        	_colorList.remove(0).free();
        }
        Animation.getInstance().putBackExecutor(this);
    }

    public void end() {
        _isPlaying = false;
        free();
    }

    /**
     * Returns false while not playing or while any queue still holds segments; a segment is
     * removed and pooled in the same call in which its own update reports its last frame.
     */
    public boolean update(BaseNode2D node) {
        if (_isPlaying) {
            if (_moveList.size() != 0) {
                AnimationMove anim = _moveList.get(0);
                if (anim.update(node)) {
                    _moveList.remove(0).free();
                }
            }
            if (_scaleList.size() != 0) {
                AnimationScale anim = _scaleList.get(0);
                if (anim.update(node)) {
                    _scaleList.remove(0).free();
                }
            }
            if (_rotateList.size() != 0) {
                AnimationRotate anim = _rotateList.get(0);
                if (anim.update(node)) {
                    _rotateList.remove(0).free();
                }
            }
            if (_colorList.size() != 0) {
                AnimationColor anim = _colorList.get(0);
                if (anim.update(node)) {
                    _colorList.remove(0).free();
                }
            }
            // Checked after stepping, so the call that finishes the last segment is also the one
            // that ends the executor and returns true.
            if (_moveList.size() == 0 && _scaleList.size() == 0
                    && _colorList.size() == 0 && _rotateList.size() == 0) {
                this.end();
                return true;
            }
        }
        return false;
    }
}
