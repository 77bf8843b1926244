package com.google.ads;

/**
 * Stand-in for the old AdMob SDK's (obfuscated) ad listener: a() is "no ad received". Not rebuilt.
 */
public interface b
{
	void a();
}
