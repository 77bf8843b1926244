/*
 * Checks that the GameBox button fetches the leaderboard for the app's package and lists it in a
 * dialog. The board is seeded here with one score through the shared transport.
 */
package com.solbelor.shooting2.gameover;

import static org.junit.Assert.assertEquals;

import com.solbelor.rpc.gamebox.GameBoxTransport;
import com.solbelor.shooting2.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameBoxTest {

    @Test
    public void gameBoxListsTheLeaderboard() throws Exception {
        Launcher game = new Launcher();
        game.start();
        GameBoxTransport.INSTANCE.submitScore(game.activity.getPackageName(), "BOB", 90);

        game.tap(744, 258); // GameBox
        // Polls up to 1000 times, sleeping 5 ms and running one frame on each pass, and stops as
        // soon as the dialog appears.
        for (int i = 0; i < 1000 && game.dialog() == null; i++) {
            Thread.sleep(5);
            game.frames(1);
        }
        assertEquals("BOB 90", game.dialog().getListView().getAdapter().getItem(0));
    }
}
