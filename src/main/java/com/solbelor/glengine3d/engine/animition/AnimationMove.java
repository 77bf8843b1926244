/*
 * One linear move segment: set splits the distance into equal per-frame steps, e.g. x from 0 to
 * 100 over 10 frames gives 10 per frame.
 */
package com.solbelor.glengine3d.engine.animition;

import com.solbelor.glengine3d.engine.world3d.node.BaseNode2D;

public class AnimationMove extends BaseAnimation {

    private float _initX, _initY;

    private float _vx;
    private float _vy;

    public AnimationMove() {
    }
    
    public void set(int frameCount, float initX, float initY, float endX, float endY) {
        this._frameCount = frameCount;
        _initX = initX;
        _initY = initY;
        _vx = (endX - initX) / frameCount;
        _vy = (endY - initY) / frameCount;
    }

    protected void free() {
        super.free();
        Animation.getInstance().putBackAnimationMove(this);
    }

    public boolean update(BaseNode2D node) {
        if (_firstPlay) {
            // Only a first segment places the node at its start point; every update then moves it
            // one step from where it is.
            node.moveTo(_initX, _initY);
            _firstPlay = false;
        }
        _frameCount--;
        node.move(_vx,_vy);
        return _frameCount == 0;
    }
}
