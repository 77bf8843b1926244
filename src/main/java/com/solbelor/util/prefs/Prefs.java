/*
 * Wraps the application's default SharedPreferences in static getters and setters keyed by name;
 * each call looks the store up again from the context, so no caller holds a reference to it. Every
 * write goes through commit, so a read right after a put sees the new value. Flags are plain
 * booleans that read false until set.
 */
package com.solbelor.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The one preference store: the application's default SharedPreferences, which the settings
 * screen also writes.
 */
public final class Prefs
{
	private static SharedPreferences prefs(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue)
	{
		return prefs(context).getBoolean(key, defValue);
	}

	public static int getInt(Context context, String key, int defValue)
	{
		return prefs(context).getInt(key, defValue);
	}

	public static String getString(Context context, String key, String defValue)
	{
		return prefs(context).getString(key, defValue);
	}

	/** A flag that was never set reads false. */
	public static boolean getFlag(Context context, String key)
	{
		return getBoolean(context, key, false);
	}

	public static void putBoolean(Context context, String key, boolean value)
	{
		// commit writes to disk before it returns, and its success result is dropped here; the int
		// and string setters below work the same way.
		prefs(context).edit().putBoolean(key, value).commit();
	}

	public static void putInt(Context context, String key, int value)
	{
		prefs(context).edit().putInt(key, value).commit();
	}

	public static void putString(Context context, String key, String value)
	{
		prefs(context).edit().putString(key, value).commit();
	}

	public static void putFlag(Context context, String key, boolean value)
	{
		putBoolean(context, key, value);
	}
}
