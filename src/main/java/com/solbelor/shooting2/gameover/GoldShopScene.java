package com.solbelor.shooting2.gameover;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.solbelor.glengine3d.framework.effect.EffectListener;
import com.solbelor.glengine3d.effect.EffectPool;
import com.solbelor.glengine3d.framework.input.touch.ClickListener;
import com.solbelor.glengine3d.framework.input.touch.TouchDownListener;
import com.solbelor.glengine3d.framework.input.touch.TouchUpListener;
import com.solbelor.glengine3d.framework.node.ui.Scene;
import com.solbelor.glengine3d.framework.node.ui.sprite.Sprite;
import com.solbelor.pay.PayInfo;
import com.solbelor.pay.PayUtil;
import com.solbelor.shooting2.R;
import com.solbelor.shooting2.ShootingActivity;
import com.solbelor.shooting2.assets.GameAssets;
import com.solbelor.shooting2.config.Constants;
import com.solbelor.shooting2.feedback.SoundEffects;
import com.solbelor.shooting2.scene.GameHolder;

import java.text.MessageFormat;

public final class GoldShopScene extends Scene
{
    private Sprite background;
    Sprite backButton;
    Sprite[] purchaseButtons;
    private ShootingActivity activity;

    /**
     * Builds the background, the back button and four purchase buttons, then wires their
     * listeners. The button count of 4 must match the position calls and listeners below.
     */
    public final void init(final ShootingActivity activityArg)
    {
        this.activity = activityArg;
        this.background = new Sprite(GameAssets.spriteSheetC, 2.0F, 2.0F, 854.0F, 480.0F);
        this.backButton = new Sprite(GameAssets.overlaySprite, 656.0F, 351.0F, 66.0F, 41.0F);

        // Each index here is the pack index passed to showBuyDialog by that button's click
        // handler.
        this.purchaseButtons = new Sprite[4];

        for (int i = 0; i < 4; i++)
            this.purchaseButtons[i] = new Sprite(GameAssets.overlaySprite, 750.0F, 269.0F, 126.0F, 77.0F);

        addChild(this.background);
        addChild(this.backButton);
        for (int index = 0; index < 4; index++)
            addChild(this.purchaseButtons[index]);

        this.backButton.setPosition(776.0F, 432.0F);
        this.purchaseButtons[0].setPosition(687.0F, 323.0F);
        this.purchaseButtons[1].setPosition(687.0F, 236.0F);
        this.purchaseButtons[2].setPosition(687.0F, 150.0F);
        this.purchaseButtons[3].setPosition(687.0F, 63.0F);

        // Each button switches to its pressed frame on touch down and back on touch up.
        this.backButton.setOnTouchDown(new TouchDownListener()
        {
            public final void onTouchDown()
            {
                GoldShopScene.this.backButton.setTextureRegion(GameAssets.overlaySprite, 656.0F, 394.0F, 66.0F, 41.0F);
            }
        });
        this.backButton.setOnTouchUp(new TouchUpListener()
        {
            public final void onTouchUp()
            {
                GoldShopScene.this.backButton.setTextureRegion(GameAssets.overlaySprite, 656.0F, 351.0F, 66.0F, 41.0F);
            }
        });
        this.purchaseButtons[0].setOnTouchDown(new TouchDownListener()
        {
            public final void onTouchDown()
            {
                GoldShopScene.this.purchaseButtons[0].setTextureRegion(GameAssets.overlaySprite, 750.0F, 351.0F, 126.0F, 77.0F);
                GoldShopScene.this.purchaseButtons[0].setPosition(691.0F, 320.0F);
            }
        });
        this.purchaseButtons[0].setOnTouchUp(new TouchUpListener()
        {
            public final void onTouchUp()
            {
                GoldShopScene.this.purchaseButtons[0].setTextureRegion(GameAssets.overlaySprite, 750.0F, 269.0F, 126.0F, 77.0F);
                GoldShopScene.this.purchaseButtons[0].setPosition(687.0F, 323.0F);
            }
        });
        this.purchaseButtons[1].setOnTouchDown(new TouchDownListener()
        {
            public final void onTouchDown()
            {
                GoldShopScene.this.purchaseButtons[1].setTextureRegion(GameAssets.overlaySprite, 750.0F, 351.0F, 126.0F, 77.0F);
                GoldShopScene.this.purchaseButtons[1].setPosition(691.0F, 233.0F);
            }
        });
        this.purchaseButtons[1].setOnTouchUp(new TouchUpListener()
        {
            public final void onTouchUp()
            {
                GoldShopScene.this.purchaseButtons[1].setTextureRegion(GameAssets.overlaySprite, 750.0F, 269.0F, 126.0F, 77.0F);
                GoldShopScene.this.purchaseButtons[1].setPosition(687.0F, 236.0F);
            }
        });
        this.purchaseButtons[2].setOnTouchDown(new TouchDownListener()
        {
            public final void onTouchDown()
            {
                GoldShopScene.this.purchaseButtons[2].setTextureRegion(GameAssets.overlaySprite, 750.0F, 351.0F, 126.0F, 77.0F);
                GoldShopScene.this.purchaseButtons[2].setPosition(691.0F, 147.0F);
            }
        });
        this.purchaseButtons[2].setOnTouchUp(new TouchUpListener()
        {
            public final void onTouchUp()
            {
                GoldShopScene.this.purchaseButtons[2].setTextureRegion(GameAssets.overlaySprite, 750.0F, 269.0F, 126.0F, 77.0F);
                GoldShopScene.this.purchaseButtons[2].setPosition(689.0F, 150.0F);
            }
        });
        this.purchaseButtons[3].setOnTouchDown(new TouchDownListener()
        {
            public final void onTouchDown()
            {
                GoldShopScene.this.purchaseButtons[3].setTextureRegion(GameAssets.overlaySprite, 750.0F, 351.0F, 126.0F, 77.0F);
                GoldShopScene.this.purchaseButtons[3].setPosition(691.0F, 60.0F);
            }
        });
        this.purchaseButtons[3].setOnTouchUp(new TouchUpListener()
        {
            public final void onTouchUp()
            {
                GoldShopScene.this.purchaseButtons[3].setTextureRegion(GameAssets.overlaySprite, 750.0F, 269.0F, 126.0F, 77.0F);
                GoldShopScene.this.purchaseButtons[3].setPosition(689.0F, 63.0F);
            }
        });
        this.backButton.setOnClick(new ClickListener()
        {
            public final void onClick()
            {
                // Ignored while a fade is running, because fadeIn clears inputEnabled until its
                // effect ends.
                if (GameGlobals.inputEnabled)
                {
                    SoundEffects.playSound(0);
                    GoldShopScene.this.fadeIn();
                }
            }
        });
        this.purchaseButtons[0].setOnClick(new ClickListener()
        {
            public final void onClick()
            {
                if (GameGlobals.inputEnabled)
                {
                    SoundEffects.playSound(0);
                    GoldShopScene.this.showBuyDialog(0);
                }
            }
        });
        this.purchaseButtons[1].setOnClick(new ClickListener()
        {
            public final void onClick()
            {
                GoldShopScene.this.showBuyDialog(1);
            }
        });
        this.purchaseButtons[2].setOnClick(new ClickListener()
        {
            public final void onClick()
            {
                GoldShopScene.this.showBuyDialog(2);
            }
        });
        this.purchaseButtons[3].setOnClick(new ClickListener()
        {
            public final void onClick()
            {
                GoldShopScene.this.showBuyDialog(3);
            }
        });
    }

    /**
     * Disables input, then cross-fades over 15 steps: the overlay goes from transparent to opaque
     * while fadeSprite goes from opaque to transparent. The overlay's effect listener finishes the
     * transition.
     */
    public final void fadeIn()
    {
        // Input is disabled before the effects start, so click handlers that check inputEnabled
        // ignore taps made during the fade.
        GameGlobals.inputEnabled = false;
        GameHolder.scene.overlay.setVisible(true);
        EffectPool.getInstance().playColor(GameHolder.scene.overlay, new int[] { 15 }, new float[][] { new float[] { 1.0F, 1.0F, 1.0F, 0.0F }, { 1.0F, 1.0F, 1.0F, 1.0F } });

        EffectPool.getInstance().playColor(GameHolder.scene.fadeSprite, new int[] { 15 }, new float[][] { new float[] { 1.0F, 1.0F, 1.0F, 1.0F }, { 1.0F, 1.0F, 1.0F, 0.0F } });

        GameHolder.scene.overlay.setEffectListener(new EffectListener()
        {
            public final void onEffectEnd()
            {
                GameHolder.scene.fadeSprite.setVisible(false);
                // Resets fadeSprite to opaque after hiding it, so the next fade that shows it
                // starts from full alpha.
                GameHolder.scene.fadeSprite.setColor(1.0F, 1.0F, 1.0F, 1.0F);
                // Input is enabled only after the fade ends. This pairs with the disable at the
                // start of fadeIn.
                GameGlobals.inputEnabled = true;

                GoldShopScene.this.activity.requestTapjoyOffer();

                TvAdView.show();
                GameGlobals.screenState = 1;
            }
        });
    }

    /**
     * Opens a confirm dialog for the tier at packIndex, which must be a valid row index of
     * Constants.purchaseTiers. Column 0 is read as the gold amount and column 1 as the price.
     * Cancel has no listener, so it only dismisses the dialog.
     */
    public final void showBuyDialog(final int packIndex)
    {
        View view = ((LayoutInflater)GameGlobals.appContext.getSystemService("layout_inflater")).inflate(R.layout.main, null);
        new AlertDialog.Builder(GameGlobals.appContext).setTitle(R.string.app_name).setView(view).setMessage(R.string.gamebox_buy_gold).setPositiveButton(R.string.gamebox_ok, new DialogInterface.OnClickListener()
        {
            public final void onClick(DialogInterface dialog, int which)
            {
                float goldAmount = Constants.purchaseTiers[packIndex][0];
                float price = Constants.purchaseTiers[packIndex][1];
                // If PayUtil.canPay reports false, the handler returns without notifying the
                // player and no payment starts.
                boolean connected = PayUtil.canPay(GoldShopScene.this.activity);

                if (!connected)
                    return;

                PayInfo payArgs = new PayInfo();
                payArgs.packageName = GoldShopScene.this.activity.getPackageName();
                // MessageFormat fills the title's {0} with the gold amount, and the description's
                // {0} and {1} with the gold amount and price. Numbers are formatted for the
                // default locale, so 1000 becomes "1,000".
                payArgs.title = MessageFormat.format(GoldShopScene.this.activity.getString(R.string.buy_gold_title), new Object[] { Float.valueOf(goldAmount) });

                payArgs.description = MessageFormat.format(GoldShopScene.this.activity
                        .getString(R.string.buy_gold_desc), new Object[] { Float.valueOf(goldAmount), Float.valueOf(price) });

                // The cast truncates toward zero, so a tier value of 99.9 credits 99 gold.
                payArgs.goldAmount = (int)goldAmount;
                payArgs.price = price;

                payArgs.index = packIndex;
                // The product id comes from the tier index, so index 2 yields "ft_shooting2_2".
                // Reordering purchaseTiers changes which id each button sends.
                payArgs.productId = ("ft_shooting2_" + packIndex);

                PayUtil.pay(GoldShopScene.this.activity, payArgs);
            }
        }).setNegativeButton(R.string.gamebox_cancel, null).show();
    }
}
