package com.google.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Stand-in for the old AdMob SDK's banner view: a plain empty view that can be added to a layout.
 * The ad service is not rebuilt: no ad is loaded and the listener is never called.
 */
public class AdView extends RelativeLayout
{
	public AdView(Activity activity, d size, String adUnitId)
	{
		super(activity);
	}

	/** Sets the ad listener. */
	public void a(b listener)
	{
	}

	/** Loads an ad. */
	public void a(c request)
	{
	}

	/** Stops loading. */
	public void a()
	{
	}
}
