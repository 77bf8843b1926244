/*
 * Plays stage one until a hit scores, then empties the shield to end the stage. It checks the
 * result panel, the saved best score, and the gold paid when the panel is left. It then walks to
 * the gold shop and checks that Back still leaves it. The screenState values it expects (5 in the
 * stage, 4 on the panel, 2 after the reward, 6 in the gold shop, 1 after Back) are those the game
 * sets at each of these points.
 */
package com.solbelor.shooting2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.gameover.GameGlobals;
import com.solbelor.shooting2.scene.GameHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StageEndTest {

    /** The middles of the ten targets' areas (TargetManager). */
    private static final int[][] SPOTS = { { 177, 326 }, { 276, 326 }, { 530, 326 }, { 610, 326 }, { 357, 332 },
            { 468, 337 }, { 414, 295 }, { 765, 387 }, { 502, 198 }, { 684, 256 } };

    @Test
    public void aStageEndsInTheResultAndBackPaysTheReward() {
        // Index 0 means StagePlay taps Next no times, so this is the first stage.
        Launcher game = StagePlay.enter(0);
        assertEquals(5, GameGlobals.screenState);
        assertTrue(GameHolder.world.renderScene.isVisible());
        assertEquals(0, GameData.score);
        assertEquals(100, GameData.shield);
        // A hundred frames give the targets time to come out before any shot.
        game.frames(100);
        StagePlay.shootUntilScore(game, 100, i -> SPOTS[i % 10]);
        int score = GameData.score;
        assertTrue(score > 0);

        // The shield runs out, as the targets' attacks would make it.
        GameData.shield = 0;
        // Forty frames let the game notice the empty shield and switch to the result panel.
        game.frames(40);
        assertEquals(4, GameGlobals.screenState);
        assertTrue(GameHolder.scene.gameOver.isVisible());
        assertFalse(GameHolder.world.renderScene.isVisible());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(game.activity);
        // Stage index 0 saves its best score under LEVEL1_SCORE, and that saved value must equal
        // the score just reached.
        assertEquals(score, prefs.getInt("LEVEL1_SCORE", 0));

        // Leaving the result panel pays the reward, so gold must be above 0 and saved afterwards.
        game.tap(755, 94);
        assertEquals(2, GameGlobals.screenState);
        assertTrue(GameData.gold > 0);
        assertEquals(GameData.gold, prefs.getInt("GOLD", 0));

        // Back still works in the gold shop once no stage runs: level choose's back, the gold shop, Back.
        game.tap(799, 436);
        game.tap(772, 325);
        assertEquals(6, GameGlobals.screenState);
        game.back();
        assertEquals(1, GameGlobals.screenState);
    }
}
