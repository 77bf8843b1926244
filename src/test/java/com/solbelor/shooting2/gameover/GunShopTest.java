/*
 * Checks the gun shop's buy-and-equip flow. The saved gun 2 is equipped at startup and preselected
 * in the shop, and gun 1 shows Unlock. Buying gun 1 after a confirm spends the gold and stores its
 * unlock flag. Tapping the same button again equips it and saves the choice.
 */
package com.solbelor.shooting2.gameover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.solbelor.shooting2.Launcher;
import com.solbelor.shooting2.R;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.scene.GameHolder;
import com.solbelor.shooting2.stage.GameScene;
import com.solbelor.shooting2.weapon.AK47Weapon;
import com.solbelor.shooting2.weapon.M4Weapon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GunShopTest {

    @Test
    public void theEquippedGunComesBackAndAGunIsBoughtAndEquipped() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putString("NAME", "ACE").putInt("GOLD", 1000).putBoolean("M2032", true).putInt("CHOOSE_GUN", 2).commit();
        Launcher game = new Launcher();
        game.start();
        // With CHOOSE_GUN set to 2, the player holds an M4Weapon from startup.
        assertTrue(GameScene.getInstance().player instanceof M4Weapon);
        game.tap(517, 286);
        game.tap(369, 398);
        GunShopScene shop = GameHolder.scene.gunShop;
        assertEquals(3, GameGlobals.screenState);
        assertEquals(2, shop.selectedGun);
        assertTrue(shop.equippedButton.isVisible());

        game.tap(285, 181);
        assertEquals(1, shop.selectedGun);
        assertTrue(shop.unlockButton.isVisible());
        // The same spot acts as Unlock here and as Equip further down.
        game.tap(607, 326);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.gamebox_buy_gun), shadowOf(game.dialog()).getMessage());
        game.press("positive");
        // Gold falls from 1000 to 0, so gun 1 costs exactly the seeded 1000. The new total is also
        // written straight to preferences.
        assertEquals(0, GameData.gold);
        assertEquals(0, prefs.getInt("GOLD", -1));
        assertTrue(prefs.getBoolean("AK2", false));
        assertTrue(shop.equipButton.isVisible());

        game.tap(607, 326);
        assertTrue(GameScene.getInstance().player instanceof AK47Weapon);
        assertEquals(1, prefs.getInt("CHOOSE_GUN", -1));
        assertTrue(shop.equippedButton.isVisible());

        // This tap leaves the shop for level choose, state 2.
        game.tap(688, 432);
        assertEquals(2, GameGlobals.screenState);
    }
}
