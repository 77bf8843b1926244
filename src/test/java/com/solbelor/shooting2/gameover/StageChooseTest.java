/*
 * Checks the stage selector on level choose. Prev on the first stage and Next on the last both
 * stay put. Each move updates the map frame, the target score and the best score read from
 * preferences.
 */
package com.solbelor.shooting2.gameover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.solbelor.glengine3d.engine.world3d.node.text.TextSprite;
import com.solbelor.shooting2.Launcher;
import com.solbelor.shooting2.scene.GameHolder;
import com.solbelor.util.prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StageChooseTest {

    @Test
    public void prevAndNextShowEachStageWithoutWrapping() throws Exception {
        Prefs.putString(RuntimeEnvironment.getApplication(), "NAME", "ACE");
        // Stage index 1 reads LEVEL2_SCORE, so 123 becomes its best score.
        Prefs.putInt(RuntimeEnvironment.getApplication(), "LEVEL2_SCORE", 123);
        Launcher game = new Launcher();
        game.start();
        game.tap(517, 286); // Play
        MainMenuScreen levels = GameHolder.scene.mainMenuScreen;

        game.tap(299, 208); // Prev at stage 0
        assertEquals(0, GameGlobals.selectedStage);
        game.tap(760, 208); // Next
        assertEquals(1, GameGlobals.selectedStage);
        assertSame(GameGlobals.actionKeys[1], levels.stageMaps.getState());
        assertEquals("210", text(levels.targetScoreLabel));
        assertEquals("123", text(levels.bestScoreLabel));
        // Four Next taps from stage 1 would reach 5, but the selector stops at 4, so the last tap
        // changes nothing.
        for (int i = 0; i < 4; i++) {
            game.tap(760, 208);
        }
        assertEquals(4, GameGlobals.selectedStage);
        assertSame(GameGlobals.actionKeys[4], levels.stageMaps.getState());
        assertEquals("400", text(levels.targetScoreLabel));
        // Nothing is saved for stage 4, so its best score reads 0.
        assertEquals("0", text(levels.bestScoreLabel));
    }

    private static String text(TextSprite label) throws Exception {
        java.lang.reflect.Field f = TextSprite.class.getDeclaredField("_text");
        f.setAccessible(true);
        return (String) f.get(label);
    }
}
