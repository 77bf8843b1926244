package com.flurry.android;

import android.content.Context;

/**
 * Stand-in for the Flurry analytics SDK (sessions and events). Analytics are not rebuilt: nothing
 * is recorded or sent.
 */
public final class FlurryAgent
{
	public static void onStartSession(Context context, String apiKey)
	{
	}

	public static void onEndSession(Context context)
	{
	}

	public static void logEvent(String event)
	{
	}
}
