/*
 * Checks that the Gun shop button on level choose switches to state 3 with the gun shop visible.
 * The shop's gold digits must show GameData.gold as it stands on entry, not the value loaded at
 * startup.
 */
package com.solbelor.shooting2.gameover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbelor.glengine3d.engine.world3d.node.text.TextSprite;
import com.solbelor.shooting2.Launcher;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.scene.GameHolder;
import com.solbelor.util.prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GunShopEntryTest {

    @Test
    public void gunShopFadesToTheGunShopWithTheGoldRefreshed() throws Exception {
        Prefs.putString(RuntimeEnvironment.getApplication(), "NAME", "ACE");
        Launcher game = new Launcher();
        game.start();
        game.tap(517, 286); // Play
        GameData.gold = 777; // as a reward paid on another screen leaves it

        game.tap(369, 398); // Gun shop
        assertEquals(3, GameGlobals.screenState);
        assertTrue(GameHolder.scene.gunShop.isVisible());
        // Reads the digits' private _text field by reflection. The value 777 proves they were
        // redrawn from the gold set after startup.
        java.lang.reflect.Field text = TextSprite.class.getDeclaredField("_text");
        text.setAccessible(true);
        assertEquals("777", text.get(GameHolder.scene.gunShop.goldDigits));
    }
}
