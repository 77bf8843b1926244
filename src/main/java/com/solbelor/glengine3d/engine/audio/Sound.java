/*
 * Handle to one SoundPool sample; every play needs AudioCenter.init to have run and is skipped
 * while sounds are muted.
 */
package com.solbelor.glengine3d.engine.audio;

public class Sound
{
	private int _id;

	public int leftVolum, rightVolum;

	public float rate;

	protected Sound(int id)
	{
		_id = id;
		leftVolum = 10;
		rightVolum = 10;
		rate = 1;
	}

	public void play(int loop)
	{
		AudioCenter manager = AudioCenter.getInstance();
		if (manager._isSoundOn)
		{
			manager._soundPool.play(_id, leftVolum, rightVolum, -1, loop, rate);
		}
	}

	public void play(float volume)
	{
		AudioCenter manager = AudioCenter.getInstance();
		if (manager._isSoundOn)
		{
			manager._soundPool.play(_id, volume, volume, -1, 0, rate);
		}
	}

	/**
	 * Plays once, with a loop count of 0.
	 */
	public void play()
	{
		play(0);
	}
}
