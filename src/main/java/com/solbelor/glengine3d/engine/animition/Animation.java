/*
 * Singleton that hands out and recycles animation objects and starts animations on 2D nodes. Each
 * execute method reuses the node's current AnimationExecutor or takes one from the pool, queues
 * the new segments on it, attaches it to the node and marks it playing. Pools are refilled by the
 * free methods of executors and steps, which call the putBack methods, and drained by the get
 * methods, which allocate only when a pool is empty.
 */
package com.solbelor.glengine3d.engine.animition;

import com.solbelor.glengine3d.engine.world3d.node.BaseNode2D;

import java.util.ArrayList;

public class Animation {
    /**
     * Idle executors waiting to be reused; entries are added by putBackExecutor when an executor
     * ends.
     */
    private ArrayList<AnimationExecutor> _executorList = new ArrayList<AnimationExecutor>();
    /**
     * Idle step objects per kind; before reuse, BaseAnimation.free has cleared their frame count
     * and first-play flag, and set overwrites the rest.
     */
    private ArrayList<AnimationMove> _freeMoveList = new ArrayList<AnimationMove>();
    private ArrayList<AnimationScale> _freeScaleList = new ArrayList<AnimationScale>();
    private ArrayList<AnimationRotate> _freeRotateList = new ArrayList<AnimationRotate>();
    private ArrayList<AnimationColor> _freeColorList = new ArrayList<AnimationColor>();

    protected Animation() {
    }

    protected void putBackAnimationMove(AnimationMove anim) {
        _freeMoveList.add(anim);
    }
    
    protected void putBackAnimationScale(AnimationScale anim) {
        _freeScaleList.add(anim);
    }
    
    protected void putBackAnimationRotate(AnimationRotate anim) {
        _freeRotateList.add(anim);
    }

    protected void putBackAnimationColor(AnimationColor anim) {
        _freeColorList.add(anim);
    }


    protected void putBackExecutor(AnimationExecutor executor) {
        _executorList.add(executor);
    }

    protected AnimationMove getAnimitionMove() {
        // Takes the oldest pooled object or allocates one when the pool is empty; the caller must
        // configure it with set before use.
        return _freeMoveList.size() == 0 ? new AnimationMove() : _freeMoveList.remove(0);
    }
    
    protected AnimationScale getAnimationScale() {
        return _freeScaleList.size() == 0 ? new AnimationScale() : _freeScaleList.remove(0);
    }
    
    protected AnimationRotate getAnimationRotate() {
        return _freeRotateList.size() == 0 ? new AnimationRotate() : _freeRotateList.remove(0);
    }

    protected AnimationColor getAnimationColor() {
        return _freeColorList.size() == 0 ? new AnimationColor() : _freeColorList.remove(0);
    }


    protected AnimationExecutor getAnimationExecutor() {
        return _executorList.size() == 0 ? new AnimationExecutor() : _executorList.remove(0);
    }

    /**
     * Because an existing executor is reused, calling this on a node that is already animating
     * appends the new move segments after the queued ones, while other kinds keep running
     * alongside; frameSize and position must meet the length rule checked in
     * AnimationExecutor.executeMove.
     */
    public void executeMove(BaseNode2D node, int[] frameSize, float[] position) {
        AnimationExecutor animationExecutor = null;
        if (node.getAnimation() == null) {
            animationExecutor = this.getAnimationExecutor();
        } else {
            animationExecutor = node.getAnimation();
        }
        animationExecutor.executeMove(frameSize, position);
        node.setAnimation(animationExecutor);
        animationExecutor.play();
    }
    
    public void executeScale(BaseNode2D node, int[] frameSize, float[] scales) {
        AnimationExecutor animationExecutor = null;
        if (node.getAnimation() == null) {
            animationExecutor = this.getAnimationExecutor();
        } else {
            animationExecutor = node.getAnimation();
        }
        animationExecutor.executeScale(frameSize, scales);
        node.setAnimation(animationExecutor);
        animationExecutor.play();
    }
    
    public void executeScaleSelf(BaseNode2D node, int[] frameSize, float[] scales) {
        AnimationExecutor animationExecutor = null;
        if (node.getAnimation() == null) {
            animationExecutor = this.getAnimationExecutor();
        } else {
            animationExecutor = node.getAnimation();
        }
        animationExecutor.executeScaleSelf(frameSize, scales);
        node.setAnimation(animationExecutor);
        animationExecutor.play();
    }
    
    public void executeRotate(BaseNode2D node, int[] frameSize,float cx,float cy,float[] params) {
        AnimationExecutor animationExecutor = null;
        if (node.getAnimation() == null) {
            animationExecutor = this.getAnimationExecutor();
        } else {
            animationExecutor = node.getAnimation();
        }
        animationExecutor.executeRotate(frameSize,cx,cy,params);
        node.setAnimation(animationExecutor);
        animationExecutor.play();
    }

    public void executeColor(BaseNode2D node, int[] frameSize,float[][] params) {
        AnimationExecutor animationExecutor = null;
        if (node.getAnimation() == null) {
            animationExecutor = this.getAnimationExecutor();
        } else {
            animationExecutor = node.getAnimation();
        }
        animationExecutor.executeColor(frameSize,params);
        node.setAnimation(animationExecutor);
        animationExecutor.play();
    }

    private static Animation _anim = null;

    /**
     * Created on first call; every pool and free method goes through this one instance.
     */
    public static Animation getInstance() {
        if (_anim == null) {
            _anim = new Animation();
        }
        return _anim;
    }

}
