/*
 * One scale segment that changes the node's scale factor linearly per frame, through either scale
 * or scaleSelf depending on which setter ran last.
 */
package com.solbelor.glengine3d.engine.animition;

import com.solbelor.glengine3d.engine.world3d.node.BaseNode2D;

public class AnimationScale  extends BaseAnimation{

    
    private float _scale,_delta;
    private boolean _isScaleSelf;
    
    public AnimationScale(){
    	
    }
    
    public void set(int frameCount,float initScale,float endScale){
    	_frameCount=frameCount;
    	_scale=initScale;
    	_delta=(endScale-initScale)/frameCount;
    	_isScaleSelf=false;
    }
    
    public void setScaleSelf(int frameCount,float initScale,float endScale){
    	_frameCount=frameCount;
    	_scale=initScale;
    	_delta=(endScale-initScale)/frameCount;
    	_isScaleSelf=true;
    }

    protected void free() {
        super.free();
        Animation.getInstance().putBackAnimationScale(this);
    }

    public boolean update(BaseNode2D node) {
        if (_firstPlay) {
            if(_isScaleSelf){
            	node.scaleSelf(_scale);
            }else{
            	node.scale(_scale);
            }
        	_firstPlay = false;
        }
        // Applies the reciprocal of the previous factor before the new one, so that with
        // multiplicative scaling each frame replaces the factor instead of compounding it; e.g. 1
        // to 2 over 4 frames steps through 1.25, 1.5, 1.75 and 2.
        if(_isScaleSelf){
        	node.scaleSelf(1/_scale);
        	_scale+=_delta;
        	_frameCount--;
            node.scaleSelf(_scale);
        }else{
            node.scale(1 / _scale);
        	_scale+=_delta;
        	_frameCount--;
            node.scale(_scale);
        }
        return _frameCount == 0;
    }
}
