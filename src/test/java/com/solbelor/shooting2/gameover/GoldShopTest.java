/*
 * Checks the gold shop. It opens from the main menu, and confirming a pack without a completed
 * payment leaves the 500 seeded gold unchanged in both GameData and preferences. The back tap then
 * returns to the main menu, state 1.
 */
package com.solbelor.shooting2.gameover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.solbelor.shooting2.Launcher;
import com.solbelor.shooting2.R;
import com.solbelor.shooting2.game.GameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoldShopTest {

    @Test
    public void aPackAsksToConfirmAndUnpaidBillingAddsNoGold() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The values are seeded before start so that the game finds a name and 500 gold when it
        // loads.
        prefs.edit().putString("NAME", "ACE").putInt("GOLD", 500).commit();
        Launcher game = new Launcher();
        game.start();
        game.tap(772, 325);
        assertEquals(6, GameGlobals.screenState);

        // Tapping a pack first raises a confirm dialog, and nothing is bought before its positive
        // button is pressed.
        game.tap(687, 157);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.gamebox_buy_gold), shadowOf(game.dialog()).getMessage());
        game.press("positive");
        assertEquals(500, GameData.gold);
        assertEquals(500, prefs.getInt("GOLD", -1));

        game.tap(776, 48);
        assertEquals(1, GameGlobals.screenState);
    }
}
