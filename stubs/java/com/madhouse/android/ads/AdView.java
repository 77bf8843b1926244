package com.madhouse.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for the Madhouse SmartMad banner view: a plain empty view that can be added to a layout.
 * The ad service is not rebuilt: no ad is loaded and the listener is never called.
 */
public class AdView extends RelativeLayout
{
	public AdView(Context context, AttributeSet attrs, int defStyle, String adId,
			int refreshSeconds, int backgroundColor, int textColor, boolean debug)
	{
		super(context, attrs, defStyle);
	}

	public void setListener(AdListener listener)
	{
	}
}
