package com.solbelor.gamebox;

/**
 * GameBox switches. When disabled, rank results are not shown.
 */
public final class GameBox
{
	public static boolean disabled = false;
}
