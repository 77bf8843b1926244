/*
 * Shared static state for the menu and game screens: the player profile, screen and input flags,
 * glyph UV tables and the keys that pick a character's frame sequence. loadSettings reads the
 * rating and sign-up flags from preferences, and saveRateState stores the rating state, raising
 * rateRule by 500 on each call while the rating is not yet given.
 */
package com.solbelor.shooting2.gameover;

import android.content.Context;

import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.Action;
import com.solbelor.util.prefs.Prefs;

public final class GameGlobals {
    public static Context appContext;

    public static String playerName;
    public static int playerLevel;
    public static int totalScore;
    public static int playerRank;
    public static int equippedGun;

    public static int screenState;

    public static final String[] weaponNames = new String[] { "DE2", "AK2", "M2032", "M2492", "MP5", "UMP", "PSG" };

    public static float[][] letterUvs = new float[26][];
    public static float[][] digitUvsA = new float[10][];
    public static float[][] digitUvsB = new float[10][];

    public static float[][] uvCache = new float[7][0];

    public static boolean inputEnabled = false;
    public static boolean firstRun = false;

    public static Action[] actionKeys = { new Action(0), new Action(1), new Action(2), new Action(3), new Action(4), new Action(5), new Action(6) };
    public static int selectedStage = 0;

    public static int peopleId = 0;

    public static boolean rated = false;
    public static boolean signedUp = false;

    public static int rateRule = 500;

    /**
     * Once rated is true the stored rating values are not reread, and a missing rate_rule gives
     * 300, not the field's starting 500.
     */
    public static void loadSettings(Context context) {
        if (!rated) {
            rated = Prefs.getBoolean(context, "rated", false);
            rateRule = Prefs.getInt(context, "rate_rule", 300);
        }

        signedUp = Prefs.getBoolean(context, "shooting_signup", false);
    }

    public static void saveRateState(Context context) {
        if (rated) {
            Prefs.putBoolean(context, "rated", rated);
        } else {
            // E.g. a rule of 300 becomes 800 and is saved; the rated flag itself is written only
            // once it is true.
            rateRule += 500;
            Prefs.putInt(context, "rate_rule", rateRule);
        }
    }
}
