/*
 * Checks that ExampleMoreGamesPage shows a drawable in its start image, loads the more-games
 * index.html from the app's files folder into its WebView, and opens ShootingActivity when the
 * start image is clicked.
 */
package com.solbelor.bannerad.moregames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ImageView;

import com.solbelor.shooting2.R;
import com.solbelor.shooting2.ShootingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreGamesPageTest
{
	@Test
	public void theMoreGamesPageShowsItsStartImageAndPage()
	{
		ExampleMoreGamesPage page = Robolectric.buildActivity(ExampleMoreGamesPage.class).setup().get();

		ImageView start = page.findViewById(R.id.start);
		assertNotNull(start.getDrawable());
		// getAbsolutePath already begins with a slash, so the expected URL has four slashes after
		// the scheme.
		assertEquals("file:///" + page.getFilesDir().getAbsolutePath() + "/.solbelor/moregames/index.html",
			shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

		start.performClick();
		assertEquals(ShootingActivity.class.getName(),
			shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}
}
