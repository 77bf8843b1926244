/*
 * Checks matchMailFormat: an address with a dot and a plus before the @ and a dotted domain
 * passes; a domain without a dot, any space, and null all fail.
 */
package com.solbelor.bannerad.signup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SignUpUtilTest
{
	@Test
	public void acceptsOnlyPlainMailAddresses()
	{
		assertTrue(SignUpUtil.matchMailFormat("player.one+x@mail.example.com"));
		assertFalse(SignUpUtil.matchMailFormat("player@localhost"));
		assertFalse(SignUpUtil.matchMailFormat("player example.com"));
		assertFalse(SignUpUtil.matchMailFormat("pla yer@example.com"));
		assertFalse(SignUpUtil.matchMailFormat(null));
	}
}
