/*
 * Holds the shake offset that GameUI's gun handler drives: doShake is called on each shot, and
 * reset is called when the magazine is empty or 100 ms after the last shot. Each update while
 * shaking draws new random offsets into left and top. init must run before update while shaking,
 * because init creates random and loads the limits.
 */
package com.solbelor.shooting2.ui;

import java.util.Random;

public class ViewPort2 {
	public static float maxShakePowerOnY;
	public static float baseShakePowerOnY;
	public static float maxShakePowerOnX;
	public static float baseShakePowerOnX;
	public static float top;
	public static float left;

	public static final float MAX_SHAKE_POWER_X = 5;
	public static final float BASE_POWER_ON_X = 0;
	public static final float MAX_SHAKE_POWER_ON_Y = 5;
	public static final float BASE_POWER_ON_Y = 0;
	private static boolean _canShakeViewPort2 = false;

	public static Random random;

	public static void init() {
		ViewPort2.random = new Random();
		ViewPort2.maxShakePowerOnY = MAX_SHAKE_POWER_ON_Y;
		ViewPort2.baseShakePowerOnY = BASE_POWER_ON_Y;
		ViewPort2.maxShakePowerOnX = MAX_SHAKE_POWER_X;
		ViewPort2.baseShakePowerOnX = BASE_POWER_ON_X;
		reset();
	}

	public static void update() {
		if (_canShakeViewPort2) {
			// The float limits are cast to int, so a limit of 5.9 would act as 5.
			top = createShake((int) baseShakePowerOnY,
					(int) maxShakePowerOnY);
			left = createShake((int) baseShakePowerOnX,
					(int) maxShakePowerOnX);
		}
	}

	public static void reset() {
		setViewPort(0, 0);
		_canShakeViewPort2 = false;
	}

	public static void doShake() {
		_canShakeViewPort2 = true;
	}

	/**
	 * createShake is called only from update, top first and then left, so this flag flips twice
	 * per update. As a result top always takes the positive branch and left the negative one. With
	 * init's limits, top lies in [0, 5) and left in (-5, 0].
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
