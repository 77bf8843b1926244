/*
 * Owns ten pop-up targets, each with a fixed touch rect, a draw position, an animation set, a
 * score kind and its own AutoFireController. init must be called before any other method, since it
 * creates the targets and controllers that the others index. onTouch resolves a shot against every
 * attacking target whose rect holds the point, rolls a percent chance for each, and scores the
 * successes. A touch with at least one success raises the shared combo count once.
 */
package com.solbelor.shooting2.enemy;

import com.solbelor.glengine3d.math.geom.Rect;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.shooting2.config.Constants;
import com.solbelor.shooting2.pattern.AutoFireController;
import com.solbelor.shooting2.pattern.RandomSlotSpawner;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.game.ScoreDisplay;
import com.solbelor.shooting2.stage.GameScene;

import java.util.Random;

/**
 * The Class TargetManager.
 */
public final class TargetManager extends GameNode2D
{
	
	/** The targets. */
	private TargetSprite[] targets = new TargetSprite[10];
	
	/** The random. */
	private Random random = new Random();
	
	/**
	 * Kept in the same order as targets, so controllers[i] drives targets[i].
	 */
	private AutoFireController[] controllers;

	public TargetManager()
	{
		this.controllers = new AutoFireController[10];
	}
	
	/**
	 * Inits the.
	 *
	 * @param idleSet the idle set
	 * @param attackSet the attack set
	 * @param deathSet the death set
	 * @param combatSet the combat set
	 */
	public final void init(FrameSequence2D[] idleSet, FrameSequence2D[] attackSet, FrameSequence2D[] deathSet, FrameSequence2D[] combatSet)
	{
		// These rects are the touch areas tested by containsPoint, and they are set separately
		// from the draw positions below.
		Rect[] spawnAreas = new Rect[10];
		
		for (int i = 0; i < 10; i++) {
			spawnAreas[i] = new Rect();
		}
		
		spawnAreas[0].set(139, 272, 215, 380);
		spawnAreas[1].set(238, 272, 314, 380);
		spawnAreas[2].set(492, 272, 568, 380);
		spawnAreas[3].set(572, 272, 648, 380);
		spawnAreas[4].set(333, 307, 381, 358);
		spawnAreas[5].set(450, 318, 486, 356);
		spawnAreas[6].set(390, 270, 438, 320);
		spawnAreas[7].set(716, 328, 815, 446);
		spawnAreas[8].set(460, 159, 543, 236);
		spawnAreas[9].set(640, 195, 728, 317);
		
		// Targets 0 to 5 share the idle set, 6 and 7 the attack set, 8 the death set and 9 the
		// combat set; the third argument is the score kind.
		this.targets[0] = new TargetSprite(idleSet, spawnAreas[0], 1);
		this.targets[1] = new TargetSprite(idleSet, spawnAreas[1], 1);
		this.targets[2] = new TargetSprite(idleSet, spawnAreas[2], 1);
		this.targets[3] = new TargetSprite(idleSet, spawnAreas[3], 1);
		this.targets[4] = new TargetSprite(idleSet, spawnAreas[4], 2);
		this.targets[5] = new TargetSprite(idleSet, spawnAreas[5], 3);
		this.targets[6] = new TargetSprite(attackSet, spawnAreas[6], 2);
		this.targets[7] = new TargetSprite(attackSet, spawnAreas[7], 1);
		this.targets[8] = new TargetSprite(deathSet, spawnAreas[8], 1);
		this.targets[9] = new TargetSprite(combatSet, spawnAreas[9], 1);
		
		for (int i = 0; i < 10; i++)
		{
			// Each controller is built around its target and then registered on that target, so it
			// runs on the target's updates.
			this.controllers[i] = new AutoFireController(this.targets[i]);
			this.targets[i].addController(this.controllers[i]);
			addChild(this.targets[i]);
		}
		
		// Only targets 4 to 7 get a non-default scale.
		this.targets[4].setScaleSelf(0.632F, 0.472F);
		this.targets[5].setScaleSelf(0.474F, 0.352F);
		this.targets[6].setScaleSelf(0.585F, 0.609F);
		this.targets[7].setScaleSelf(1.207F, 1.317F);
		
		this.targets[0].setPosition(177.0F, 326.0F);
		this.targets[1].setPosition(276.0F, 326.0F);
		this.targets[2].setPosition(530.0F, 326.0F);
		this.targets[3].setPosition(610.0F, 326.0F);
		this.targets[4].setPosition(357.016F, 332.512F);
		this.targets[5].setPosition(468.012F, 336.992F);
		this.targets[6].setPosition(413.985F, 318.9755F);
		this.targets[7].setPosition(765.487F, 433.9815F);
		this.targets[8].setPosition(502.0F, 198.0F);
		this.targets[9].setPosition(684.0F, 256.0F);
		
		playIdle();
	}
	
	/**
	 * Play idle.
	 */
	public final void playIdle()
	{
		for (int i = 0; i < 10; i++)
		{
			this.targets[i].play(Constants.spreadZero);
		}
	}
	
	/**
	 * On touch.
	 *
	 * @param x int
	 * @param y int
	 * @param chance int
	 */
	public final void onTouch(int x, int y, int chance)
	{
		// Set when any target in this touch is hit, so one touch adds at most one to the combo
		// count.
		boolean processed = false;
		
		for (int i = 0; i < 10; i++)
		{
			// All ten targets are checked, so overlapping rects let one touch roll and score
			// against several.
			if ((this.targets[i].isAttacking()) 
					&& (this.targets[i].containsPoint(x, y)))
			{
				// chance is a percentage: nextInt(100) yields 0 to 99, so 100 always hits, 0 never
				// does, and 30 hits about 30 percent of the time.
				if (chance > this.random.nextInt(100))
				{
					// Ending the attack first means later touches no longer count this target as
					// attacking.
					this.targets[i].endAttack();
					GameData.addScore(this.targets[i].kind);
					GameScene.getInstance().hudEffects.showScorePopup(x, y, this.targets[i].kind, true);
					
					processed = true;
				}
				else
				{
					GameScene.getInstance().hudEffects.showMiss(x, y);
				}
			}
		}

		if (processed)
		{
			GameData.killCount += 1;
			// The combo shows only from the second scoring touch: a first success leaves killCount
			// at 1, and a second raises it to 2 and shows it.
			if (GameData.killCount >= 2)
			{
				GameScene.getInstance().scoreDisplay.showCombo(GameData.killCount);
				ScoreDisplay.checkScoreMilestone();
			}
		}
	}
	
	/**
	 * Pop up target.
	 *
	 * @param i int
	 */
	public final void popUpTarget(int i)
	{
		// Only targets that are down pop up; popUp clears ready until respawn sets it again.
		if (this.targets[i].ready) {
			this.targets[i].popUp();
		}
	}
	
	/**
	 * The spawner runs each frame while this group is visible and not paused.
	 */
	public final void attachSpawner(RandomSlotSpawner spawner)
	{
		registeUpdate(spawner);
	}
	
	/**
	 * Pauses or resumes all ten controllers together.
	 */
	public final void setControllersPaused(boolean paused)
	{
		for (int i = 0; i < 10; i++) {
			this.controllers[i].setPaused(paused);
		}
	}
}
