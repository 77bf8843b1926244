package com.solbelor.shooting2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class GameMessageHandler extends Handler
{
	final ShootingActivity activity;

	GameMessageHandler(ShootingActivity shootingactivity)
	{
		super();
		activity = shootingactivity;
	}

	@Override
	public final void handleMessage(Message message)
	{
		super.handleMessage(message);
		// Codes match the request methods in ShootingActivity: 1 hide ads, 2 random ad, 3 rate
		// dialog, 4 points toast, 5 sign-up dialog. Unknown codes are ignored.
		switch (message.what)
		{
		case 1:
			// tapjoyHelper is null when ads are disabled, so ad requests then do nothing.
			if (activity.tapjoyHelper != null)
				activity.tapjoyHelper.hideAds();
			break;

		case 2:
			if (activity.tapjoyHelper != null)
				activity.tapjoyHelper.showRandomAd();
			break;

		case 3:
			// rateDialog is set in initContentView and must exist before code 3 is posted; signupDialog
			// likewise for code 5.
			ShootingActivity.rateDialog.showRateDialog();
			break;

		case 4:
			// message.arg1 holds the points earned
			String before = activity.getString(R.string
					.tapjoy_toast_before);
			String after = activity.getString(R.string
					.tapjoy_toast_after);
			String text = (new StringBuilder(String.valueOf(before))).append(" ")
					.append(message.arg1).append(" ").append(after).toString();
			try
			{
				Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
			} catch (OutOfMemoryError error)
			{
				error.printStackTrace();
			}
			break;

		case 5:
			ShootingActivity.signupDialog.showSignupDialog();
			break;
		}
	}
}
