/*
 * Vertical pager: a holder node carries one child page per index, stacked downward one height
 * apart, and touch drags the whole holder. onDown starts a drag only inside the gallery bounds,
 * onMove shifts the holder by each finger delta, and onUp picks the next, previous or same page
 * from the total drag. It then animates the holder so that page lines up with the gallery, and the
 * listener is told the page index.
 */
package com.solbelor.glengine3d.engine.ui;

import com.solbelor.glengine3d.debug.Debug;
import com.solbelor.glengine3d.engine.animition.Animation;
import com.solbelor.glengine3d.engine.touch.AbsTouchEvent;
import com.solbelor.glengine3d.engine.world3d.node.BaseNode2D;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;

public class Gallery extends BaseNode2D
{

    private GalleryListener _lis;

    /**
     * Reused buffers for Animation.executeMove: one duration, then start x, start y, end x, end y.
     */
    private int[] _animTime = new int[1];
    private float[] _animPos = new float[4];

    private int _pageNum;
    private int _currentPage;

    private GameNode2D _managerNode;

    private float _lastY;

    private float _downY;

    private boolean _isPressed;

    public Gallery(int pageNum, int width, int height)
    {
        setSize(width, height);
        this._pageNum = pageNum;
        _currentPage = 0;
        _managerNode = new GameNode2D();
        addChild(_managerNode);
        for (int i = 0; i < this._pageNum; i++)
        {
            // Page i sits at y = -height * i, e.g. with height 400 page 2 is at -800.
            _managerNode.createNode().move(0, -height * i);
        }
    }

    @Override
    public boolean onDown(AbsTouchEvent event)
    {
        float x = event.getX();
        float y = event.getY();
        _lastY = y;
        // Strict bounds test, so a press on the edge or outside leaves _isPressed false, and the
        // later moves and the release leave the pages alone.
        if (x > left() && x < right() && y > bottom() && y < top())
        {
            _isPressed = true;
            _downY = event.getCurrentY();
        }
        else
        {
            _isPressed = false;
        }
        return super.onDown(event);
    }

    @Override
    public boolean onMove(AbsTouchEvent event)
    {
        float y = event.getY();
        if (_isPressed)
        {
            _managerNode.move(0, y - _lastY);
            // Once the finger has strayed more than 5 units from the press point, the holder gets
            // notifyUp with this event.
            if (Math.abs(y - _downY) > 5)
            {
                _managerNode.notifyUp(event);
            }
        }
        _lastY = y;
        return super.onMove(event);
    }

    @Override
    public boolean onUp(AbsTouchEvent event)
    {
        final float y = event.getY();
        if (_isPressed)
        {
            // A drag of more than 50 upward goes to the next page, more than 50 downward to the
            // previous one, and anything shorter snaps back to the current page.
            if (y - _downY > 50)
            {
                nextPage();
            }
            else if (y - _downY < -50)
            {
                prePage();
            }
            else
            {
                currentPage();
            }
            _isPressed = false;
        }
        _lastY = y;
        return super.onUp(event);
    }

    private void currentPage()
    {
        final BaseNode2D pageNode = _managerNode.childByIndex(_currentPage);
        final float disY = pageNode.translateY() - translateY();

        // Duration is the distance divided by 50, truncated, and any result under 10 becomes 5;
        // e.g. a distance of 300 gives 6 and then 5, while 1000 gives 20.
        _animTime[0] = Math.abs((int) (disY / 50f));
        if (_animTime[0] < 10)
        {
            _animTime[0] = 5;
        }
        _animPos[0] = _managerNode.translateX();
        _animPos[1] = _managerNode.translateY();
        _animPos[2] = _managerNode.translateX();
        // Ends the holder disY lower, which cancels the page's offset from the gallery.
        _animPos[3] = _managerNode.translateY() - disY;
        Debug.err("animation");
        Animation.getInstance().executeMove(_managerNode, _animTime, _animPos);
        // Called on every settle, including a snap back to the same page.
        if (_lis != null)
        {
            _lis.changePage(_currentPage);
        }
    }

    private void prePage()
    {
        // Stays at 0 on the first page; nextPage likewise stays at _pageNum - 1.
        _currentPage = (_currentPage > 0 ? _currentPage - 1 : _currentPage);
        currentPage();
    }

    private void nextPage()
    {
        _currentPage = (_currentPage < _pageNum - 1 ? _currentPage + 1 : _currentPage);
        currentPage();
    }

    public void addItem(int pageIndex, BaseNode2D node)
    {
        final GameNode2D pageNode = (GameNode2D) (_managerNode
                .childByIndex(pageIndex));
        pageNode.addChild(node);
    }

    public void registePageListener(GalleryListener lis)
    {
        _lis = lis;
    }

    public void goPrePage()
    {
        prePage();
    }

    public void goNextPage()
    {
        nextPage();
    }

    public boolean isLastPage()
    {
        return _currentPage == _pageNum - 1;
    }

    public boolean isFirstPage()
    {
        return _currentPage == 0;
    }

    public int getPage()
    {
        return _currentPage;
    }

    public static abstract class GalleryListener
    {
        public abstract void changePage(int index);
    }
}
