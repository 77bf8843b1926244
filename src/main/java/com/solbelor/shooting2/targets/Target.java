/*
 * A shootable target sprite with a fixed hit rectangle and point value that cycles through start,
 * flip, front and hit actions. Only turnFront makes it shootable; turnFlip blocks further flips
 * until turnStart.
 */
package com.solbelor.shooting2.targets;

import com.solbelor.glengine3d.engine.world3d.node.sprite.AnimitedSprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.glengine3d.math.geom.Rect;
import com.solbelor.shooting2.constant.Constant;
import com.solbelor.shooting2.score.Combo;
import com.solbelor.shooting2.score.Score;

public class Target extends AnimitedSprite2D
{
    private boolean _isReady = false;
    public boolean  canTurn  = true;
    private Rect    _rect;
    public int      score;
    private Combo   _combo;

    public Target(final FrameSequence2D[] sequences, final Rect rect,
            int points, final Combo combo)
    {
        super(sequences);
        _combo = combo;
        _rect = rect;
        score = points;
    }

    /**
     * isHit false means the target was not hit this cycle, so the shared Score.comboCount drops to
     * 0 and the combo number is hidden.
     */
    public void turnStart(final boolean isHit)
    {
        canTurn = true;
        if (!isHit)
        {
            Score.comboCount = 0;
            _combo.numDisappear();
        }
        _isReady = false;
        setAction(Constant.ACTION_TARGET_START);
    }

    public void turnFlip()
    {
        _isReady = false;
        canTurn = false;
        setAction(Constant.ACTION_TARGET_FLIP);
    }

    public void turnFront()
    {
        _isReady = true;
        setAction(Constant.ACTION_TARGET_FRONT);
    }

    public void turnHit()
    {
        _isReady = false;
        setAction(Constant.ACTION_TARGET_HIT);
    }

    public void hit()
    {
        turnHit();
    }

    /**
     * True only from turnFront until the next turnStart, turnFlip or turnHit.
     */
    public boolean canBeShoot()
    {
        return _isReady;
    }

    public boolean isContains(final int x, final int y)
    {
        return _rect.contains(x, y);
    }

}
