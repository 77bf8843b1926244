/*
 * Fetches a plain-text ad configuration over HTTP and stores it in static fields holding
 * per-network weights and IDs, then notifies registered FelAd objects and an optional callback on
 * the handler's thread. Callers register ads with add, call one init overload to set the activity,
 * fallback AdMob ID and config path, and then call loadConfig. loadConfig downloads and parses on
 * a new thread and posts LOAD_CONFIG_SUCCESS or LOAD_CONFIG_FAILED to _handler. All state is
 * static and shared across the process. trackInit, trackStart and trackEnd start and end Tapjoy,
 * Google Analytics and Flurry sessions for the keys that are non-empty.
 */
package com.solbelor.felad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.flurry.android.FlurryAgent;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.tapjoy.TapjoyConnect;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class FelAdManager
{
    public static final String CONFIG_BASE_PATH = "http://apps.studio.example/felad/";

    /**
     * Once disable sets this, loadConfig and onDestroy return immediately; init, add and the
     * tracking calls still run.
     */
    public static boolean      isDisabledInBuild = false;

    public static boolean      isEnableAd        = true;
    public static boolean      isEnableLocale    = true;

    /**
     * Written by the listener callbacks on the config thread, not on the handler's thread: cleared
     * by a successful load and set again by a failed one.
     */
    public static boolean      isShowDefaultAd   = true;                               // to see the ad, if can't load the config, we use this;

    /**
     * Ads registered with add; each receives initConfigredAdviews after a successful load when
     * views are wanted, and callOnDestroy from onDestroy.
     */
    private static ArrayList<FelAd> _ads         = new ArrayList<FelAd>();

    /**
     * Empty until init sets it to CONFIG_BASE_PATH + postfix + ".txt"; a postfix of "game1" gives
     * a path ending in "felad/game1.txt", so init must run before loadConfig.
     */
    private static String      _configFilePath   = "";

    public static Activity     activity;

    /**
     * The weights and IDs are filled by parseLine2 and parseLine3; defaultAdmobId comes from init
     * instead.
     */
    public static float        airadWeight;
    public static String       airadId;
    public static float        smartmadWeight;
    public static String       smartmadId;
    public static float        izpWeight;
    public static String       izpId;
    public static float        admobWeight;
    public static String       admobId;
    public static String       defaultAdmobId;

    // ///////// Log Setting
    private static boolean       isEnableTapjoy      = false;
    /**
     * trackInit derives these flags from whether each key is non-empty.
     */
    private static boolean       isEnableGA          = false;
    private static boolean       isEnableFlurry      = false;
    private static String      tapjoyID;
    private static String      tapjoyKey;
    private static String      flurryKey;
    private static String      gaKey;
    private static GoogleAnalyticsTracker tracker;

    // ///////// Log Setting

    public static final String CHARSET_UTF8   = "UTF-8";
    public static final String JSON_CONTENT_TYPE = "text/json";
    /**
     * Decides whether a successful load calls initConfigredAdviews and afterInit; only the
     * overload taking a boolean can set it to false.
     */
    public static boolean      isNeedInitViews   = false;

    public static void disable()
    {
        isDisabledInBuild = true;
    }

    // for test
    public static String getSampleConfig()
    {
        // Builds a three-line config in the format loadConfig reads; the trailing ";" on the third
        // line adds no extra part, because String.split drops trailing empty strings.
        StringBuffer sb = new StringBuffer();
        String line1 = "1;1";
        String line2 = "0:AD_ID_PLACEHOLDER_1;1:AD_ID_PLACEHOLDER_2;0:AD_ID_PLACEHOLDER_3";
        String line3 = "1:AD_ID_PLACEHOLDER_4;";
        sb.append(line1);
        sb.append("\r\n");
        sb.append(line2);
        sb.append("\r\n");
        sb.append(line3);
        return sb.toString();
    }

    private static InitAction _initAction;

    public static void add(FelAd ad)
    {
        _ads.add(ad);
    }

    private static void init(Activity act, String defaultAdId, String postfix, boolean isInitViews, InitAction initAction)
    {
        // All public overloads funnel here, with isInitViews defaulting to true and initAction to
        // null when they are omitted.
        _initAction = initAction;
        isNeedInitViews = isInitViews;
        defaultAdmobId = defaultAdId;
        activity = act;
        _configFilePath = CONFIG_BASE_PATH + postfix + ".txt";
    }

    public static void init(Activity act, String defaultAdId, String postfix, boolean isInitViews)
    {
        init(act, defaultAdId, postfix, isInitViews, null);
    }

    public static void init(Activity act, String defaultAdId, String postfix, InitAction initAction)
    {
        init(act, defaultAdId, postfix, true, initAction);
    }

    public static void init(Activity act, String defaultAdId, String postfix)
    {
        init(act, defaultAdId, postfix, true);
    }

    private static void initConfigredAdviews()
    {
        for (FelAd ad : _ads)
        {
            ad.initConfigredAdviews();
        }
    }

    public static void loadConfig()
    {
        if (isDisabledInBuild)
        {
            return;
        }

        // Each call starts a new thread and download. The listener posts to _handler so that the
        // follow-up work runs on the handler's thread.
        Thread t = new Thread()
        {
            @Override
            public void run()
            {
                loadConfig(new ConfigListener()
                    {

                        @Override
                        public void onConfigLoadSuccess()
                        {
                            isShowDefaultAd = false;
                            if (_handler != null)
                            {
                                _handler.sendEmptyMessage(LOAD_CONFIG_SUCCESS);
                            }
                        }

                        @Override
                        public void onConfigLoadFailed()
                        {
                            isShowDefaultAd = true;
                            if (_handler != null)
                            {
                                _handler.sendEmptyMessage(LOAD_CONFIG_FAILED);
                            }
                        }
                    });
            }
        };
        t.start();
    }

    /**
     * Does not check isDisabledInBuild. A missing line makes readLine return null and the split
     * throw, and any parse error reaches the catch and reports failure. Fields set by earlier
     * lines keep their new values, so a file with a bad second line still changes isEnableAd and
     * isEnableLocale.
     */
    static void loadConfig(ConfigListener listener)
    {
        try
        {
            BufferedReader br = new BufferedReader(new StringReader(downloadFile(_configFilePath)));

            String line1 = br.readLine();
            String line2 = br.readLine();
            String line3 = br.readLine();
            parseLine1(line1);
            parseLine2(line2);
            parseLine3(line3);
            debug();

            if (listener != null)
            {
                listener.onConfigLoadSuccess();
            }

        }
        catch (Exception e)
        {
            FelDebug.e("Load Config Failed!");
            e.printStackTrace();
            FelDebug.e((e.getMessage()));

            if (listener != null)
            {
                listener.onConfigLoadFailed();
            }
        }
    }

    private static final int LOAD_CONFIG_SUCCESS = 0;
    private static final int LOAD_CONFIG_FAILED  = 1;
    /**
     * Created with the no-argument constructor when the class initialises, so it binds to the
     * Looper of the thread that first loads FelAdManager, and that thread must have one. On
     * success the ads are set up before afterInit; on failure afterInit runs but the ads are left
     * alone.
     */
    static Handler           _handler = new Handler()
                                      {
                                          public void handleMessage(Message msg)
                                          {
                                              switch (msg.what)
                                              {
                                              case LOAD_CONFIG_SUCCESS:
                                                  FelDebug.i("Load Success!");
                                                  if (isNeedInitViews)
                                                  {
                                                      initConfigredAdviews();
                                                      if (_initAction != null)
                                                      {
                                                          _initAction.afterInit();
                                                      }
                                                  }
                                                  break;
                                              case LOAD_CONFIG_FAILED:
                                                  if (_initAction != null)
                                                  {
                                                      FelDebug.i("Load Failed!");
                                                      _initAction.afterInit();
                                                  }
                                                  break;
                                              }
                                          }
                                      };

    private static void parseLine1(String line1)
    {
        // Expects "enableAd;enableLocale" as integers, where only 1 means true: "1;0" gives
        // isEnableAd true and isEnableLocale false, and a non-integer throws
        // NumberFormatException.
        String[] part = line1.split(";");
        isEnableAd = (Integer.parseInt(part[0]) == 1);

        isEnableLocale = (Integer.parseInt(part[1]) == 1);
    }

    private static void parseLine2(String line2)
    {
        // Expects three "weight:id" pairs in the fixed order izp, smartmad, airad. For
        // "0:A;1:B;0:C", izp gets weight 0 and id A, smartmad gets 1 and B, and airad gets 0 and
        // C. Fewer pairs, or a pair without ":", throws ArrayIndexOutOfBoundsException.
        String[] part = line2.split(";");
        String[] izpConfig = part[0].split(":");
        izpWeight = Float.parseFloat(izpConfig[0]);
        izpId = izpConfig[1];

        String[] smartmadConfig = part[1].split(":");
        smartmadWeight = Float.parseFloat(smartmadConfig[0]);
        smartmadId = smartmadConfig[1];

        String[] airadConfig = part[2].split(":");
        airadWeight = Float.parseFloat(airadConfig[0]);
        airadId = airadConfig[1];
    }

    private static void parseLine3(String line3)
    {
        // Only the first pair is read; anything after it on the line is ignored.
        String[] part = line3.split(";");
        String[] admobConfig = part[0].split(":");
        admobWeight = Float.parseFloat(admobConfig[0]);
        admobId = admobConfig[1];
    }

    public static boolean isCML()
    {
        // True only when the default locale's country code is exactly "CN"; an empty country gives
        // false.
        String country = java.util.Locale.getDefault().getCountry();
        return (country == null ? false : country.equals("CN"));
    }

    public static void onDestroy()
    {
        if (isDisabledInBuild)
        {
            return;
        }

        if (_ads != null)
        {
            for (FelAd ad : _ads)
            {
                ad.callOnDestroy();
            }
        }
    }

    public static void trackInit(Context ctx, String igaKey, String itapjoyID, String itapjoyKey, String iflurryKey)
    {
        gaKey = igaKey;
        tapjoyID = itapjoyID;
        tapjoyKey = itapjoyKey;
        flurryKey = iflurryKey;

        isEnableGA = true;
        isEnableTapjoy = true;
        isEnableFlurry = true;

        // Tapjoy is enabled by tapjoyID alone, so tapjoyKey is passed through unchecked. Flurry is
        // only recorded here, and its session starts in trackStart.
        if ((tapjoyID == null) || (tapjoyID.equals("")))
        {
            isEnableTapjoy = false;
        }

        if ((flurryKey == null) || (flurryKey.equals("")))
        {
            isEnableFlurry = false;
        }

        if ((gaKey == null) || (gaKey.equals("")))
        {
            isEnableGA = false;
        }

        if (isEnableTapjoy)
        {
            TapjoyConnect.requestTapjoyConnect(ctx, tapjoyID, tapjoyKey);
        }
        if (isEnableGA)
        {
            tracker = GoogleAnalyticsTracker.getInstance();
            tracker.startNewSession(gaKey, ctx);
        }
    }
    
    public static void trackStart(Context ctx)
    {
        if (isEnableFlurry)
        {
            FlurryAgent.onStartSession(ctx, flurryKey);
        }
        if (isEnableGA)
        {
            // Each call opens a session, records a "/gameScreen" page view, dispatches it and
            // stops the session, so every start counts as one page view.
            tracker.startNewSession(gaKey, ctx);
            tracker.trackPageView("/gameScreen");
            tracker.dispatch();
            tracker.stopSession();
        }
    }

    public static void trackEnd(Context ctx)
    {
        if (isEnableFlurry)
        {
            // Only Flurry has an end call, which pairs with onStartSession in trackStart.
            FlurryAgent.onEndSession(ctx);
        }
    }

    private static String downloadFile(String remotePath) throws URISyntaxException, IOException
    {
        URI uri = new URI(remotePath);
        HttpGet httpget = new HttpGet(uri);
        httpget.setHeader("Content-Type", JSON_CONTENT_TYPE);
        httpget.setHeader("Content-Encoding", CHARSET_UTF8);
        HttpClient client = new DefaultHttpClient();
        HttpResponse response = client.execute(httpget);

        // The body is read before the connection manager shuts down, because shutdown releases the
        // connection it is read from. A non-200 status aborts the request and throws an
        // IOException carrying the status line, which loadConfig treats as a failed load.
        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
        {
            String content = EntityUtils.toString(response.getEntity());
            client.getConnectionManager().shutdown();
            return content;
        }
        else
        {
            httpget.abort();
            client.getConnectionManager().shutdown();
            throw new IOException("Network Error:" + response.getStatusLine() + ",Error Code:" + response.getStatusLine().getStatusCode());
        }
    }

    private static void debug()
    {
        // Logs the parsed values at error level and runs only after all three lines have parsed.
        FelDebug.e("===================== DEBUG START ==================");
        FelDebug.e("isEnableLocale:" + isEnableLocale);
        FelDebug.e("isEnableAd:" + isEnableAd);
        FelDebug.e("airadId:" + airadId);
        FelDebug.e("airadRate:" + airadWeight);
        FelDebug.e("smartmadId:" + smartmadId);
        FelDebug.e("smartmadRate:" + smartmadWeight);
        FelDebug.e("admobId:" + admobId);
        FelDebug.e("defaultAdmobId:" + defaultAdmobId);
        FelDebug.e("admobRate:" + admobWeight);
        FelDebug.e("configFilePath:" + _configFilePath);
        FelDebug.e("===================== DEBUG END ==================");
    }
}
