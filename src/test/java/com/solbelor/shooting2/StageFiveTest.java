/*
 * Plays the fifth stage in two ways. The first test aims at each enemy's standing spot in turn
 * until a hit scores. The second takes the first airplane out of the stage's private arrays by
 * reflection, launches it, sends it home and damages it on the way. It then checks that the
 * airplane ends in state 0 and that the shared occupied array holds no true value.
 */
package com.solbelor.shooting2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbelor.shooting2.enemy.AirplaneTarget;
import com.solbelor.shooting2.enemy.BaseEnemyStage;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.gameover.GameGlobals;
import com.solbelor.shooting2.scene.GameHolder;
import com.solbelor.shooting2.scene.stage.StageFiveScene;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StageFiveTest {

    /** Where the ten enemies stand once they have stepped out of cover (StageScene). */
    private static final int[][] SPOTS = { { 140, 300 }, { 233, 180 }, { 352, 182 }, { 393, 172 }, { 413, 222 },
            { 495, 382 }, { 604, 370 }, { 520, 225 }, { 740, 220 }, { 620, 130 } };

    @Test
    public void targetsComeAndAHitScores() {
        Launcher game = StagePlay.enter(4);
        game.frames(100);
        assertEquals(5, GameGlobals.screenState);
        assertTrue(GameHolder.world.renderScene.isVisible());

        StagePlay.shootUntilScore(game, 60, i -> SPOTS[i % 10]);

        assertTrue(GameData.score > 0);
    }

    @Test
    public void anAirplaneShotDownOnItsWayHomeLandsAndHoldsNoSpot() throws Exception {
        Launcher game = StagePlay.enter(4);
        // The reflection reads the fields by name, so renaming enemies or turrets breaks this test
        // before it runs.
        Field hud = StageFiveScene.class.getDeclaredField("enemies");
        hud.setAccessible(true);
        Field turrets = BaseEnemyStage.class.getDeclaredField("turrets");
        turrets.setAccessible(true);
        AirplaneTarget airplane = ((AirplaneTarget[]) turrets.get(hud.get(GameHolder.world.controller.stageFive)))[0];

        airplane.launch();
        airplane.returnHome();
        // The damage is applied after returnHome, so the hit lands while the airplane is on its
        // way back.
        airplane.applyDamage(230, 370, 1000);
        game.frames(100);

        assertEquals(0, airplane.state);
        // new boolean[5] is five false values, so no slot in the static array may still be held.
        assertArrayEquals(new boolean[5], AirplaneTarget.occupied);
    }
}
