package com.madhouse.android.ads;

/**
 * Stand-in for the Madhouse SmartMad ad listener. The ad service is not rebuilt.
 */
public interface AdListener
{
	void onAdEvent(AdView view, int event);

	void onAdFullScreenStatus(boolean fullScreen);
}
