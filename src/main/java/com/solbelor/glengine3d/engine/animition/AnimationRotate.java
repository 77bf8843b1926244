/*
 * One rotation segment about (cx, cy): set divides the angle range into equal per-frame
 * increments, e.g. 0 to 90 over 30 frames gives 3 per frame.
 */
package com.solbelor.glengine3d.engine.animition;

import com.solbelor.glengine3d.engine.world3d.node.BaseNode2D;

public class AnimationRotate extends BaseAnimation {

    private float _startAngle, _dAngle;
    private float _cx,_cy;
    public AnimationRotate() {

    }

    public void set(int frameCount,float cx,float cy, float startAngle, float endAngle) {
        _frameCount = frameCount;
        _cx=cx;
        _cy=cy;
        _startAngle = startAngle;
        _dAngle = (endAngle - startAngle) / frameCount;
    }

    protected void free() {
        super.free();
        Animation.getInstance().putBackAnimationRotate(this);
    }

    public boolean update(BaseNode2D node) {
        if (_firstPlay) {
            // For a first segment the start angle is applied once, through the same rotate call
            // used for each increment.
            node.rotate(_startAngle,_cx,_cy);
            _firstPlay = false;
        }
        _frameCount--;
        node.rotate(_dAngle,_cx,_cy);
        return _frameCount == 0;
    }
}
