/*
 * Enters the first stage with the always-hitting gun and checks that shooting at the ten target
 * areas in turn makes the score rise. The spots are the same as those in StageEndTest.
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
public class StageOneTest {

    /** The middles of the ten targets' areas (TargetManager). */
    private static final int[][] SPOTS = { { 177, 326 }, { 276, 326 }, { 530, 326 }, { 610, 326 }, { 357, 332 },
            { 468, 337 }, { 414, 295 }, { 765, 387 }, { 502, 198 }, { 684, 256 } };

    @Test
    public void targetsComeAndAHitScores() {
        Launcher game = StagePlay.enter(0);
        // A hundred frames let the targets come before any shot. The state and visibility checks
        // confirm the stage is really running.
        game.frames(100);
        assertEquals(5, GameGlobals.screenState);
        assertTrue(GameHolder.world.renderScene.isVisible());

        // Try i aims at spot i % 10, so a hundred tries go round the ten spots ten times.
        StagePlay.shootUntilScore(game, 100, i -> SPOTS[i % 10]);

        assertTrue(GameData.score > 0);
    }
}
