/*
 * Decides when the blood-bag layer turns one of its four boxes, picked at random, from the shared
 * life and score values.
 */
package com.solbelor.shooting2.handler;

import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.shooting2.score.Score;
import com.solbelor.shooting2.targets.BloodBagLayer;

import java.util.Random;

public class BloodBagLayerHandler implements IUpdateHandler
{
	private BloodBagLayer _layer;
	private Random _random;
	private int _lifeThreshold = 0;
	private boolean _isPause = false;
	private int _baseScore = 0;
	private int _scoreCount = 50;
	private boolean _isFirst = true;
	
	public BloodBagLayerHandler(BloodBagLayer layer)
	{
		_layer = layer;
		_random = new Random();
		_lifeThreshold = 40;
		_scoreCount = 20;
	}
	public void onUpdate()
	{
		if (!_isPause)
		{
			// _lifeThreshold starts at 40 and drops 20 after each turn, so one turn fires when
			// life falls below 40 and another when it falls below 20.
			if (Score.life < _lifeThreshold)
			{
				_layer.turnTheBox(_random.nextInt(4));
				_lifeThreshold -= 20;
			}
			else if(Score.life <= 18)
			{
				if (_isFirst)
				{
					_isFirst = false;
					_baseScore = Score.currentScore;
				}
				else if(Score.currentScore - _baseScore >= _scoreCount)
				{
					// For example, a baseline of 100 with _scoreCount 20 turns a box at 120. The
					// goal then grows by 5 and a new baseline is taken on the next update.
					_layer.turnTheBox(_random.nextInt(4));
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
