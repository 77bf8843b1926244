/*
 * Ends the first stage by emptying the shield. It then taps the panel's Play point and checks that
 * the stage starts over with a full shield and attacks again.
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
public class StageReplayTest {

    @Test
    public void replayEntersTheStageAgain() {
        Launcher game = StagePlay.enter(0);
        game.frames(100);

        // The shield runs out, as the targets' attacks would make it.
        GameData.shield = 0;
        game.frames(40);
        assertEquals(4, GameGlobals.screenState);

        game.tap(755, 280);
        assertEquals(5, GameGlobals.screenState);
        assertTrue(GameHolder.world.renderScene.isVisible());
        // The shield was set to 0 above, so reading 100 shows the replay refilled it.
        assertEquals(100, GameData.shield);
        game.frames(500);
        // Five hundred frames of play must lower it again, which proves the stage runs and is not
        // just shown.
        assertTrue(GameData.shield < 100);
    }
}
