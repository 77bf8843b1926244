/*
 * Checks how the gun shop answers an unlock attempt when no gold is stored. The first try offers a
 * sign-up button. The second says the gold is short, and Cancel keeps the player in the shop. The
 * positive button on the third try opens the gold shop, state 6.
 */
package com.solbelor.shooting2.gameover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

import com.solbelor.shooting2.Launcher;
import com.solbelor.shooting2.R;
import com.solbelor.shooting2.scene.GameHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotEnoughGoldTest {

    @Test
    public void unlockWithoutGoldOffersSignUpEveryThirdTryElseBuyingGold() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("NAME", "ACE").commit();
        Launcher game = new Launcher();
        game.start();
        game.tap(517, 286);
        game.tap(369, 398);
        game.tap(800, 181);

        // On the first unlock attempt, the positive button is labelled with btnSign.
        game.tap(607, 326);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.btnSign),
                game.dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        game.press("negative");
        // The second attempt shows the not-enough-gold message instead.
        game.tap(607, 326);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.gamebox_gold_not_enough), shadowOf(game.dialog()).getMessage());
        game.press("negative");
        assertNull(game.dialog());
        assertEquals(3, GameGlobals.screenState);

        // On the third attempt, the positive button switches to the gold shop instead of buying.
        game.tap(607, 326);
        game.press("positive");
        assertEquals(6, GameGlobals.screenState);
        assertTrue(GameHolder.scene.goldShop.isVisible());
    }
}
