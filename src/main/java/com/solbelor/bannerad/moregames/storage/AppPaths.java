package com.solbelor.bannerad.moregames.storage;

import android.os.Environment;

/**
 * Where the more-games files live: under storageRoot/.solbelor/.
 */
public final class AppPaths
{
	public static String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
}
