/*
 * Holds process-wide ad and analytics settings as static state and downloads the remote ad
 * configuration. init stores the listener, default AdMob id and activity, and builds configUrl
 * from the config name. fetchConfig then reads that URL on a background thread, parses its three
 * lines into the enable flags and the per-network rates and ids, and posts message 0 or 1 to a
 * ConfigLoadHandler. That handler calls initAds on every AdManager added through registerAdManager
 * and notifies the listener. initAnalytics must run before startTracking, since it sets the enable
 * flags and the tracker those use.
 */
package com.solbelor.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.flurry.android.FlurryAgent;
import com.google.android.apps.analytics.h;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public final class AdConfig
{
	/**
	 * Set only by disableAds; once true, fetchConfig, pauseAllAds and the AdManager constructor,
	 * initAds, showRandomAd, hideAds and pauseAds all return early.
	 */
	public static boolean adsDisabled = false;
	/**
	 * Overwritten from the first config line, where a value of 1 turns a flag on and any other
	 * integer turns it off.
	 */
	public static boolean adsEnabled = true;
	public static boolean localeEnabled = true;

	/**
	 * Starts true so that, until a download succeeds, AdManager treats the config as missing and
	 * falls back to the default AdMob ad.
	 */
	public static boolean configFailed = true;

	public static Activity activity;

	static ArrayList<AdManager> adManagers = new ArrayList<AdManager>();

	private static String configUrl = "";

	static ConfigListener listener;
	/**
	 * Checked by ConfigLoadHandler so that a successful download only initializes ads after init
	 * has run.
	 */
	public static boolean initialized = false;

	/**
	 * Rates are fractions compared against one Math.random() draw in AdManager.showRandomAd, with
	 * the izp and smartmad ranges stacked from zero upward.
	 */
	public static float izpRate = 0, smartmadRate = 0, airadRate = 0,
			admobRate = 0;
	public static String izpId, airadId, smartmadId, admobId, defaultAdmobId;

	/**
	 * Created during class initialization, so handleMessage runs on the looper of the thread that
	 * first uses AdConfig, not on the download thread.
	 */
	private static Handler handler = new ConfigLoadHandler();

	private static boolean tapjoyEnabled, flurryEnabled, analyticsEnabled;
	private static String tapjoyAppId, tapjoySecret, flurryId, analyticsId;
	private static h tracker;

	// ***************************
	// public methods
	// ***************************

	public static void disableAds()
	{
		adsDisabled = true;
	}

	public static void registerAdManager(AdManager adManager)
	{
		adManagers.add(adManager);
	}

	public static void init(Activity activity, String defaultAdmobId,
			String configFilename, ConfigListener listener)
	{
		// initialize callback
		AdConfig.listener = listener;
		initialized = true;

		AdConfig.defaultAdmobId = defaultAdmobId;

		AdConfig.activity = activity;

		StringBuilder builder = new StringBuilder(
				"http://apps.adconfig.example/felad/");

		builder.append(configFilename).append(".txt");
		// This is the address fetchConfig downloads, so init has to run before fetchConfig.
		configUrl = builder.toString();
	}

	/**
	 * Called from ConfigLoadHandler after a successful download; only managers registered by then
	 * are initialized.
	 */
	static void initAds()
	{
		for (AdManager adManager : adManagers)
		{
			adManager.initAds();
		}
	}

	public static void fetchConfig()
	{
		// If ads has been disabled ,don't download config file any more
		if (adsDisabled)
		{
			return;
		}
		// The download runs on its own thread and reports back only through handler messages, 0
		// for success and 1 for failure.
		new Thread()
		{

			public void run()
			{
				ConfigCallback callback = new ConfigCallback()
				{

					@Override
					public void onSuccess()
					{
						configFailed = false;
						if (handler != null)
						{
							handler.sendEmptyMessage(0);
						}

					}

					@Override
					public void onFailure()
					{
						configFailed = true;
						if (handler != null)
						{
							handler.sendEmptyMessage(1);
						}

					}

				};

				try
				{
					URI uri;
					HttpResponse httpResponse;
					uri = new URI(configUrl);
					HttpGet request = new HttpGet(uri);
					request.setHeader("Content-Type", "text/json");
					request.setHeader("Content-Encoding", "UTF-8");

					DefaultHttpClient client = new DefaultHttpClient();
					httpResponse = client.execute(request);
					if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
					{
						String results = EntityUtils.toString(httpResponse
								.getEntity());
						client.getConnectionManager().shutdown();
						StringReader stringReader = new StringReader(results);
						BufferedReader bufReader = new BufferedReader(
								stringReader);

						// Expects three lines, for example "1;1", then "0.5:a;0.3:b;0.2:c", then
						// "0.7:d"; a missing line or field, or an unparsable number, throws, is
						// caught below and is reported through onFailure.
						String line = bufReader.readLine();
						String line1 = bufReader.readLine();
						String line2 = bufReader.readLine();

						String[] parts = line.split(";");

						// With a first line of "1;0", adsEnabled becomes true and localeEnabled
						// false.
						adsEnabled = Integer.parseInt(parts[0]) == 1 ? true : false;
						localeEnabled = Integer.parseInt(parts[1]) == 1 ? true
								: false;

						// Each field is rate:id and the three fields are read in the order izp,
						// smartmad, airad, so "0.5:a;..." gives izpRate 0.5 and izpId "a".
						parts = line1.split(";");
						String[] izpCfg = parts[0].split(":");
						izpRate = Float.parseFloat(izpCfg[0]);
						izpId = izpCfg[1];

						String[] smartmadCfg = parts[1].split(":");
						smartmadRate = Float.parseFloat(smartmadCfg[0]);
						smartmadId = smartmadCfg[1];

						String[] airadCfg = parts[2].split(":");
						airadRate = Float.parseFloat(airadCfg[0]);
						airadId = airadCfg[1];

						parts = line2.split(";");
						// Only the first field of the third line is used, for the AdMob rate and
						// id.
						String[] admobCfg = parts[0].split(":");
						admobRate = Float.parseFloat(admobCfg[0]);
						admobId = admobCfg[1];

						AdLog.logError("===================== DEBUG START ==================");
						AdLog.logError("isEnableLocale:" + localeEnabled);
						AdLog.logError("isEnableAd:" + adsEnabled);
						AdLog.logError("airadId:" + airadId);
						AdLog.logError("airadRate:" + airadRate);
						AdLog.logError("smartmadId:" + smartmadId);
						AdLog.logError("smartmadRate:" + smartmadRate);
						AdLog.logError("admobId:" + admobId);
						AdLog.logError("defaultAdmobId:" + defaultAdmobId);
						AdLog.logError("admobRate:" + admobRate);
						AdLog.logError("configFilePath:" + configUrl);
						AdLog.logError("===================== DEBUG END ==================");

						if (callback != null)
						{
							callback.onSuccess();
						}

					}
					else
					{
						// A non-200 response is turned into an IOException so it takes the same
						// failure path as network and parse errors.
						request.abort();
						client.getConnectionManager().shutdown();
						StringBuilder builder = new StringBuilder();
						builder.append("Network Error:")
								.append(httpResponse.getStatusLine())
								.append(",Error Code:")
								.append(httpResponse.getStatusLine()
										.getStatusCode());

						throw new IOException(builder.toString());
					}
				}
				catch (Exception e)
				{
					// Every exception from the request, the status check or parsing ends here;
					// fields assigned before the throw keep their new values while configFailed
					// becomes true.
					AdLog.logError("Load Config Failed!");
					e.printStackTrace();

					AdLog.logError(e.getMessage());
					if (callback != null)
					{
						callback.onFailure();
					}
				}
			}

		}.start();
	}

	public static boolean isChineseLocale()
	{
		// Only the country part of the default locale is compared, so any language with the same
		// country as Locale.SIMPLIFIED_CHINESE counts.
		if (Locale.getDefault().getCountry() == null)
		{
			return false;
		}
		return (Locale.getDefault().getCountry()
				.compareTo(Locale.SIMPLIFIED_CHINESE.getCountry()) == 0) ? true
				: false;
	}

	public static void pauseAllAds()
	{
		// Forwards to each registered manager's pauseAds, which also returns early when adsEnabled
		// is false.
		if (adsDisabled || null == adManagers)
		{
			return;
		}

		for (AdManager adManager : adManagers)
		{
			adManager.pauseAds();
		}
	}

	// Analytics
	public static void initAnalytics(Context context, String analyticsId,
			String tapjoyAppId, String tapjoySecret, String flurryId)
	{
		AdConfig.analyticsId = analyticsId;
		AdConfig.tapjoyAppId = tapjoyAppId;
		AdConfig.tapjoySecret = tapjoySecret;
		AdConfig.flurryId = flurryId;

		analyticsEnabled = true;
		tapjoyEnabled = true;
		flurryEnabled = true;

		// Each service is switched off when its id is null or empty, and startTracking and
		// stopTracking then skip it; tapjoySecret is not checked.
		if (AdConfig.tapjoyAppId == null || AdConfig.tapjoyAppId.equals(""))
		{
			tapjoyEnabled = false;
		}

		if (AdConfig.flurryId == null || AdConfig.flurryId.equals(""))
		{
			flurryEnabled = false;
		}

		if (AdConfig.analyticsId == null || AdConfig.analyticsId.equals(""))
		{
			analyticsEnabled = false;
		}

		if (tapjoyEnabled)
		{
			com.tapjoy.b.a(context, AdConfig.tapjoyAppId, AdConfig.tapjoySecret);
		}

		if (analyticsEnabled)
		{
			// tracker is only assigned here, so startTracking relies on initAnalytics having run
			// with a non-empty analytics id.
			tracker = h.a();
			tracker.a(AdConfig.analyticsId, context);
		}
	}

	public static void startTracking(Context context)
	{
		if (flurryEnabled)
		{
			FlurryAgent.onStartSession(context, AdConfig.flurryId);
		}

		if (analyticsEnabled)
		{
			// Every call to startTracking reports the same fixed page path.
			String pageURL = "/gameScreen";
			tracker.a(AdConfig.analyticsId, context);
			tracker.a(pageURL);

			tracker.b();
			tracker.d();

		}
	}

	public static void stopTracking(Context context)
	{
		// Only the Flurry session is ended; the analytics tracker gets no matching stop call here.
		if (flurryEnabled)
		{
			FlurryAgent.onEndSession(context);
		}
	}

}
