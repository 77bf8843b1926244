package com.solbelor.shooting2.gameover;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.solbelor.bannerad.AdItem;
import com.solbelor.bannerad.BannerAdManager;
import com.solbelor.glengine3d.graphics.texture.Texture;
import com.solbelor.glengine3d.graphics.texture.TextureManager;
import com.solbelor.glengine3d.graphics.texture.TextureRegion;
import com.solbelor.glengine3d.graphics.texture.TextureRegionFactory;
import com.solbelor.glengine3d.scene.game.GameScreen;
import com.solbelor.glengine3d.scene.listener.UpdateListener;
import com.solbelor.glengine3d.scene.listener.touch.ClickListener;
import com.solbelor.glengine3d.scene.node.graph.Group;
import com.solbelor.glengine3d.scene.node.graph.sprite.AnimatedSprite;
import com.solbelor.glengine3d.scene.node.graph.sprite.Sprite;
import com.solbelor.glengine3d.scene.node.graph.sprite.animation.Animation;
import com.solbelor.glengine3d.scene.node.graph.sprite.animation.AnimationMode;
import com.solbelor.glengine3d.screen.ScreenConfig;
import com.solbelor.shooting2.R;
import com.solbelor.shooting2.feedback.SoundEffects;
import com.flurry.android.FlurryAgent;

/**
 * Static TV ad overlay. Once loadFailed is set, show, hide, slideTo and the update listener do
 * nothing.
 */
public final class TvAdView
{
  private static Texture adAtlas;
  private static AdItem banner = null;
  private static boolean adClicked;
  private static boolean loadFailed;
  private static Sprite adSprite;
  private static TextureRegion[] frames = new TextureRegion[7];
  private static TextureRegion adTexture;
  private static Group tvNode;
  private static AnimatedSprite adGroup;
  private static float currentY;
  private static float originX;
  private static float offsetX;
  private static float speed;
  private static float targetY;
  private static android.content.Context activityContext;
  private static float targetX;
  private static int phase;
  private static float slideStep;
  private static float offsetY;
  private static boolean visible;
  
  static
  {
    adClicked = false;
    loadFailed = false;
  }
  
  /**
   * Loads the seven TV frames and fetches the current ad. An OutOfMemoryError sets loadFailed
   * instead of propagating.
   */
  public static void loadResources(Context context)
  {
  try {
	  TvAdView.adAtlas = TextureManager.getInstance().loadTexture(context.getResources(), R.drawable.new_game_tv);
    for (int i = 0; i < 7; i++){
    	// Frames are 104x102 cells starting at x 2. For example, i = 6 starts at 626 and ends at
    	// 730.
    	TvAdView.frames[i] = TextureRegionFactory.getInstance().createRegion(TvAdView.adAtlas, i * 104 + 2, 0.0F, 104.0F, 102.0F);
    }

    // The ad is fetched only while none is held, so repeated loads keep the first one.
    if (TvAdView.banner == null){
    	TvAdView.banner = BannerAdManager.getCurrentAd();
    }
    return;
  } catch (OutOfMemoryError error) {
	  
	  TvAdView.loadFailed = true;
 }
  }
  
  /**
   * Builds the TV node and starts the drop-in, but only when an ad was obtained. An
   * OutOfMemoryError here also sets loadFailed.
   */
  public static void init(GameScreen screen, Activity activity){
	if (!TvAdView.loadFailed) {
		try {
			tvNode = screen.rootNode.addGroup();
			
			TvAdView.activityContext = activity;

			TvAdView.adSprite = TvAdView.tvNode.addSprite(
					TvAdView.adAtlas, 0, 0, 64, 64);
			
			Animation[] animations = new Animation[1];
			// One duration per frame. The array length must stay equal to the seven frames.
			Animation tvAnimation = new Animation(frames,
					new AnimationMode(0), new int[] { 4,
							4, 4, 6, 6, 6, 6 });
			animations[0] = tvAnimation;
			TvAdView.adGroup = TvAdView.tvNode
					.addAnimatedSprite(animations);
			
			TvAdView.slideStep = 30.0F * ScreenConfig.scaleY;
			TvAdView.offsetX = 8.0F * ScreenConfig.scaleX;
			TvAdView.offsetY = 16.0F * ScreenConfig.scaleY;

			TvAdView.originX = 80.0F * ScreenConfig.scaleX;
			// targetX is computed with scaleY and passed to slideTo as the end y.
			TvAdView.targetX = 200.0F * ScreenConfig.scaleY;
			
			// Drops the TV in, bounces it back up, then lets it settle
			UpdateListener updater = new UpdateListener() {
				@Override
				public final void onUpdate() {
					if ((!TvAdView.visible) || (TvAdView.adSprite == null)) {
						return;
					}
					if (TvAdView.loadFailed) {
						return;
					}
					// Phases: 0 falls faster each tick, 1 rises and slows, 2 falls again, and 3
					// and above stay still. Switching phase takes one tick without moving.
					switch (phase) {
					case 0:
						// speed starts at 1 from slideTo, so the steps are 3, 5, 7 and so on. The
						// last step can overshoot targetY.
						if (currentY > targetY) {
							speed += 2.0F;
							currentY -= speed;
							tvNode.move(0.0F, -speed);
						} else {
							phase += 1;
							speed = 10.0F;
						}
						break;
					case 1:
						// speed restarts at 10 and the steps are 9, 8 ... 1, 0, so the rise is at
						// most 45 even if targetY + slideStep is not reached.
						if ((currentY < targetY + slideStep) && (speed > 0.0F)) {
							speed -= 1.0F;
							currentY += speed;
							tvNode.move(0.0F, speed);
						} else {
							phase += 1;
							speed = 1.0F;
						}
						break;
					case 2:
						if (currentY > targetY) {
							speed += 1.0F;
							currentY -= speed;
							tvNode.move(0.0F, -speed);
						} else {
							phase += 1;
						}
						break;
					default:
						break;
					}
				}
			};
			tvNode.setUpdateListener(updater);

			ClickListener clickListener =
					new ClickListener() {
						@Override
						public final void onClick() {
							SoundEffects.playSound(0);
							// adClicked stays true for the life of the process, so show never
							// displays the TV again after a click.
							BannerAdManager.handleAdClick(TvAdView.activityContext, banner.target);
							adClicked = true;
							TvAdView.hide();
							FlurryAgent.logEvent("TvAdClick");
						}
					};
			adGroup.setClickListener(clickListener);
			if (banner != null) {
				// The 64x64 scaled texture is built once and reused on later init calls.
				if ((TvAdView.adTexture == null) && (banner.bitmap != null)) {
					Texture scaledTexture =
							TextureManager.getInstance().createTexture(
									Bitmap.createScaledBitmap(banner.bitmap, 64,
											64, true));
					TvAdView.adTexture =
							TextureRegionFactory.getInstance().createRegion(scaledTexture, 0.0F, 0.0F, scaledTexture.getWidth(),
									scaledTexture.getHeight());
					TvAdView.adSprite.setTextureRegion(TvAdView.adTexture);
				}
				// Scaling by 1.5 happens around the screen centre, not the node origin.
				TvAdView.tvNode.setPivot(ScreenConfig.screenWidth / 2.0F,
						ScreenConfig.screenHeight / 2.0F);
				TvAdView.adSprite.move(-TvAdView.offsetX, -TvAdView.offsetY);
				TvAdView.tvNode.setScale(1.5F);
				show();
			}
		} catch (OutOfMemoryError error) {
			TvAdView.loadFailed = true;
		}
	}
}
  
  public static void show()
  {
    if (!loadFailed)
    {
      slideTo(TvAdView.originX, TvAdView.targetX);
      // slideTo runs even when the TV will not be shown, so it always resets the drop-in state.
      if ((!loadFailed) && (TvAdView.adSprite != null) && (!TvAdView.adClicked) && (TvAdView.banner != null))
      {
        TvAdView.visible = true;
        TvAdView.tvNode.setVisible(TvAdView.visible);
        FlurryAgent.logEvent("TvAdShow");
      }
    }
  }
  
  public static void hide()
  {
    if (!loadFailed)
    {
      TvAdView.visible = false;
      TvAdView.tvNode.setVisible(TvAdView.visible);
    }
  }
  
  /**
   * Puts the node at screenHeight and restarts the update listener at phase 0 with speed 1, aiming
   * for endY.
   */
  public static void slideTo(float startX, float endY)
  {
    if (!loadFailed)
    {
      TvAdView.tvNode.setPosition(startX, ScreenConfig.screenHeight);
      TvAdView.currentY = ScreenConfig.screenHeight;
      TvAdView.targetY = endY;
      TvAdView.speed = 1.0F;
      TvAdView.phase = 0;
    }
  }
}
