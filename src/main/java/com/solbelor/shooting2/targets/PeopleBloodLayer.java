/*
 * Spawns short-lived blood splash sprites as children of this node. Each show() builds a new
 * twelve-frame sequence from picture8, then places the sprite with a random scale, rotation and
 * offset. An update handler removes the sprite once it reaches its last frame.
 */
package com.solbelor.shooting2.targets;

import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.AnimitedSprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.Action;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.shooting2.resources.ResourcesManager;

import java.util.Random;

public class PeopleBloodLayer extends GameNode2D
{
	private Random _random = new Random();

	public PeopleBloodLayer()
	{
	}

	public void show(float x, float y, float rate)
	{
		// Twelve regions; the first two are identical, so frame 0 repeats once.
		float[][] bloodRegion = {
				// 0
				{ 758, 79, 90, 65 },

				{ 758, 79, 90, 65 },

				{ 666, 79, 90, 65 },

				// 3
				{ 833, 280, 90, 65 },

				{ 925, 213, 90, 65 },

				{ 833, 213, 90, 65 },

				// 6
				{ 881, 146, 90, 65 }, { 850, 79, 90, 65 }, { 789, 146, 90, 65 },

				// 9
				{ 741, 273, 90, 65 }, { 690, 379, 90, 65 }, { 598, 379, 90, 65 } };

		FrameSequence2D bloodFS = new FrameSequence2D(
				ResourcesManager.picture8, bloodRegion, new Action(0, 3),
				new int[] { 2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5 });

		final AnimitedSprite2D blood = new AnimitedSprite2D(
				new FrameSequence2D[] { bloodFS });
		addChild(blood);
		// Scale is 0.2 plus the caller's rate.
		blood.scale(0.2f + rate);
		// Rotation falls in -30..29 degrees.
		blood.rotate(_random.nextInt(60) - 30);
		// The splash is shifted 5..16 to the left of x and 15..25 above y.
		blood.moveTo(x - _random.nextInt(12) - 5, y + _random.nextInt(11) + 15);
		blood.registeUpdate(new IUpdateHandler()
		{
			@Override
			public void onUpdate()
			{
				// Checked on every update, so each sprite removes itself after one pass through
				// its frames.
				if (blood.isLastFrame())
				{
					blood.removeSelf();
				}
			}
		});
	}
}
