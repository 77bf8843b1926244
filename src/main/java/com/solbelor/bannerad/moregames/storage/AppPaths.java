package com.solbelor.bannerad.moregames.storage;

/**
 * Where the more-games files live: under storageRoot/.solbelor/, in the app's own files folder (set by
 * MoreGamesPage), where no other app can write the page it loads.
 */
public final class AppPaths
{
	public static String storageRoot;
}
