package com.solbelor.shooting2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.solbelor.shooting2.scene.GameHolder;
import com.solbelor.util.prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    @Test
    public void notNowMovesTheRatingThreshold500Further() {
        Prefs.putString(RuntimeEnvironment.getApplication(), "NAME", "ABC");
        Prefs.putInt(RuntimeEnvironment.getApplication(), "LEVEL1_SCORE", 200);
        Prefs.putInt(RuntimeEnvironment.getApplication(), "LEVEL2_SCORE", 150);
        Launcher game = new Launcher();
        game.start();

        GameHolder.scene.hud.updateScore(); // a total of 350 reaches the first threshold, 300
        game.frames(1);
        assertNotNull(game.dialog());
        game.press("negative");
        assertEquals(800, Prefs.getInt(game.activity, "rate_rule", 0));

        GameHolder.scene.hud.updateScore();
        game.frames(1);
        assertNull(game.dialog());
    }
}
