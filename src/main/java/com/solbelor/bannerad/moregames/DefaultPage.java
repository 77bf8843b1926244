package com.solbelor.bannerad.moregames;

import android.os.Bundle;

import com.solbelor.util.prefs.Prefs;

/**
 * The more-games page that also keeps its package fresh: it shows the stored page and fetches a
 * newer package in the background (ZipDownloadThread). A game subclasses it as it would
 * MoreGamesPage.
 */
public abstract class DefaultPage extends MoreGamesPage
{
	/** The version of the stored package (0 when none). */
	int versionCode;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		versionCode = Prefs.getInt(getApplicationContext(), "version_code", 0);
		super.onCreate(savedInstanceState);
		new ZipDownloadThread(this).start();
	}
}
