/*
 * Keeps the running round's score, kill count and shield, plus per-level best scores, gold and an
 * ad flag saved in prefs. Level indices 0 to 4 map to the keys LEVEL1_SCORE through LEVEL5_SCORE.
 * A round starts with resetRound, changes through addScore, subtractScore and reduceShield, and
 * ends with saveLevelScore and addGold. Both end calls read score, so they must run before the
 * next resetRound.
 */
package com.solbelor.shooting2.game;

import android.content.Context;

import com.solbelor.shooting2.config.Constants;
import com.solbelor.util.prefs.Prefs;

public final class GameData {
    public static int score;
    public static int killCount;
    public static int shield;
    public static int level1Score;
    public static int level2Score;
    public static int level3Score;
    public static int level4Score;
    public static int level5Score;
    /**
     * Stays -1 until loadScores or loadGold reads the stored value.
     */
    public static int gold = -1;
    public static boolean adEnabled = false;

    public static void loadScores(Context context) {
        level1Score = Prefs.getInt(context, "LEVEL1_SCORE", 0);
        level2Score = Prefs.getInt(context, "LEVEL2_SCORE", 0);
        level3Score = Prefs.getInt(context, "LEVEL3_SCORE", 0);
        level4Score = Prefs.getInt(context, "LEVEL4_SCORE", 0);
        level5Score = Prefs.getInt(context, "LEVEL5_SCORE", 0);
        gold = Prefs.getInt(context, "GOLD", 0);
        adEnabled = Prefs.getFlag(context, "AD");
    }

    /**
     * The shield restarts at 100 for each round.
     */
    public static void resetRound() {
        score = 0;
        killCount = 0;
        shield = 100;
    }

    public static void addScore(int value) {
        score = score + value;
    }

    public static void subtractScore(int value) {
        score = score - value;
    }

    public static void reduceShield(int value) {
        shield = shield - value;
    }

    /**
     * The best score is stored only when strictly beaten, so a tie writes nothing. A level outside
     * 0 to 4 does nothing.
     */
    public static void saveLevelScore(Context context, int level) {
        switch (level) {
            case 0:
                if (score > level1Score) {
                    level1Score = score;
                    Prefs.putInt(context, "LEVEL1_SCORE", score);
                }
                break;
            case 1:
                if (score > level2Score) {
                    level2Score = score;
                    Prefs.putInt(context, "LEVEL2_SCORE", score);
                }
                break;
            case 2:
                if (score > level3Score) {
                    level3Score = score;
                    Prefs.putInt(context, "LEVEL3_SCORE", score);
                }
                break;
            case 3:
                if (score > level4Score) {
                    level4Score = score;
                    Prefs.putInt(context, "LEVEL4_SCORE", score);
                }
                break;
            case 4:
                if (score > level5Score) {
                    level5Score = score;
                    Prefs.putInt(context, "LEVEL5_SCORE", score);
                }
                break;
        }
    }

    /**
     * The reward is added and saved at once, so calling this twice for the same round pays twice.
     */
    public static void addGold(Context context, int level) {
        gold += calcGoldReward(level);
        Prefs.putInt(context, "GOLD", gold);
    }

    public static void loadGold(Context context) {
        gold = Prefs.getInt(context, "GOLD", 0);
    }

    public static void saveGold(Context context) {
        Prefs.putInt(context, "GOLD", gold);
    }

    public static void saveAdFlag(Context context) {
        Prefs.putFlag(context, "AD", adEnabled);
    }

    /**
     * The score is capped at the level's threshold and scaled to a per-level maximum with integer
     * division. For example, with a threshold of 200 and a score of 100 on level 1, the reward is
     * 100 * 1000 / 200 = 500. A negative score gives a negative reward.
     */
    public static int calcGoldReward(int level) {
        int reward = 0;
        // The score counts only up to the level's threshold
        int cappedScore = score < Constants.scoreThresholds[level] ? score : Constants.scoreThresholds[level];
        // Once gold passes 900000, rounds earn nothing.
        if (gold > 900000) {
            reward = 0;
        } else {
            switch (level) {
                case 0:
                    // A score at or above the threshold earns the full maximum: 350, 1000, 2000,
                    // 3700 or 7500 for levels 0 to 4.
                    reward = cappedScore * 350 / Constants.scoreThresholds[level];
                    break;
                case 1:
                    reward = cappedScore * 1000 / Constants.scoreThresholds[level];
                    break;
                case 2:
                    reward = cappedScore * 2000 / Constants.scoreThresholds[level];
                    break;
                case 3:
                    reward = cappedScore * 3700 / Constants.scoreThresholds[level];
                    break;
                case 4:
                    reward = cappedScore * 7500 / Constants.scoreThresholds[level];
                    break;
            }
        }
        return reward;
    }

    /**
     * Reads prefs directly instead of the cached fields. An unknown level returns 0.
     */
    public static int loadLevelScore(Context context, int level) {
        int levelScore = 0;
        switch (level) {
            case 0:
                levelScore = Prefs.getInt(context, "LEVEL1_SCORE", 0);
                break;
            case 1:
                levelScore = Prefs.getInt(context, "LEVEL2_SCORE", 0);
                break;
            case 2:
                levelScore = Prefs.getInt(context, "LEVEL3_SCORE", 0);
                break;
            case 3:
                levelScore = Prefs.getInt(context, "LEVEL4_SCORE", 0);
                break;
            case 4:
                levelScore = Prefs.getInt(context, "LEVEL5_SCORE", 0);
                break;
        }
        return levelScore;
    }
}
