/*
 * Holds the state every node shares: visibility and touch flags, a tag, and single slots for a
 * touch listener, an update handler and a sensor handler. Each register call replaces that slot's
 * previous handler.
 */
package com.solbelor.glengine3d.engine.world3d.node;

import com.solbelor.glengine3d.engine.handler.ISensorHandler;
import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.glengine3d.engine.handler.lis.FTouchListener;

/**
 * The base node in this frame
 */
public abstract class BaseNode
{
    /**
     * -1 marks an untagged node; setTag refuses negative tags, and resetForRemove restores this
     * value.
     */
    protected static final int DEFAULT_TAG = -1;
    protected boolean _isVisiable = true;
    protected boolean _isTouchable = true;
    protected FTouchListener _touchListener;
    protected IUpdateHandler _updateHandler;
    protected ISensorHandler _sensorHandler;
    protected int _tag = DEFAULT_TAG;

    protected BaseNode()
    {

    }

    protected void resetForRemove()
    {
        _tag = DEFAULT_TAG;
    }

    protected void setTag(int tag)
    {
        if (tag < 0)
        {
            throw new IllegalArgumentException("tag must be > zero");
        }
        _tag = tag;
    }

    public int tag()
    {
        return _tag;
    }

    public void registeScreenTouch(FTouchListener lis)
    {
        _touchListener = lis;
        // Registering a touch listener also turns touch back on if setTouchable(false) had cleared
        // it.
        _isTouchable = true;
    }

    public void registeUpdate(IUpdateHandler handler)
    {
        _updateHandler = handler;

    }

    public void registeSensor(ISensorHandler handler)
    {
        _sensorHandler = handler;
    }

    public boolean isVisible()
    {
        return _isVisiable;
    }

    public boolean isTouchable()
    {
        return _isTouchable;
    }

    public void setVisible(boolean isVisible)
    {
        _isVisiable = isVisible;
    }

    public void setTouchable(boolean isTouchable)
    {
        _isTouchable = isTouchable;
    }

}
