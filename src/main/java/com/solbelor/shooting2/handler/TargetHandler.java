/*
 * Moves one target through its poses and takes a life when it is left unhit. A hit target is
 * restarted after a short hold. A flipping target turns to the front once _count reaches 4. A
 * front-facing target that stays unhit for _difficult updates is restarted and costs one life
 * while life is above 0.
 */
package com.solbelor.shooting2.handler;

import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.shooting2.constant.Constant;
import com.solbelor.shooting2.score.Score;
import com.solbelor.shooting2.targets.Target;

public class TargetHandler implements IUpdateHandler
{
	private Target _target;
	private boolean _pause = false;
	private int _count = 0;
	private int _hitCount = 0;
	private boolean _isNewHit = true;
	private int _difficult;
	public TargetHandler(Target target)
	{
		_target = target;
		_count = 0;
		_hitCount = 0;
	}
	
	public void onUpdate()
	{
		
		if (!_pause)
		{
			changeDifficult();
			if (_target.getCurrentAction() == Constant.ACTION_TARGET_HIT)
			{
				// The first update in the hit pose restarts _hitCount, and the target resets after 10
				// more.
				if (_isNewHit)
				{
					_hitCount = 0;
					_isNewHit = false;
				}
				else
				{
					_hitCount++;
				}
				if (_hitCount >= 10)
				{
					_target.turnStart(true);
					_isNewHit = true;
				}
			}
			else if (_target.getCurrentAction() == Constant.ACTION_TARGET_FLIP )
			{
				if (_count >= 4)
				{
					_target.turnFront();
					_count = 0;
				}
			}
			else if (_target.getCurrentAction() == Constant.ACTION_TARGET_FRONT)
			{
				if (_count >= _difficult)
				{
					_target.turnStart(false);
					if(Score.life > 0)
					{
						Score.minusLife(1);
					}
					_count = 0;
				}				
			}
			
			// _count is shared by the flip and front phases and is not reset on a hit. Turning to
			// the front resets it, so the front timer starts from 0.
			_count++;
		}
	}
	private void changeDifficult()
	{
		// Scores 16 to 75 give the longest window, 80. Above 200 no branch matches, so the last
		// value stays.
		if(Score.currentScore <= 15)
		{
			_difficult = 70;
		}
		else if(Score.currentScore <= 75)
		{
			_difficult = 80;
		}
		else if(Score.currentScore <= 100)
		{
			_difficult = 75;
		}
		else if(Score.currentScore <= 150)
		{
			_difficult = 70;
		}
		else if(Score.currentScore <= 170)
		{
			_difficult = 60;
		}
		else if(Score.currentScore <= 200)
		{
			_difficult = 50;
		}
	}
	
   public void setPause(boolean pause)
   {
	   _pause = pause;
   }
}
