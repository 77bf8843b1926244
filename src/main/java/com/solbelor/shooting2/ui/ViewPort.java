/*
 * Holds a screen-shake offset in left and top. doShake turns shaking on, each update then draws
 * new random offsets, and reset sets both to 0 and turns shaking off. init must run before update
 * while shaking, because init creates random and loads the limits.
 */
package com.solbelor.shooting2.ui;

import java.util.Random;

public class ViewPort {
	public static float maxShakePowerOnY;
	public static float baseShakePowerOnY;
	public static float maxShakePowerOnX;
	public static float baseShakePowerOnX;
	public static float top;
	public static float left;

	public static final float MAX_SHAKE_POWER_X = 10;
	public static final float BASE_POWER_ON_X = 0;
	public static final float MAX_SHAKE_POWER_ON_Y = 10;
	public static final float BASE_POWER_ON_Y = 0;
	private static boolean _canShakeViewPort = false;

	public static Random random;

	public static void init() {
		ViewPort.random = new Random();
		ViewPort.maxShakePowerOnY = MAX_SHAKE_POWER_ON_Y;
		ViewPort.baseShakePowerOnY = BASE_POWER_ON_Y;
		ViewPort.maxShakePowerOnX = MAX_SHAKE_POWER_X;
		ViewPort.baseShakePowerOnX = BASE_POWER_ON_X;
		reset();
	}

	public static void update() {
		if (_canShakeViewPort) {
			// The float limits are cast to int, so a limit of 10.7 would act as 10.
			top = createShake((int) baseShakePowerOnY,
					(int) maxShakePowerOnY);
			left = createShake((int) baseShakePowerOnX,
					(int) maxShakePowerOnX);
		}
	}

	public static void reset() {
		setViewPort(0, 0);
		_canShakeViewPort = false;
	}

	public static void doShake() {
		_canShakeViewPort = true;
	}

	/**
	 * createShake is called only from update, top first and then left, so this flag flips twice
	 * per update. As a result top always takes the positive branch and left the negative one. With
	 * init's limits, top lies in [0, 10) and left in (-10, 0].
	 */
	private static boolean _canReverse = true;


	// alternates the sign of the offset on each call
	private static float createShake(int base, int max) {
		float f = 0;
		_canReverse = !_canReverse;
		if (_canReverse) {
			f = -(random.nextFloat() * max + base);
		} else {
			f = random.nextFloat() * max + base;
		}
		return f;
	}

	private static void setViewPort(float l, float t) {
		left = l;
		top = t;
	}
}
