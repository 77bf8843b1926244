package com.solbelor.shooting2;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The about page the main menu opens: the about text under the game's title.
 */
public class AboutActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle(R.string.app_name);
		TextView text = new TextView(this);
		text.setText(R.string.about_text);
		setContentView(text);
	}
}
