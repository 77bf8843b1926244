/*
 * Stores and reads ad images and icons as files under a fixed directory on external storage. Reads
 * return null when the file is absent, so callers treat null as "not cached". Icons are saved
 * either by downloading a URL or by writing a Bitmap as PNG, and both use the same icon path as
 * getIcon.
 */
package com.solbelor.bannerad.load;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.solbelor.util.FileDownloader;
import com.solbelor.util.IOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GameADCache
{
    public static final String CACHE_ROOT = "/sdcard/.gameAd/";
    /**
     * Icon names are appended directly, so "a.png" maps to CACHE_ROOT + "icon/a.png".
     */
    public static final String CACHE_ICON_ROOT = CACHE_ROOT + "icon/";

    /**
     * adImg is a full path, not a name relative to CACHE_ROOT.
     */
    public static final Drawable getCachedImage(final String adImg)
    {
        final File file = new File(adImg);
        IOUtil.ensureDirExists(file);

        return file.exists() ? Drawable.createFromPath(adImg)
                : null;
    }

    public static final void saveIcon(final String icon, final String iconUrl)
            throws IOException
    {
        final String iconPersistPath = CACHE_ICON_ROOT + icon;
        // Download errors reach the caller as IOException, unlike the Bitmap overload, which only
        // prints them.
        FileDownloader.downloadFile(iconUrl, iconPersistPath, true);
    }

    public static final void saveIcon(final String icon, final Bitmap iconBitmap)
    {
        // A null bitmap leaves any existing icon file untouched.
        if(iconBitmap == null)
        {
            return;
        }
        final String iconPersistPath = CACHE_ICON_ROOT + icon;
        final File file = new File(iconPersistPath);
        IOUtil.ensureDirExists(file);

        FileOutputStream fos = null;

        try
        {
            // The old file is removed and recreated so the new PNG fully replaces its content.
            if (file.exists())
            {
                file.delete();
            }

            file.createNewFile();
            fos = new FileOutputStream(file);

            // PNG is lossless, so the quality value of 100 has no effect on the output.
            iconBitmap.compress(Bitmap.CompressFormat.PNG, 100,
                    fos);
        }
        catch (final IOException e)
        {
            // Failures are only printed, and the caller gets no signal.
            e.printStackTrace();
        }
        finally
        {
            if (fos != null)
            {
                try
                {
                    fos.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    public static final Bitmap getIcon(final String icon)
    {
        final String iconPersistPath = CACHE_ICON_ROOT + icon;
        final File file = new File(iconPersistPath);
        IOUtil.ensureDirExists(file);

        // decodeFile may still return null if the file exists but cannot be decoded.
        return file.exists() ? BitmapFactory.decodeFile(iconPersistPath)
                : null;
    }
}
