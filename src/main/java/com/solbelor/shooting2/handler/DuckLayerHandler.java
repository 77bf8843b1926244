/*
 * Spawns ducks on the duck layer at a rate and speed set by the current score. Each unpaused
 * update first refreshes the spawn interval _difficult and the velocities from Score.currentScore.
 * It then counts updates and calls createNewDuck once the counter reaches the interval.
 * _speedUpTier is static, so every instance shares it, and the constructor resets it to 1.
 */
package com.solbelor.shooting2.handler;

import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.shooting2.score.Score;
import com.solbelor.shooting2.targets.DuckLayer;
import com.solbelor.shooting2.ui.GameUI;

public class DuckLayerHandler implements IUpdateHandler
{
	private DuckLayer _duckLayer;
	private int _difficult;
	private static int _speedUpTier = 1;
	private int _vx;
	private int _vy;
	private int _count = 50;
	private boolean _isPause = false;
	
	public DuckLayerHandler(DuckLayer duckLayer)
	{
		_duckLayer = duckLayer;
		_count = 50;
		_speedUpTier = 1;
	}
	public void onUpdate()
	{
		
		if (!_isPause)
		{
			changeDifficult();
			// The counter is compared before it is incremented, so with _difficult 60 a duck
			// spawns every 61 updates. The first duck comes after 11 updates because _count starts
			// at 50.
			if (_count++ >= _difficult)
			{
				_duckLayer.createNewDuck(_vx, _vy);
				_count = 0;
			}
		}	
	}
	private void changeDifficult()
	{
		if (Score.currentScore <= 60)
		{
			_difficult = 60;
			_vx = 3;
			_vy = 1;
		}
		else if (Score.currentScore <= 130)
		{
			// _speedUpTier moves up one tier at a time, so each speed-up banner shows once, and only if
			// the previous tier's banner already showed.
			if (_speedUpTier == 1)
			{
				GameUI.showSpeedUp();
				_speedUpTier = 2;
			}
			_difficult = 50;
			_vx = 4;
			_vy = 1;
		}
		else if (Score.currentScore <= 220)
		{
			if (_speedUpTier == 2)
			{
				GameUI.showSpeedUp();
				_speedUpTier = 3;
			}
			_difficult = 45;
			_vx = 5;
			_vy = 2;
		}
		else if (Score.currentScore <= 300)
		{
			if (_speedUpTier == 3)
			{
				GameUI.showSpeedUp();
				_speedUpTier = 4;
			}
			_difficult = 40;
			_vx = 6;
			_vy = 2;
		}
		else if (Score.currentScore <= 500)
		{
			if (_speedUpTier == 4)
			{
				GameUI.showSpeedUp();
				_speedUpTier = 5;
			}
			_difficult = 35;
			_vx = 7;
			_vy = 3;
		}
		else if (Score.currentScore <= 600)
		{
			if (_speedUpTier == 5)
			{
				GameUI.showSpeedUp();
				_speedUpTier = 6;
			}
			_difficult = 30;
			_vx = 7;
			_vy = 3;
		}
		else if (Score.currentScore <= 700)
		{
			if (_speedUpTier == 6)
			{
				GameUI.showSpeedUp();
				_speedUpTier = 7;
			}
			_difficult = 25;
			_vx = 8;
			_vy = 3;
		}
		else
		{
			// Above 700 the tier-7 values stay and no banner shows.
			_difficult = 25;
			_vx = 8;
			_vy = 3;
		}
	}
	public void setPause(boolean pause)
	{
		_isPause = pause;
	}
}
