package com.solbelor.shooting2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.gameover.GameGlobals;
import com.solbelor.shooting2.scene.GameHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StagePauseTest {

    @Test
    public void pauseShowsThePanelAndResumeGoesOnWithTheStage() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("NAME", "ACE").commit();
        Launcher game = new Launcher();
        game.start();
        // Main menu Play, level choose Start, then the intro's Play.
        game.tap(517, 286);
        game.tap(637, 398);
        game.tap(755, 280);
        game.frames(300);
        assertTrue(GameData.shield < 100);

        game.tap(45, 450);
        int shield = GameData.shield;
        assertEquals(4, GameGlobals.screenState);
        assertTrue(GameHolder.scene.controls.isVisible());
        assertFalse(GameHolder.world.renderScene.isVisible());
        game.frames(500);
        assertEquals(shield, GameData.shield);

        game.tap(755, 280);
        assertEquals(5, GameGlobals.screenState);
        assertTrue(GameHolder.world.renderScene.isVisible());
        game.frames(500);
        assertTrue(GameData.shield < shield);
        shield = GameData.shield;

        // Back in a stage pauses it too.
        game.back();
        assertEquals(4, GameGlobals.screenState);
        game.tap(755, 280);
        assertEquals(5, GameGlobals.screenState);
        assertTrue(GameData.shield <= shield);
    }
}
