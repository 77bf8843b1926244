package com.google.android.apps.analytics;

import android.content.Context;

/**
 * Stand-in for the Google Analytics v1 tracker (obfuscated GoogleAnalyticsTracker): a() is
 * getInstance, a(id, context) startNewSession, a(page) trackPageView, b() dispatch, d() stopSession.
 * Analytics are not rebuilt: nothing is recorded or sent.
 */
public class h
{
	private static final h instance = new h();

	public static h a()
	{
		return instance;
	}

	public void a(String accountId, Context context)
	{
	}

	public void a(String page)
	{
	}

	public void b()
	{
	}

	public void d()
	{
	}
}
