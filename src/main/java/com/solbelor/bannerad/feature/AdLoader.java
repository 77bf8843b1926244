package com.solbelor.bannerad.feature;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;

import com.solbelor.bannerad.load.GameADShow;
import com.solbelor.util.GameConfig;
import com.solbelor.util.StringUtil;

/**
 * The feature ad of the first page, over GameADShow: the picture an earlier run downloaded, its
 * store link and package. When ads are off there is no ad and nothing is fetched.
 */
public class AdLoader
{
	private GameADShow adShow;

	public AdLoader(Activity activity, boolean adEnabled)
	{
		if (adEnabled)
		{
			boolean portrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
			adShow = new GameADShow(activity.getApplicationContext(), portrait);
		}
	}

	/** Null when there is no ad, or when the advertised game is installed already. */
	public Drawable getAdDrawable()
	{
		return adShow == null ? null : adShow.getImageDrawable();
	}

	public String getAdLink()
	{
		return adShow == null ? "" : adShow.getMarketLink();
	}

	/** The web page of the same store entry, for when no market app opens the link. */
	public String getBackupLink()
	{
		String packageName = getAdPackageName();
		if (StringUtil.isEmpty(packageName))
		{
			return "";
		}
		return "http://play.google.com/store/apps/details?id=" + packageName;
	}

	public String getAdPackageName()
	{
		String link = getAdLink();
		return StringUtil.isEmpty(link) ? "" : GameConfig.getAmazonPackageName(link);
	}
}
