package com.solbelor.offers;

/**
 * Stand-in for the NativeX offer wall behind "free gold". The offer service is not rebuilt:
 * showOffers shows nothing.
 */
public final class Nativex
{
	public static void showOffers()
	{
	}
}
