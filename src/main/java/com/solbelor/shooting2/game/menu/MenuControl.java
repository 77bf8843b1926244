/*
 * Holds the menu's shared state as static fields: the Context, preference keys, gun stat tables,
 * font glyph regions, input and first-run flags, character actions and profile values, which the
 * menu nodes read and write. Only the rating fields have methods: getRateInfo loads them from
 * default preferences and saveRateInfo writes them back.
 */
package com.solbelor.shooting2.game.menu;

import android.content.Context;

import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.Action;
import com.solbelor.util.preference.DefaultPreferenceUtil;

public class MenuControl {
	public static Context ctx;

	public static final String SCORE = "SCORE";
	public static final String GOLD = "GOLD";
	public static final String NAME = "NAME";
	public static final String LEVEL = "LEVEL";
	public static final String RANK = "RANK";
	public static final String CHOOSED_GUN = "CHOOSE_GUN";
	public static final String PEOPLE_ID = "PEOPLE_ID";

	/**
	 * Parallel arrays: index i of ACCUR, DMG, FRATE and MOBILITY describes GUN[i], so all must
	 * keep the same length and order. For example, index 2 gives M2032 with damage 6.
	 */
	public static final String GUN[] = { "DE2", "AK2", "M2032", "M2492", "MP5" };
	public static int ACCUR[] = { 11, 8, 6, 9, 9 };
	public static int DMG[] = { 3, 5, 6, 9, 12 };
	public static int FRATE[] = { 2, 5, 11, 7, 8 };
	public static int MOBILITY[] = { 10, 8, 6, 3, 7 };

	public static int choosedGun;

	public static int score, rank;
	public static String name;

	public static float[][] alphabetRegions = new float[26][];

	public static float[][] bigNumberRegions = new float[10][];

	public static float[][] smallNumberRegions = new float[10][];

	public static float[][] levelRegions = new float[7][0];

	public static boolean buttonEnable = false;

	public static boolean isFirst = false;

	public static Action action[] = { new Action(0), new Action(1),
			new Action(2), new Action(3), new Action(4) };

	public static int menuChange;
	public static int level;
	public static int chooseLevel = 0;

	/**
	 * Index into action; the arrow buttons keep it within 0 to 2.
	 */
	public static int peopleID = 0;
	private static final String KEY_RATED = "rated";
	private static final String KEY_RATE_RULE = "rate_rule";
	public static final String KEY_SIGNUP = "shooting_signup";

	public static boolean isRated = false;
	public static boolean isSigned = false;
	public static int rateRule = 500;

	/**
	 * isRated and rateRule are reread only while not yet rated, so once rated they keep their
	 * in-memory values; isSigned is reread on every call. A missing rate rule reads as 300.
	 */
	public static void getRateInfo(Context ctx) {
		if (!isRated) {
			isRated = DefaultPreferenceUtil.getBoolean(ctx, KEY_RATED, false);
			rateRule = DefaultPreferenceUtil.getInt(ctx, KEY_RATE_RULE, 300);
		}

		isSigned = DefaultPreferenceUtil.getBoolean(ctx, KEY_SIGNUP, false);
	}

	/**
	 * While not rated, each call raises the threshold by 500 and saves it, e.g. 300 becomes 800
	 * and then 1300. Once rated, only the flag is saved.
	 */
	public static void saveRateInfo(Context ctx) {
		if (isRated) {
			DefaultPreferenceUtil.setBoolean(ctx, KEY_RATED, isRated);
		} else {
			MenuControl.rateRule = MenuControl.rateRule + 500;
			DefaultPreferenceUtil.setInt(ctx, KEY_RATE_RULE, rateRule);
		}
	}
}
