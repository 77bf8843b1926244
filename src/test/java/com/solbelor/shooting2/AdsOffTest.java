/*
 * Checks that with GameConfig.adsEnabled false, a random ad request sets AdConfig.adsDisabled and
 * adds no view to the ad_wrapper container.
 */
package com.solbelor.shooting2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.solbelor.ads.AdConfig;
import com.solbelor.util.GameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsOffTest {

    @Test
    public void withAdsOffNoBannerIsSetUp() {
        GameConfig.adsEnabled = false;
        Launcher game = new Launcher();
        game.start();

        game.activity.requestRandomAd();
        // Idles the main looper so work posted by the request runs before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdConfig.adsDisabled);
        assertEquals(0, ((ViewGroup) game.activity.findViewById(R.id.ad_wrapper)).getChildCount());
    }
}
