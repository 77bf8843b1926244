/*
 * Shows a banner ad inside an animated TV frame that drops in from the top of the screen and
 * bounces before settling. All state is static. loadResources must run before init, because init
 * uses the atlas, the frames and the banner it fills. An OutOfMemoryError in either of them sets
 * loadFailed, after which init, show, hide and slideTo do nothing. The motion is a per-frame
 * update listener that steps through three phases over currentY, targetY, speed and phase, and
 * slideTo resets those values for each new drop.
 */
package com.solbelor.shooting2.gameover;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.solbelor.bannerad.AdItem;
import com.solbelor.bannerad.BannerAdManager;
import com.solbelor.glengine3d.opengl.texture.Texture;
import com.solbelor.glengine3d.opengl.texture.TextureManager;
import com.solbelor.glengine3d.opengl.texture.TextureRegion;
import com.solbelor.glengine3d.opengl.texture.TextureRegionManager;
import com.solbelor.glengine3d.engine.scene.Scene2D;
import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.glengine3d.engine.handler.lis.FClickListener;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.AnimitedSprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.Action;
import com.solbelor.glengine3d.device.Device;
import com.solbelor.shooting2.R;
import com.solbelor.shooting2.feedback.SoundEffects;
import com.flurry.android.FlurryAgent;

public final class TvAdView
{
  private static Texture adAtlas;
  private static AdItem banner = null;
  /**
   * Set by a click and never cleared in this class, so after one click show no longer makes the
   * view visible.
   */
  private static boolean adClicked;
  private static boolean loadFailed;
  private static Sprite2D adSprite;
  /**
   * Seven regions, each 104 wide, taken side by side from the atlas at x = i * 104 + 2. For
   * example, i = 6 gives x = 626.
   */
  private static TextureRegion[] frames = new TextureRegion[7];
  private static TextureRegion adTexture;
  private static GameNode2D tvNode;
  private static AnimitedSprite2D tvSprite;
  /**
   * currentY mirrors the node's y position. Each step changes currentY and calls tvNode.move by
   * the same amount, so the phase checks can use it instead of reading the node.
   */
  private static float currentY;
  private static float originX;
  private static float offsetX;
  private static float speed;
  private static float targetY;
  private static Context activityContext;
  private static float showY;
  /**
   * Moves 0 to 2 are active motion phases. Phase 3 and above leave the node where it is.
   */
  private static int phase;
  private static float slideStep;
  private static float offsetY;
  private static boolean visible;
  
  static
  {
    adClicked = false;
    loadFailed = false;
  }
  
  public static void loadResources(Context context)
  {
  try {
	  TvAdView.adAtlas = TextureManager.getInstance().loadTexture(context.getResources(), R.drawable.new_game_tv);
    for (int i = 0; i < 7; i++){
    	TvAdView.frames[i] = TextureRegionManager.getInstance().createTextureRegion(TvAdView.adAtlas, i * 104 + 2, 0.0F, 104.0F, 102.0F);
    }

    // The banner is fetched only once. Later calls keep the first one.
    if (TvAdView.banner == null){
    	TvAdView.banner = BannerAdManager.getCurrentAd();
    }
    return;
  } catch (OutOfMemoryError error) {
	  
	  TvAdView.loadFailed = true;
 }
  }
  
  public static void init(Scene2D screen, Activity activity){
	// When loading failed, init builds nothing, so tvNode and adSprite stay null.
	if (!TvAdView.loadFailed) {
		try {
			tvNode = screen.root.addGroup();
			
			TvAdView.activityContext = activity;

			// A 64 by 64 sprite cut from the atlas, which init replaces with the banner picture
			// when one is available.
			TvAdView.adSprite = TvAdView.tvNode.addSprite(
					TvAdView.adAtlas, 0, 0, 64, 64);
			
			FrameSequence2D[] animations = new FrameSequence2D[1];
			// The seven durations pair with the seven frames: 4 ticks each for the first three and
			// 6 ticks each for the last four.
			FrameSequence2D tvAnimation = new FrameSequence2D(frames,
					new Action(0), new int[] { 4,
							4, 4, 6, 6, 6, 6 });
			animations[0] = tvAnimation;
			TvAdView.tvSprite = TvAdView.tvNode
					.createAnimitedSprite(animations);
			
			// These offsets are scaled by the device rates, so they grow with the screen.
			TvAdView.slideStep = 30.0F * Device.rateY;
			TvAdView.offsetX = 8.0F * Device.rateX;
			TvAdView.offsetY = 16.0F * Device.rateY;

			TvAdView.originX = 80.0F * Device.rateX;
			// showY is computed with scaleY and passed to slideTo as the end y.
			TvAdView.showY = 200.0F * Device.rateY;
			
			// Drops the TV in, bounces it back up, then lets it settle
			IUpdateHandler updater = new IUpdateHandler() {
				@Override
				public final void onUpdate() {
					// Nothing moves while the view is hidden or was never built.
					if ((!TvAdView.visible) || (TvAdView.adSprite == null)) {
						return;
					}
					if (TvAdView.loadFailed) {
						return;
					}
					switch (phase) {
					// The drop speeds up by 2 each tick from the 1 set by slideTo, so the steps
					// are 3, 5, 7, and so on. It can overshoot targetY before switching to the
					// bounce.
					case 0:
						if (currentY > targetY) {
							speed += 2.0F;
							currentY -= speed;
							tvNode.move(0.0F, -speed);
						} else {
							phase += 1;
							speed = 10.0F;
						}
						break;
					// The bounce starts at speed 10 and slows by 1 each tick, so the rises are 9,
					// 8, 7, and so on. It stops at targetY + slideStep or when speed reaches 0, so
					// it rises at most 45.
					case 1:
						if ((currentY < targetY + slideStep) && (speed > 0.0F)) {
							speed -= 1.0F;
							currentY += speed;
							tvNode.move(0.0F, speed);
						} else {
							phase += 1;
							speed = 1.0F;
						}
						break;
					// The second fall speeds up by 1 each tick from 1, so the steps are 2, 3, 4,
					// and so on, until the node reaches targetY. The phase then moves past every
					// active case.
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

			FClickListener clickListener =
					new FClickListener() {
						@Override
						public final void onClick(float x, float y) {
							SoundEffects.playSound(0);
							// A click opens the banner's target, then hides the view. Because
							// adClicked is now set, show will not bring it back.
							BannerAdManager.handleAdClick(TvAdView.activityContext, banner.target);
							adClicked = true;
							TvAdView.hide();
							FlurryAgent.logEvent("TvAdClick");
						}
					};
			tvSprite.registeClickListener(clickListener);
			// Without a banner nothing below runs, so init never shows the TV.
			if (banner != null) {
				// The banner bitmap is scaled to 64 by 64 to match the sprite size, and it is
				// turned into a texture only once.
				if ((TvAdView.adTexture == null) && (banner.bitmap != null)) {
					Texture scaledTexture =
							TextureManager.getInstance().createTexture(
									Bitmap.createScaledBitmap(banner.bitmap, 64,
											64, true));
					TvAdView.adTexture =
							TextureRegionManager.getInstance().createTextureRegion(scaledTexture, 0.0F, 0.0F, scaledTexture.width(),
									scaledTexture.height());
				}
				if (TvAdView.adTexture != null)
					TvAdView.adSprite.setTextureRegion(TvAdView.adTexture);
				TvAdView.adSprite.move(-TvAdView.offsetX, -TvAdView.offsetY);
				// The whole node is scaled by 1.5 about the screen center.
				TvAdView.tvNode.scale(1.5F, Device.screenWidth / 2.0F,
						Device.screenHeight / 2.0F);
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
      // slideTo runs before the visibility checks, so the motion state resets even when the view
      // stays hidden.
      slideTo(TvAdView.originX, TvAdView.showY);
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
   * Places the node at startX and the top screen edge, then resets speed and phase so the update
   * listener drops it toward endY from the beginning.
   */
  public static void slideTo(float startX, float endY)
  {
    if (!loadFailed)
    {
      TvAdView.tvNode.setPosition(startX, Device.screenHeight);
      TvAdView.currentY = Device.screenHeight;
      TvAdView.targetY = endY;
      TvAdView.speed = 1.0F;
      TvAdView.phase = 0;
    }
  }
}
