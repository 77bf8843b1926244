/*
 * Checks that requestRandomAd shows the ad wrapper and its banner, and that requestIzpAd then
 * hides the wrapper; the main looper is idled after each request so posted changes apply.
 */
package com.solbelor.shooting2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    @Test
    public void theBannerIsShownAndHiddenOnRequest() {
        Launcher game = new Launcher();
        game.start();
        ViewGroup wrapper = game.activity.findViewById(R.id.ad_wrapper);
        // The banner is the wrapper's first child right after start.
        View banner = wrapper.getChildAt(0);

        // The config cannot be fetched here, so the code's failure path keeps the default network.
        game.activity.requestRandomAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, wrapper.getVisibility());
        assertEquals(View.VISIBLE, banner.getVisibility());

        game.activity.requestIzpAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, wrapper.getVisibility());
    }
}
