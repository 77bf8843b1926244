package com.tapjoy;

/**
 * Stand-in for the Tapjoy SDK's (obfuscated) "points received" callback: a(points). The SDK is
 * not rebuilt.
 */
public interface l
{
	void a(int points);
}
