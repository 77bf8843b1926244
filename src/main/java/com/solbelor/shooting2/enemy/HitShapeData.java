package com.solbelor.shooting2.enemy;

/**
 * The Class HitShapeData.
 */
public final class HitShapeData
{
	
	/** The Constant pointsFront. */
	public static final float[][] pointsFront = new float[][] {
			{ 0.0F, 50.0F },
			{ 0.0F, 83.0F },
			{ 25.0F, 39.0F },
			{ 25.0F, 92.0F },
			{ 50.0F, 60.0F },
			{ 41.0F, 114.0F },
			{ 70.0F, 21.0F },
			{ 70.0F, 65.0F },
			{ 70.0F, 107.0F },
			{ 70.0F, 130.0F },
			{ 138.0F, 21.0F },
			{ 138.0F, 67.0F },
			{ 138.0F, 108.0F },
			{ 138.0F, 130.0F },
			{ 158.0F, 61.0F },
			{ 166.0F, 115.0F },
			{ 181.0F, 39.0F },
			{ 206.0F, 48.0F },
			{ 206.0F, 83.0F } };
	
	/** The Constant partOrderFront. */
	public static final float[][] partOrderFront = new float[][] {
			{ 0.0F, 2.0F, 4.0F, 7.0F, 8.0F, 5.0F, 1.0F },

			{ 11.0F, 14.0F, 16.0F, 17.0F, 18.0F, 15.0F, 12.0F },

			{ 9.0F, 6.0F, 10.0F, 13.0F } };
	
	/** The Constant pointsBack. */
	public static final float[][] pointsBack = new float[][] {
		{ 3.0F, 89.0F },
		{ 3.0F, 55.0F },
		{ 13.0F, 46.0F },
		{ 13.0F, 93.0F },
		{ 25.0F, 47.0F },
		{ 25.0F, 95.0F },
		{ 32.0F, 56.0F },
		{ 26.0F, 113.0F },
		{ 41.0F, 119.0F },
		{ 49.0F, 66.0F },
		{ 50.0F, 75.0F },
		{ 56.0F, 119.0F },
		{ 61.0F, 109.0F },
		{ 71.0F, 26.0F },
		{ 71.0F, 47.0F },
		{ 70.0F, 56.0F },
		{ 70.0F, 72.0F },
		{ 71.0F, 112.0F },
		{ 74.0F, 138.0F },
		{ 66.0F, 146.0F },
		{ 65.0F, 162.0F },
		{ 90.0F, 26.0F },
		{ 105.0F, 18.0F },
		{ 118.0F, 25.0F },
		{ 137.0F, 26.0F },
		{ 138.0F, 46.0F },
		{ 141.0F, 55.0F },
		{ 138.0F, 72.0F },
		{ 137.0F, 112.0F },
		{ 134.0F, 135.0F },
		{ 140.0F, 147.0F },
		{ 140.0F, 162.0F },
		{ 146.0F, 108.0F },
		{ 150.0F, 118.0F },
		{ 167.0F, 119.0F },
		{ 183.0F, 112.0F },
		{ 158.0F, 74.0F },
		{ 159.0F, 65.0F },
		{ 177.0F, 54.0F },
		{ 181.0F, 47.0F },
		{ 193.0F, 46.0F },
		{ 207.0F, 54.0F },
		{ 207.0F, 87.0F },
		{ 195.0F, 96.0F },
		{ 182.0F, 96.0F } };
	

	/** The Constant partOrderBack. */
	public static final float[][] partOrderBack = new float[][] {
		{ 0.0F, 3.0F, 5.0F, 7.0F, 8.0F, 11.0F, 12.0F, 17.0F, 16.0F, 10.0F, 9.0F, 6.0F, 4.0F, 2.0F, 1.0F },

		{ 42.0F, 43.0F, 44.0F, 35.0F, 34.0F, 33.0F, 32.0F, 28.0F, 27.0F, 36.0F, 37.0F, 38.0F, 39.0F, 40.0F, 41.0F },

		{ 20.0F, 13.0F, 22.0F, 24.0F, 31.0F } };
}
