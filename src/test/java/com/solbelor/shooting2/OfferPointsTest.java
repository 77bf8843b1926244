/*
 * Checks that points reported to the activity are added to the player's gold, saved under GOLD and
 * announced in a toast. The game is started through Launcher with 100 gold already saved, so each
 * check can compare against a known starting amount. After each report, one frame is played before
 * anything is checked.
 */
package com.solbelor.shooting2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.solbelor.shooting2.game.GameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OfferPointsTest {

    @Test
    public void offerPointsBecomeGoldAndAToast() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putInt("GOLD", 100).commit();
        Launcher game = new Launcher();
        ShootingActivity activity = game.start();
        // Clears any toast left over from the start, so the null check below only sees toasts
        // caused after this point.
        ShadowToast.reset();

        activity.a(0);
        // Launcher.frames draws one frame and drains the main looper, so work posted to either has
        // run before the checks.
        game.frames(1);
        assertEquals(100, GameData.gold);
        assertNull(ShadowToast.getLatestToast());

        // The offer service reports 500 points, then that they were spent.
        activity.a(500);
        activity.l();
        game.frames(1);
        // 100 seeded plus 500 reported gives 600, both in GameData.gold and in the saved GOLD
        // value.
        assertEquals(600, GameData.gold);
        assertEquals(600, prefs.getInt("GOLD", -1));
        assertEquals(activity.getString(R.string.tapjoy_toast_before) + " 500 " + activity.getString(R.string.tapjoy_toast_after),
                ShadowToast.getTextOfLatestToast());
    }
}
