package com.solbelor.pay;

import android.app.Activity;

/**
 * Stand-in for the maker's billing library (in-app purchase of gold). Billing is not rebuilt: it
 * answers unpaid, so canPay is false and pay does nothing.
 */
public final class PayUtil
{
	public static boolean canPay(Activity activity)
	{
		return false;
	}

	public static void pay(Activity activity, PayInfo info)
	{
	}
}
