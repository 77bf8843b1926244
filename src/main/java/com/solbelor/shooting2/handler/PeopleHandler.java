package com.solbelor.shooting2.handler;

import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.shooting2.constant.Constant;
import com.solbelor.shooting2.score.Score;
import com.solbelor.shooting2.sounds.EffectMusicManager;
import com.solbelor.shooting2.targets.People;
import com.solbelor.shooting2.ui.ViewPort;

public class PeopleHandler implements IUpdateHandler
{
	private People _p;
	private int _countNum;
	private int _count = 0;
	private int _difficult = 10;
	private boolean _pause;
	
	public PeopleHandler(People p)
	{
		_p = p;
		_count = 0;
		_difficult = 10;
	}
	public void onUpdate()
	{
		if (!_pause)
		{
			changeDifficult();
			if (_p.getCurrentAction() == Constant.ACTION_PEOPLE_HIT && _p.isLastFrame())
			{
				_p.setAction(Constant.ACTION_PEOPLE_START);
			}
			// The first 40 updates after each reset are a pause. No state acts until _count
			// reaches 40.
			if (_count >= 40)
			{
				if (_p.state == 1)
				{
					// The bar fills in six steps of _difficult updates, for example 60 updates at
					// _difficult 10. The clamp keeps the index at 5 if _difficult drops mid-fill.
					if (_count >= _difficult*6 + 40)
					{
						_p.progressBar.setAction(Constant.ACTION_PROGRESS_BAR[5]);
					}
					else
					{
						_p.progressBar.setAction(Constant.ACTION_PROGRESS_BAR[(_count - 40)/_difficult]);
					}
					_count++;
					if (_count >= _difficult * 6 + 40)
					{
						_p.progressBar.setVisible(false);
						_p.state = 2;
						_countNum = 0;
						// Starting at 25 leaves 15 updates before the first shot.
						_count = 25;
					}
				}
				else if(_p.state == 2)
				{

					// Up to 3 shots are fired, each costing one life. After the third shot the
					// person goes back.
					if (_countNum < 3)
					{
						_p.fire.setVisible(true);
						EffectMusicManager.play(1);
						_countNum++;
						Score.life--;
						_p.showBlood();
						// The muzzle fire shows for 5 updates, from 35 to 40, before state 3 hides
						// it.
						_count = 35;
						ViewPort.doShake();
						_p.state = 3;
						
					}
					else
					{
						_p.goBack();
					}
				}
				else if(_p.state == 3)
				{
					ViewPort.reset();
					_p.fire.setVisible(false);
					_p.state = 2;
					// Resetting to 0 puts 40 updates between shots.
					_count = 0;
				}
				else if(_p.state == 4)
				{
					_p.fire.setVisible(false);
					_p.progressBar.setVisible(false);
					_p.progressBar.setAction(Constant.ACTION_PROGRESS_BAR[0]);
					ViewPort.reset();
					if (_p.getCurrentAction() == Constant.ACTION_PEOPLE_DIE && _p.isLastFrame())
					{
						_p.die();
						_countNum = 0;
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
