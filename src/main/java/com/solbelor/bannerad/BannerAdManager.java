package com.solbelor.bannerad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import com.solbelor.bannerad.feature.AdLoader;
import com.solbelor.bannerad.load.GameADCache;
import com.solbelor.bannerad.load.GameADLoader;
import com.solbelor.bannerad.store.StoreLauncher;
import com.solbelor.bannerad.util.AndroidUtil;
import com.solbelor.rpc.gamebox.GameBoxTransport;
import com.solbelor.rpc.gamebox.model.GameAd;
import com.solbelor.shooting2.R;
import com.solbelor.util.GameConfig;
import com.solbelor.util.StringUtil;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The banner library's front: the maker's own cross-promotion ads.
 * - the start ad (showAd): the feature picture an earlier run downloaded, shown in a dialog;
 * - the icon ad for the game's TV (startLoader / fetchAds fill it, getCurrentAd reads it, null
 *   while there is none), opened with handleAdClick;
 * - the quit prompt (showAdOrQuit), with the icon ad on it when there is one;
 * - the first page's loads (preload, preloadMessagesOnly, fetchAds) and its click report.
 * Every fetch runs on a background thread; a failure leaves things as they were.
 */
public final class BannerAdManager
{
	private static volatile AdItem currentAd;

	/** Shows the start ad if ads are on and a picture is ready, then tells the listener it closed. */
	public static void showAd(final Activity activity, final AdShowListener listener)
	{
		final AdLoader loader = new AdLoader(activity, GameConfig.isAdsEnabled());
		Drawable picture = loader.getAdDrawable();
		if (picture == null)
		{
			listener.onAdClosed();
			return;
		}
		ImageView view = new ImageView(activity);
		view.setImageDrawable(picture);
		new AlertDialog.Builder(activity).setView(view)
			.setPositiveButton(R.string.bannerad_get_it, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					StoreLauncher.openAdLink(activity, loader.getAdPackageName(), loader.getAdLink(),
						loader.getBackupLink());
					reportAdEvent(activity.getApplicationContext(), loader.getAdPackageName());
				}
			}).setNegativeButton(R.string.bannerad_close, null)
			.setOnDismissListener(new DialogInterface.OnDismissListener()
			{
				@Override
				public void onDismiss(DialogInterface dialog)
				{
					listener.onAdClosed();
				}
			}).show();
	}

	/** Starts fetching the icon ad for the game (when ads are on). */
	public static void startLoader(Activity activity)
	{
		if (GameConfig.isAdsEnabled())
		{
			fetchAds(activity.getApplicationContext());
		}
	}

	/**
	 * Asks whether to quit (showing the icon ad when there is one); yes calls onQuit, no closes the
	 * question.
	 */
	public static void showAdOrQuit(final Activity activity, final QuitListener listener)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
			.setMessage(R.string.bannerad_quit_message)
			.setPositiveButton(R.string.bannerad_quit_yes, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					listener.onQuit();
				}
			}).setNegativeButton(R.string.bannerad_quit_no, null);
		final AdItem ad = GameConfig.isAdsEnabled() ? currentAd : null;
		if (ad != null && ad.bitmap != null)
		{
			builder.setIcon(new BitmapDrawable(activity.getResources(), ad.bitmap))
				.setNeutralButton(R.string.bannerad_get_it, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						handleAdClick(activity, ad.target);
					}
				});
		}
		builder.show();
	}

	/** The icon ad, or null while none has been fetched. */
	public static AdItem getCurrentAd()
	{
		return currentAd;
	}

	/** Opens the ad's store entry and reports the click. */
	public static void handleAdClick(Context context, String target)
	{
		if (StringUtil.isEmpty(target))
		{
			return;
		}
		String packageName = GameConfig.getAmazonPackageName(target);
		StoreLauncher.openAdLink(context, packageName, target, null);
		reportAdEvent(context.getApplicationContext(), packageName);
	}

	/** Fetches the first page's feature ad and its picture for the next start. */
	public static void preload(Context context)
	{
		new GameADLoader(context, false);
	}

	/** With ads off: fetches only the icon ad's link, not its picture. */
	public static void preloadMessagesOnly(Context context)
	{
		load(context, false);
	}

	/** Fetches the icon ad with its picture. */
	public static void fetchAds(Context context)
	{
		load(context, true);
	}

	/** Tells the maker's server that the ad for packageName was clicked. */
	public static void reportAdEvent(final Context context, final String packageName)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					GameBoxTransport.INSTANCE.submitAnalyticRecords(context.getPackageName(),
						AndroidUtil.getAndroidUniqueID(context), TimeZone.getDefault().getID(), 0,
						System.currentTimeMillis(), "ad_click:" + packageName);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}.start();
	}

	private static void load(final Context context, final boolean withPicture)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					GameAd gameAd = GameBoxTransport.INSTANCE.getGameAds(false,
						Locale.getDefault().getCountry(), GameConfig.getBuildType(),
						Build.VERSION.SDK_INT, context.getPackageName());
					if (gameAd == null || StringUtil.isEmpty(gameAd.marketlink))
					{
						return;
					}
					AdItem ad = new AdItem();
					ad.target = gameAd.marketlink;
					if (withPicture && gameAd.numberofimages > 0 && gameAd.imagelinks != null
						&& !gameAd.imagelinks.isEmpty())
					{
						String icon = GameConfig.getAmazonPackageName(gameAd.marketlink) + ".png";
						GameADCache.saveIcon(icon, gameAd.imagelinks.get(0));
						ad.bitmap = GameADCache.getIcon(icon);
					}
					currentAd = ad;
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}.start();
	}
}
