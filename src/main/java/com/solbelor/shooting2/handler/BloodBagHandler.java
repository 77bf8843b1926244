package com.solbelor.shooting2.handler;

import com.solbelor.glengine3d.engine.animition.Animation;
import com.solbelor.glengine3d.engine.animition.AnimationEndListener;
import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.shooting2.targets.BloodBagLayer;

public class BloodBagHandler implements IUpdateHandler
{
	private boolean _isPause = false;
	private boolean _flag = true;
	private int _count = 0;
	private Sprite2D _bb;
	private BloodBagLayer _bbl;
	public BloodBagHandler(Sprite2D bloodBag,BloodBagLayer bbl)
	{
		_bb = bloodBag;
		_bbl = bbl;
	}
	public void onUpdate()
	{
		
		if (!_isPause)
		{
			// After 160 unpaused updates the bag fades out. _count stops growing here, so it stays
			// at 161 until the fade ends.
			if (_count > 160)
			{
				if (_flag)
				{
					// This is cleared first so the fade and its end listener are set up only once.
					// It is never set back.
					_flag = false;
					Animation.getInstance().executeColor(_bb, new int[] { 15 }, 
							new float[][] { { 1, 1, 1, 1 }, { 1, 1, 1, 0 } });
					_bb.whenAnimationEnd(new AnimationEndListener()
					{
						// Once the bag is fully transparent, it is removed and the layer stops
						// being shootable.
						public void onAnimationEnd()
						{
							_bb.removeSelf();
							_count = 0;
							_bbl.setCanShoot(false);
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
