/*
 * Turns waves of targets from 10 slots at intervals set by the score. Each unpaused update
 * refreshes the interval _difficult and the base wave size _number from Score.currentScore. Once
 * the counter reaches the interval, _number or _number + 1 distinct random slots are picked, and
 * each is passed to turnTheTarget.
 */
package com.solbelor.shooting2.handler;

import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.shooting2.score.Score;
import com.solbelor.shooting2.targets.TargetManager;
import com.solbelor.shooting2.ui.GameUI;

import java.util.Random;

public class TargetManagerHandler implements IUpdateHandler
{

	private TargetManager _targetManager;
	private Random _random = new Random();
	private int _number = 1;
	private int _count = 170;
	private int _difficult = 170;
	private boolean _pause;
	private int _speedUpTier = 1;
	
	public TargetManagerHandler(TargetManager targetManager)
	{
		_targetManager = targetManager;
		_count = 170;
		_difficult = 170;
		_number = 1;
		_speedUpTier = 1;
	}
	
	public void onUpdate()
	{
		if (!_pause)
		{
			changeDifficult();
			// The counter is compared before it is incremented, so with _difficult 120 a wave
			// comes every 121 updates. _count starts at 170, above every interval, so the first
			// wave comes on the first unpaused update.
			if (_count++ >= _difficult)
			{
				int n = _random.nextInt(2) + _number;;			
				int[] index = getRandomIndex(n);
				for (int i = 0 ;i< n ;i++){
					_targetManager.turnTheTarget(index[i]);
				}
				_count = 0;
			}
		}		
	}
	
	private void changeDifficult()
	{
		if (Score.currentScore <= 15)
		{
			_difficult = 165;
		}
		else if (Score.currentScore <= 25)
		{
			if (_speedUpTier == 1)
			{
				// _speedUpTier steps up one tier at a time, so each banner shows once.
				GameUI.showSpeedUp();
				_speedUpTier = 2;
			}
			_difficult = 155;
			_number = 1;
		}
		else if (Score.currentScore <= 35)
		{
			if (_speedUpTier == 2)
			{
				GameUI.showSpeedUp();
				_speedUpTier = 3;
			}
			_difficult = 145;
			_number = 2;
		}
		else if (Score.currentScore <= 50)
		{
			if (_speedUpTier == 3)
			{
				GameUI.showSpeedUp();
				_speedUpTier = 4;
			}
			_difficult = 130;
			_number = 2;
		}
		else if (Score.currentScore <= 65)
		{
			if (_speedUpTier == 4)
			{
				GameUI.showSpeedUp();
				_speedUpTier = 5;
			}
			_difficult = 120;
			_number = 3;
		}
		else if (Score.currentScore <= 75)
		{
			if (_speedUpTier == 5)
			{
				GameUI.showSpeedUp();
				_speedUpTier = 6;
			}
			_difficult = 100;
			_number = 3;
		}
		else if (Score.currentScore <= 100)
		{
			if (_speedUpTier == 6)
			{
				GameUI.showSpeedUp();
				_speedUpTier = 7;
			}
			_difficult = 80;
			_number = 4;
		}
		else if (Score.currentScore <= 150)
		{
			if (_speedUpTier == 7)
			{
				GameUI.showSpeedUp();
				_speedUpTier = 8;
			}
			_difficult = 50;
			_number = 4;
		}
		else if (Score.currentScore >= 400)
		{
			// Scores 151 to 399 fall to the else branch, with an interval of 45; from 400 the
			// interval is 42. No banner shows past tier 8.
			_difficult = 42;
			_number = 4;
		}
		else
		{
			_difficult = 45;
			_number = 4;
		}
	}
	// picks n distinct indices out of the 10 target slots
	private int[] getRandomIndex(int n){
		boolean[] mark = {true,true,true,true,true,true,true,true,true,true};
		int[] randomIndex = new int[n];	
		int j;
		// A draw of a slot already taken is discarded without advancing i, so n must stay at or
		// below 10; here it is at most 5.
		for (int i = 0; i < n;)
		{
		    j = _random.nextInt(10);
		    if (mark[j] == true)		    
		    {
		    	randomIndex[i] = j;		    	
		    	mark[j] = false;
		    	i++;
		    }			
		}				
		return randomIndex;
	}
	
   public void setPause(boolean pause)
   {
	   _pause = pause;
   }

}
