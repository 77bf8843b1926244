package com.tapjoy;

/**
 * Stand-in for the Tapjoy SDK's (obfuscated) "points spent" callback: l(). The SDK is not rebuilt.
 */
public interface m
{
	void l();
}
