package com.solbelor.util;

/**
 * Per-build switches: the store the build is for, ads, sign-up and free gold, and the analytics
 * keys. An empty key turns that service off. The defaults are the Google Play build with ads,
 * sign-up and free gold on, and no analytics keys.
 */
public final class GameConfig
{
	/** Amazon Appstore build (otherwise Google Play, or the maker's own site when noMarket). */
	public static boolean amazon = false;
	/** No market app: store links go to the maker's site. */
	public static boolean noMarket = false;
	/** The first page shows the TheApps logo before it moves on. */
	public static boolean showTheAppsLogo = false;

	public static boolean adsEnabled = true;
	public static boolean signUpEnabled = true;
	public static boolean freeGoldEnabled = true;

	public static String analyticsId = "";
	public static String tapjoyAppId = "";
	public static String tapjoySecret = "";
	public static String flurryId = "";

	public static boolean isAdsEnabled()
	{
		return adsEnabled;
	}

	public static boolean isAdDisabled()
	{
		return !adsEnabled;
	}

	public static boolean isSignUpDisabled()
	{
		return !signUpEnabled;
	}

	public static boolean isFreeGoldDisabled()
	{
		return !freeGoldEnabled;
	}

	public static boolean isAmazon()
	{
		return amazon;
	}

	/** "amazon", "site" or "google": the store this build is for, as the ad server is told. */
	public static String getBuildType()
	{
		if (amazon)
		{
			return "amazon";
		}
		return noMarket ? "site" : "google";
	}

	public static String getAnalyticsId()
	{
		return analyticsId;
	}

	public static String getTapjoyAppId()
	{
		return tapjoyAppId;
	}

	public static String getTapjoySecret()
	{
		return tapjoySecret;
	}

	public static String getFlurryId()
	{
		return flurryId;
	}

	/**
	 * The package name in a store link ("market://details?id=com.a&x=1" gives "com.a"); a plain
	 * package name is returned as it is.
	 */
	public static String getAmazonPackageName(String link)
	{
		if (link == null)
		{
			return "";
		}
		int start = link.indexOf("id=");
		if (start < 0)
		{
			start = link.indexOf("p=");
			if (start < 0)
			{
				return link;
			}
			start += 2;
		}
		else
		{
			start += 3;
		}
		int end = link.indexOf('&', start);
		return end < 0 ? link.substring(start) : link.substring(start, end);
	}
}
