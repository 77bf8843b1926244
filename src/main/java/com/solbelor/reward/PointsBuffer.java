package com.solbelor.reward;

/**
 * Offer-wall points received but not yet credited as gold.
 */
public final class PointsBuffer
{
	public static int pending = 0;
}
