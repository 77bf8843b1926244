package com.solbelor.bannerad.moregames;

import android.content.Context;

/**
 * The more-games page's script bridge ("bannerAd" in the page). The page is downloaded from the
 * maker's server and is not in this project, so the methods it calls are unknown; none is exposed.
 */
public class MoreGamesJsInterface
{
	final Context context;

	public MoreGamesJsInterface(Context context)
	{
		this.context = context;
	}
}
