/*
 * Checks that Play with a name already saved skips the name dialog and fades from the main menu to
 * level choose, state 2, leaving only level choose visible.
 */
package com.solbelor.shooting2.gameover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solbelor.shooting2.Launcher;
import com.solbelor.shooting2.scene.GameHolder;
import com.solbelor.util.prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    @Test
    public void playWithASavedNameFadesToLevelChoose() {
        // The name is seeded before start, so the game finds it when it loads and Play skips the
        // dialog.
        Prefs.putString(RuntimeEnvironment.getApplication(), "NAME", "ACE");
        Launcher game = new Launcher();
        game.start();

        game.tap(517, 286); // Play
        assertNull(game.dialog());
        assertEquals(2, GameGlobals.screenState);
        assertTrue(GameHolder.scene.mainMenuScreen.isVisible());
        assertFalse(GameHolder.scene.mainMenu.isVisible());
    }
}
