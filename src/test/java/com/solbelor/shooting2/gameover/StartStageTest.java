/*
 * Checks the Start button after Next selects stage index 1. Start switches to state 4 and shows
 * the game-over scene in place of level choose. It also sets the scene's intro animation to the
 * frame for that stage and pauses the music.
 */
package com.solbelor.shooting2.gameover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.solbelor.glengine3d.engine.world3d.node.sprite.AnimitedSprite2D;
import com.solbelor.shooting2.Launcher;
import com.solbelor.shooting2.feedback.BgmPlayer;
import com.solbelor.shooting2.scene.GameHolder;
import com.solbelor.util.prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartStageTest {

    @Test
    public void startPausesTheMusicAndShowsTheChosenStagesIntro() throws Exception {
        Prefs.putString(RuntimeEnvironment.getApplication(), "NAME", "ACE");
        Launcher game = new Launcher();
        game.start();
        game.tap(517, 286); // Play
        game.tap(760, 208); // Next: stage 2

        game.tap(637, 398); // Start
        assertEquals(4, GameGlobals.screenState);
        assertTrue(GameHolder.scene.gameOver.isVisible());
        assertFalse(GameHolder.scene.mainMenuScreen.isVisible());
        // The intro animation's state must be the same actionKeys entry that the selected stage
        // index picks, here index 1.
        assertSame(GameGlobals.actionKeys[1], ((AnimitedSprite2D) field(GameOverScene.class, "disAnimations", GameHolder.scene.gameOver)).getState());
        assertFalse(((MediaPlayer) field(BgmPlayer.class, "player", null)).isPlaying());
    }

    /**
     * Reads any declared field by reflection, including private ones. Pass null as the owner for a
     * static field.
     */
    private static Object field(Class<?> type, String name, Object owner) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
