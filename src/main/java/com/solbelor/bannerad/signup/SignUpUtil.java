/*
 * Checks the shape of an e-mail address for the sign-up form.
 */
package com.solbelor.bannerad.signup;

import java.util.regex.Pattern;

public final class SignUpUtil
{
	private static final Pattern MAIL = Pattern
		.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

	/** A plain address: name@domain.tld, no blanks. */
	public static boolean matchMailFormat(String mail)
	{
		return mail != null && MAIL.matcher(mail).matches();
	}
}
