/*
 * Checks the rate prompt shown on backing out of a stage, with a total of 900 points. Not now
 * raises the threshold stored in rate_rule to 800. On the next return, 900 is still past 800, and
 * the positive button marks the app rated and opens its store page.
 */
package com.solbelor.shooting2.gameover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;

import com.solbelor.shooting2.Launcher;
import com.solbelor.shooting2.R;
import com.solbelor.util.prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RateTest {

    @Test
    public void theRatePromptAfterAStageRaisesTheThresholdOrOpensTheStore() {
        Context app = RuntimeEnvironment.getApplication();
        Prefs.putString(app, "NAME", "ACE");
        Prefs.putInt(app, "LEVEL1_SCORE", 300);
        Prefs.putInt(app, "LEVEL2_SCORE", 600);
        Launcher game = new Launcher();
        game.start();
        game.tap(517, 286); // Play

        // Start followed by back is enough of a stage exit to run the rate check.
        game.tap(637, 398); // Start
        game.back(); // back from the stage to level choose: total 900 >= 300
        assertEquals(app.getString(R.string.notnow), game.dialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        game.press("negative");
        assertEquals(800, Prefs.getInt(app, "rate_rule", 0));

        game.tap(637, 398);
        game.back(); // 900 >= 800
        game.press("positive");
        assertTrue(Prefs.getBoolean(app, "rated", false));
        // The store link is built from the app's own package name.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(game.activity).getNextStartedActivity().getData().toString());
        assertNull(game.dialog());
    }
}
