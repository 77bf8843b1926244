/*
 * Callback that ConfigLoadHandler invokes once a config download has finished.
 */
package com.solbelor.ads;

public interface ConfigListener
{
	void onConfigReady();
}
