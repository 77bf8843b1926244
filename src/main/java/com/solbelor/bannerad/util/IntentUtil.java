/*
 * Opens rating, more-games and download pages by starting ACTION_VIEW intents, and GameConfig
 * picks the target. isAmazon selects an Amazon store link, noMarket selects the studio's own site,
 * and a market: URI is used otherwise. Each method returns true only when startActivity returned
 * without throwing, so false means empty input, no usable link, or a launch that threw.
 */
package com.solbelor.bannerad.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.solbelor.bannerad.store.StoreLauncher;
import com.solbelor.util.GameConfig;
import com.solbelor.util.StringUtil;

public class IntentUtil
{
    /**
     * When noMarket is set and the build is not Amazon, no rating page exists, so uri stays null
     * and the method returns false without launching anything.
     */
    public static boolean toRate(Context ctx, String packageName)
    {
        boolean result = false;
        if (StringUtil.isNotEmpty(packageName))
        {
            Uri uri = null;
            if (GameConfig.isAmazon())
            {
                uri = Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + packageName);
            }
            else if (GameConfig.noMarket)
            //android own site: no rating page
            {
            }
            else
            {
                uri = Uri.parse("market://details?id=" + packageName);
            }
            if (uri == null)
            {
                return result;
            }
            try
            {
                // startActivity throws, for example, ActivityNotFoundException when no app handles
                // the URI; the exception is swallowed and result stays false.
                ctx.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                result = true;
            }
            catch (Exception e)
            {
            }
        }
        return result;
    }

    public static boolean toMoreGames(Context ctx, String packageName)
    {
        boolean result = false;
        if (StringUtil.isEmpty(packageName))
        {
            return result;
        }

        Uri uri = null;
        if (GameConfig.isAmazon())
        {
            String pname = GameConfig.getAmazonPackageName(packageName);
            uri = Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + pname + "&showAll=1");
        }
        else if (GameConfig.noMarket)
        //android own site
        {
            // Unlike toRate, the noMarket case still gets a fixed product page, so every non-empty
            // package name yields a URI to launch.
            uri = Uri.parse("http://www.studio.example/product.html");
        }
        else
        {
            uri = Uri.parse("market://search?q=pub:\"Sample Studio Inc.\"");
        }
        try
        {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            result = true;
        }
        catch (Exception e)
        {
        }
        return result;
    }

    /**
     * 主要用于直接下载
     */
    public static boolean toDownload(Context ctx, String packageName)
    {
        boolean result = false;
        if (StringUtil.isNotEmpty(packageName))
        {
            Uri uri = null;

            if (GameConfig.isAmazon())
            {
                uri = Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + packageName);
            }
            else if (GameConfig.noMarket)
            //android own site
            {
                // The direct download path is the mapped package name plus ".apk", while the
                // Amazon and market branches use packageName as given.
                String pname = GameConfig.getAmazonPackageName(packageName);
                uri = Uri.parse("http://www.studio.example/fgames/" + pname + ".apk");
            }
            else
            {
                uri = Uri.parse("market://details?id=" + packageName);
            }
            try
            {
                ctx.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                result = true;
            }
            catch (Exception e)
            {
            }
        }
        return result;
    }

    /**
     * try market, if failed, use http
     */
    public static boolean toMarketUseFullLink(Context ctx, String marketUrl, String httpUrl)
    {
        // The http fallback is tried only when launching marketUrl throws; an empty marketUrl
        // returns false at once without trying httpUrl. Example: a market link with no app to
        // handle it throws ActivityNotFoundException, httpUrl is then opened, and the result is
        // true.
        boolean result = false;
        String link = marketUrl;
        if (StringUtil.isNotEmpty(link))
        {
            Uri uri = Uri.parse(link);
            try
            {
                ctx.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                result = true;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                link = httpUrl;
                try
                {
                    if (StringUtil.isNotEmpty(link))
                    {
                        uri = Uri.parse(link);
                        ctx.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        result = true;
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
        return result;
    }

    public static void toDownloadPlatform(Context ctx, String packageName, String marketUrl, String httpUrl)
    {
        if (GameConfig.isAmazon())
        {
            // On Amazon builds marketUrl and httpUrl are not used; other builds go through the
            // market-then-http fallback, and neither path's result is returned.
            StoreLauncher.openAmazonOrMarket(ctx, packageName);
        }
        else
        {
            toMarketUseFullLink(ctx, marketUrl, httpUrl);
        }
    }
}
