/*
 * One colour segment that moves a node's RGBA linearly from a start to an end colour over a fixed
 * number of frames.
 */
package com.solbelor.glengine3d.engine.animition;

import com.solbelor.glengine3d.engine.world3d.node.BaseNode2D;

public class AnimationColor extends BaseAnimation {

    private float _sR, _sG, _sB, _sAlpha;
    private float _dR, _dG, _dB, _dAlpha;

    public AnimationColor() {

    }

    /**
     * Both arrays need four entries in R, G, B, alpha order; e.g. alpha 0 to 1 over 4 frames gives
     * a step of 0.25.
     */
    public void set(int frameCount, float[] scolor, float[] ecolor) {
        _frameCount = frameCount;
        _sR = scolor[0];
        _sG = scolor[1];
        _sB = scolor[2];
        _sAlpha = scolor[3];
        _dR = (ecolor[0] - _sR) / frameCount;
        _dG = (ecolor[1] - _sG) / frameCount;
        _dB = (ecolor[2] - _sB) / frameCount;
        _dAlpha = (ecolor[3] - _sAlpha) / frameCount;
    }

    protected void free() {
        super.free();
        Animation.getInstance().putBackAnimationColor(this);
    }

    public boolean update(BaseNode2D node) {
        // The start colour is set before the first step, so in that example alpha is already 0.25
        // after the first update and reaches 1 after the fourth.
        if (_firstPlay) {
            node.setRGBA(_sR,_sG,_sB,_sAlpha);
            _firstPlay = false;
        }
        _frameCount--;
        _sR += _dR;
        _sG += _dG;
        _sB += _dB;
        _sAlpha += _dAlpha;
        node.setRGBA(_sR,_sG,_sB,_sAlpha);
        return _frameCount == 0;
    }
}
