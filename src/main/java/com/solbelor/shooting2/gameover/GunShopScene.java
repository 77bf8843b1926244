/*
 * Builds and runs the gun shop screen, where the player browses seven guns, unlocks one with gold
 * and equips one. init loads each gun's unlocked flag and the saved equipped gun from Prefs,
 * builds the sprites and buttons, and equips the saved gun. The prev and next buttons move
 * selectedGun, and refreshSelection redraws the name, icon, price, action button and stat bars for
 * it. Unlocking takes gold after a confirmation dialog, or leads to the signup or buy-gold flow
 * when gold is short. Equipping goes through applyGun, which replaces the scene's player weapon.
 * Each handler acts only while GameGlobals.inputEnabled is true, and the cross-fades to other
 * screens clear that flag until their animation ends.
 */
package com.solbelor.shooting2.gameover;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.solbelor.glengine3d.engine.animition.AnimationEndListener;
import com.solbelor.glengine3d.engine.animition.Animation;
import com.solbelor.glengine3d.engine.handler.lis.FClickListener;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.AnimitedSprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.glengine3d.engine.world3d.node.text.TextSprite;
import com.solbelor.glengine3d.engine.ui.UI;
import com.solbelor.glengine3d.opengl.texture.TextureRegion;
import com.solbelor.offers.Nativex;
import com.solbelor.shooting2.R;
import com.solbelor.shooting2.ShootingActivity;
import com.solbelor.shooting2.assets.GameAssets;
import com.solbelor.shooting2.dialog.SignupDialog;
import com.solbelor.shooting2.feedback.SoundEffects;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.stage.GameScene;
import com.solbelor.shooting2.scene.GameHolder;
import com.solbelor.shooting2.weapon.AK47Weapon;
import com.solbelor.shooting2.weapon.DeagleWeapon;
import com.solbelor.shooting2.weapon.M249Weapon;
import com.solbelor.shooting2.weapon.M4Weapon;
import com.solbelor.shooting2.weapon.Mp5Weapon;
import com.solbelor.shooting2.weapon.PsgWeapon;
import com.solbelor.shooting2.weapon.UmpWeapon;
import com.solbelor.shooting2.weapon.WeaponTables;
import com.solbelor.util.GameConfig;
import com.solbelor.util.prefs.Prefs;

/**
 * Gun shop layer. Seven guns share one index, 0 to 6, across gunUnlocked, weaponNames,
 * actionKeys, the WeaponTables arrays and the switch in applyGun, so a gun added or reordered
 * must change all of them together.
 */
public final class GunShopScene extends GameNode2D {

    /**
     * Unlocked flag for each gun, indexed like selectedGun. init fills it from Prefs and the
     * unlock confirmation sets it; refreshSelection reads it to choose between the unlock and the
     * equip buttons.
     */
    boolean[] gunUnlocked = new boolean[7];
    /**
     * Index of the gun now shown, kept in 0 to 6 by the prev and next bounds. It starts at the
     * saved equipped gun and can differ from GameGlobals.equippedGun until equip is pressed.
     */
    int selectedGun;
    private Sprite2D background;
    /**
     * Holds only the stat bar sprites, so refreshSelection can clear them with removeAll without
     * touching the rest of the shop.
     */
    private GameNode2D statPanel;

    private Sprite2D prevButton;
    private Sprite2D nextButton;
    private Sprite2D backButton;

    /**
     * These three buttons are placed at the same point, 607 by 154.5, so the code keeps at most
     * one of them visible at a time.
     */
    Sprite2D unlockButton;
    Sprite2D equipButton;
    Sprite2D equippedButton;

    private AnimitedSprite2D gunIconSet;
    private TextSprite priceDigits;
    /**
     * Shows GameData.gold. It is set in init, after a purchase and in refreshGold, so gold changed
     * elsewhere shows here only after refreshGold runs.
     */
    TextSprite goldDigits;
    private AnimitedSprite2D gunNameSet;
    private Sprite2D freeGoldButton;
    /**
     * Used to open the signup dialog and to request an ad when leaving the shop.
     */
    ShootingActivity activity;

    /**
     * Builds the whole screen and adds every child to this node, so it must run before the other
     * methods use the fields; a second call would add a second set of children.
     */
    public void init(ShootingActivity activity) {
        this.activity = activity;

        background = addSprite(GameAssets.gunChooseTexture, 2, 2, 854, 480);
        background.moveTo(427, 240);

        statPanel = createNode();

        // A gun whose key has never been saved reads as false, so on a first run every gun starts
        // locked.
        for (int i = 0; i < 7; i++) {
            gunUnlocked[i] = Prefs.getBoolean(
                    GameGlobals.appContext, GameGlobals.weaponNames[i],
                    false);
        }

        // The first gun is unlocked and saved on the first run, so the shop has at least one gun
        // the player can equip.
        if (!gunUnlocked[0]) {
            gunUnlocked[0] = true;
            Prefs.putBoolean(
                    GameGlobals.appContext, GameGlobals.weaponNames[0], true);
        }

        // One source rectangle per gun, each a one-frame sequence. Tagging each sequence with
        // actionKeys[i] lets setState(actionKeys[selectedGun]) pick the right frame later.
        float[][] deRect = { { 468, 2, 36, 30 } };
        float[][] ak47Rect = { { 2, 477, 71, 30 } };
        float[][] m4Rect = { { 398, 308, 38, 27 } };
        float[][] m249Rect = { { 419, 226, 80, 30 } };
        float[][] mp5Rect = { { 75, 477, 63, 30 } };
        float[][] umpRect = { { 398, 365, 60, 27 } };
        float[][] psgRect = { { 398, 336, 56, 27 } };

        FrameSequence2D deIcon = new FrameSequence2D(GameAssets.picture10Texture,
                deRect, GameGlobals.actionKeys[0]);
        FrameSequence2D ak47Icon = new FrameSequence2D(GameAssets.picture10Texture,
                ak47Rect, GameGlobals.actionKeys[1]);
        FrameSequence2D m4Icon = new FrameSequence2D(GameAssets.picture10Texture,
                m4Rect, GameGlobals.actionKeys[2]);
        FrameSequence2D m249Icon = new FrameSequence2D(GameAssets.picture10Texture,
                m249Rect, GameGlobals.actionKeys[3]);
        FrameSequence2D mp5Icon = new FrameSequence2D(GameAssets.picture10Texture,
                mp5Rect, GameGlobals.actionKeys[4]);
        FrameSequence2D umpIcon = new FrameSequence2D(GameAssets.picture10Texture,
                umpRect, GameGlobals.actionKeys[5]);
        FrameSequence2D psgIcon = new FrameSequence2D(GameAssets.picture10Texture,
                psgRect, GameGlobals.actionKeys[6]);

        // The array order follows the shared gun index, 0 to 6.
        gunIconSet = new AnimitedSprite2D(new FrameSequence2D[] { deIcon, ak47Icon, m4Icon,
                m249Icon, mp5Icon, umpIcon, psgIcon });

        // Name frames are looked up by label in uiFrames and tagged with the same actionKeys as
        // the icons, so one key selects both.
        FrameSequence2D deName = new FrameSequence2D(
                new TextureRegion[] { GameAssets.uiFrames.get("DE") },
                GameGlobals.actionKeys[0]);
        FrameSequence2D ak47Name = new FrameSequence2D(
                new TextureRegion[] { GameAssets.uiFrames.get("AK-47") },
                GameGlobals.actionKeys[1]);
        FrameSequence2D m4Name = new FrameSequence2D(
                new TextureRegion[] { GameAssets.uiFrames.get("M4") },
                GameGlobals.actionKeys[2]);
        FrameSequence2D m249Name = new FrameSequence2D(
                new TextureRegion[] { GameAssets.uiFrames.get("M249") },
                GameGlobals.actionKeys[3]);
        FrameSequence2D mp5Name = new FrameSequence2D(
                new TextureRegion[] { GameAssets.uiFrames.get("MP5") },
                GameGlobals.actionKeys[4]);
        FrameSequence2D umpName = new FrameSequence2D(
                new TextureRegion[] { GameAssets.uiFrames.get("UMP") },
                GameGlobals.actionKeys[5]);
        FrameSequence2D psgName = new FrameSequence2D(
                new TextureRegion[] { GameAssets.uiFrames.get("PSG") },
                GameGlobals.actionKeys[6]);

        gunNameSet = new AnimitedSprite2D(new FrameSequence2D[] { deName, ak47Name, m4Name,
                m249Name, mp5Name, umpName, psgName });

        // Unlock handler: it compares gold with the gun's price, levelScores[selectedGun], and
        // then shows either a purchase confirmation or the not-enough-gold flow.
        unlockButton = UI.createButton(
                GameAssets.bulletFrames.get("unlock-1"),
                GameAssets.bulletFrames.get("unlock-2"),
                new FClickListener() {

                    @Override
                    public void onClick(float x, float y) {
                        if (GameGlobals.inputEnabled) {
                            SoundEffects.playSound(0);

                            // Example: with 300 gold and a price of 500 the purchase is refused
                            // and this branch runs.
                            if (GameData.gold < WeaponTables.levelScores[selectedGun]) {

                                // A player who has not signed up sees the signup request on every
                                // third shortfall. signupCount 0 opens signup, 1 and 2 open the
                                // buy-gold dialog, 3 opens signup again. The count goes up after
                                // each attempt.
                                if (!Prefs.getBoolean(
                                        GameGlobals.appContext,
                                        "has_sign_up_successful", false)) {
                                    if (SignupDialog.signupCount % 3 == 0) {
                                        activity.requestSignupDialog();
                                    } else {
                                        showBuyGoldDialog();
                                    }
                                    SignupDialog.signupCount++;
                                } else {
                                    showBuyGoldDialog();
                                }
                            } else {
                                // Enough gold: gold is taken only when the positive button is
                                // pressed. Cancel has a null listener, so it changes nothing.
                                View dialogView = ((LayoutInflater) GameGlobals.appContext
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                                        .inflate(R.layout.main, null);

                                new AlertDialog.Builder(
                                        GameGlobals.appContext)
                                        .setTitle(R.string.app_name)
                                        .setView(dialogView)
                                        .setMessage(
                                                R.string.gamebox_buy_gun)
                                        .setPositiveButton(
                                                R.string.gamebox_ok,
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int whichButton) {

                                                        // The price is read again when the dialog is
                                                        // confirmed. Example: 800 gold and a price of 500
                                                        // leaves 300.
                                                        GameData.gold -= WeaponTables.levelScores[selectedGun];

                                                        // The gun just bought is not yet equipped, so the
                                                        // equip button replaces the unlock button.
                                                        unlockButton
                                                                .setVisible(false);
                                                        equipButton
                                                                .setVisible(true);
                                                        equippedButton
                                                                .setVisible(false);

                                                        goldDigits.setText(String.valueOf(GameData.gold));

                                                        gunUnlocked[selectedGun] = true;

                                                        // Uses the same key that init reads, so the
                                                        // unlock survives a restart. Gold is saved under
                                                        // "GOLD" right after, so the deduction persists with
                                                        // it.
                                                        Prefs.putBoolean(
                                                                GameGlobals.appContext,
                                                                GameGlobals.weaponNames[selectedGun],
                                                                true);
                                                        Prefs.putInt(
                                                                GameGlobals.appContext,
                                                                "GOLD",
                                                                GameData.gold);

                                                    }
                                                })
                                        .setNegativeButton(
                                                R.string.gamebox_cancel, null)
                                        .show();
                            }
                        }
                    }
                });

        // Equip handler: applyGun builds the weapon for selectedGun, records it as equipped and
        // saves it. The buttons then switch to the equipped state.
        equipButton = UI.createButton(
                GameAssets.bulletFrames.get("equip-1"),
                GameAssets.bulletFrames.get("equip-2"),
                new FClickListener() {

                    @Override
                    public void onClick(float x, float y) {
                        if (GameGlobals.inputEnabled) {
                            SoundEffects.playSound(0);
                            GameGlobals.equippedGun = selectedGun;
                            applyGun();
                            unlockButton.setVisible(false);
                            equipButton.setVisible(false);
                            equippedButton.setVisible(true);
                        }
                    }
                });

        // Pressing equipped only plays the click sound, since the gun is already in use.
        equippedButton = UI.createButton(
                GameAssets.bulletFrames.get("equipped-1"),
                GameAssets.bulletFrames.get("equipped-2"),
                new FClickListener() {

                    @Override
                    public void onClick(float x, float y) {
                        if (GameGlobals.inputEnabled) {
                            SoundEffects.playSound(0);
                        }

                    }
                });

        // Moves one gun back and stops at index 0 without wrapping around.
        prevButton = UI.createButton(
                GameAssets.picture1Texture, new float[] { 966, 0, 58, 70 },
                new float[] { 966, 72, 58, 70 }, new FClickListener() {

                    @Override
                    public void onClick(float x, float y) {
                        if (GameGlobals.inputEnabled) {
                            SoundEffects.playSound(0);
                            if (selectedGun > 0) {
                                selectedGun--;
                                refreshSelection();
                            }
                        }
                    }
                });

        // Moves one gun forward and stops at index 6, the last of the seven guns.
        nextButton = UI.createButton(
                GameAssets.picture1Texture, new float[] { 966, 294, 58, 70 },
                new float[] { 966, 206, 58, 70 }, new FClickListener() {

                    @Override
                    public void onClick(float x, float y) {
                        if (GameGlobals.inputEnabled) {
                            SoundEffects.playSound(0);
                            if (selectedGun < 6) {
                                selectedGun++;
                                refreshSelection();
                            }
                        }
                    }
                });

        // Back requests an ad and then starts the fade to the main menu. dismiss repeats this same
        // sequence.
        backButton = UI.createButton(
                GameAssets.bulletFrames.get("BACK-1"),
                GameAssets.bulletFrames.get("BACK-2"),
                new FClickListener() {

                    @Override
                    public void onClick(float x, float y) {
                        if (GameGlobals.inputEnabled) {
                            SoundEffects.playSound(0);
                            activity.requestRandomAd();
                            returnToMainMenuScreen();
                        }
                    }
                });

        // Ten glyph rectangles, one for each character of "0123456789" in that order. The price
        // and gold displays both use this table.
        float[][] numSet = {
                {
                    220, 173, 18, 30

                },
                {
                    468, 162, 16, 30
                },
                {
                    468, 130, 18, 30
                },
                {
                    489, 98, 19, 30
                },
                {
                    468, 34, 20, 30
                },
                {
                    468, 98, 19, 30
                },
                {
                    489, 66, 19, 30
                },
                {
                    488, 130, 16, 30
                },
                {
                    468, 66, 19, 30
                },
                {
                    490, 34, 19, 30
                } };

        priceDigits = new TextSprite(GameAssets.picture10Texture, numSet,
                "0123456789");
        goldDigits = new TextSprite(GameAssets.picture10Texture, numSet,
                "0123456789");

        // The price and gold counters use the same icon frame.
        Sprite2D priceIcon = new Sprite2D(GameAssets.picture8Texture, 497, 22, 13, 23);
        Sprite2D goldIcon = new Sprite2D(GameAssets.picture8Texture, 497, 22, 13, 23);

        freeGoldButton = new Sprite2D(
                GameAssets.bulletFrames.get("freegold"));

        addChild(prevButton);
        addChild(nextButton);
        addChild(backButton);

        addChild(unlockButton);
        addChild(equipButton);
        addChild(equippedButton);

        addChild(gunIconSet);

        addChild(priceDigits);
        addChild(goldDigits);
        addChild(gunNameSet);

        addChild(priceIcon);
        addChild(goldIcon);

        addChild(freeGoldButton);

        // All three action buttons below share one position, so only their visibility decides
        // which one appears.
        freeGoldButton.moveTo(177, 440);
        prevButton.moveTo(284.5f, 299);
        nextButton.moveTo(799.5f, 299);
        backButton.moveTo(687.5f, 48.5f);

        unlockButton.moveTo(607, 154.5f);
        equipButton.moveTo(607, 154.5f);
        equippedButton.moveTo(607, 154.5f);

        gunIconSet.moveTo(550, 240);
        priceIcon.moveTo(640, 240);
        priceDigits.moveTo(650, 240);

        goldIcon.moveTo(57, 325);
        goldDigits.moveTo(119, 325);
        goldDigits.setAlign(TextSprite.ALIGN_LEFT);

        gunNameSet.moveTo(536, 330);

        // All action buttons start hidden; refreshSelection below makes exactly one of them
        // visible.
        unlockButton.setVisible(false);

        // The unlock button is dimmed by scaling its RGB to 0.6 at full alpha.
        unlockButton.setColor(0.6f, 0.6f, 0.6f, 1);
        equipButton.setVisible(false);
        equippedButton.setVisible(false);

        // Restores the gun saved as "CHOOSE_GUN", or 0 if nothing has been saved, and opens the
        // shop on that gun.
        GameGlobals.equippedGun = Prefs.getInt(
                GameGlobals.appContext, "CHOOSE_GUN", 0);
        selectedGun = GameGlobals.equippedGun;

        goldDigits.setText(String.valueOf(GameData.gold));

        // Creates the player's weapon for the restored gun. Must run before refreshSelection so
        // that equippedGun matches selectedGun. It also writes "CHOOSE_GUN" back.
        applyGun();

        refreshSelection();

        // freeGoldButton is a plain Sprite2D rather than a UI.createButton, so its click listener
        // is registered here by hand. A click opens the Nativex offer wall.
        freeGoldButton.registeClickListener(new FClickListener() {

            @Override
            public void onClick(float x, float y) {
                if (GameGlobals.inputEnabled) {
                    SoundEffects.playSound(0);
                    Nativex.showOffers();
                }
            }

        });

        // When the config disables free gold the button is hidden, but its listener is still
        // registered.
        if (GameConfig.isFreeGoldDisabled()) {
            freeGoldButton.setVisible(false);
        }
    }

    /**
     * Cross-fades from the shop screen to the main menu screen over 15 steps. Input stays disabled
     * until the fade ends.
     */
    public void returnToMainMenuScreen() {
        // Disabling input first means no shop or menu handler acts while the fade is running; the
        // end listener turns it back on.
        GameGlobals.inputEnabled = false;

        // The menu is shown before its fade starts so that it can fade in from alpha 0.
        GameHolder.scene.mainMenuScreen.setVisible(true);

        // Both fades last 15 steps, so they run side by side: the menu goes from alpha 0 to 1
        // while the shop goes from 1 to 0.
        Animation.getInstance().executeColor(
                GameHolder.scene.mainMenuScreen,
                new int[] { 15 },
                new float[][] { { 1f, 1f, 1f, 0 }, { 1f, 1f, 1f, 1 } });

        Animation.getInstance().executeColor(
                GameHolder.scene.gunShop,
                new int[] { 15 },
                new float[][] { { 1f, 1f, 1f, 1 }, { 1f, 1f, 1f, 0 } });

        // The end listener is attached to the menu's fade. It hides the shop and resets its colour
        // to opaque, because the fade left it at alpha 0 and it would otherwise reappear
        // invisible.
        GameHolder.scene.mainMenuScreen.setEffectListener(new AnimationEndListener() {
            public void onAnimationEnd() {
                GameHolder.scene.gunShop.setVisible(false);
                GameHolder.scene.gunShop.setColor(1, 1, 1, 1);

                GameGlobals.inputEnabled = true;

                // Marks the main menu as the active screen, as screenState 2.
                GameGlobals.screenState = 2;
            }
        });
    }

    /**
     * Keeps exactly one action button visible. A locked gun shows unlock. An unlocked gun shows
     * equipped if it is the current equippedGun, otherwise equip.
     */
    void refreshSelection() {
        // The name frame is set here and again further down with the same key, so the second call
        // has no further effect.
        gunNameSet.setState(GameGlobals.actionKeys[selectedGun]);

        // Locked gun: only unlock can be offered.
        if (!gunUnlocked[selectedGun]) {
            // lock
            unlockButton.setVisible(true);
            equipButton.setVisible(false);
            equippedButton.setVisible(false);

        } else {// unlock
            // An unlocked gun that is already equipped shows equipped; any other unlocked gun
            // shows equip.
            if (GameGlobals.equippedGun == selectedGun) {
                unlockButton.setVisible(false);
                equipButton.setVisible(false);
                equippedButton.setVisible(true);

            } else {
                // equip
                unlockButton.setVisible(false);
                equipButton.setVisible(true);
                equippedButton.setVisible(false);
            }

        }

        // The icon and name frames are switched with the same key, so they always show the same
        // gun.
        gunIconSet.setState(GameGlobals.actionKeys[selectedGun]);

        gunNameSet.setState(GameGlobals.actionKeys[selectedGun]);
        // The price is shown for every gun, including guns already unlocked.
        priceDigits
                .setText(String.valueOf(WeaponTables.levelScores[selectedGun]));

        // Old bars are cleared first; without this each change of gun would pile a new set of bars
        // on top of the old ones.
        statPanel.removeAll();

        // Four stat rows, 40 pixels apart from top to bottom: damage, rate, range and reload. Each
        // value is the number of filled segments.
        drawStatBar(166, WeaponTables.damageTable[selectedGun]);
        drawStatBar(126, WeaponTables.rateTable[selectedGun]);
        drawStatBar(86, WeaponTables.rangeTable[selectedGun]);
        drawStatBar(46, WeaponTables.reloadTable[selectedGun]);

    }

    /**
     * Destroys the current player weapon before creating the one for selectedGun, then records it
     * as equippedGun and saves it as "CHOOSE_GUN".
     */
    void applyGun() {
        {

            // The old weapon is destroyed before it is replaced, so the scene keeps only one
            // player weapon.
            if (GameScene.getInstance().player != null) {
                GameScene.getInstance().player.destroy();

            }

            // The case order follows the shared gun index, which the arrays and the icon and name
            // sets also use.
            switch (selectedGun) {

                case 0:
                    GameScene.getInstance().player = new DeagleWeapon();
                    break;

                case 1:
                    GameScene.getInstance().player = new AK47Weapon();
                    break;
                case 2:
                    GameScene.getInstance().player = new M4Weapon();
                    break;
                case 3:
                    GameScene.getInstance().player = new M249Weapon();
                    break;

                case 4:
                    GameScene.getInstance().player = new Mp5Weapon();
                    break;

                case 5:
                    GameScene.getInstance().player = new UmpWeapon();
                    break;

                case 6:
                    GameScene.getInstance().player = new PsgWeapon();
                    break;
            }

        }

        // Equipping saves the choice right away, so the next init restores this gun.
        GameGlobals.equippedGun = selectedGun;
        Prefs.putInt(
                GameGlobals.appContext, "CHOOSE_GUN", selectedGun);

    }

    /**
     * Asks whether to buy gold. On yes, it cross-fades from the shop to the gold shop the same way
     * returnToMainMenuScreen does, then sets screenState to 6.
     */
    void showBuyGoldDialog() {
        // Inflates the same layout as the purchase dialog and uses it as the dialog's view.
        View dialogView = ((LayoutInflater) GameGlobals.appContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.main, null);

        new AlertDialog.Builder(GameGlobals.appContext)
                .setTitle(R.string.app_name)
                .setView(dialogView)
                .setMessage(R.string.gamebox_gold_not_enough)
                .setPositiveButton(R.string.gamebox_buy_gold_yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // Same cross-fade pattern as returnToMainMenuScreen, but with the
                                // gold shop as the target: input is off, the gold shop is shown,
                                // and both fades run for 15 steps.
                                GameGlobals.inputEnabled = false;

                                GameHolder.scene.goldShop
                                        .setVisible(true);

                                Animation
                                        .getInstance()
                                        .executeColor(
                                                GameHolder.scene.gunShop,
                                                new int[] { 15 },
                                                new float[][] {
                                                        {
                                                                1, 1, 1, 1
                                                        },
                                                        {
                                                                1, 1, 1, 0
                                                        } });

                                Animation
                                        .getInstance()
                                        .executeColor(
                                                GameHolder.scene.goldShop,
                                                new int[] { 15 },
                                                new float[][] {
                                                        {
                                                                1, 1, 1, 0
                                                        },
                                                        {
                                                                1, 1, 1, 1
                                                        } });

                                // The listener sits on the gold shop's fade. The shop's colour is
                                // reset to opaque before it is hidden, so it shows normally when
                                // it is opened again.
                                GameHolder.scene.goldShop
                                        .setEffectListener(new AnimationEndListener() {
                                            public void onAnimationEnd() {
                                                GameHolder.scene.gunShop.setColor(1, 1, 1,
                                                        1);
                                                GameHolder.scene.gunShop
                                                        .setVisible(false);

                                                GameGlobals.inputEnabled = true;

                                                // Marks the gold shop as the active screen, as
                                                // screenState 6.
                                                GameGlobals.screenState = 6;
                                            }
                                        });
                            }
                        }).setNegativeButton(R.string.gamebox_buy_gold_no, null)
                .show();
    }

    // Draws a row of 12 segments; the first barCount use the filled frame.
    private void drawStatBar(int posY, int barCount) {
        // Segments are 21 pixels apart starting at x 152. Example: barCount 5 fills i 0 to 4, at x
        // 152 to 236, and leaves 7 empty from x 257 to 383. A count of 12 or more fills every
        // segment; 0 or less fills none.
        for (int i = 0; i < 12; i++) {

            if (i < barCount) {
                statPanel.addSprite(GameAssets.picture8Texture,
                        477, 2, 19, 18).moveTo(152 + i * 21, posY);
            } else {
                statPanel.addSprite(GameAssets.picture8Texture,
                        477, 22, 18, 17).moveTo(152 + i * 21, posY);
            }
        }
    }

    /**
     * Reloads GameData.gold into the gold display, which otherwise changes only in init and after
     * a purchase in this shop.
     */
    public void refreshGold() {
        goldDigits.setText(String.valueOf(GameData.gold));
    }

    /**
     * Hardware Back: does what the back button does.
     */
    public void dismiss() {
        // Ignored during a fade, when inputEnabled is false, so a Back press cannot start a second
        // transition.
        if (GameGlobals.inputEnabled) {
            SoundEffects.playSound(0);
            activity.requestRandomAd();
            returnToMainMenuScreen();
        }
    }
}
