/*
 * Fades out a blood-bag sprite a fixed time after it appears. While unpaused, each update raises
 * _count until it passes 160. The next update starts a color animation from alpha 1 to alpha 0.
 * When that ends, the sprite removes itself, _count returns to 0 and the layer's shooting flag is
 * cleared.
 */
package com.solbelor.shooting2.handler;

import com.solbelor.glengine3d.engine.animition.Animation;
import com.solbelor.glengine3d.engine.animition.AnimationEndListener;
import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.shooting2.targets.BloodBagLayer;

public class BloodBagHandler implements IUpdateHandler
{
	private boolean _isPause = false;
	private boolean _canFade = true;
	private int _count = 0;
	private Sprite2D _bloodBag;
	private BloodBagLayer _layer;
	public BloodBagHandler(Sprite2D bloodBag,BloodBagLayer layer)
	{
		_bloodBag = bloodBag;
		_layer = layer;
	}
	public void onUpdate()
	{
		
		if (!_isPause)
		{
			if (_count > 160)
			{
				// _canFade is only ever cleared, so the fade runs once per handler.
				if (_canFade)
				{
					_canFade = false;
					Animation.getInstance().executeColor(_bloodBag, new int[] { 15 }, 
							new float[][] { { 1, 1, 1, 1 }, { 1, 1, 1, 0 } });
					_bloodBag.whenAnimationEnd(new AnimationEndListener()
					{
						public void onAnimationEnd()
						{
							_bloodBag.removeSelf();
							_count = 0;
							_layer.setCanShoot(false);
						}
					});
				}
			}
			else
			{
				_count++;
			}
		}
	}
	
	public void setPause(boolean pause)
	{
		_isPause = pause;
	}
}
