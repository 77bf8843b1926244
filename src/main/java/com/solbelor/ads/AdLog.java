/*
 * Writes info and error messages to the Android log under one tag, and only while the static debug
 * flag is true.
 */
package com.solbelor.ads;

import android.util.Log;

public final class AdLog
{
	public static boolean debug = false;

	public static void logInfo(String message)
	{
		if (debug)
		{
			Log.i("FelAd", message);
		}
	}
	
	public static void logError(String message)
	{
		if (debug)
		{
			Log.e("FelAd", message);
		}
	}
}
