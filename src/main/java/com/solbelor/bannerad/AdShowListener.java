package com.solbelor.bannerad;

/**
 * Told when the start ad has closed (at once when there is none). Override what you need.
 */
public abstract class AdShowListener
{
	public void onAdClosed()
	{
	}
}
