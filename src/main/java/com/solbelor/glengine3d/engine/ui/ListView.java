/*
 * Scrolls its child nodes vertically through a touch listener and lets them coast after release. A
 * press inside the bounds arms the drag and zeroes the velocity. Each move then shifts every child
 * by the finger delta and blends that delta into _moveV, and the release turns on coasting.
 * onManagerUpdate moves the children by _moveV on each update while shrinking it toward zero.
 */
package com.solbelor.glengine3d.engine.ui;

import com.solbelor.glengine3d.engine.handler.lis.FTouchListener;
import com.solbelor.glengine3d.engine.touch.AbsTouchEvent;
import com.solbelor.glengine3d.engine.world3d.node.BaseNode2D;

/**
 * A view that shows nodes in a vertical list.
 */
public class ListView extends BaseNode2D
{

    /**
     * Smoothed per-event scroll delta; on release it becomes the coasting speed that
     * onManagerUpdate decays.
     */
    private float _moveV;
    private boolean _inLastMoveing = false;

    public ListView()
    {

        registeScreenTouch(new FTouchListener()
        {

            private float _lastY;
            private float _downY;
            private boolean _isPressed;

            @Override
            public boolean onTouchEvent(AbsTouchEvent event)
            {
                final float x = event.getX();
                final float y = event.getY();
                // The action codes match MotionEvent: 0 is down, 1 is up and 2 is move.
                switch (event.getAction())
                {
                    case 0: // down
                        _lastY = y;
                        if (x > left() && x < right() && y > bottom()
                                && y < top())
                        {
                            _isPressed = true;
                            _moveV = 0;
                            _downY = event.getCurrentY();
                        }
                        else
                        {
                            _isPressed = false;
                        }
                        break;
                    case 2: // move
                        if (_isPressed)
                        {
                            // Averages the old velocity with the latest delta, e.g. 4 and 10 give
                            // 7, so a single jerky event counts for half.
                            _moveV = (_moveV + (y - _lastY)) / 2;
                            moveAllChildren(0, y - _lastY);
                            if (Math.abs(y - _downY) > 5)
                            {
                                // After a drift of more than 5 from the press point, every child
                                // gets notifyUp with the move event.
                                for (int i = 0; i < _children.size(); i++)
                                {
                                    _children.get(i).notifyUp(event);
                                }
                            }
                        }
                        break;
                    case 1: // up
                        if (_isPressed)
                        {
                            // The release adds one more step at the current velocity before
                            // coasting starts.
                            moveAllChildren(0, _moveV);
                            _inLastMoveing = true;
                        }
                        break;
                }

                _lastY = y;
                return false;
            }
        });
    }

    /**
     * add a item view ,a item view also a node
     */
    public void addItem(BaseNode2D node)
    {
        super.addChild(node);
    }

    private void moveAllChildren(float x, float y)
    {
        for (int i = 0; i < _children.size(); i++)
        {
            _children.get(i).move(x, y);
        }
    }

    @Override
    protected void onManagerUpdate()
    {
        super.onManagerUpdate();

        if (_inLastMoveing)
        {
            // Each update takes 1 off the speed's size without crossing zero, e.g. 2.5, 1.5, 0.5,
            // 0, and the coast ends once it reaches zero.
            if (_moveV > 0)
            {
                _moveV = _moveV - 1 < 0 ? 0 : _moveV - 1;
            }
            else if (_moveV < 0)
            {
                _moveV = _moveV + 1 > 0 ? 0 : _moveV + 1;
            }
            if (_moveV == 0)
            {
                _inLastMoveing = false;
            }

            moveAllChildren(0, _moveV);
        }
    }
}
