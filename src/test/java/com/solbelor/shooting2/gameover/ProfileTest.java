/*
 * Checks the Profile button. The panel slides in to x 459, showing the saved name, the sum of the
 * saved stage scores and the rank. Its back button slides it out to x 0 and leaves input enabled.
 */
package com.solbelor.shooting2.gameover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solbelor.glengine3d.engine.world3d.node.text.TextSprite;
import com.solbelor.shooting2.Launcher;
import com.solbelor.shooting2.scene.GameHolder;
import com.solbelor.util.prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void profileSlidesThePanelInWithTheSavedValuesAndItsBackButtonOut() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Prefs.putString(app, "NAME", "PLAYER");
        Prefs.putInt(app, "LEVEL1_SCORE", 120);
        Prefs.putInt(app, "LEVEL3_SCORE", 30);
        Prefs.putInt(app, "RANK", 4);
        Launcher game = new Launcher();
        game.start();
        MainMenu menu = GameHolder.scene.mainMenu;

        game.tap(329, 284); // Profile
        assertEquals(459f, menu.profilePanel.getX(), 0.01f);
        // PLAYER is shown as PLAYE, so the panel cuts names to five characters.
        assertEquals("PLAYE", text(menu.nameText));
        // The total is 120 from LEVEL1_SCORE plus 30 from LEVEL3_SCORE. The unset LEVEL2_SCORE
        // adds nothing, which gives 150.
        assertEquals("150", text(menu.totalScoreText));
        assertEquals("4", text(menu.rankText));

        game.tap(359, 430); // the panel's back button
        assertEquals(0f, menu.profilePanel.getX(), 0.01f);
        assertTrue(GameGlobals.inputEnabled);
    }

    private static String text(TextSprite label) throws Exception {
        java.lang.reflect.Field f = TextSprite.class.getDeclaredField("_text");
        f.setAccessible(true);
        return (String) f.get(label);
    }
}
