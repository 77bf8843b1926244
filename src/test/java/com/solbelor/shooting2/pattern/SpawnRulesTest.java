/*
 * Checks that ScoreTierPattern draws again when an enemy index repeats within one wave, so the
 * wave brings distinct enemies. It feeds the spawner a scripted Random and reads each enemy's
 * state.
 */
package com.solbelor.shooting2.pattern;

import static org.junit.Assert.assertEquals;

import com.solbelor.shooting2.Launcher;
import com.solbelor.shooting2.enemy.BaseEnemyStage;
import com.solbelor.shooting2.enemy.StageScene;
import com.solbelor.shooting2.enemy.Turret;
import com.solbelor.shooting2.scene.GameHolder;
import com.solbelor.shooting2.scene.stage.StageFiveScene;

import java.lang.reflect.Field;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpawnRulesTest {

    @Test
    public void aRepeatedDrawInAWaveIsDrawnAgainSoTheWaveBringsDistinctEnemies() throws Exception {
        Launcher game = new Launcher();
        game.start();
        Field hud = StageFiveScene.class.getDeclaredField("enemies");
        hud.setAccessible(true);
        // The stage scene is taken from the private enemies field of the world's stageFive scene.
        StageScene stage = (StageScene) hud.get(GameHolder.world.controller.stageFive);
        ScoreTierPattern spawner = new ScoreTierPattern(stage);
        final int[] draws = { 1, 3, 3, 7 }; // two enemies this wave: 3, then 3 again, then 7
        // Each nextInt call returns the next scripted value whatever the bound. A fifth call would
        // throw ArrayIndexOutOfBoundsException.
        spawner.random = new Random() {
            int next;

            @Override
            public int nextInt(int bound) {
                return draws[next++];
            }
        };

        spawner.onUpdate();

        Field f = BaseEnemyStage.class.getDeclaredField("enemies");
        f.setAccessible(true);
        Turret[] enemies = (Turret[]) f.get(stage);
        // State 1 marks a spawned enemy, and index 0, which is never drawn, stays at 0.
        assertEquals(1, enemies[3].state);
        assertEquals(1, enemies[7].state);
        assertEquals(0, enemies[0].state);
    }
}
