/*
 * Reads the flag that SignUpActivity stores once the server accepts a sign-up; it is false until
 * then.
 */
package com.solbelor.bannerad.signup;

import android.content.Context;

import com.solbelor.util.prefs.Prefs;

public final class SignUpChecker
{
	public static boolean isSignedUp(Context context)
	{
		return Prefs.getBoolean(context, SignUpActivity.SIGNED_UP_KEY, false);
	}
}
