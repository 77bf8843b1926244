/*
 * Builds ten stationary targets and routes shots and turn requests to them. init gives each target
 * a hit rectangle, a point value and one of four frame sequence sets, wraps it in a TargetHandler,
 * places and scales it, then calls start. hit scores every ready target whose rectangle holds the
 * shot point and updates the static combo count in Score, while turnTheTarget starts a flip. init
 * must run before any other method, because the target and handler arrays are filled there.
 */
package com.solbelor.shooting2.targets;

import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.glengine3d.math.geom.Rect;
import com.solbelor.shooting2.constant.Constant;
import com.solbelor.shooting2.handler.TargetHandler;
import com.solbelor.shooting2.score.Combo;
import com.solbelor.shooting2.score.RPScore;
import com.solbelor.shooting2.score.Score;

import java.util.Random;

public class TargetManager extends GameNode2D
{
    private Target[]        _targets        = new Target[10];

    private Random          _random         = new Random();
    private Combo           _combo;

    private RPScore         _rpScore;
    private TargetHandler[] _targetHandlers = new TargetHandler[10];

    public void init(final Combo combo, FrameSequence2D[] target1S,
            FrameSequence2D[] target2S, FrameSequence2D[] target3S,
            FrameSequence2D[] target4S)
    {
        _combo = combo;
        _rpScore = new RPScore();

        // Each target's moveTo point is the midpoint of its rectangle: rect 0 spans 139 to 215 and
        // 272 to 380, and those pairs average to 177 and 326.
        Rect[] rects = new Rect[10];
        for (int i = 0; i < 10; i++)
        {
            rects[i] = new Rect();
        }

        rects[0].set(139, 272, 215, 380);
        rects[1].set(238, 272, 314, 380);
        rects[2].set(492, 272, 568, 380);
        rects[3].set(572, 272, 648, 380);

        rects[4].set(333, 307, 381, 358);
        rects[5].set(450, 318, 486, 356);

        rects[6].set(390, 270, 438, 320);
        rects[7].set(716, 328, 815, 446);

        rects[8].set(460, 159, 543, 236);
        rects[9].set(640, 195, 728, 317);

        // Targets 0 to 5 share target1S; points are 1 except targets 4 and 6, worth 2, and target
        // 5, worth 3.
        _targets[0] = new Target(target1S, rects[0], 1, _combo);
        _targets[1] = new Target(target1S, rects[1], 1, _combo);
        _targets[2] = new Target(target1S, rects[2], 1, _combo);
        _targets[3] = new Target(target1S, rects[3], 1, _combo);

        _targets[4] = new Target(target1S, rects[4], 2, _combo);
        _targets[5] = new Target(target1S, rects[5], 3, _combo);

        _targets[6] = new Target(target2S, rects[6], 2, _combo);
        _targets[7] = new Target(target2S, rects[7], 1, _combo);

        _targets[8] = new Target(target3S, rects[8], 1, _combo);
        _targets[9] = new Target(target4S, rects[9], 1, _combo);

        for (int i = 0; i < 10; i++)
        {
            _targetHandlers[i] = new TargetHandler(_targets[i]);
            _targets[i].registeUpdate(_targetHandlers[i]);

            addChild(_targets[i]);
        }

        // Only targets 4 to 7 are scaled, each with separate x and y factors.
        _targets[4].scaleSelf(0.632f, 0.472f);
        _targets[5].scaleSelf(0.474f, 0.352f);

        _targets[6].scaleSelf(0.585f, 0.609f);
        _targets[7].scaleSelf(1.207f, 1.317f);

        _targets[0].moveTo(177f, 326f);
        _targets[1].moveTo(276f, 326f);
        _targets[2].moveTo(530f, 326f);
        _targets[3].moveTo(610f, 326f);

        _targets[4].moveTo(357.016f, 332.512f);
        _targets[5].moveTo(468.012f, 336.992f);

        _targets[6].moveTo(413.985f, 318.9755f);
        _targets[7].moveTo(765.487f, 433.9815f);

        _targets[8].moveTo(502, 198);
        _targets[9].moveTo(684, 256);

        addChild(_combo);
        addChild(_rpScore);

        start();
    }

    /**
     * Only resets each target's action; it does not change _isReady or canTurn.
     */
    public void start()
    {
        for (int i = 0; i < 10; i++)
        {
            _targets[i].setAction(Constant.ACTION_TARGET_START);
        }
    }

    /**
     * Same roll as for people: hitRate is compared with nextInt(100), and each overlapping ready
     * target rolls on its own. A hit target calls turnHit, which clears its ready flag, so a
     * second shot cannot score on it until turnFront runs again.
     */
    public void hit(final int x, final int y, int power, final int hitRate)
    {
        boolean isShooted = false;

        for (int i = 0; i < 10; i++)
        {
            if (_targets[i].canBeShoot() == true
                    && _targets[i].isContains(x, y) == true)
            {
                if (hitRate > _random.nextInt(100))
                {
                    _targets[i].hit();
                    isShooted = true;
                    Score.plusScore(_targets[i].score);
                    _rpScore.show(x, y, _targets[i].score, true);
                }
                else
                {
                    _rpScore.showMissing(x, y);
                }
            }
        }

        // One combo step per shot that hit at least one target; from count 2 onward the number is
        // shown and comboPlusScore runs.
        if (isShooted == true)
        {
            Score.comboCount++;
            if (Score.comboCount >= 2)
            {
                _combo.showNum(Score.comboCount);
                _combo.comboPlusScore();
            }
        }
    }

    /**
     * Ignored once turnFlip has cleared canTurn; only turnStart sets it back.
     */
    public void turnTheTarget(int i)
    {
        if (_targets[i].canTurn == true)
        {
            _targets[i].turnFlip();
        }
    }

    /**
     * Forwards the flag to every handler; handlers exist only after init has run.
     */
    public void setPause(boolean pause)
    {
        for (int i = 0; i < 10; i++)
        {
            _targetHandlers[i].setPause(pause);
        }
    }
}
