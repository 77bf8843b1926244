/*
 * Walks the first-run path. With scores and a rank seeded but no name, Play asks for a name and
 * stores it upper-cased. The profile panel then slides in with the name, the total score and the
 * rank. The panel's back button stores the chosen character and slides the panel out.
 */
package com.solbelor.shooting2.gameover;

import static org.junit.Assert.assertEquals;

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
public class FirstRunNameTest {

    @Test
    public void playOnTheFirstRunTakesTheNameAndThePanelKeepsTheChosenCharacter() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Prefs.putInt(app, "LEVEL1_SCORE", 120);
        Prefs.putInt(app, "RANK", 7);
        Launcher game = new Launcher();
        game.start();
        MainMenu menu = GameHolder.scene.mainMenu;

        game.tap(517, 286); // Play
        game.text("ace");
        game.press("positive");
        // The typed "ace" is stored and shown as ACE. The panel's slid-in x is 459, and the total
        // is LEVEL1_SCORE alone, 120.
        assertEquals("ACE", Prefs.getString(app, "NAME", ""));
        assertEquals(459f, menu.profilePanel.getX(), 0.01f);
        assertEquals("ACE", text(menu.nameText));
        assertEquals("120", text(menu.totalScoreText));
        assertEquals("7", text(menu.rankText));

        game.tap(195, 418); // the right arrow: character 1
        game.tap(359, 430); // the panel's back button
        assertEquals(1, Prefs.getInt(app, "PEOPLE_ID", 0));
        assertEquals(0f, menu.profilePanel.getX(), 0.01f);
    }

    /**
     * Reads TextSprite's private _text field by reflection, because the labels are checked by
     * their content.
     */
    private static String text(TextSprite label) throws Exception {
        java.lang.reflect.Field f = TextSprite.class.getDeclaredField("_text");
        f.setAccessible(true);
        return (String) f.get(label);
    }
}
