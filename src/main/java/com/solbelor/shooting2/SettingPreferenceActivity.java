package com.solbelor.shooting2;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Edits bgMusic, effectMusic and vibration (each default true) in the default preferences.
 * ShootingActivity re-reads them in onResume when the player comes back.
 */
public class SettingPreferenceActivity extends PreferenceActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
