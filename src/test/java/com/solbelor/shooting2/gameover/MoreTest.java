/*
 * Checks that the More button opens a market search for the publisher's apps through an
 * ACTION_VIEW intent, which Robolectric records rather than launches.
 */
package com.solbelor.shooting2.gameover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solbelor.shooting2.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    @Test
    public void moreOpensThePublisherPage() {
        Launcher game = new Launcher();
        game.start();

        game.tap(60, 40); // More
        Intent started = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The publisher name is quoted inside the query, so the exact string, quotes included,
        // must match.
        assertEquals("market://search?q=pub:\"Example Studio\"", started.getData().toString());
    }
}
