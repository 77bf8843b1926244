/*
 * Turns the message codes that AdManager's ad callbacks post into calls to that manager's show
 * methods, run on the thread that created the manager; unknown codes are ignored.
 */
package com.solbelor.ads;

import android.os.Handler;
import android.os.Message;

final class AdMessageHandler extends Handler
{

	final AdManager adManager;

	AdMessageHandler(AdManager parent)
	{
		adManager = parent;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 0:
			adManager.showSmartmadAd();
			break;
		case 1:
			adManager.showIzpAd();
			break;
		case 2:
			adManager.showAirAd();
			break;
		case 3:
			adManager.showAdmobAd();
			break;
		default:
			break;
		}
	}

}
