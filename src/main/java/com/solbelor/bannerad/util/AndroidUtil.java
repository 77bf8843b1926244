/*
 * Reads device and account identifiers through Android system services, swallowing failures so
 * that the identifier getters return an empty string instead of throwing. getAndroidUniqueID
 * prefers the telephony device ID from getIMEI and falls back to the system serial property only
 * when that ID is empty. getAccountList narrows the device's accounts to names that pass the
 * sign-up mail check.
 */
package com.solbelor.bannerad.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.solbelor.bannerad.signup.SignUpUtil;
import com.solbelor.util.StringUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AndroidUtil
{
    /**
     * Returns the subscriber ID, or an empty string when the telephony service gives null or any
     * call throws, so callers never receive null.
     */
    public static final String getIMSI(Context ctx)
    {
        String retVal = "";
        try
        {
            TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            retVal = telephonyManager.getSubscriberId();
            if (retVal == null)
            {
                retVal = "";
            }
        }
        catch (Exception e)
        {
        }
        return retVal;
    }

    public static final String getAndroidUniqueID(Context ctx)
    {
        String id = getIMEI(ctx);
        if (StringUtil.isEmpty(id))
        {
            // The result is never null: getIMEI already returns an empty string on failure, and if
            // this reflective lookup throws, that empty value is what comes back.
            try
            {
                // fall back to the hardware serial number
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class, String.class);
                // SystemProperties.get is static, so invoke ignores the receiver passed in;
                // "unknown" is returned when the property is unset.
                id = (String) (get.invoke(c, "ro.serialno", "unknown"));
                if (id == null)
                {
                    id = "";
                }
            }
            catch (Exception ignored)
            {
            }

        }
        return id;
    }

    public static final List<String> getAccountList(Context ctx)
    {
        List<String> accountList = new ArrayList<String>();
        // Exceptions from the account manager are not caught here and reach the caller; only names
        // accepted by SignUpUtil.matchMailFormat are kept, in account order.
        Account[] accounts = AccountManager.get(ctx.getApplicationContext()).getAccounts();
        for (int i = 0; i < accounts.length; i++)
        {
            if (SignUpUtil.matchMailFormat(accounts[i].name))
            {
                accountList.add(accounts[i].name);
            }
        }
        return accountList;
    }

    protected static String getIMEI(Context ctx)
    {
        String retVal = "";
        try
        {
            TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            retVal = telephonyManager.getDeviceId();
            if (retVal == null)
            {
                retVal = "";
            }
        }
        catch (Exception e)
        {
        }
        return retVal;
    }
}
