/*
 * Covers both outcomes of the sign-up form. A valid address, reached from inside the game, pays
 * 1000 gold, saves a success flag and starts ShootingActivity again. A malformed address only
 * shows the bad-email toast. Both tests fill in the address and press submit through the same
 * helper. The first also follows the intent the game itself started, so the form is opened as the
 * game would open it.
 */
package com.solbelor.shooting2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.solbelor.shooting2.game.GameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void signingUpFromTheGunShopGivesAThousandGoldAndReopensTheGame() throws Exception {
        // A saved name stands in for a player who already has one, as StagePlay does before the
        // start.
        prefs.edit().putString("NAME", "ACE").commit();
        Launcher game = new Launcher();
        game.start();
        // The taps are in the view's 854x480 pixels. The first is the main menu Play tap that
        // StagePlay also uses, and the path ends on a dialog whose positive button starts the
        // form.
        game.tap(517, 286);
        game.tap(369, 398);
        game.tap(800, 181);
        game.tap(607, 326);
        game.press("positive");
        Intent intent = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(SignupActivity.class.getName(), intent.getComponent().getClassName());

        // The form is built from the game's own intent, so it receives whatever the game put into
        // that intent.
        SignupActivity form = submit(Robolectric.buildActivity(SignupActivity.class, intent).setup().get(), "ace@example.com");
        // Polls for up to 50 rounds of 20 ms while gold is still 0. The loop relies on gold being
        // 0 before the sign-up pays out.
        for (int i = 0; i < 50 && GameData.gold == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1000, GameData.gold);
        assertEquals(1000, prefs.getInt("GOLD", -1));
        assertTrue(prefs.getBoolean("has_sign_up_successful", false));
        // The form itself starts the game again once the sign-up has succeeded.
        assertEquals(ShootingActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMalformedAddressIsRefused() {
        SignupActivity form = submit(Robolectric.buildActivity(SignupActivity.class).setup().get(), "ace@example");
        // Drains the main looper so a toast posted by the click is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(form.getString(R.string.bannerad_sign_up_bad_email), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("has_sign_up_successful", false));
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /**
     * Only fills in the field and clicks submit. It does not wait, so each caller decides how long
     * to let the form's answer take.
     */
    private static SignupActivity submit(SignupActivity form, String email) {
        ((EditText) form.findViewById(R.id.sign_up_email)).setText(email);
        form.findViewById(R.id.sign_up_submit).performClick();
        return form;
    }
}
