/*
 * Keeps one process-wide audio hub: init creates it, getInstance fetches it and release tears it
 * down. Short effects go through a shared SoundPool and are gated by a flag that Sound reads at
 * play time. Looping tracks are Music objects registered in a list, so mute, pause and resume
 * reach all of them.
 */
package com.solbelor.glengine3d.engine.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;

public class AudioCenter
{
	protected SoundPool _soundPool;

	private ArrayList<Music> _musicArr;

	protected boolean _isSoundOn;

	protected boolean _isMusicMute;

	/**
	 * Passed to the SoundPool as the largest number of streams that play at once.
	 */
	private static final int MAX_SOUND = 10;

	public AudioCenter()
	{
		_isSoundOn = true;
		_isMusicMute = false;
		_soundPool = new SoundPool(MAX_SOUND, AudioManager.STREAM_MUSIC, 0);
		_musicArr = new ArrayList<Music>();
	}

	public boolean isMusicMute()
	{
		return _isMusicMute;
	}

	public void muteAllMusic()
	{
		for (int i = 0; i < _musicArr.size(); i++)
		{
			_musicArr.get(i).mute();
		}
		_isMusicMute = true;
	}

	public void unMuteAllMusic()
	{
		for (int i = 0; i < _musicArr.size(); i++)
		{
			_musicArr.get(i).unMute();
		}
		_isMusicMute = false;
	}

	public void muteAllSound()
	{
		_isSoundOn = false;
	}

	public void unMuteAllSound()
	{
		_isSoundOn = true;
	}

	/**
	 * Returns null when loading throws, so callers must check the result.
	 */
	public Sound createSound(Context ctx, int resID)
	{
		int id;
		try
		{
			id = _soundPool.load(ctx, resID, -1);
		} catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
		return new Sound(id);
	}

	public Music createMusic(Context ctx, int resId)
	{
		Music m = new Music(ctx, resId);
		_musicArr.add(m);
		return m;
	}

	/**
	 * Leaves the instance unusable; the static release drops it so a later init builds a new one.
	 */
	protected void releaseAll()
	{
		if (_soundPool != null)
		{
			_soundPool.release();
			_soundPool = null;
		}
		if (_musicArr != null)
		{
			while (_musicArr.size() > 0)
			{
				_musicArr.remove(0).release();
			}
			_musicArr = null;
		}
	}

	public void resumeAll()
	{
		for (int i = 0; i < _musicArr.size(); i++)
		{
			_musicArr.get(i).resume();
		}
	}

	public void pauseAll()
	{
		for (int i = 0; i < _musicArr.size(); i++)
		{
			_musicArr.get(i).pause();
		}
	}

	private static AudioCenter _manager;

	public static void release()
	{
		if (_manager != null)
		{
			_manager.releaseAll();
			_manager = null;
		}
	}

	public static void init()
	{
		if (_manager == null)
		{
			_manager = new AudioCenter();
		}
	}

	public static AudioCenter getInstance()
	{
		return _manager;
	}

}
