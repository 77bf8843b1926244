/*
 * Checks that the back key on the main menu (state 1) and on level choose (state 2) both ask the
 * quit question. Answering negative must close the dialog, keep the current screen and leave the
 * activity running.
 */
package com.solbelor.shooting2.gameover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.solbelor.shooting2.Launcher;
import com.solbelor.shooting2.R;
import com.solbelor.util.prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuitTest {

    @Test
    public void backOnTheMainMenuAndLevelChooseAsksBeforeQuitting() {
        Prefs.putString(RuntimeEnvironment.getApplication(), "NAME", "ACE");
        Launcher game = new Launcher();
        game.start();
        // The question is read from the activity's resources, so the check follows the localized
        // text.
        String question = game.activity.getString(R.string.bannerad_quit_message);

        game.back();
        assertEquals(question, shadowOf(game.dialog()).getMessage().toString());
        game.press("negative");
        assertNull(game.dialog());
        assertEquals(1, GameGlobals.screenState);

        game.tap(517, 286); // Play
        game.back();
        assertEquals(question, shadowOf(game.dialog()).getMessage().toString());
        game.press("negative");
        assertEquals(2, GameGlobals.screenState);
        // isFinishing being false shows that declining did not quit the game.
        assertFalse(game.activity.isFinishing());
    }
}
