/*
 * Checks Submit on level choose. It sends the sum of the saved stage scores under the saved name,
 * shows the returned rank in a toast and stores it as RANK. The leaderboard must come back ordered
 * highest first.
 */
package com.solbelor.shooting2.gameover;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.solbelor.rpc.gamebox.GameBoxTransport;
import com.solbelor.shooting2.Launcher;
import com.solbelor.util.prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubmitTest {

    @Test
    public void submitSendsTheTotalAndShowsTheRank() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Prefs.putString(app, "NAME", "ACE");
        Prefs.putInt(app, "LEVEL1_SCORE", 120);
        Prefs.putInt(app, "LEVEL2_SCORE", 30);
        Launcher game = new Launcher();
        game.start();
        // BOB's 200 is seeded after start, so it is already on the board when ACE submits.
        GameBoxTransport.INSTANCE.submitScore(app.getPackageName(), "BOB", 200);
        game.tap(517, 286); // Play

        game.tap(122, 436); // Submit
        for (int i = 0; i < 1000 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(5);
            game.frames(1);
        }
        // 120 plus 30 gives 150, which is below BOB's 200, so the rank is 2.
        assertEquals("Your rank:2", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Prefs.getInt(app, "RANK", 0));
        assertEquals("[BOB 200, ACE 150]", GameBoxTransport.INSTANCE.topScores(app.getPackageName()).toString());
    }
}
