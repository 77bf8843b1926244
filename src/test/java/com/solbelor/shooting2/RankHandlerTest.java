/*
 * Starts the game, turns GameBox off, and submits a score through the activity's leaderboard. It
 * then checks that no rank and no toast come back. The helper waits on the main looper for a
 * toast, which here never arrives.
 */
package com.solbelor.shooting2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solbelor.gamebox.GameBox;
import com.solbelor.shooting2.gameover.GameGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RankHandlerTest {

    @Test
    public void rankMessagesAreDroppedWhileGameBoxIsDisabled() throws Exception {
        new Launcher().start();
        // Set after the start, so the flag only affects the submit below and not the game's own
        // setup.
        GameBox.disabled = true;
        submit("ABC", 600);
        assertEquals(0, GameGlobals.playerRank);
        assertNull(ShadowToast.getLatestToast());
    }

    /** Submits through the leaderboard and lets its thread post the result to the main thread. */
    private static void submit(String name, int score) throws InterruptedException {
        ShadowToast.reset();
        ShootingActivity.leaderboard.submitScore(name, score);
        // The loop runs at most 100 rounds of 20 ms, about two seconds. It stops early only on a
        // toast, so when this test passes it waits the full time.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
