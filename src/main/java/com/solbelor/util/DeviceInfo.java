package com.solbelor.util;

import android.app.Activity;
import android.content.Intent;

public final class DeviceInfo
{
	/** Opens the mail app with a new message; does nothing when no mail app is there. */
	public static void sendEmail(Activity activity, String[] to, String subject, String body)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, to);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		try
		{
			activity.startActivity(Intent.createChooser(intent, subject));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
