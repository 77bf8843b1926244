/*
 * Starts the game and checks that it settles on the main menu with screenState 1. No other panel
 * and no stage may be visible.
 */
package com.solbelor.shooting2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solbelor.shooting2.gameover.GameGlobals;
import com.solbelor.shooting2.scene.GameHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theGameStartsOnTheMainMenu() {
        // start returns only after loading has ended and the main menu takes input, so the state
        // read below is settled.
        new Launcher().start();

        assertEquals(1, GameGlobals.screenState);
        assertTrue(GameHolder.scene.mainMenu.isVisible());
        assertFalse(GameHolder.scene.mainMenuScreen.isVisible());
        assertFalse(GameHolder.scene.gunShop.isVisible());
        assertFalse(GameHolder.scene.gameOver.isVisible());
        assertFalse(GameHolder.scene.goldShop.isVisible());
        assertFalse(GameHolder.world.renderScene.isVisible());
    }
}
