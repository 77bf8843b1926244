/*
 * Plays a level frame by frame through Launcher with a stage that only counts shoot calls, then
 * holds fire on the magazine's last round. That round must fire exactly shotsPerRound shots over
 * at least (shotsPerRound - 1) fire intervals, fire nothing more while empty, and the magazine
 * must be unfinished again after a tap on it.
 */
package com.solbelor.shooting2.stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solbelor.shooting2.Launcher;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.scene.GameHolder;
import com.solbelor.shooting2.scene.stage.BaseStage;
import com.solbelor.shooting2.weapon.BaseWeapon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeaponRulesTest {

    @Test
    public void aRoundCostsShotsPerRoundShotsAtTheFireIntervalThenAnEmptyMagazineOnlyClicksUntilReloaded() {
        Launcher game = new Launcher();
        game.start();
        GameScene scene = GameScene.getInstance();
        BaseWeapon gun = scene.player;
        // A one-element array, since the anonymous stage cannot change a captured local int.
        final int[] shots = {0};
        GameHolder.scene.scene.setVisible(false);
        GameHolder.world.renderScene.setVisible(true);
        scene.startLevel(new BaseStage() {
            @Override
            public void shoot(int x, int y, int ammo, int range) {
                shots[0]++;
            }
        }, 0);
        GameScene.running = true;
        GameData.resetRound();
        game.frames(110); // the opening flash unpauses the scene
        for (int i = 0; i < 5; i++) {
            scene.magazine.advance(); // one round left
        }

        GameScene.isHolding = true;
        long start = System.currentTimeMillis();
        // The 30 s wall-clock cap makes a magazine that never finishes fail the asserts rather
        // than hang the test.
        while (!scene.magazine.isFinished() && System.currentTimeMillis() - start < 30000) {
            game.frames(1);
        }
        assertEquals(gun.shotsPerRound, shots[0]);
        // n shots spaced fireInterval apart span n - 1 intervals: 3 shots at 100 ms need at least
        // 200 ms.
        assertTrue(System.currentTimeMillis() - start >= (gun.shotsPerRound - 1) * gun.fireInterval);
        long empty = System.currentTimeMillis();
        while (System.currentTimeMillis() - empty < 2 * gun.fireInterval) {
            game.frames(1);
        }
        assertEquals(gun.shotsPerRound, shots[0]);

        GameScene.isHolding = false;
        game.tap(570, 480 - 70); // the magazine
        assertFalse(scene.magazine.isFinished());
    }
}
