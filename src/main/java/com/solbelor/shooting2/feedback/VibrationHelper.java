/*
 * Gives short haptic pulses of five lengths through one cached Vibrator, gated by the "vibration"
 * flag kept in prefs. initVibrator must run before any pulse method, since each one calls the
 * vibrator directly.
 */
package com.solbelor.shooting2.feedback;

import android.content.Context;
import android.os.Vibrator;

import com.solbelor.util.prefs.Prefs;

public final class VibrationHelper {
    private static Vibrator vibrator;
    private static Context context = null;
    public static boolean vibrationEnabled = true;

    public static void initVibrator(Context context) {
        VibrationHelper.context = context;
        vibrationEnabled = Prefs.getBoolean(context, "vibration", true);
        // The system service is looked up once and reused afterwards.
        if (vibrator == null) {
            vibrator = (Vibrator) VibrationHelper.context
                    .getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    public static void vibrateTick() {
        if (vibrationEnabled) {
            // The pattern waits 100 ms and then vibrates 20 ms. The -1 repeat index plays it once.
            // The other methods differ only in the vibrate time: 30, 40, 60 and 80 ms.
            vibrator.vibrate(new long[]{100, 20}, -1);
        }

    }

    public static void vibrateShort() {
        if (vibrationEnabled) {
            vibrator.vibrate(new long[]{100, 30}, -1);
        }

    }

    public static void vibrateMedium() {
        if (vibrationEnabled) {
            vibrator.vibrate(new long[]{100, 40}, -1);
        }

    }

    public static void vibrateLong() {
        if (vibrationEnabled) {
            vibrator.vibrate(new long[]{100, 60}, -1);
        }

    }

    public static void vibrateStrong() {
        if (vibrationEnabled) {
            vibrator.vibrate(new long[]{100, 80}, -1);
        }

    }

}
