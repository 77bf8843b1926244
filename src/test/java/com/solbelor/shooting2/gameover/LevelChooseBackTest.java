/*
 * Checks that the back button on level choose fades to the main menu, state 1. The main menu must
 * be shown and level choose hidden, and the paused background music must start again.
 */
package com.solbelor.shooting2.gameover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.solbelor.shooting2.Launcher;
import com.solbelor.shooting2.feedback.BgmPlayer;
import com.solbelor.shooting2.scene.GameHolder;
import com.solbelor.util.prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelChooseBackTest {

    @Test
    public void theBackButtonFadesToTheMainMenuAndResumesTheMusic() throws Exception {
        // A saved name lets Play go straight to level choose without the name dialog.
        Prefs.putString(RuntimeEnvironment.getApplication(), "NAME", "ACE");
        Launcher game = new Launcher();
        game.start();
        game.tap(517, 286); // Play
        BgmPlayer.pauseBgm(); // as Start leaves it

        game.tap(799, 436); // the back button
        assertEquals(1, GameGlobals.screenState);
        assertTrue(GameHolder.scene.mainMenu.isVisible());
        assertFalse(GameHolder.scene.mainMenuScreen.isVisible());
        // Reads BgmPlayer's private static player by reflection. get(null) works because the field
        // is static, and isPlaying shows that the music resumed.
        java.lang.reflect.Field player = BgmPlayer.class.getDeclaredField("player");
        player.setAccessible(true);
        assertTrue(((MediaPlayer) player.get(null)).isPlaying());
    }
}
