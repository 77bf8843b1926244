package com.solbelor.shooting2.handler;

import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.shooting2.score.Score;
import com.solbelor.shooting2.targets.BloodBagLayer;

import java.util.Random;

public class BloodBagLayerHandler implements IUpdateHandler
{
	private BloodBagLayer _bl;
	private Random _random;
	private int _life = 0;
	private boolean _isPause = false;
	private int _score = 0;
	private int _scoreCount = 50;
	private boolean _isFirst = true;
	
	public BloodBagLayerHandler(BloodBagLayer dl)
	{
		_bl = dl;
		_random = new Random();
		_life = 40;
		_scoreCount = 20;
	}
	public void onUpdate()
	{
		if (!_isPause)
		{
			// A box opens each time life drops below the threshold, which starts at 40 and falls
			// by 20 each time.
			if (Score.life < _life)
			{
				_bl.turnTheBox(_random.nextInt(4));
				_life -= 20;
			}
			else if(Score.life <= 18)
			{
				// At low life a box opens after every _scoreCount points gained. That starts at 20
				// and grows by 5 per box, and the baseline is retaken on the next update.
				if (_isFirst)
				{
					_isFirst = false;
					_score = Score.currentScore;
				}
				else if(Score.currentScore - _score >= _scoreCount)
				{
					_bl.turnTheBox(_random.nextInt(4));
					_scoreCount += 5;
					_isFirst = true;
				}
			}
		}
	}
	
	public void setPause(boolean pause)
	{
		_isPause = pause;
	}
}
