/*
 * Sends waves of people out of 9 slots at intervals set by the score. Each unpaused update
 * refreshes the interval _difficult and the base wave size _number. When the counter reaches the
 * interval, the wave takes _number or _number + 1 distinct random slots and turns each one that
 * canThePeopleTurn allows, skipping the rest.
 */
package com.solbelor.shooting2.handler;

import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.shooting2.score.Score;
import com.solbelor.shooting2.targets.PeopleManager;
import com.solbelor.shooting2.ui.GameUI;

import java.util.Random;

public class PeopleManagerHandler implements IUpdateHandler
{

	private PeopleManager _peopleManager;
	private Random _random = new Random();
	private int _number = 1;
	private int _difficult;
	private boolean _pause;
	private int _count = 130;
	private int _speedUpTier = 1;
	
	public PeopleManagerHandler(PeopleManager peopleManager)
	{
		_peopleManager = peopleManager;
		_speedUpTier = 1;
		_count = 130;
		_number = 1;
	}
	
	public void onUpdate()
	{
		if (!_pause)
		{
			changeDifficult();
			// The counter is compared before it is incremented, so waves come every _difficult + 1
			// updates. _count starts at 130, above every interval, so the first wave comes on the
			// first unpaused update. For example, at score 200, 3 or 4 slots are picked every 81
			// updates.
			if (_count++ >= _difficult)
			{
				int n = _random.nextInt(2) + _number;;			
				int[] index = getRandomIndex(n);
				for (int i = 0 ;i< n ;i++){						
					if (_peopleManager.canThePeopleTurn(index[i])){
						_peopleManager.turnThePeople(index[i]);
					}					
				}
				_count = 0;
			}
		}
	}
	
	private void changeDifficult()
	{
		if (Score.currentScore <= 15)
		{
			_difficult = 120;
		}
		else if (Score.currentScore <= 50)
		{
			// _speedUpTier advances one tier at a time, so each speed-up banner shows once.
			if (_speedUpTier == 1)
			{
				GameUI.showSpeedUp();
				_speedUpTier = 2;
			}
			_difficult = 110;
			_number = 1;
		}
		else if (Score.currentScore <= 100)
		{
			if (_speedUpTier == 2)
			{
				GameUI.showSpeedUp();
				_speedUpTier = 3;
			}
			_difficult = 100;
			_number = 2;
		}
		else if (Score.currentScore <= 170)
		{
			if (_speedUpTier == 3)
			{
				GameUI.showSpeedUp();
				_speedUpTier = 4;
			}
			_difficult = 90;
			_number = 2;
		}
		else if (Score.currentScore <= 250)
		{
			if (_speedUpTier == 4)
			{
				GameUI.showSpeedUp();
				_speedUpTier = 5;
			}
			_difficult = 80;
			_number = 3;
		}
		else if (Score.currentScore <= 340)
		{
			if (_speedUpTier == 5)
			{
				GameUI.showSpeedUp();
				_speedUpTier = 6;
			}
			_difficult = 70;
			_number = 3;
		}
		else if (Score.currentScore <= 450)
		{
			if (_speedUpTier == 6)
			{
				GameUI.showSpeedUp();
				_speedUpTier = 7;
			}
			_difficult = 60;
			_number = 4;
		}
		else
		{
			// Above 450 the tier-7 values stay and no banner shows.
			_difficult = 60;
			_number = 4;
		}
	}
	// picks n distinct indices out of the 9 people slots
	private int[] getRandomIndex(int n){
		boolean[] mark = {true,true,true,true,true,true,true,true,true};
		int[] randomIndex = new int[n];	
		int j;
		// A draw of a slot already used is discarded without advancing i, so n must not exceed 9;
		// here it is at most 5.
		for (int i = 0; i < n;)
		{
		    j = _random.nextInt(9);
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
