/*
 * Gathers the game's shared constants: ids for buttons, sounds and target types, life values,
 * per-gun stats and aim offsets, goal scores, shop prices, preference keys and sprite Action
 * objects. All are static. Each Action is created once when the class loads, so every reader of a
 * named constant shares one instance.
 */
package com.solbelor.shooting2.constant;

import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.Action;

public class Constant {
	/** buttons **/
	public static final int BUTTON_CLICK = 0;

	/** properties **/
	public static final int MAXIMUM_LIFE = 100;
	public static final int PEOPLE_LIFE = 118;
	public static final int DUCK_LIFE = 7;
	public static final int FRISBEE_LIFE = 2;
	public static final int SHOOT_LIFE = 1;

	/** sound **/
	public static final int ENEMY_SHOOT = 1;
	/**
	 * Sound ids run from 1 for ENEMY_SHOOT up to 8 with no gap or repeat, so each id names a
	 * single effect.
	 */
	public static final int HANDGUN_SHOOT = 2;
	public static final int AK47_SHOOT = 3;
	public static final int M203_SHOOT = 4;
	public static final int M249_SHOOT = 5;
	public static final int MP5_SHOOT = 6;
	public static final int LOAD_BULLET = 7;
	public static final int EMPTY_SHOOT = 8;

	/** gun properties **/
	public static final int GUN_CAPACITY = 6;

	/**
	 * Each gun gets a five-value group under one prefix (AK2 here, then DE2, M2032, M2492 and
	 * MP5): power, hit rate, time interval, bullet count and weight.
	 */
	public static final int AK2_POWER = 6;
	public static final int AK2_HITRATE = 93;
	public static final int AK2_TIME_INTERVAL = 400;
	public static final int AK2_BULLET_NUM = 7;
	public static final float AK2_WEIGHT = 3.3f;

	public static final int DE2_POWER = 3;
	public static final int DE2_HITRATE = 99;
	public static final int DE2_TIME_INTERVAL = 600;
	public static final int DE2_BULLET_NUM = 3;
	public static final float DE2_WEIGHT = 3.5f;

	public static final int M2032_POWER = 8;
	public static final int M2032_HITRATE = 90;
	public static final int M2032_TIME_INTERVAL = 150;
	public static final int M2032_BULLET_NUM = 12;
	public static final float M2032_WEIGHT = 2.8f;

	public static final int M2492_POWER = 20;
	public static final int M2492_HITRATE = 95;
	public static final int M2492_TIME_INTERVAL = 210;
	public static final int M2492_BULLET_NUM = 8;
	public static final float M2492_WEIGHT = 2f;

	public static final int MP5_POWER = 40;
	public static final int MP5_HITRATE = 95;
	public static final int MP5_TIME_INTERVAL = 190;
	public static final int MP5_BULLET_NUM = 10;
	public static final float MP5_WEIGHT = 3f;

	public static final int PEOPLE_SHOOT_NUM = 3;

	/**
	 * goal score
	 */
	public static final int[] GOAL_SCORE = { 250, 210, 500, 270 };

	/**
	 * aim offset : pixel for different guns
	 */
	public static final int AK2_AIMX_OFFSET = 0;
	/**
	 * Aim offsets pair an x and a y value for each gun prefix; x stays within -1 to 1, while y
	 * ranges from 68 to 120 pixels.
	 */
	public static final int AK2_AIMY_OFFSET = 101;

	public static final int MP5_AIMX_OFFSET = 1;
	public static final int MP5_AIMY_OFFSET = 68;

	public static final int M2492_AIMX_OFFSET = -1;
	public static final int M2492_AIMY_OFFSET = 77;

	public static final int M2032_AIMX_OFFSET = 1;
	public static final int M2032_AIMY_OFFSET = 109;

	public static final int DE2_AIMX_OFFSET = 0;
	public static final int DE2_AIMY_OFFSET = 120;

	/**
	 * shop
	 */

	public static final int[] GUN_PRICE = { 0, 1000, 5000, 21000, 75000 };

	/**
	 * animation action
	 */
	public static final Action ACTION_FIREBTN_UP = new Action(0);
	/**
	 * The fire-button actions and the ACTION_FIRE entries are each built with new, so
	 * ACTION_FIRE[0] and ACTION_FIREBTN_UP hold the same index but are separate objects.
	 */
	public static final Action ACTION_FIREBTN_DOWN = new Action(1);
	public static final Action ACTION_FIRE[] = { new Action(0), new Action(1), new Action(2), new Action(3) };

	public static final Action ACTION_GUN_STOP = new Action(1);

	public static final Action ACTION_TARGET_START = new Action(0);
	public static final Action ACTION_TARGET_FLIP = new Action(1);
	public static final Action ACTION_TARGET_FRONT = new Action(2);
	public static final Action ACTION_TARGET_HIT = new Action(3);
	/**
	 * ACTION_TARGET reuses the four named target actions, so ACTION_TARGET[i] is the very same
	 * object as the matching named constant, in start, flip, front, hit order.
	 */
	public static final Action ACTION_TARGET[] = { ACTION_TARGET_START, ACTION_TARGET_FLIP, ACTION_TARGET_FRONT,
			ACTION_TARGET_HIT };

	/**
	 * Frisbee and duck type ids both use 1 and 2, so a type value only has meaning inside its own
	 * group.
	 */
	public static final int TYPE_FRISBEE_WRITE = 1;
	public static final int TYPE_FRISBEE_RED = 2;
	public static final Action ACTION_FRISBEE_FLY = new Action(0);
	/**
	 * The frisbee hit, duck hit and people death actions use the two-argument Action constructor;
	 * every other action here passes a single int.
	 */
	public static final Action ACTION_FRISBEE_HIT = new Action(1, 3);

	public static final Action ACTION_LAUNCHER_STATIC = new Action(0);
	public static final Action ACTION_LAUNCHER_LAUNCH = new Action(1);

	public static final int TYPE_DUCK = 1;
	public static final int TYPE_PIGEON = 2;
	public static final Action ACTION_DUCK_FLY = new Action(0);
	public static final Action ACTION_DUCK_HIT = new Action(1, 3);

	public static final Action ACTION_PROGRESS_BAR[] = { new Action(0), new Action(1), new Action(2), new Action(3),
			new Action(4), new Action(5) };

	public static final Action ACTION_PEOPLE_START = new Action(0);
	public static final Action ACTION_PEOPLE_HIT = new Action(1);
	public static final Action ACTION_PEOPLE_DIE = new Action(2, 3);

	/**
	 * Seven entries, indexes 0 through 6, the same span as 0 up to GUN_CAPACITY.
	 */
	public static final Action ACTION_MAGAZINE_LEFTNUM[] = { new Action(0), new Action(1), new Action(2), new Action(3),
			new Action(4), new Action(5), new Action(6) };

	public static final int DUCK_LAYER_FRONT = 1;
	public static final int DUCK_LAYER_MIDDLE = 2;
	public static final int DUCK_LAYER_BACK = 3;

	/**
	 * option
	 */
	public static final String PREF_ENABLE_BG_MUSIC = "bgMusic";
	/**
	 * These strings are the keys under which the options are stored in preferences.
	 */
	public static final String PREF_ENABLE_EFFECT_MUSIC = "effectMusic";
	public static final String PREF_ENABLE_VIBRATION = "vibration";

	/**
	 * music
	 */
	public static final Action HAS_MUSIC = new Action(0);
	public static final Action NO_MUSIC = new Action(1);

}
