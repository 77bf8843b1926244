/*
 * Checks that a failed score submit shows the submit-failed toast and leaves the stored rank at 5.
 */
package com.solbelor.shooting2.gameover;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.solbelor.rpc.gamebox.GameBoxTransport;
import com.solbelor.shooting2.Launcher;
import com.solbelor.shooting2.R;
import com.solbelor.util.prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubmitFailedTest {

    @Test
    public void aServerErrorShowsSubmitFailedAndKeepsTheRank() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Prefs.putString(app, "NAME", "ACE");
        Prefs.putInt(app, "RANK", 5);
        Launcher game = new Launcher();
        game.start();
        game.tap(517, 286); // Play
        // The static flag is set after startup and Play, just before Submit, so the transport
        // fails the submit request.
        GameBoxTransport.failing = true;

        game.tap(122, 436); // Submit
        // Waits up to 1000 passes, each sleeping 5 ms and running one frame, until any toast
        // appears.
        for (int i = 0; i < 1000 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(5);
            game.frames(1);
        }
        assertEquals(app.getString(R.string.submit_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(5, Prefs.getInt(app, "RANK", 0));
    }
}
