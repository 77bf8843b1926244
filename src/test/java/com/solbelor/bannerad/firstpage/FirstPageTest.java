/*
 * Drives ExampleFirstPage through Robolectric's paused main looper to check its layout and timer.
 * The page shows its image, sign-up and Facebook buttons, then starts ShootingActivity after a
 * delay that falls between 3.9 and 4.1 seconds. The second test leaves and comes back to the page
 * and checks that it still moves on within that delay of coming back.
 */
package com.solbelor.bannerad.firstpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.solbelor.shooting2.R;
import com.solbelor.shooting2.ShootingActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FirstPageTest
{
	@Test
	public void theFirstPageShowsItsButtonsAndGoesOnAfterItsDelay()
	{
		ExampleFirstPage page = Robolectric.buildActivity(ExampleFirstPage.class).setup().get();

		assertEquals(View.VISIBLE, page.findViewById(R.id.banner_first_page_image).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.banner_sign_up).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.banner_facebook).getVisibility());

		// 3900 ms is just short of the delay, so no activity may have started yet; the next 200 ms
		// passes it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
		assertNull(shadowOf(page).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(ShootingActivity.class.getName(),
			shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theDelayStartsAgainWhenThePlayerComesBackToThePage()
	{
		ActivityController<ExampleFirstPage> controller = Robolectric.buildActivity(ExampleFirstPage.class).setup();
		// One second on the page, five seconds away, then the page must go on within 4.1 seconds
		// of being resumed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		controller.pause().stop();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		controller.restart().start().resume();

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
		assertEquals(ShootingActivity.class.getName(),
			shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
	}
}
