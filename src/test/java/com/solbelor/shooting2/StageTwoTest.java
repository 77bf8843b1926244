/*
 * Plays the second stage and checks that a hit scores, aiming along one row of screen points.
 */
package com.solbelor.shooting2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.gameover.GameGlobals;
import com.solbelor.shooting2.scene.GameHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StageTwoTest {

    @Test
    public void targetsComeAndAHitScores() {
        Launcher game = StagePlay.enter(1);
        game.frames(100);
        assertEquals(5, GameGlobals.screenState);
        assertTrue(GameHolder.world.renderScene.isVisible());

        // x is 250 + (i % 5) * 100, so the tries cycle through 250, 350, 450, 550 and 650, all at
        // y 225.
        StagePlay.shootUntilScore(game, 100, i -> new int[] {250 + i % 5 * 100, 225});

        assertTrue(GameData.score > 0);
    }
}
