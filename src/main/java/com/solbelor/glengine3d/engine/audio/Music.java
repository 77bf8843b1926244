/*
 * Wraps one looping MediaPlayer and keeps the chosen volume apart from mute; it also tracks a
 * status that resume and pause depend on.
 */
package com.solbelor.glengine3d.engine.audio;

import android.content.Context;
import android.media.MediaPlayer;

public class Music{
	private MediaPlayer _music;

	protected int _status;

	private float _leftVolum, _rightVolum;

	public static final int STATUS_PLAYING = 1;

	public static final int STATUS_PAUSED = 2;

	public static final int STATUS_NONE = 3;

	protected Music(Context ctx, int resId)
	{
		_music = MediaPlayer.create(ctx, resId);
		_music.setLooping(true);
		setVolum(1, 1);

		_status = STATUS_NONE;
	}

	public int status()
	{
		return _status;
	}

	public void mute()
	{
		_music.setVolume(0, 0);
	}

	/**
	 * Restores the last values given to setVolum, which mute leaves untouched.
	 */
	public void unMute()
	{
		_music.setVolume(_leftVolum, _rightVolum);
	}

	public void play()
	{
		if (!_music.isPlaying())
		{
			_music.start();
			_status = STATUS_PLAYING;
		}
	}

	/**
	 * Acts only after pause has set STATUS_PAUSED, so a track still at STATUS_NONE is not started
	 * here.
	 */
	public void resume()
	{
		if (_status == STATUS_PAUSED)
		{
			_music.start();
			_status = STATUS_PLAYING;
		}
	}

	public void pause()
	{
		if (_music.isPlaying())
		{
			_music.pause();
			_status = STATUS_PAUSED;
		}
	}

	/**
	 * The values are stored so unMute can reapply them.
	 */
	public void setVolum(float leftVolum, float rightVolum)
	{
		_music.setVolume(leftVolum, rightVolum);
		_leftVolum = leftVolum;
		_rightVolum = rightVolum;

	}

	public void release()
	{
		if (_music != null)
		{
			_music.release();
			_music = null;
		}
	}
}
