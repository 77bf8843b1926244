/*
 * Receives the result of AdConfig.fetchConfig on the handler's thread, where message 0 means
 * success and message 1 means failure.
 */
package com.solbelor.ads;

import android.os.Handler;
import android.os.Message;

// ******************************************************************************
// Handler
// ******************************************************************************
final class ConfigLoadHandler extends Handler
{

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 0:
			AdLog.logInfo("Load Success!");
			// If config file loads successfully
			if (AdConfig.initialized)
			{
				// Ad views are only built after init has run; a success before init notifies no
				// one.
				AdConfig.initAds();
				if (AdConfig.listener != null)
				{
					AdConfig.listener.onConfigReady();
				}
			}
			break;
		case 1:
			// Failure calls the same onConfigReady, so AdConfig.configFailed is the only way for
			// the listener to tell the two outcomes apart.
			if (AdConfig.listener != null)
			{
				AdLog.logInfo("Load Failed!");
				AdConfig.listener.onConfigReady();
			}
			break;
		default:
			break;
		}
	}

}
