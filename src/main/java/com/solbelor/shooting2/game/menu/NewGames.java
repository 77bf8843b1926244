/*
 * Shows a banner-ad icon framed by an animated TV sprite that drops onto the screen and opens the
 * ad when tapped. initResources must run before init: it loads the TV frames and fetches the
 * banner that init turns into the icon texture. All state is static and shared. An
 * OutOfMemoryError in either setup step sets isOME, after which init, show, hide, setXY and the
 * animation do nothing. showPlay restarts the drop at a fixed point, and the per-frame update
 * drives doAnimation only while the node is visible.
 */
package com.solbelor.shooting2.game.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.solbelor.bannerad.BannerAd;
import com.solbelor.bannerad.BannerAdAdapterItem;
import com.solbelor.glengine3d.device.Device;
import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.glengine3d.engine.handler.lis.FClickListener;
import com.solbelor.glengine3d.engine.scene.Scene2D;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.AnimitedSprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.Action;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.glengine3d.opengl.texture.Texture;
import com.solbelor.glengine3d.opengl.texture.TextureManager;
import com.solbelor.glengine3d.opengl.texture.TextureRegion;
import com.solbelor.glengine3d.opengl.texture.TextureRegionManager;
import com.solbelor.shooting2.R;
import com.solbelor.shooting2.constant.Constant;
import com.solbelor.shooting2.sounds.EffectMusicManager;

public class NewGames {
	private static Sprite2D _icon;
	private static GameNode2D _tvNode;
	private static float _currentY, _endY;
	private static float _step;
	private static int _phase = 0;

	private static float PLAY_X;
	private static float PLAY_Y;

	private static Context _ctx;

	private static boolean _visible = false;

	private static float _upOffset;
	private static float _iconOffsetX, _iconOffsetY;

	private static TextureRegion _regionIcon;
	private static AnimitedSprite2D _tv;

	private static Texture _tex;

	private static TextureRegion[] _textureTv = new TextureRegion[7];

	private static BannerAdAdapterItem bannerItem = null;

	private static boolean _isClicked = false;

	private static boolean isOME = false;

	public static void initResources(Context ctx) {
		try {
			{
				_tex = TextureManager.getInstance().loadBitmap(
						ctx.getResources(), R.drawable.new_game_tv);

				// Seven 104x102 frames sit side by side from x 2, so frame i starts at 2 + 104i,
				// and frame 6 starts at 626.
				for (int i = 0; i < 7; i++) {
					_textureTv[i] = TextureRegionManager.getInstance()
							.createTextureRegion(_tex, 2 + i * 104, 0, 104,
									102);
				}

				// The banner is fetched once and kept across calls; if it is null, init never
				// shows the icon.
				if (bannerItem == null) {
					bannerItem = BannerAd.getAd();
				}
			}
		} catch (OutOfMemoryError e) {
			isOME = true;
		}
	}

	public static void init(final Scene2D scene, Activity act) {
		if (!isOME) {
			try {
				_tvNode = scene.createNode();

				_ctx = act;

				_icon = _tvNode.createSprite(_tex, 0, 0, 64, 64);
				_tv = _tvNode.createAnimitedSprite(new FrameSequence2D[] { new FrameSequence2D(
						_textureTv, new Action(0), new int[] { 4, 4, 4, 6, 6,
								6, 6 }) });

				// Offsets and the drop target are design values scaled by the device rates; for
				// example, with a rateY of 2 the bounce height is 60.
				_upOffset = 30 * Device.rateY;
				_iconOffsetX = 6 * Device.rateX;
				_iconOffsetY = 16 * Device.rateY;

				PLAY_X = 80 * Device.rateX;
				PLAY_Y = 200 * Device.rateY;
				{
					_tvNode.registeUpdate(new IUpdateHandler() {

						@Override
						public void onUpdate() {
							if (_visible && _icon != null) {
								doAnimation();
							}
						}
					});

					_tv.registeClickListener(new FClickListener() {

						@Override
						public void onClick(float x, float y) {
							EffectMusicManager.play(Constant.BUTTON_CLICK);
							// _isClicked is never cleared, so after a tap show no longer makes the
							// node visible.
							BannerAd.clickIconAd(_ctx, bannerItem.banner);
							_isClicked = true;
							hide();
						}
					});
				}
				{
					if (bannerItem != null) {
						// The icon texture is built only once: the banner bitmap is copied and
						// scaled to 64x64, and later init calls reuse the cached region.
						if (_regionIcon == null) {
							Bitmap b = bannerItem.bmp.copy(
									bannerItem.bmp.getConfig(), false);

							Texture tex = TextureManager
									.getInstance()
									.loadBitmap(
											Bitmap.createScaledBitmap(b, 64, 64,
													true));

							_regionIcon = TextureRegionManager.getInstance()
									.createTextureRegion(tex, 0, 0,
											tex.width(), tex.height());
						}
						_icon.setTextureRegion(_regionIcon);

						_tvNode.moveCenterTo(Device.screenWidth / 2.0f,
								Device.screenHeight / 2.0f);
						_icon.move(-_iconOffsetX, -_iconOffsetY);
						_tvNode.scale(1.5f);
						showPlay();
					}
				}
			} catch (OutOfMemoryError e) {
				isOME = true;
			}
		}
	}

	public static void showPlay() {
		if (!isOME) {
			setXY(PLAY_X, PLAY_Y);
			show();
		}
	}

	private static void show() {
		if (!isOME) {
			if (_icon != null && !_isClicked && bannerItem != null) {
				_visible = true;
				_tvNode.setVisible(_visible);
			}
		}
	}

	public static void hide() {
		if (!isOME) {
			_visible = false;
			_tvNode.setVisible(_visible);
		}
	}

	public static void setXY(float x, float y) {
		if (!isOME) {
			// The node starts at screen height and falls toward y, with _step as the per-frame step.
			_tvNode.moveTo(x, Device.screenHeight);
			_currentY = Device.screenHeight;
			_endY = y;

			_step = 1;
			_phase = 0;
		}
	}

	// Drops the node in from the top, bounces it up, then lets it settle.
	private static void doAnimation() {
		if (!isOME) {
			switch (_phase) {
			// Steps grow 3, 5, 7 and so on, covering n(n+2) after n frames; from 480 to an end of
			// 200 it takes 16 frames, reaching 192 and overshooting by 8.
			case 0:
				if (_currentY > _endY) {
					_step += 2;
					_currentY -= _step;
					_tvNode.move(0, -_step);
				} else {
					_step = 10;
					_phase++;
				}
				break;
			// Steps shrink 9, 8, 7 down to 0, rising at most 45, until the node passes end plus
			// _upOffset; from 192 with an offset of 30 it climbs to 231.
			case 1:
				if (_currentY < _endY + _upOffset && _step > 0) {
					_step -= 1;
					_currentY += _step;
					_tvNode.move(0, _step);
				} else {
					_step = 1;
					_phase++;
				}
				break;
			// Steps grow 2, 3, 4 until the node is at or below the end, reaching 196 in that
			// example; phase 3 matches no case, so the node stays put until setXY resets _phase.
			case 2:
				if (_currentY > _endY) {
					_step += 1;
					_currentY -= _step;
					_tvNode.move(0, -_step);
				} else {
					_phase++;
				}
				break;
			}
		}
	}
}
