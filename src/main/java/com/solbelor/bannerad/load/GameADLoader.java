/*
 * Refreshes the cached banner ad in the background as soon as a loader is constructed. The thread
 * asks GameBoxTransport for an ad matching orientation, country, build type, SDK level and package
 * name. If its version is newer than the one stored in shared preferences, it downloads the images
 * and only then records the version, market link and a cleared clicked flag. Because of that
 * order, a failed download keeps the old version, and the next construction tries again.
 * GameADShow reads the same preference file and image path.
 */
package com.solbelor.bannerad.load;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.solbelor.logger.LoggerFactory;
import com.solbelor.rpc.exception.RpcException;
import com.solbelor.rpc.gamebox.GameBoxTransport;
import com.solbelor.rpc.gamebox.model.GameAd;
import com.solbelor.util.FileDownloader;
import com.solbelor.util.GameConfig;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GameADLoader
{

    private Context _ctx = null;
    private SharedPreferences _preference;
    private boolean _isPortrait;
    /**
     * Set and read only on the loader thread, by run and the helpers it calls.
     */
    private GameAd _gameAd;

    public GameADLoader(Context ctx, boolean isPortrait)
    {
        _ctx = ctx;
        _isPortrait = isPortrait;
        _preference = _ctx.getSharedPreferences(
                "game_ad_version_preference", Context.MODE_PRIVATE);

        new ADLoaderThread().start();
    }

    /**
     * Returns true when the fetched ad is not newer than the stored one, with 0 as the default;
     * stored 3 and fetched 3 gives true and no download, while fetched 4 gives false.
     */
    private boolean match()
    {
        final int lastVersion = _preference
                .getInt("game_ad_version", 0);
        if (_gameAd.version <= lastVersion)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    private void updateVersion()
    {
        // Each value is committed on its own, with the version written first.
        _preference.edit().putInt("game_ad_version", _gameAd.version).commit();
        _preference.edit().putString("game_ad_marketlink", _gameAd.marketlink).commit();
        _preference.edit().putBoolean("game_ad_isclicked", false).commit();
    }

    private void loadImages() throws IOException
    {
        // numberofimages, not the list size, bounds the loop, so imagelinks must hold at least
        // that many entries or get throws.
        final int numberofimages = _gameAd.numberofimages;
        // No separator is added, so package "com.x" in portrait yields
        // "/sdcard/.gameAd/com.xAD_PORTRAIT.jpg".
        String adImgBase = GameADCache.CACHE_ROOT
                + _ctx.getPackageName();

        List<String> imagelinks = _gameAd.imagelinks;
        for (int i = 0; i < numberofimages; i++)
        {
            final String imageUrl = imagelinks.get(i);
            String adImg;

            if (_isPortrait)
            {
                adImg = adImgBase + "AD_PORTRAIT.jpg";
            }
            else
            {
                adImg = adImgBase + "AD_LANDSCAPE.jpg";
            }
            FileDownloader.downloadFile(imageUrl, adImg, true);
        }
    }

    class ADLoaderThread extends Thread
    {

        @Override
        public void run()
        {
            try
            {
                _gameAd = GameBoxTransport.INSTANCE.getGameAds(_isPortrait,
                        Locale.getDefault().getCountry(), GameConfig.getBuildType(), Build.VERSION.SDK_INT, _ctx
                        .getPackageName());

                // A null ad or an already-seen version skips both the download and the preference
                // update.
                if (_gameAd != null && !match())
                {
                    loadImages();
                    updateVersion();
                }
            }
            catch (final RpcException e)
            {
                // RPC failures are only printed, and the stored version stays unchanged.
                e.printStackTrace();
            }
            catch (final IOException e)
            {
                LoggerFactory.logger.error(getClass(),
                        "Load Images Exception");
                e.printStackTrace();
            }
        }
    }

}
