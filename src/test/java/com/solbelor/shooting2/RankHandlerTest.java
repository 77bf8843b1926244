package com.solbelor.shooting2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solbelor.gamebox.GameBox;
import com.solbelor.rpc.gamebox.GameBoxTransport;
import com.solbelor.shooting2.gameover.GameGlobals;
import com.solbelor.util.prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RankHandlerTest {

    @Test
    public void aSubmittedScoreShowsItsRankOrTheFailureUnlessGameBoxIsDisabled() throws Exception {
        ShootingActivity activity = new Launcher().start();
        submit("ZED", 500);
        submit("ABC", 300);
        assertEquals(2, GameGlobals.playerRank);
        assertEquals(2, Prefs.getInt(activity, "RANK", 0));
        assertEquals(activity.getText(R.string.your_rank) + "2", ShadowToast.getTextOfLatestToast());

        GameBoxTransport.failing = true;
        submit("ABC", 600);
        assertEquals(activity.getString(R.string.submit_failed), ShadowToast.getTextOfLatestToast());

        GameBox.disabled = true;
        GameBoxTransport.failing = false;
        submit("ABC", 600);
        assertEquals(2, GameGlobals.playerRank);
        assertNull(ShadowToast.getLatestToast());
    }

    /** Submits through the leaderboard and lets its thread post the result to the main thread. */
    private static void submit(String name, int score) throws InterruptedException {
        ShadowToast.reset();
        ShootingActivity.gameManager.submitScore(name, score);
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
