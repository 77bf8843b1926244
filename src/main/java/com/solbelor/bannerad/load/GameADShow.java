/*
 * Supplies the cached banner image and its market link to callers. Construction starts a
 * GameADLoader, which refreshes the cache on its own thread, then loads this orientation's image
 * if a positive ad version is already stored. getImageDrawable hides the ad when no market link is
 * stored or when the package derived from the link is installed.
 */
package com.solbelor.bannerad.load;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.solbelor.util.GameConfig;
import com.solbelor.util.StringUtil;

public class GameADShow
{
    private Context _ctx;
    private GameADLoader _gameLoader;
    private Drawable _image;
    private SharedPreferences _preference;
    private boolean _isPortrait;

    public GameADShow(Context ctx, boolean isPortrait)
    {

        _image = null;
        _ctx = ctx;
        _isPortrait = isPortrait;
        // The loader thread starts before initAD, so the file read below may come before or after
        // that thread's download.
        _gameLoader = new GameADLoader(_ctx, _isPortrait);
        _preference = _ctx.getSharedPreferences(
                "game_ad_version_preference", Context.MODE_PRIVATE);
        initAD();

    }

    private void initAD()
    {
        // The default here is -1, so an unset preference or version 0 leaves _image null.
        if (_preference.getInt("game_ad_version", -1) > 0)
        {
            getImageFromSDCard();
        }
    }

    private void getImageFromSDCard()
    {
        // Must match the path built in GameADLoader.loadImages, or the downloaded image is never
        // found.
        String adImg = GameADCache.CACHE_ROOT
                + _ctx.getPackageName();

        if (_isPortrait)
        {
            adImg += "AD_PORTRAIT.jpg";

        }
        else
        {
            adImg += "AD_LANDSCAPE.jpg";
        }

        _image = GameADCache.getCachedImage(adImg);
    }

    /**
     * Returns null for an empty link or an installed package; otherwise returns _image, which may
     * itself be null.
     */
    public Drawable getImageDrawable()
    {
        String marketlink = _preference.getString(
                "game_ad_marketlink", "");
        if (StringUtil.isEmpty(marketlink))
        {
            return null;
        }
        PackageInfo pInfo;
        try
        {
            String packageName = GameConfig.getAmazonPackageName(marketlink);
            pInfo = _ctx.getPackageManager().getPackageInfo(packageName, 0);
            if (pInfo != null)
            {
                return null;
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // The lookup throws when the package is not installed, so the ad is shown.
            return _image;

        }
        catch (Exception e1)
        {
            // Any other failure while resolving the package also shows the ad.
            return _image;
        }
        return _image;

    }

    /**
     * Returns an empty string when no link has been stored.
     */
    public String getMarketLink()
    {
        return _preference.getString(
                "game_ad_marketlink", "");
    }

}
