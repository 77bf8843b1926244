package com.solbelor.util;

/**
 * The one string check: text is a string that is not null and not only blanks.
 */
public final class StringUtil
{
	public static boolean hasText(String s)
	{
		return s != null && s.trim().length() > 0;
	}

	public static boolean isEmpty(String s)
	{
		return !hasText(s);
	}

	public static boolean isNotEmpty(String s)
	{
		return hasText(s);
	}
}
