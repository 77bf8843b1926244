/*
 * Pop-up target that steps through four animations: respawn puts it down and idle, popUp raises
 * it, beginAttack marks it as attacking, and endAttack plays its hit animation. Touches land only
 * while it is attacking, and they are tested against a fixed area rather than the sprite's drawn
 * bounds.
 */
package com.solbelor.shooting2.enemy;

import com.solbelor.glengine3d.math.geom.Rect;
import com.solbelor.glengine3d.engine.world3d.node.sprite.AnimitedSprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.shooting2.config.Constants;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.pattern.AutoFireController;
import com.solbelor.shooting2.stage.GameScene;

/**
 * The Class TargetSprite.
 */
public final class TargetSprite extends AnimitedSprite2D
{
	
	/** The area. */
	private	Rect	area;
	
	/** The is attacking. */
	private boolean isAttacking = false;
	
	/** Whether the target is down and can pop up. */
	public boolean	ready = true;
	public int		kind;
	
	public TargetSprite(FrameSequence2D[] animations, Rect area, int kind)
	{
		super(animations);
		this.area = area;
		this.kind = kind;
	}
	
	/**
	 * Passing false resets the shared combo count and hides the combo display.
	 */
	public final void respawn(boolean showScore)
	{
		this.ready = true;
		
		if (!showScore)
		{
			GameData.killCount = 0;
			GameScene.getInstance().scoreDisplay.hideCombo();
		}
		this.isAttacking = false;
		play(Constants.spreadZero);
	}
	
	/**
	 * Clearing ready keeps TargetManager.popUpTarget from raising it again until respawn.
	 */
	public final void popUp()
	{
		this.isAttacking = false;
		this.ready = false;
		play(Constants.spreadOne);
	}
	
	public final void beginAttack()
	{
		this.isAttacking = true;
		play(Constants.spreadTwo);
	}
	
	public final void endAttack()
	{
		this.isAttacking = false;
		play(Constants.spreadThree);
	}
	
	/**
	 * The controller runs each frame while this target is visible and not paused.
	 */
	public final void addController(AutoFireController controller)
	{
		registeUpdate(controller);
	}
	
	public final boolean isAttacking()
	{
		return this.isAttacking;
	}
	
	/**
	 * Tests the fixed area rect, not the current sprite bounds.
	 */
	public final boolean containsPoint(int x, int y)
	{
		return this.area.contains(x, y);
	}
}
