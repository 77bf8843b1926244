package com.solbelor.shooting2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
public class StageFiveTest {

    static final int STAGE = 4;

    @Test
    public void targetsComeAndAHitScores() {
        // A player who has a name and owns the PSG (it always hits), so the main menu's Play goes to level choose.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("NAME", "ACE").putBoolean("PSG", true).putInt("CHOOSE_GUN", 6).commit();
        Launcher game = new Launcher();
        game.start();
        // Main menu Play, level choose Next to the stage, Start, then the intro's Play.
        game.tap(517, 286);
        for (int i = 0; i < STAGE; i++) {
            game.tap(760, 208);
        }
        game.tap(637, 398);
        game.tap(755, 280);
        game.frames(100);
        assertEquals(5, GameGlobals.screenState);
        assertTrue(GameHolder.world.renderScene.isVisible());

        shootUntilScore(game);

        assertTrue(GameData.score > 0);
    }

    /** Where the ten enemies stand once they have stepped out of cover (StageScene). */
    private static final int[][] SPOTS = { { 140, 300 }, { 233, 180 }, { 352, 182 }, { 393, 172 }, { 413, 222 },
            { 495, 382 }, { 604, 370 }, { 520, 225 }, { 740, 220 }, { 620, 130 } };

    /** Drags the gun from enemy to enemy, holding fire at each, until a shot scores. */
    private static void shootUntilScore(Launcher game) {
        for (int i = 0; i < 60 && GameData.score == 0; i++) {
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
