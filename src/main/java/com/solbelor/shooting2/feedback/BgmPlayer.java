/*
 * Plays one looping background track through a single shared MediaPlayer, gated by an on/off flag
 * kept in prefs. initBgm must run before playBgm, because playBgm starts the player without a null
 * check.
 */
package com.solbelor.shooting2.feedback;

import android.content.Context;
import android.media.MediaPlayer;

import com.solbelor.shooting2.R;
import com.solbelor.util.prefs.Prefs;

public final class BgmPlayer {

    private static MediaPlayer player = null;
    private static Context context = null;

    public static boolean musicEnabled = true;

    public static void initBgm(Context context) {

        // The player is created once. Later calls only reload the flag.
        if (player == null || BgmPlayer.context == null) {

            BgmPlayer.context = context;

            player = MediaPlayer.create(context, R.raw.bg);
            player.setLooping(true);
            player.setVolume(0.1f, 0.1f);
        }


        // The flag is reread on every call and defaults to true when no value is stored.
        musicEnabled = Prefs.getBoolean(context, "bgMusic", true);
    }

    public static void pauseBgm() {
        if (musicEnabled && player != null) {
            player.pause();
        }
    }

    public static void playBgm() {
        if (musicEnabled) {
            player.start();
        }
    }
}
