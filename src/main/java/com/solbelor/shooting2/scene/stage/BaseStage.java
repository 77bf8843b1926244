package com.solbelor.shooting2.scene.stage;

/**
 * Base for a playable stage; every hook does nothing unless a stage overrides it.
 */
public class BaseStage
{
	public void enter()
	{
		
	}
	
	public void resume()
	{
		
	}
	
	public void setPaused(boolean paused)
	{
		
	}
	
	public void hide()
	{
		
	}
	
	/**
	 * A shot at x, y; stages forward it to their targets and bonus box.
	 */
	public void shoot(int x, int y, int damage, int chance)
	{
		
	}
}
