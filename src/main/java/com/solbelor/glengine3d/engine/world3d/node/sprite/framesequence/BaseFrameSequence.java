/*
 * Tracks which frame of an animation is current. Each next() call adds one tick, and once the tick
 * count reaches the current frame's duration the index moves to the following frame, wrapping from
 * the last frame back to frame 0. Subclasses must call init before anything else, then read
 * _frameIndex to choose what to draw. The listener and Action are only stored here for callers to
 * use.
 */
package com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence;

public abstract class BaseFrameSequence {
    private FrameSequenceListener _lis;
    protected int _frameIndex;
    protected int _size;
    private int _count;
    protected int[] _duration;
    protected Action _action = null;

    protected void init(int size, int[] duration) {
        _size = size;
        _frameIndex = 0;
        _count = 0;
        _duration = new int[_size];
        for (int i = 0; i < _size; ++i) {
            _duration[i] = duration[i];
        }
    }

    public void setFrameSequenceEndLis(FrameSequenceListener lis) {
        _lis = lis;
    }

    public void notifyEndLis() {
        if (_lis != null) {
            _lis.notifySequenceEnd();
        }
    }

    public void next() {
        ++_count;
        // A frame with duration 3 is left on the third next() call. Durations must be at least 1,
        // or the incremented count never matches and the frame never advances.
        if (_count == _duration[_frameIndex]) {
            _frameIndex = (_frameIndex + 1) % _size;
            _count = 0;
        }

    }

    public void resetIndex() {
        _frameIndex = 0;
        _count = 0;
    }

    public void bindAction(Action act) {
        _action = act;
    }

    public Action getAction() {
        return _action;
    }

    public boolean isLastFrame() {
        // True on the last tick of the last frame, so the next next() call wraps to frame 0. With
        // durations {2,3}, that is index 1 with count 2.
        return (_frameIndex == (this._size-1) && _count ==  _duration[_frameIndex] - 1);
    }
}
