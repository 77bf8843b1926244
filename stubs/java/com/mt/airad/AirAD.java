package com.mt.airad;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Stand-in for the AirAD banner view (obfuscated: static a(id) sets the id, a() starts, a(listener)
 * sets the "no ad" callback): a plain empty view that can be added to a layout. The ad service is
 * not rebuilt: no ad is loaded and the callback is never called.
 */
public class AirAD extends RelativeLayout
{
	public interface a
	{
		void a();
	}

	public static void a(String appId)
	{
	}

	public AirAD(Context context)
	{
		super(context);
	}

	public void a()
	{
	}

	public void a(AirAD.a listener)
	{
	}
}
