/*
 * Checks the shield rules in a stage. Collecting a bonus box raises the shield to 110. Once the
 * shield is emptied, the stage ends as lost when the score is below the threshold and as won when
 * the score reaches it. The score is saved either way.
 */
package com.solbelor.shooting2.stage;

import static org.junit.Assert.assertEquals;

import com.solbelor.glengine3d.engine.world3d.node.sprite.AnimitedSprite2D;
import com.solbelor.shooting2.Launcher;
import com.solbelor.shooting2.enemy.BonusBox;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.gameover.GameGlobals;
import com.solbelor.shooting2.gameover.GameOverScene;
import com.solbelor.shooting2.scene.GameHolder;
import com.solbelor.shooting2.scene.stage.BaseStage;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShieldRulesTest {

    @Test
    public void aBonusBoxAddsShieldAndAnEmptyShieldEndsTheStageWonOrLostByItsThreshold() throws Exception {
        Launcher game = new Launcher();
        game.start();
        GameHolder.world.renderScene.setVisible(true);
        GameScene.getInstance().startLevel(new BaseStage(), 0); // stage 1, threshold 250
        // The round is reset after startLevel, so the shield and score start from the round's
        // defaults.
        GameData.resetRound();

        BonusBox box = new BonusBox();
        box.setType(0);
        box.placeAt(0); // at 269, 188
        box.checkHit(269, 188);
        box.checkHit(269, 188);
        assertEquals(110, GameData.shield);

        GameData.score = 249;
        GameData.reduceShield(110);
        // Thirty frames give the empty shield time to end the round and switch to the game-over
        // screen, state 4.
        game.frames(30);
        assertEquals(GameGlobals.actionKeys[2], title()); // lost
        assertEquals(4, GameGlobals.screenState);
        // 249 is one point short of the 250 threshold, and it is still saved as stage 0's score.
        assertEquals(249, GameData.loadLevelScore(game.activity, 0));

        GameHolder.world.renderScene.setVisible(true); // played again
        // Showing the render scene again and clearing stageCleared let the empty-shield round end
        // a second time, now with a score of exactly 250.
        GameScene.stageCleared = false;
        GameData.score = 250;
        game.frames(30);
        assertEquals(GameGlobals.actionKeys[1], title()); // won
    }

    private static Object title() throws Exception {
        Field f = GameOverScene.class.getDeclaredField("titleSprites");
        f.setAccessible(true);
        return ((AnimitedSprite2D) f.get(GameHolder.scene.gameOver)).getCurrentAction();
    }
}
