/*
 * Checks the first-run name dialog. A name of only spaces shows the empty-name toast, saves
 * nothing and leaves the profile panel shut at x 0. When the dialog is reopened, Cancel closes it
 * without sliding the panel in.
 */
package com.solbelor.shooting2.gameover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.solbelor.shooting2.Launcher;
import com.solbelor.shooting2.R;
import com.solbelor.shooting2.scene.GameHolder;
import com.solbelor.util.prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BlankNameTest {

    @Test
    public void aBlankNameOnlyWarnsAndCancelClosesTheDialog() {
        Context app = RuntimeEnvironment.getApplication();
        Launcher game = new Launcher();
        game.start();

        game.tap(517, 286); // Play
        // Two spaces are rejected like an empty name, and NAME stays at its empty default.
        game.text("  ");
        game.press("positive");
        assertEquals(app.getString(R.string.gamebox_name_empty), ShadowToast.getTextOfLatestToast());
        assertEquals("", Prefs.getString(app, "NAME", ""));
        assertEquals(0f, GameHolder.scene.mainMenu.profilePanel.getX(), 0.01f);

        // NAME is still unset, so Play opens the name dialog again.
        game.tap(517, 286);
        game.press("negative");
        assertNull(game.dialog());
        assertEquals(0f, GameHolder.scene.mainMenu.profilePanel.getX(), 0.01f);
    }
}
