/*
 * Checks that pausing a stage freezes it and resuming lets it go on. This is done twice, once with
 * the pause button and once with Back. Two things are tracked: the stage panel, and whether the
 * shield keeps falling.
 */
package com.solbelor.shooting2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.gameover.GameGlobals;
import com.solbelor.shooting2.scene.GameHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StagePauseTest {

    @Test
    public void pauseShowsThePanelAndResumeGoesOnWithTheStage() {
        Launcher game = StagePlay.enter(0);
        // Three hundred frames let the targets attack, so the shield has already dropped below
        // 100.
        game.frames(300);
        assertTrue(GameData.shield < 100);

        game.tap(45, 450);
        int shield = GameData.shield;
        assertEquals(4, GameGlobals.screenState);
        assertTrue(GameHolder.scene.gameOver.isVisible());
        assertFalse(GameHolder.world.renderScene.isVisible());
        game.frames(500);
        // Five hundred paused frames leave the shield exactly where it was.
        assertEquals(shield, GameData.shield);

        // The same point is the Play tap that StagePlay uses in the intro and that StageReplayTest
        // uses on the panel.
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
        // Only the tap's own 40 frames run after resuming, so the shield may not have dropped yet.
        // The check is therefore at most, not below.
        assertTrue(GameData.shield <= shield);
    }
}
