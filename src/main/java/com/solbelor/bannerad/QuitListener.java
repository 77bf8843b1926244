package com.solbelor.bannerad;

/**
 * Called when the player confirms quitting.
 */
public interface QuitListener
{
	void onQuit();
}
