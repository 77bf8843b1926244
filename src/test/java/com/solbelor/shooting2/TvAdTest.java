/*
 * Gives the game an ad before it starts, then taps where the TV settles. The first tap must open
 * the ad's market link. A second tap must open nothing, because the TV is gone.
 */
package com.solbelor.shooting2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.solbelor.rpc.gamebox.GameBoxTransport;
import com.solbelor.rpc.gamebox.model.GameAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TvAdTest {

    @Test
    public void theTvDropsInWithTheCurrentAdAndATapOpensItAndHidesTheTv() {
        GameAd ad = new GameAd();
        ad.marketlink = "market://details?id=com.example.other";
        // The ad is set before the start so that the game finds it when the main menu is built.
        GameBoxTransport.ad = ad;
        Launcher game = new Launcher();
        game.start();
        game.frames(100);

        // The TV settles around (80, 196) in the game's y-up units.
        game.tap(80, 284);
        assertEquals(ad.marketlink, shadowOf(game.activity).getNextStartedActivity().getDataString());

        game.tap(80, 284);
        // getNextStartedActivity removes each intent it returns, so null here means the second tap
        // started nothing new.
        assertNull(shadowOf(game.activity).getNextStartedActivity());
    }
}
