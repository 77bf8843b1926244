/*
 * Checks the quit dialog of showAdOrQuit: the negative button leaves the quit listener uncalled,
 * the positive one calls it once. The main looper is idled after each click so work posted from
 * the button runs before the count is read.
 */
package com.solbelor.bannerad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BannerAdManagerTest
{
	@Test
	public void showAdOrQuitQuitsOnlyWhenThePlayerSaysYes()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A one-slot array lets the anonymous listener change the count.
		final int[] quits = new int[1];
		QuitListener listener = new QuitListener()
		{
			@Override
			public void onQuit()
			{
				quits[0]++;
			}
		};

		BannerAdManager.showAdOrQuit(activity, listener);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(0, quits[0]);

		// A second call shows a new dialog, and getLatestDialog picks that one.
		BannerAdManager.showAdOrQuit(activity, listener);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(1, quits[0]);
	}
}
