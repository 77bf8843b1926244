package com.google.ads;

/**
 * Stand-in for the old AdMob SDK's (obfuscated) ad size; a is the banner size. Not rebuilt.
 */
public final class d
{
	public static final d a = new d();
}
