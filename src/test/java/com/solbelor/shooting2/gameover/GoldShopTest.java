package com.solbelor.shooting2.gameover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solbelor.shooting2.Launcher;
import com.solbelor.shooting2.scene.GameHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoldShopTest {

    @Test
    public void goldShopFadesToTheGoldShop() {
        Launcher game = new Launcher();
        game.start();

        game.tap(772, 325); // Gold shop
        assertEquals(6, GameGlobals.screenState);
        assertTrue(GameHolder.scene.overlay.isVisible());
        assertFalse(GameHolder.scene.background.isVisible());
    }
}
