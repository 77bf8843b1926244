/*
 * Exercises GameData's static scoring rules directly, without starting the game. The rules covered
 * are the gold reward for a finished stage, saving a level's best score, and score added at combo
 * milestones. Each test sets the static fields it depends on first, since they keep their values
 * between calls.
 */
package com.solbelor.shooting2.game;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoreRulesTest {

    @Test
    public void theGoldRewardScalesTheScoreUpToTheStageThreshold() {
        // Gold is cleared first because the reward depends on it, as the last case with gold at
        // 900001 shows.
        GameData.gold = 0;
        GameData.score = 250; // half of stage 3's threshold 500
        assertEquals(1000, GameData.calcGoldReward(2));
        GameData.score = 1000; // above stage 5's threshold 400
        assertEquals(7500, GameData.calcGoldReward(4));
        GameData.gold = 900001;
        assertEquals(0, GameData.calcGoldReward(4));
    }

    @Test
    public void aBestScoreIsSavedOnlyWhenHigher() {
        Context context = RuntimeEnvironment.getApplication();
        GameData.loadScores(context);
        // A lower score saved second must leave the earlier 120 in place.
        GameData.score = 120;
        GameData.saveLevelScore(context, 1);
        GameData.score = 80;
        GameData.saveLevelScore(context, 1);
        assertEquals(120, GameData.loadLevelScore(context, 1));
    }

    @Test
    public void comboMilestonesAddScore() {
        // resetRound must leave the score at 0, because the final assertion compares the exact
        // total.
        GameData.resetRound();
        for (int hits = 1; hits <= 100; hits++) {
            GameData.killCount = hits;
            ScoreDisplay.checkScoreMilestone();
        }
        // Five milestones are reached within 100 hits, giving 5 + 8 + 10 + 15 + 20 = 58.
        assertEquals(5 + 8 + 10 + 15 + 20, GameData.score);
    }
}
