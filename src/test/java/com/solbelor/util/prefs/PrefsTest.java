/*
 * Checks that Prefs round-trips an int and a flag through Robolectric's application context, and
 * that the int lands in the default SharedPreferences.
 */
package com.solbelor.util.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest
{
	@Test
	public void keepsValuesInTheDefaultPreferencesTheSettingsScreenWrites()
	{
		Context context = RuntimeEnvironment.getApplication();
		Prefs.putInt(context, "GOLD", 1200);
		Prefs.putFlag(context, "has_sign_up_successful", true);

		assertEquals(1200, Prefs.getInt(context, "GOLD", 0));
		assertTrue(Prefs.getFlag(context, "has_sign_up_successful"));
		// Reads through PreferenceManager directly, so a Prefs that wrote to its own preferences
		// file would fail here.
		assertEquals(1200, PreferenceManager.getDefaultSharedPreferences(context).getInt("GOLD", 0));
	}
}
