/*
 * Two no-argument callbacks, one for success and one for failure.
 */
package com.solbelor.ads;

public interface ConfigCallback
{
	void onSuccess();

	void onFailure();
}
