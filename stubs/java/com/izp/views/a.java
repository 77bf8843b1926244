package com.izp.views;

/**
 * Stand-in for the IZP ad SDK's (obfuscated) "no ad" callback. The ad service is not rebuilt.
 */
public interface a
{
	void a();
}
