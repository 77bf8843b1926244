package com.izp.views;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Stand-in for the IZP banner view (obfuscated: a = product id, b = a flag, c = the "no ad"
 * callback, d = a mode string; a() starts, b() stops): a plain empty view that can be added to a
 * layout. The ad service is not rebuilt: no ad is loaded and the callback is never called.
 */
public class IZPView extends RelativeLayout
{
	public String a;
	public boolean b;
	public com.izp.views.a c;
	public String d;

	public IZPView(Context context)
	{
		super(context);
	}

	public void a()
	{
	}

	public void b()
	{
	}
}
