/*
 * Checks that tapping the About spot on the main menu starts AboutActivity, read from the intent
 * that Robolectric records on the game's activity.
 */
package com.solbelor.shooting2.gameover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.solbelor.shooting2.AboutActivity;
import com.solbelor.shooting2.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void aboutStartsAboutActivity() {
        Launcher game = new Launcher();
        game.start();

        game.tap(785, 423); // About
        // Robolectric only records the started intent, so the check compares its target class
        // name.
        assertEquals(AboutActivity.class.getName(), shadowOf(game.activity).getNextStartedActivity().getComponent().getClassName());
    }
}
