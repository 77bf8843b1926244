/*
 * Runs one enemy person through a cycle driven by _person.state and a shared update counter. State
 * 1 fills a six-step progress bar; state 2 fires a shot that costs one life and shakes the view;
 * state 3 hides the fire sprite and returns to state 2; state 4 waits for the death animation. A
 * state acts only once _count has reached 40, so setting _count below 40 works as a delay.
 */
package com.solbelor.shooting2.handler;

import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.shooting2.constant.Constant;
import com.solbelor.shooting2.score.Score;
import com.solbelor.shooting2.sounds.EffectMusicManager;
import com.solbelor.shooting2.targets.People;
import com.solbelor.shooting2.ui.ViewPort;

public class PeopleHandler implements IUpdateHandler
{
	private People _person;
	private int _shotCount;
	private int _count = 0;
	private int _difficult = 10;
	private boolean _pause;
	
	public PeopleHandler(People person)
	{
		_person = person;
		_count = 0;
		_difficult = 10;
	}
	public void onUpdate()
	{
		if (!_pause)
		{
			changeDifficult();
			if (_person.getCurrentAction() == Constant.ACTION_PEOPLE_HIT && _person.isLastFrame())
			{
				_person.setAction(Constant.ACTION_PEOPLE_START);
			}
			if (_count >= 40)
			{
				if (_person.state == 1)
				{
					if (_count >= _difficult*6 + 40)
					{
						_person.progressBar.setAction(Constant.ACTION_PROGRESS_BAR[5]);
					}
					else
					{
						// With _difficult 10, _count values 40 to 99 give bar frames 0 to 5, and
						// at 100 the person switches to state 2.
						_person.progressBar.setAction(Constant.ACTION_PROGRESS_BAR[(_count - 40)/_difficult]);
					}
					_count++;
					if (_count >= _difficult * 6 + 40)
					{
						_person.progressBar.setVisible(false);
						_person.state = 2;
						_shotCount = 0;
						// Starting at 25 delays the first shot by 15 updates.
						_count = 25;
					}
				}
				else if(_person.state == 2)
				{

					if (_shotCount < Constant.PEOPLE_SHOOT_NUM)
					{
						_person.fire.setVisible(true);
						EffectMusicManager.play(Constant.ENEMY_SHOOT);
						_shotCount++;
						Score.life--;
						_person.showBlood();
						// Setting 35 leaves 5 updates before state 3 runs. State 3 then sets 0, so
						// the next shot waits 40 more updates.
						_count = 35;
						ViewPort.doShake();
						_person.state = 3;
						
					}
					else
					{
						// Once PEOPLE_SHOOT_NUM shots are fired, goBack is called on each update
						// while the state stays 2.
						_person.goBack();
					}
				}
				else if(_person.state == 3)
				{
					ViewPort.reset();
					_person.fire.setVisible(false);
					_person.state = 2;
					_count = 0;
				}
				else if(_person.state == 4)
				{
					_person.fire.setVisible(false);
					_person.progressBar.setVisible(false);
					_person.progressBar.setAction(Constant.ACTION_PROGRESS_BAR[0]);
					ViewPort.reset();
					if (_person.getCurrentAction() == Constant.ACTION_PEOPLE_DIE && _person.isLastFrame())
					{
						_person.die();
						_shotCount = 0;
						_count = 0;
					}
				}
			}
			else
			{
				_count++;
			}
		}		
	}
	private void changeDifficult()
	{
		if(Score.currentScore <= 50)
		{
			_difficult = 10;
		}
		else if(Score.currentScore <= 100)
		{
			_difficult = 9;
		}
		else if(Score.currentScore <= 150)
		{
			_difficult = 8;
		}
		else
		{
			_difficult = 7;
		}
	}
   public void setPause(boolean pause)
   {
	   _pause = pause;
   }
}
