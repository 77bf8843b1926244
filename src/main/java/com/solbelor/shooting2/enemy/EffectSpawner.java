/*
 * Spawns short trail animations as children that remove themselves when done. Each spawn call
 * builds twelve frame rects on the trail texture, makes a new sprite with its own frame timing,
 * random tilt and jittered position, and registers an update handler that removes that sprite once
 * it shows its last frame. Any number of effects can be alive at once, each with its own handler.
 */
package com.solbelor.shooting2.enemy;

import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.AnimitedSprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.Action;
import com.solbelor.shooting2.resource.Resources;

import java.util.Random;

/**
 * The Class EffectSpawner.
 */
public final class EffectSpawner extends GameNode2D
{
	
	/** The random. */
	private Random random = new Random();

	/**
	 * Spawn.
	 *
	 * @param x float
	 * @param y float
	 * @param speed float
	 */
	public final void spawn(final float x, final float y, float speed)
	{
		// Frame rects are filled field by field; entries 0 and 1 are identical, and every frame is
		// 90 by 65.
		float[][] frameRects;
		(frameRects = new float[12][])[0] = new float[4];
		float[] rect0;
		(rect0 = frameRects[0])[0] = 758.0F;
		rect0[1] = 79.0F;
		rect0[2] = 90.0F;
		rect0[3] = 65.0F;
		frameRects[1] = new float[4];
		float[] rect1;
		(rect1 = frameRects[1])[0] = 758.0F;
		rect1[1] = 79.0F;
		rect1[2] = 90.0F;
		rect1[3] = 65.0F;
		frameRects[2] = new float[4];
		float[] rect2;
		(rect2 = frameRects[2])[0] = 666.0F;
		rect2[1] = 79.0F;
		rect2[2] = 90.0F;
		rect2[3] = 65.0F;
		frameRects[3] = new float[4];
		float[] rect3;
		(rect3 = frameRects[3])[0] = 833.0F;
		rect3[1] = 280.0F;
		rect3[2] = 90.0F;
		rect3[3] = 65.0F;
		frameRects[4] = new float[4];
		float[] rect4;
		(rect4 = frameRects[4])[0] = 925.0F;
		rect4[1] = 213.0F;
		rect4[2] = 90.0F;
		rect4[3] = 65.0F;
		frameRects[5] = new float[4];
		float[] rect5;
		(rect5 = frameRects[5])[0] = 833.0F;
		rect5[1] = 213.0F;
		rect5[2] = 90.0F;
		rect5[3] = 65.0F;
		frameRects[6] = new float[4];
		float[] rect6;
		(rect6 = frameRects[6])[0] = 881.0F;
		rect6[1] = 146.0F;
		rect6[2] = 90.0F;
		rect6[3] = 65.0F;
		frameRects[7] = new float[4];
		float[] rect7;
		(rect7 = frameRects[7])[0] = 850.0F;
		rect7[1] = 79.0F;
		rect7[2] = 90.0F;
		rect7[3] = 65.0F;
		frameRects[8] = new float[4];
		float[] rect8;
		(rect8 = frameRects[8])[0] = 789.0F;
		rect8[1] = 146.0F;
		rect8[2] = 90.0F;
		rect8[3] = 65.0F;
		frameRects[9] = new float[4];
		float[] rect9;
		(rect9 = frameRects[9])[0] = 741.0F;
		rect9[1] = 273.0F;
		rect9[2] = 90.0F;
		rect9[3] = 65.0F;
		frameRects[10] = new float[4];
		float[] rect10;
		(rect10 = frameRects[10])[0] = 690.0F;
		rect10[1] = 379.0F;
		rect10[2] = 90.0F;
		rect10[3] = 65.0F;
		frameRects[11] = new float[4];
		float[] rect11;
		(rect11 = frameRects[11])[0] = 598.0F;
		rect11[1] = 379.0F;
		rect11[2] = 90.0F;
		rect11[3] = 65.0F;
		// The per-frame counts rise from 2 to 5 in groups of three across the twelve frames.
		final FrameSequence2D trailAnimation = new FrameSequence2D(Resources.trailTexture, frameRects, new Action(0, 3), new int[] { 2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5 });
		
		final AnimitedSprite2D plane = new AnimitedSprite2D(new FrameSequence2D[] { trailAnimation });
		addChild(plane);
		
		// The caller's speed is added to a 0.2 base, so a speed of 0 still animates at 0.2. The
		// engine takes draws per frame, the inverse of a speed, and at least 1.
		plane.setFrameFrequent(Math.max(1, Math.round(1.0F / (0.2F + speed))));
		// Tilt is drawn from -30 to 29 degrees.
		plane.setRotateSelf(this.random.nextInt(60) - 30);
		// x lands from x - 16 to x - 5, and y from y + 15 to y + 25.
		plane.setPosition(x - this.random.nextInt(12) - 5.0F,
				this.random.nextInt(11) + y + 15.0F);
		
		// removes the effect once its animation has finished
		plane.registeUpdate(new IUpdateHandler()
		{
			@Override
			public final void onUpdate()
			{
				// The check runs on each update, so the sprite is removed on the first update that
				// finds it on its last frame.
				if (plane.isLastFrame())
				{
					plane.remove();
				}
			}
		});
	}
}
