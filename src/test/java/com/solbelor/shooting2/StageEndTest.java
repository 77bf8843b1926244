package com.solbelor.shooting2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.gameover.GameGlobals;
import com.solbelor.shooting2.scene.GameHolder;
import com.solbelor.shooting2.stage.GameScene;
import com.solbelor.shooting2.weapon.BaseWeapon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StageEndTest {

    @Test
    public void aStageEndsInTheResultAndBackPaysTheReward() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putString("NAME", "ACE").putBoolean("PSG", true).putInt("CHOOSE_GUN", 6).commit();
        Launcher game = new Launcher();
        game.start();
        // Main menu Play, level choose Start, then the intro's Play.
        game.tap(517, 286);
        game.tap(637, 398);
        assertEquals(4, GameGlobals.screenState);
        game.tap(755, 280);
        assertEquals(5, GameGlobals.screenState);
        assertTrue(GameHolder.world.renderScene.isVisible());
        assertEquals(0, GameData.score);
        assertEquals(100, GameData.shield);
        game.frames(100);
        shootUntilScore(game);
        int score = GameData.score;
        assertTrue(score > 0);

        // The shield runs out, as the targets' attacks would make it.
        GameData.shield = 0;
        game.frames(40);
        assertEquals(4, GameGlobals.screenState);
        assertTrue(GameHolder.scene.controls.isVisible());
        assertFalse(GameHolder.world.renderScene.isVisible());
        assertEquals(score, prefs.getInt("LEVEL1_SCORE", 0));

        game.tap(755, 94);
        assertEquals(2, GameGlobals.screenState);
        assertTrue(GameData.gold > 0);
        assertEquals(GameData.gold, prefs.getInt("GOLD", 0));
    }

    /** The middles of the ten targets' areas (TargetManager). */
    private static final int[][] SPOTS = { { 177, 326 }, { 276, 326 }, { 530, 326 }, { 610, 326 }, { 357, 332 },
            { 468, 337 }, { 414, 295 }, { 765, 387 }, { 502, 198 }, { 684, 256 } };

    /** Drags the gun from target to target, holding fire at each, until a shot scores. */
    private static void shootUntilScore(Launcher game) {
        for (int i = 0; i < 100 && GameData.score == 0; i++) {
            aim(game, SPOTS[i % 10][0], SPOTS[i % 10][1]);
            game.hold(750, 395, 20);
        }
    }

    /** A drag outside the fire area that brings the gun's aim to x, y (y up). */
    private static void aim(Launcher game, float x, float y) {
        View view = game.activity.findViewById(R.id.replica_view);
        BaseWeapon gun = GameScene.getInstance().player;
        float dx = (x - gun.getScreenX()) / gun.reloadTime;
        float dy = (gun.getScreenY() - y) / (gun.reloadTime - 1);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 240, 0));
        game.frames(1);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300 + dx, 240 + dy, 0));
        game.frames(1);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 300 + dx, 240 + dy, 0));
        game.frames(1);
    }
}
