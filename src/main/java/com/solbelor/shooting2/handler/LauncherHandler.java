/*
 * Fires targets from a left and a right launcher in bursts whose pace, size and launch speed
 * follow the score. Each unpaused update refreshes those settings and returns a launcher to its
 * static action a few updates after it fired. When both launchers are static and _count has
 * reached _difficult, one of them launches, chosen at random. The counter, interval, burst and
 * tier fields are static, so every instance shares them; the constructor resets all of them except
 * _difficult.
 */
package com.solbelor.shooting2.handler;

import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.shooting2.constant.Constant;
import com.solbelor.shooting2.score.Score;
import com.solbelor.shooting2.targets.Launcher;
import com.solbelor.shooting2.ui.GameUI;

import java.util.Random;

public class LauncherHandler implements IUpdateHandler
{
	private Launcher  _leftLauncher;
	private Launcher  _rightLauncher;
	private Random _random;
	private static int _count = 110;
	private int _leftCount;
	private int _rightCount;
	private boolean _pause = false;
	private int _vx;
	private int _vy;
	private static int _difficult;
	private static int _burstSize = 1;
	private static int _burstCount = 0;
	private static int _speedUpTier = 1;
	
	public LauncherHandler(Launcher left, Launcher right)
	{
		_random = new Random();
		_leftLauncher = left;
		_rightLauncher = right;
		_count = 110;
		_speedUpTier = 1;
		_burstSize = 1;
		_burstCount = 0;
	}
	public void onUpdate()
	{
		
		if (!_pause)
		{
			changeDifficult();
			// _burstSize launches form one burst. Once _burstCount reaches _burstSize it restarts at 0, so the
			// next launch waits the full _difficult updates.
			if (_burstCount >= _burstSize)
			{
				_burstCount = 0;
			}
			if (_leftLauncher.getCurrentAction() == Constant.ACTION_LAUNCHER_LAUNCH)
			{
				// _leftCount is set to 0 at launch and raised at the end of each update, so this
				// check passes on the third update after the launch.
				if (_leftCount >= 3)
				{
					_leftLauncher.turnStatic();
					if (_burstCount < _burstSize && _burstCount != 0)
					{
						// Mid-burst, _count is set three short of _difficult, so the next launch
						// of the burst waits only three more counted updates instead of the full
						// interval.
						_count = _difficult - 3;
					}
				}				
			}
			if (_rightLauncher.getCurrentAction() == Constant.ACTION_LAUNCHER_LAUNCH)
			{
				if (_rightCount >= 3)
				{
					_rightLauncher.turnStatic();
					if (_burstCount < _burstSize && _burstCount != 0)
					{
						_count = _difficult - 3;
					}
				}				
			}
			if (_leftLauncher.getCurrentAction() == Constant.ACTION_LAUNCHER_STATIC && _rightLauncher.getCurrentAction() == Constant.ACTION_LAUNCHER_STATIC)
			{
				if (_count >= _difficult)
				{
					// nextInt(100) > 50 holds for 49 of the 100 values, so the right launcher
					// fires slightly more often.
					if (_random.nextInt(100) > 50)
					{
						_leftLauncher.turnLauncher(_vx, _vy);
						_leftCount = 0;
					}			
					else
					{
						_rightLauncher.turnLauncher(_vx, _vy);
						_rightCount = 0;
					}					
					_burstCount ++;
					_count = 0 ;
				}				
			}
			
			_count++;
			_leftCount++;
			_rightCount++;
		}
	}
	
	private void changeDifficult()
	{
		// Scores 251 to 349 match no branch, so the 250 tier's values stay. Scores up to 4 leave
		// _burstSize at its constructor value of 1.
		if (Score.currentScore <= 4)
		{
			_difficult = 120;
			_vx =15;
			_vy =7;
		}
		else if (Score.currentScore <= 30)
		{
			if (_speedUpTier == 1)
			{
				GameUI.showSpeedUp();
				_speedUpTier = 2;
			}
			_difficult = 100;
			_burstSize = 2 ;
			_vx =17;
			_vy =8;
		}
		else if (Score.currentScore <= 60)
		{
			if (_speedUpTier == 2)
			{
				GameUI.showSpeedUp();
				_speedUpTier = 3;
			}
			_difficult = 80;
			_burstSize = 2 ;
			_vx =18;
			_vy =9;
		}
		else if (Score.currentScore <= 80)
		{
			if (_speedUpTier == 3)
			{
				GameUI.showSpeedUp();
				_speedUpTier = 4;
			}
			_difficult = 60;
			_burstSize = 3 ;
			_vx =20;
			_vy =10;
		}
		else if (Score.currentScore <= 120)
		{
			if (_speedUpTier == 4)
			{
				GameUI.showSpeedUp();
				_speedUpTier = 5;
			}
			_difficult = 40;
			_burstSize = 3 ;
			_vx =22;
			_vy =11;
		}
		else if (Score.currentScore <= 170)
		{
			if (_speedUpTier == 5)
			{
				GameUI.showSpeedUp();
				_speedUpTier = 6;
			}
			_difficult = 40;
			_burstSize = 3 ;
			_vx =23;
			_vy =12;
		}
		else if (Score.currentScore <= 220)
		{
			if (_speedUpTier == 6)
			{
				GameUI.showSpeedUp();
				_speedUpTier = 7;
			}
			_vx =25;
			_vy =13;
			_burstSize = 4 ;
			_difficult = 40;	
		}
		else if (Score.currentScore <= 250)
		{
			if (_speedUpTier == 7)
			{
				GameUI.showSpeedUp();
				_speedUpTier = 8;
			}
			_vx =26;
			_vy =14;
			_difficult = 30;
			_burstSize = 4 ;
		}
		else if (Score.currentScore >= 350)
		{
			if (_speedUpTier == 8)
			{
				GameUI.showSpeedUp();
				_speedUpTier = 9;
			}
			// speed grows with every 30 points above 350
			int s = (Score.currentScore - 350) / 30;
			// For example, at score 410, s = 60 / 30 = 2, so _vx is 31 or 32 and _vy is 17 or 18.
			// The random part is drawn again on each update.
			_vx =27 + _random.nextInt(2) + s*2;
			_vy =15 + _random.nextInt(2) + s;
			_difficult = 30;
			_burstSize = 4 ;
		}
	}
	public void setPause(boolean pause)
	{
		_pause = pause;
	}
}
