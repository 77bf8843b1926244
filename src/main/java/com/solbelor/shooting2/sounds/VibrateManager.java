/*
 * Drives one-shot vibrations tuned per weapon, gated by a flag kept in default preferences. init
 * stores the context, rereads the flag and fetches the system Vibrator only once. Every vibrate
 * method needs init to have run first, because the vibrator field is null until then.
 */
package com.solbelor.shooting2.sounds;

import android.content.Context;
import android.os.Vibrator;

import com.solbelor.shooting2.constant.Constant;
import com.solbelor.util.preference.DefaultPreferenceUtil;

public class VibrateManager {

    private static Context _ctx = null;
    private static Vibrator _vibrator;
    public static boolean enable = true;

    public static void init(Context ctx) {
        _ctx = ctx;
        enable = DefaultPreferenceUtil.getBoolean(ctx, Constant.PREF_ENABLE_VIBRATION, true);
        // The Vibrator is fetched only once, while later init calls just refresh the context and
        // flag.
        if (_vibrator == null) {
            _vibrator = (Vibrator) _ctx.getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    public static void setVibrate(boolean vibrate) {
        enable = vibrate;
        DefaultPreferenceUtil.setBoolean(_ctx, Constant.PREF_ENABLE_VIBRATION, vibrate);
    }

    public static void vibrateHandGun() {
        if (enable) {
            // A Vibrator pattern alternates off and on times in milliseconds, starting with off,
            // so this waits 100 ms and then buzzes for 20 ms. Repeat index -1 plays it once.
            long pattern[] = {100, 20};
            _vibrator.vibrate(pattern, -1);
        }
    }

    public static void vibrateAK47() {
        if (enable) {
            // Same 100 ms delay as the handgun, with a 30 ms buzz.
            long pattern[] = {100, 30};
            _vibrator.vibrate(pattern, -1);
        }
    }

    public static void vibrateM203() {
        if (enable) {
            // The buzz length is 40 ms here.
            long pattern[] = {100, 40};
            _vibrator.vibrate(pattern, -1);
        }
    }

    public static void vibrateM249() {
        if (enable) {
            // The buzz length is 60 ms here.
            long pattern[] = {100, 60};
            _vibrator.vibrate(pattern, -1);
        }
    }

    public static void vibrateMP5() {
        if (enable) {
            // At 80 ms, this is the longest buzz of the five weapons.
            long pattern[] = {100, 80};
            _vibrator.vibrate(pattern, -1);
        }
    }
}
