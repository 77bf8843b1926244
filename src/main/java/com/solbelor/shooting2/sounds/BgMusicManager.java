/*
 * Keeps one looping background track in a static MediaPlayer shared by the whole app, and an
 * on/off flag read from and saved to default preferences. init must run before setEnablePlay,
 * because setEnablePlay writes through the context that init stored. start and pause do nothing
 * while the flag is off or no player exists. release drops the player, so a later init builds a
 * new one.
 */
package com.solbelor.shooting2.sounds;

import android.content.Context;
import android.media.MediaPlayer;

import com.solbelor.shooting2.R;
import com.solbelor.shooting2.constant.Constant;
import com.solbelor.util.preference.DefaultPreferenceUtil;

public class BgMusicManager {
    private static MediaPlayer _player = null;
    private static Context _ctx = null;
    public static boolean needPlayer = true;

    public static void init(Context ctx) {
        // A player is built only when the player or the context is missing, so repeated init calls
        // never create a second one. The preference is still reread on every call.
        if (_player == null || _ctx == null) {
            _ctx = ctx;
            _player = MediaPlayer.create(ctx, R.raw.bg);
            _player.setLooping(true);
            // Volume 0.1 on both channels keeps the looping track quiet.
            _player.setVolume(0.1f, 0.1f);
        }
        needPlayer = DefaultPreferenceUtil.getBoolean(ctx, Constant.PREF_ENABLE_BG_MUSIC, true);
    }

    public static void setEnablePlay(boolean play) {
        needPlayer = play;
        // The choice is saved at once through the context from init.
        DefaultPreferenceUtil.setBoolean(_ctx, Constant.PREF_ENABLE_BG_MUSIC, needPlayer);
    }

    public static void pause() {
        if (needPlayer && _player != null) {
            _player.pause();
        }
    }

    public static void start() {
        if (needPlayer && _player != null) {
            _player.start();
        }
    }

    public static void release() {
        if (_player != null) {
            _player.stop();
            _player.release();
            // Clearing the reference lets the next init pass its null check and recreate the
            // player.
            _player = null;
        }
    }
}
