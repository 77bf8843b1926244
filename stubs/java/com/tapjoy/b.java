package com.tapjoy;

import android.content.Context;

/**
 * Stand-in for the Tapjoy SDK's (obfuscated) connect class (TapjoyConnect): connect, ask for the
 * points and spend them. The offer service is not rebuilt: nothing is sent and no callback is made.
 * Keep exactly one single-argument a(...), or the caller's a(this) becomes ambiguous.
 */
public final class b
{
	private static final b instance = new b();

	public static b a()
	{
		return instance;
	}

	public static void a(Context context, String appId, String secret)
	{
	}

	public static void a(l listener)
	{
	}

	public static void a(int amount, m listener)
	{
	}
}
