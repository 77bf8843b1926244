/*
 * Builds a gold shop screen as a 2D scene node: a full-screen background, a back button and four
 * purchase buttons, all cut from texture atlases. Each button swaps to a pressed frame on touch
 * down and restores its idle frame on touch up, while clicks only act when
 * GameGlobals.inputEnabled is set. The back button and dismiss both call returnToMainMenu, which
 * clears inputEnabled and cross-fades to the main menu, and the fade's end listener sets it again.
 * A purchase button opens a confirmation dialog whose OK button reads that pack's tier from
 * Constants.purchaseTiers and hands a filled PayInfo to PayUtil.pay. The activity field is set
 * only in init, so the dialog and the fade-end code rely on init having run first.
 */
package com.solbelor.shooting2.gameover;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.solbelor.glengine3d.engine.animition.AnimationEndListener;
import com.solbelor.glengine3d.engine.animition.Animation;
import com.solbelor.glengine3d.engine.handler.lis.FClickListener;
import com.solbelor.glengine3d.engine.handler.lis.FDownListener;
import com.solbelor.glengine3d.engine.handler.lis.FUpListener;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.pay.PayInfo;
import com.solbelor.pay.PayUtil;
import com.solbelor.shooting2.R;
import com.solbelor.shooting2.ShootingActivity;
import com.solbelor.shooting2.assets.GameAssets;
import com.solbelor.shooting2.config.Constants;
import com.solbelor.shooting2.feedback.SoundEffects;
import com.solbelor.shooting2.scene.GameHolder;

import java.text.MessageFormat;

public final class GoldShopScene extends GameNode2D
{
    private Sprite2D background;
    /**
     * Package-private so the anonymous listeners can swap its texture region and position.
     */
    Sprite2D backButton;
    /**
     * Holds four buttons; the array index doubles as the pack index passed to showBuyDialog, the
     * row read from Constants.purchaseTiers and the suffix of the product id.
     */
    Sprite2D[] purchaseButtons;
    private ShootingActivity activity;

    public final void init(final ShootingActivity activityArg)
    {
        this.activity = activityArg;
        this.background = new Sprite2D(GameAssets.shopBgTexture, 2.0F, 2.0F, 854.0F, 480.0F);
        this.backButton = new Sprite2D(GameAssets.allWorldTexture, 656.0F, 351.0F, 66.0F, 41.0F);

        // All four purchase buttons start from the same idle atlas region and differ only in where
        // they are placed.
        this.purchaseButtons = new Sprite2D[4];

        for (int i = 0; i < 4; i++)
            this.purchaseButtons[i] = new Sprite2D(GameAssets.allWorldTexture, 750.0F, 269.0F, 126.0F, 77.0F);

        addChild(this.background);
        addChild(this.backButton);
        for (int index = 0; index < 4; index++)
            addChild(this.purchaseButtons[index]);

        this.backButton.setPosition(776.0F, 432.0F);
        // The idle positions step down the screen by about 86 to 87 units each: 323, 236, 150, 63.
        this.purchaseButtons[0].setPosition(687.0F, 323.0F);
        this.purchaseButtons[1].setPosition(687.0F, 236.0F);
        this.purchaseButtons[2].setPosition(687.0F, 150.0F);
        this.purchaseButtons[3].setPosition(687.0F, 63.0F);

        // Each button switches to its pressed frame on touch down and back on touch up.
        this.backButton.setOnTouchDown(new FDownListener()
        {
            public final void onDown(float x, float y)
            {
                GoldShopScene.this.backButton.setTextureRegion(GameAssets.allWorldTexture, 656.0F, 394.0F, 66.0F, 41.0F);
            }
        });
        this.backButton.setOnTouchUp(new FUpListener()
        {
            public final void onUp(float x, float y)
            {
                GoldShopScene.this.backButton.setTextureRegion(GameAssets.allWorldTexture, 656.0F, 351.0F, 66.0F, 41.0F);
            }
        });
        // Pressed purchase buttons use the region 82 units lower in the atlas (y 351 instead of
        // 269) and shift by 4 right and 3 down, for example 687,323 becomes 691,320. Each touch-up
        // handler must restore exactly the idle position set above, or the button drifts after
        // every press.
        this.purchaseButtons[0].setOnTouchDown(new FDownListener()
        {
            public final void onDown(float x, float y)
            {
                GoldShopScene.this.purchaseButtons[0].setTextureRegion(GameAssets.allWorldTexture, 750.0F, 351.0F, 126.0F, 77.0F);
                GoldShopScene.this.purchaseButtons[0].setPosition(691.0F, 320.0F);
            }
        });
        this.purchaseButtons[0].setOnTouchUp(new FUpListener()
        {
            public final void onUp(float x, float y)
            {
                GoldShopScene.this.purchaseButtons[0].setTextureRegion(GameAssets.allWorldTexture, 750.0F, 269.0F, 126.0F, 77.0F);
                GoldShopScene.this.purchaseButtons[0].setPosition(687.0F, 323.0F);
            }
        });
        this.purchaseButtons[1].setOnTouchDown(new FDownListener()
        {
            public final void onDown(float x, float y)
            {
                GoldShopScene.this.purchaseButtons[1].setTextureRegion(GameAssets.allWorldTexture, 750.0F, 351.0F, 126.0F, 77.0F);
                GoldShopScene.this.purchaseButtons[1].setPosition(691.0F, 233.0F);
            }
        });
        this.purchaseButtons[1].setOnTouchUp(new FUpListener()
        {
            public final void onUp(float x, float y)
            {
                GoldShopScene.this.purchaseButtons[1].setTextureRegion(GameAssets.allWorldTexture, 750.0F, 269.0F, 126.0F, 77.0F);
                GoldShopScene.this.purchaseButtons[1].setPosition(687.0F, 236.0F);
            }
        });
        this.purchaseButtons[2].setOnTouchDown(new FDownListener()
        {
            public final void onDown(float x, float y)
            {
                GoldShopScene.this.purchaseButtons[2].setTextureRegion(GameAssets.allWorldTexture, 750.0F, 351.0F, 126.0F, 77.0F);
                GoldShopScene.this.purchaseButtons[2].setPosition(691.0F, 147.0F);
            }
        });
        this.purchaseButtons[2].setOnTouchUp(new FUpListener()
        {
            public final void onUp(float x, float y)
            {
                GoldShopScene.this.purchaseButtons[2].setTextureRegion(GameAssets.allWorldTexture, 750.0F, 269.0F, 126.0F, 77.0F);
                GoldShopScene.this.purchaseButtons[2].setPosition(687.0F, 150.0F);
            }
        });
        this.purchaseButtons[3].setOnTouchDown(new FDownListener()
        {
            public final void onDown(float x, float y)
            {
                GoldShopScene.this.purchaseButtons[3].setTextureRegion(GameAssets.allWorldTexture, 750.0F, 351.0F, 126.0F, 77.0F);
                GoldShopScene.this.purchaseButtons[3].setPosition(691.0F, 60.0F);
            }
        });
        this.purchaseButtons[3].setOnTouchUp(new FUpListener()
        {
            public final void onUp(float x, float y)
            {
                GoldShopScene.this.purchaseButtons[3].setTextureRegion(GameAssets.allWorldTexture, 750.0F, 269.0F, 126.0F, 77.0F);
                GoldShopScene.this.purchaseButtons[3].setPosition(687.0F, 63.0F);
            }
        });
        this.backButton.setOnClick(new FClickListener()
        {
            public final void onClick(float x, float y)
            {
                // Ignored while a fade is running, because returnToMainMenu clears inputEnabled until its
                // effect ends.
                if (GameGlobals.inputEnabled)
                {
                    SoundEffects.playSound(0);
                    GoldShopScene.this.returnToMainMenu();
                }
            }
        });
        // Only pack 0 plays the click sound before opening the dialog; packs 1 to 3 open it
        // silently.
        this.purchaseButtons[0].setOnClick(new FClickListener()
        {
            public final void onClick(float x, float y)
            {
                if (GameGlobals.inputEnabled)
                {
                    SoundEffects.playSound(0);
                    GoldShopScene.this.showBuyDialog(0);
                }
            }
        });
        this.purchaseButtons[1].setOnClick(new FClickListener()
        {
            public final void onClick(float x, float y)
            {
                if (GameGlobals.inputEnabled)
                    GoldShopScene.this.showBuyDialog(1);
            }
        });
        this.purchaseButtons[2].setOnClick(new FClickListener()
        {
            public final void onClick(float x, float y)
            {
                if (GameGlobals.inputEnabled)
                    GoldShopScene.this.showBuyDialog(2);
            }
        });
        this.purchaseButtons[3].setOnClick(new FClickListener()
        {
            public final void onClick(float x, float y)
            {
                if (GameGlobals.inputEnabled)
                    GoldShopScene.this.showBuyDialog(3);
            }
        });
    }

    /**
     * Disables input, then cross-fades over 15 steps: the main menu goes from transparent to opaque
     * while this gold shop goes from opaque to transparent. The main menu's effect listener
     * finishes the transition.
     */
    public final void returnToMainMenu()
    {
        // Clearing the flag first means every click handler in this scene, and dismiss, ignores
        // input until the fade-end listener sets it again.
        GameGlobals.inputEnabled = false;
        GameHolder.scene.mainMenu.setVisible(true);
        // Both fades run 15 steps from the given start RGBA to the end RGBA, with only alpha
        // changing: the main menu goes from 0 to 1 and the gold shop from 1 to 0.
        Animation.getInstance().executeColor(GameHolder.scene.mainMenu, new int[] { 15 }, new float[][] { new float[] { 1.0F, 1.0F, 1.0F, 0.0F }, { 1.0F, 1.0F, 1.0F, 1.0F } });

        Animation.getInstance().executeColor(GameHolder.scene.goldShop, new int[] { 15 }, new float[][] { new float[] { 1.0F, 1.0F, 1.0F, 1.0F }, { 1.0F, 1.0F, 1.0F, 0.0F } });

        // Only the main menu carries an end listener, so the whole transition is finished from the
        // main menu's fade. Both fades have the same length, so they finish together.
        GameHolder.scene.mainMenu.setEffectListener(new AnimationEndListener()
        {
            public final void onAnimationEnd()
            {
                GameHolder.scene.goldShop.setVisible(false);
                // Resets the gold shop to opaque after hiding it, so the next fade that shows it
                // starts from full alpha.
                GameHolder.scene.goldShop.setColor(1.0F, 1.0F, 1.0F, 1.0F);
                // Input is enabled only after the fade ends. This pairs with the disable at the
                // start of returnToMainMenu.
                GameGlobals.inputEnabled = true;

                // Requests an ad, shows the TV ad view and sets screenState to 1 only after the
                // fade has completed, not when the back button is pressed.
                GoldShopScene.this.activity.requestRandomAd();

                TvAdView.show();
                GameGlobals.screenState = 1;
            }
        });
    }

    /**
     * Hardware Back: does what the back button does.
     */
    public final void dismiss()
    {
        // Uses the same gate as the on-screen back button, so pressing hardware Back during a fade
        // does nothing.
        if (GameGlobals.inputEnabled)
        {
            SoundEffects.playSound(0);
            returnToMainMenu();
        }
    }

    /**
     * Shows a modal confirmation and, on OK, starts a payment for the pack at packIndex, which
     * must be 0 to 3 to match the rows of Constants.purchaseTiers used by the buttons.
     */
    public final void showBuyDialog(final int packIndex)
    {
        // Inflates R.layout.main with no parent and uses it as the dialog's custom view.
        View view = ((LayoutInflater)GameGlobals.appContext.getSystemService("layout_inflater")).inflate(R.layout.main, null);
        // The dialog is built on GameGlobals.appContext rather than on the activity field. Cancel
        // has no listener, so it only closes the dialog.
        new AlertDialog.Builder(GameGlobals.appContext).setTitle(R.string.app_name).setView(view).setMessage(R.string.gamebox_buy_gold).setPositiveButton(R.string.gamebox_ok, new DialogInterface.OnClickListener()
        {
            public final void onClick(DialogInterface dialog, int which)
            {
                // Each tier row holds the gold amount in column 0 and the price in column 1, both
                // stored as floats.
                float goldAmount = Constants.purchaseTiers[packIndex][0];
                float price = Constants.purchaseTiers[packIndex][1];
                boolean connected = PayUtil.canPay(GoldShopScene.this.activity);

                // When PayUtil.canPay returns false, the dialog closes with no payment and no
                // message to the player.
                if (!connected)
                    return;

                PayInfo payArgs = new PayInfo();
                payArgs.packageName = GoldShopScene.this.activity.getPackageName();
                // MessageFormat formats the Float with the default locale's number format, so in
                // an English locale 1000.0 appears as "1,000" in the title.
                payArgs.title = MessageFormat.format(GoldShopScene.this.activity.getString(R.string.buy_gold_title), new Object[] { Float.valueOf(goldAmount) });

                payArgs.description = MessageFormat.format(GoldShopScene.this.activity
                        .getString(R.string.buy_gold_desc), new Object[] { Float.valueOf(goldAmount), Float.valueOf(price) });

                // The cast truncates any fraction, so a tier amount of 1000.0 becomes 1000 gold.
                payArgs.goldAmount = (int)goldAmount;
                payArgs.price = price;

                payArgs.index = packIndex;
                // The product id comes from the button index alone, for example pack 2 gives
                // "ft_shooting2_2". Reordering the buttons or tiers therefore changes which
                // product each button buys.
                payArgs.productId = ("ft_shooting2_" + packIndex);

                // Payment runs with the activity as context. Gold is not granted anywhere in this
                // class; that depends on how PayUtil reports the result.
                PayUtil.pay(GoldShopScene.this.activity, payArgs);
            }
        }).setNegativeButton(R.string.gamebox_cancel, null).show();
    }
}
