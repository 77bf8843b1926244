/*
 * Sets up ads, scores and screen scale, loads the loading screen and all game assets through the
 * GameLoader callbacks, then builds the stage and world and routes Back by
 * GameGlobals.screenState. UI work from elsewhere goes through two handlers: messageHandler
 * (GameMessageHandler) takes numeric request codes from the request methods and the reward path,
 * and uiHandler (RankHandler) is handed out by getHandler for rank results. loadLoadingTextures
 * must run before createLoadingScene, which uses its two textures, and onResourcesLoaded removes
 * the loading sprites once the game scenes exist. Rewarded points pass from a(int) through
 * PointsBuffer.pending to l(), which credits gold.
 */
package com.solbelor.shooting2;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.solbelor.ads.AdConfig;
import com.solbelor.ads.AdManager;
import com.solbelor.ads.ConfigListener;
import com.solbelor.bannerad.AdShowListener;
import com.solbelor.bannerad.BannerAdManager;
import com.solbelor.bannerad.QuitListener;
import com.solbelor.gamebox.HandlerProvider;
import com.solbelor.glengine3d.engine.world3d.node.sprite.AnimitedSprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.Action;
import com.solbelor.glengine3d.engine.scene.Scene2D;
import com.solbelor.glengine3d.engine.scene.SceneManager;
import com.solbelor.glengine3d.engine.audio.AudioCenter;
import com.solbelor.glengine3d.debug.Debug;
import com.solbelor.glengine3d.framework.GLGameActivity;
import com.solbelor.glengine3d.framework.GameLoader;
import com.solbelor.glengine3d.framework.view.ReplicaView;
import com.solbelor.glengine3d.opengl.texture.Texture;
import com.solbelor.glengine3d.opengl.texture.TextureManager;
import com.solbelor.reward.PointsBuffer;
import com.solbelor.shooting2.assets.GameAssets;
import com.solbelor.shooting2.dialog.RateDialog;
import com.solbelor.shooting2.dialog.SignupDialog;
import com.solbelor.shooting2.feedback.BgmPlayer;
import com.solbelor.shooting2.feedback.SoundEffects;
import com.solbelor.shooting2.feedback.VibrationHelper;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.score.Leaderboard;
import com.solbelor.shooting2.resource.Resources;
import com.solbelor.shooting2.scene.GameHolder;
import com.solbelor.shooting2.scene.GameStage;
import com.solbelor.shooting2.scene.GameWorld;
import com.solbelor.shooting2.gameover.GameGlobals;
import com.solbelor.shooting2.gameover.TvAdView;
import com.solbelor.shooting2.stage.GameScene;
import com.solbelor.shooting2.stage.JitterOffset;
import com.solbelor.shooting2.stage.ShakeOffset;
import com.solbelor.util.GameConfig;
import com.solbelor.util.prefs.Prefs;
import com.tapjoy.l;
import com.tapjoy.m;

import javax.microedition.khronos.opengles.GL10;

public class ShootingActivity extends GLGameActivity implements HandlerProvider,
		GameLoader, l, m
{
	/**
	 * Static, so other classes reach these without an activity reference; leaderboard is assigned
	 * in initEnvironment, the dialogs in initContentView, and each new activity instance replaces
	 * them.
	 */
	public static Leaderboard leaderboard;
	public static RateDialog rateDialog;
	public static SignupDialog signupDialog;

	static 
	{
		// Done in the static initializer, so the native library is in place before any instance
		// calls jniPassHander in initEnvironment.
		System.loadLibrary("feelingtoucheaglenest2");
	}
	
	private native void jniPassHander(Activity activity);

	/**
	 * Stays null unless ads are enabled in initContentView, which is why every use of it checks
	 * for null first.
	 */
	AdManager tapjoyHelper;
	
	private Handler uiHandler;
	
	private Sprite2D loadingSprite;
	
	private Texture animationTexture,loadingTexture;
	private AnimitedSprite2D loadingAnimation;
	private Scene2D scene;
	
	/**
	 * Field initializers run before the constructor body, so messageHandler exists before
	 * uiHandler; both use the no-argument Handler constructor, so their messages run on the thread
	 * that builds the activity, whatever thread posts them.
	 */
	protected Handler messageHandler = new GameMessageHandler(this);

	public ShootingActivity()
	{
		uiHandler = new RankHandler(this);
	}

	@Override
	protected final void initEnvironment()
	{
		// The native side receives the activity before anything else is set up; setGameLoader then
		// registers this class for the loading callbacks below.
		jniPassHander(this);
		Debug.printFPS = false;
		Debug.debugMode = false;
		setGameLoader(this);
		// The music stream, so the volume keys change game audio rather than the ringer.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		BannerAdManager.showAd(this, new AdShowListener()
		{
			
		});
		BannerAdManager.startLoader(this);
		ShootingActivity.leaderboard = new Leaderboard(this);
		GameData.loadScores(this);
		// Physical size in inches is pixels divided by dots per inch, and the diagonal becomes
		// GameScene.scale. Example: 800 by 480 pixels at 240 dpi on both axes gives 3.33 and 2.0
		// inches, so a diagonal and scale of about 3.89.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		double phyWidth = displaymetrics.widthPixels
				/ displaymetrics.xdpi;
		double phyHeight = displaymetrics.heightPixels
				/ displaymetrics.ydpi;
		double phyDiagnon = Math.sqrt(Math.pow(phyWidth, 2D)
				+ Math.pow(phyHeight, 2D));

		GameScene.scale = (float) phyDiagnon;
	}

	@Override
	protected final void initContentView()
	{
		setContentView(R.layout.game_view);
		// The view can only be found after setContentView has inflated the layout; keeping the
		// screen on stops it dimming during play.
		replicaView = (ReplicaView) findViewById(R.id.replica_view);
		replicaView.setKeepScreenOn(true);
		ShootingActivity.rateDialog = new RateDialog(this);
		ShootingActivity.signupDialog = new SignupDialog(this);
		if (GameConfig.isAdsEnabled())
		{
			// The listener may fire before tapjoyHelper is assigned below, and the null check then
			// makes it do nothing. Otherwise it shows a random ad only while GameData.adEnabled is
			// false, the same gate requestRandomAd uses.
			AdConfig.init(this, "YOUR_APP_ID", getPackageName(),
					new ConfigListener()
					{

						@Override
						public final void onConfigReady()
						{
							if (tapjoyHelper == null || GameData.adEnabled)
								return;
							tapjoyHelper.showRandomAd();
							return;
						}
					});
			tapjoyHelper = new AdManager(this);
			AdConfig.registerAdManager(tapjoyHelper);
			// The manager is registered before fetchConfig, so it is already in place when the
			// fetch starts.
			AdConfig.fetchConfig();
		} else
		{
			// With ads off tapjoyHelper stays null, and the request methods post nothing because
			// they test GameConfig.isAdsEnabled.
			AdConfig.disableAds();

		}
		// Any Exception from the analytics or com.tapjoy setup is printed and swallowed, so
		// startup continues without them.
		try
		{
			AdConfig.initAnalytics(getApplicationContext(),
					GameConfig.getAnalyticsId(), GameConfig.getTapjoyAppId(),
					GameConfig.getTapjoySecret(), GameConfig.getFlurryId());
			com.tapjoy.b.a();
			com.tapjoy.b.a(this);
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}

	@Override
	public final void createLoadingScene()
	{
		scene = SceneManager.getInstance().createScene2D("2d");
		SceneManager.getInstance().setBackgroundColor(0.2f, 0.2f, 0.2f, 1f);
		// Five frames, each given a duration of 2.
		int[] frameDurations = new int[5];

		// x, y, width and height of each frame in the texture
		float[][] frameRects = new float[5][];
		// Each frame is 210 by 74, in two columns (x 0 and 212 or 213) over three rows (y 0, 75
		// and 150); the fifth sits alone in the third row.
		frameRects[0] = new float[]{ 0,0,210,74 };
		frameRects[1] = new float[]{212,0,210,74};
		frameRects[2] = new float[]{0,75,210,74};
		frameRects[3] = new float[]{213,75,210,74};
		frameRects[4] = new float[]{0,150,210,74};


		for (int i = 0; i < frameDurations.length; i++)
		{
			frameDurations[i] = 2;
		}

		// loadingTexture and animationTexture both come from loadLoadingTextures, which must
		// already have run or these sprites get null textures.
		loadingSprite = new Sprite2D(loadingTexture, 0, 0, 854, 480);
		scene.addChild(loadingSprite);
		FrameSequence2D loadingFrames = new FrameSequence2D(
				animationTexture, frameRects, new Action(0), frameDurations);
		
		loadingAnimation = new AnimitedSprite2D(new FrameSequence2D[] { loadingFrames });
		
		scene.addChild(loadingAnimation);
		// 427, 240 is half of the sprite's 854 by 480 size.
		loadingSprite.setPosition(427, 240);
		loadingAnimation.setPosition(135, 86);
	}

	@Override
	public final void loadLoadingTextures(GL10 gl)
	{
		// Unlike the textures in loadResources, these two are created with the GL handle;
		// animationTexture uses the same picture6 drawable that loadResources loads again as
		// GameAssets.picture6Texture.
		animationTexture = TextureManager.getInstance().createTexture(gl,
				getResources(), R.drawable.picture6);
		loadingTexture = TextureManager.getInstance().createTexture(gl,
				getResources(), R.drawable.loading);
	}

	@Override
	public final void loadResources()
	{
		GameAssets.mainMenuTexture = TextureManager.getInstance().loadTexture(
				getResources(), R.drawable.mainmenu);
		GameAssets.levelChooseTexture = TextureManager.getInstance().loadTexture(
				getResources(), R.drawable.levelchoose);
		GameAssets.shopBgTexture = TextureManager.getInstance().loadTexture(
				getResources(), R.drawable.shopbg);
		GameAssets.gunChooseTexture = TextureManager.getInstance().loadTexture(
				getResources(), R.drawable.gunchoose);
		GameAssets.level01BgTexture = TextureManager.getInstance().loadTexture(
				getResources(), R.drawable.level01bg);
		GameAssets.level02BgTexture = TextureManager.getInstance().loadTexture(
				getResources(), R.drawable.level02bg);
		GameAssets.level03BgTexture = TextureManager.getInstance().loadTexture(
				getResources(), R.drawable.level03bg);
		GameAssets.level04BgTexture = TextureManager.getInstance().loadTexture(
				getResources(), R.drawable.level04bg);
		GameAssets.level05BgTexture = TextureManager.getInstance().loadTexture(
				getResources(), R.drawable.level05bg);
		GameAssets.picture1Texture = TextureManager.getInstance().loadTexture(
				getResources(), R.drawable.picture1);
		GameAssets.picture2Texture = TextureManager.getInstance().loadTexture(
				getResources(), R.drawable.picture2);
		GameAssets.picture3Texture = TextureManager.getInstance().loadTexture(
				getResources(), R.drawable.picture3);
		GameAssets.picture4Texture = TextureManager.getInstance().loadTexture(
				getResources(), R.drawable.picture4);
		GameAssets.picture5Texture = TextureManager.getInstance().loadTexture(
				getResources(), R.drawable.picture5);
		GameAssets.picture6Texture = TextureManager.getInstance().loadTexture(
				getResources(), R.drawable.picture6);
		GameAssets.picture7Texture = TextureManager.getInstance().loadTexture(
				getResources(), R.drawable.picture7);
		GameAssets.picture8Texture = TextureManager.getInstance().loadTexture(
				getResources(), R.drawable.picture8);
		GameAssets.picture10Texture = TextureManager.getInstance().loadTexture(
				getResources(), R.drawable.picture10);
		GameAssets.picture11Texture = TextureManager.getInstance().loadTexture(
				getResources(), R.drawable.picture11);
		GameAssets.picture12Texture = TextureManager.getInstance().loadTexture(
				getResources(), R.drawable.picture12);
		GameAssets.effectSheet = TextureManager.getInstance().loadTexture(
				getResources(), R.drawable.dis_l2);
		GameAssets.digitSheet = TextureManager.getInstance().loadTexture(
				getResources(), R.drawable.level04middle);
		GameAssets.allWorldTexture = TextureManager.getInstance().loadTexture(
				getResources(), R.drawable.allworld);
		// An atlas needs its texture loaded first; allWorldTexture, assigned just above, backs the
		// allword_en.json frames.
		GameAssets.bulletFrames = TextureManager.getInstance()
				.loadAtlas(this, "allword_en.json", GameAssets.allWorldTexture);
		Texture level05ElementTexture = TextureManager
				.getInstance().loadTexture(getResources(), R.drawable.level05element);
		GameAssets.itemFrames = TextureManager.getInstance()
				.loadAtlas(this, "level05element.json", level05ElementTexture);
		Texture picture13Texture = TextureManager
				.getInstance().loadTexture(getResources(), R.drawable.picture13);
		GameAssets.effectFrames = TextureManager.getInstance()
				.loadAtlas(this, "picture13.json", picture13Texture);
		Texture gun1Texture = TextureManager
				.getInstance().loadTexture(getResources(), R.drawable.gun1);
		Texture gun2Texture = TextureManager
				.getInstance().loadTexture(getResources(), R.drawable.gun2);
		// loadAtlases pairs the two arrays by index, so gun1.json goes with gun1Texture and
		// gun2.json with gun2Texture; the same holds for the dis pair below, and both orders must
		// match.
		GameAssets.uiFrames = TextureManager.getInstance()
				.loadAtlases(this, new String[] { "gun1.json", "gun2.json" },
						new Texture[] { gun1Texture, gun2Texture });
		Texture dis1Texture = TextureManager
				.getInstance().loadTexture(getResources(), R.drawable.dis1);
		Texture dis2Texture = TextureManager
				.getInstance().loadTexture(getResources(), R.drawable.dis2);
		GameAssets.enemyFrames = TextureManager.getInstance()
				.loadAtlases(this, new String[] { "dis1.json", "dis2.json" },
						new Texture[] { dis1Texture, dis2Texture });
		// soundEffectN is the sound SoundEffects plays for id N: 2 to 6, 9 and 10 are the guns
		// (Deagle, AK47, M4, M249, MP5, UMP, PSG), 11 a destroyed plane.
		GameAssets.soundEffect0 = AudioCenter
				.getInstance().createSound(getApplicationContext(),
						R.raw.buttonclick);
		GameAssets.soundEffect1 = AudioCenter
				.getInstance().createSound(getApplicationContext(),
						R.raw.enemy);
		GameAssets.soundEffect2 = AudioCenter
				.getInstance().createSound(getApplicationContext(),
						R.raw.handgun);
		GameAssets.soundEffect3 = AudioCenter
				.getInstance().createSound(getApplicationContext(),
						R.raw.ak47);
		GameAssets.soundEffect7 = AudioCenter
				.getInstance().createSound(getApplicationContext(),
						R.raw.loadbullet);
		GameAssets.soundEffect8 = AudioCenter
				.getInstance().createSound(getApplicationContext(),
						R.raw.emepty);
		GameAssets.soundEffect4 = AudioCenter
				.getInstance().createSound(getApplicationContext(),
						R.raw.m203);
		GameAssets.soundEffect5 = AudioCenter
				.getInstance().createSound(getApplicationContext(),
						R.raw.m249);
		GameAssets.soundEffect6 = AudioCenter
				.getInstance().createSound(getApplicationContext(),
						R.raw.mp5);
		GameAssets.soundEffect9 = AudioCenter
				.getInstance().createSound(getApplicationContext(),
						R.raw.ump);
		GameAssets.soundEffect10 = AudioCenter
				.getInstance().createSound(getApplicationContext(),
						R.raw.psg);
		GameAssets.soundEffect11 = AudioCenter
				.getInstance().createSound(getApplicationContext(),
						R.raw.enemy_dead);
		GameAssets.soundEffect12 = AudioCenter
				.getInstance().createSound(getApplicationContext(),
						R.raw.airstrike_bome);
		TvAdView.loadResources(this);
		// Resources reuses textures and frames already loaded above instead of loading new ones;
		// mainRegions and extraRegions both point at the same uiFrames object.
		Resources.wingTexture = GameAssets.picture10Texture;
		Resources.trailTexture = GameAssets.picture7Texture;
		Resources.mainRegions = Resources.extraRegions = GameAssets.uiFrames;
		return;
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Tracking starts in onStart and stops in onStop, so it covers only the span in which the
		// activity is visible.
		AdConfig.startTracking(this);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		AdConfig.stopTracking(this);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		AdConfig.pauseAllAds();
	}

	/**
	 * Runs once everything is loaded. The offsets are reset before the stage and world are built,
	 * and the loading sprites are removed only after the world is placed.
	 */
	@Override
	public final void onResourcesLoaded()
	{
		// Settings load before the music, sound and vibration setup, the same three calls onResume
		// repeats to pick up changed settings.
		GameGlobals.loadSettings(this);
		BgmPlayer.initBgm(this);
		SoundEffects.initSounds(this);
		VibrationHelper.initVibrator(this);
		BgmPlayer.playBgm();
		Scene2D rootScene = scene;
		ShakeOffset.reset();
		JitterOffset.reset();
		GameHolder.scene = new GameStage(rootScene, this, this);
		GameHolder.world = new GameWorld(rootScene, this);
		// The world stays hidden until a stage is played, and draws under the menus so the result
		// panels slide in over it.
		GameHolder.world.renderScene.moveBottom();
		TvAdView.init(rootScene, this);
		loadingAnimation.remove();
		loadingSprite.remove();
		// State 1 is one of the two states in which Back offers to quit.
		GameGlobals.screenState = 1;
		GameScene.activity = this;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Music pauses whenever the activity pauses; onResume decides whether to start it again.
		BgmPlayer.pauseBgm();
	}

	/**
	 * Re-reads the three settings, which SettingPreferenceActivity may have changed. The music
	 * comes back only on the screens where it plays (all but 4 and 5, where a stage runs).
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		// GameHolder.scene is null until onResourcesLoaded has run, so on the first resume the
		// setup below is skipped and done there instead.
		if (GameHolder.scene == null)
			return;
		BgmPlayer.initBgm(this);
		SoundEffects.initSounds(this);
		VibrationHelper.initVibrator(this);
		if (GameGlobals.screenState != 4 && GameGlobals.screenState != 5)
			BgmPlayer.playBgm();
	}

	/**
	 * In states 1 to 6 Back is always consumed, even if nothing happens. In states 3, 4 and 6 it only
	 * acts when input is enabled, in state 5 only while a stage is running. Menu and Search are always swallowed;
	 * every other key goes to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (GameGlobals.screenState == 1
					|| GameGlobals.screenState == 2)
			{
				// onQuit ends the whole process with System.exit(0), not just this activity.
				BannerAdManager.showAdOrQuit(this, new QuitListener()
				{
					@Override
					public final void onQuit()
					{
						System.exit(0);
					}
				});
				return true;
			} else if (GameGlobals.screenState == 3)
			{
				if (GameGlobals.inputEnabled)
					GameHolder.scene.gunShop.dismiss();
				return true;
			} else if (GameGlobals.screenState == 4)
			{
				if (GameGlobals.inputEnabled)
					GameHolder.scene.gameOver.dismiss();
				return true;
			} else if (GameGlobals.screenState == 5)
			{
				// Back pauses a running stage; once it is paused, another Back does nothing here.
				if (GameScene.running)
					GameScene.getInstance().pauseStage();
				return true;
			} else if (GameGlobals.screenState == 6)
			{
				if (GameGlobals.inputEnabled)
					GameHolder.scene.goldShop.dismiss();
				return true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_MENU)
			return true;
		else if (keyCode == KeyEvent.KEYCODE_SEARCH)
			return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final Handler getHandler()
	{
		// Returns the RankHandler, not messageHandler, so messages sent through it must use the
		// 999 and 998 codes RankHandler handles.
		return uiHandler;
	}

	public final void requestRateDialog()
	{
		// Posting instead of calling lets this be called from any thread, with the dialog shown on
		// the handler's thread.
		messageHandler.sendEmptyMessage(3);
	}

	public final void requestSignupDialog()
	{
		messageHandler.sendEmptyMessage(5);
	}

	public final void requestIzpAd()
	{
		// Code 1 makes GameMessageHandler hide ads; nothing is posted when GameConfig has ads
		// disabled.
		if (GameConfig.isAdsEnabled())
			messageHandler.sendEmptyMessage(1);
	}

	public final void requestRandomAd()
	{
		// Posts only when ads are enabled and GameData.adEnabled is false, the same test
		// onConfigReady applies.
		if (GameConfig.isAdsEnabled() && !GameData.adEnabled)
			messageHandler.sendEmptyMessage(2);
	}

	public final void requestIzpAdDelayed()
	{
		// Same as requestIzpAd, but the hide runs 6000 ms (6 seconds) after the call.
		if (GameConfig.isAdsEnabled())
			messageHandler.sendEmptyMessageDelayed(1, 6000L);
	}

	@Override
	public final void a(int i)
	{

		// Zero and negative amounts are ignored. pending is overwritten, not added to, so an
		// amount that l() has not yet credited is replaced.
		if (i > 0)
		{
			PointsBuffer.pending = i;
			com.tapjoy.b.a();
			com.tapjoy.b.a(i, this);
		}
	}

	@Override
	public final void l()
	{
		// Credits and saves the gold before posting the toast. arg1 is read before pending is
		// cleared so the toast shows the amount, and clearing it keeps a repeated call from
		// crediting twice. Example: gold 200 and pending 50 give gold 250, a toast with 50 and
		// pending 0.
		GameData.gold += PointsBuffer.pending;
		Prefs.putInt(this, "GOLD", GameData.gold);
		Message message = new Message();
		message.what = 4;
		message.arg1 = PointsBuffer.pending;
		PointsBuffer.pending = 0;
		messageHandler.sendMessage(message);
	}
}
