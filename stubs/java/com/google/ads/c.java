package com.google.ads;

/**
 * Stand-in for the old AdMob SDK's (obfuscated) ad request. Not rebuilt.
 */
public final class c
{
	public c()
	{
	}
}
