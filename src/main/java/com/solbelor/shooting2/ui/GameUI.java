/*
 * Builds the in-game HUD and keeps it in static fields shared with BloodUpdateHandler and
 * BloodEndListener. initUI creates the sprites once, and start attaches them to a level's node,
 * positions them and registers a per-frame gun handler. A screen-touch listener on uiRect splits
 * presses into a fire region and an aiming drag. The drag moves the gun; while the fire pointer is
 * held, the gun handler fires at intervals, drains the magazine, hits the level and shakes
 * ViewPort2. initUI must run before start, start must run before setPause, and gun must be set
 * before start runs.
 */
package com.solbelor.shooting2.ui;

import android.content.Context;
import android.view.MotionEvent;

import com.solbelor.glengine3d.engine.animition.Animation;
import com.solbelor.glengine3d.engine.animition.AnimationEndListener;
import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.glengine3d.engine.handler.lis.FClickListener;
import com.solbelor.glengine3d.engine.handler.lis.FTouchListener;
import com.solbelor.glengine3d.engine.touch.AbsTouchEvent;
import com.solbelor.glengine3d.engine.ui.UI;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.AnimitedSprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.glengine3d.engine.world3d.node.text.TextSprite;
import com.solbelor.shooting2.ShootingActivity;
import com.solbelor.shooting2.constant.Constant;
import com.solbelor.shooting2.game.App;
import com.solbelor.shooting2.game.level.Level;
import com.solbelor.shooting2.game.menu.MenuControl;
import com.solbelor.shooting2.guns.Gun;
import com.solbelor.shooting2.guns.Magazine;
import com.solbelor.shooting2.handler.BloodBagLayerHandler;
import com.solbelor.shooting2.resources.ResourcesManager;
import com.solbelor.shooting2.score.Score;
import com.solbelor.shooting2.sounds.EffectMusicManager;
import com.solbelor.shooting2.targets.BloodBagLayer;

public class GameUI {
	/**
	 * Current level and its index, set by start and also read by BloodUpdateHandler and
	 * BloodEndListener in this package.
	 */
	static Level _level;
	public static BloodBar bloodBar;
	public static AnimitedSprite2D music;
	public static AnimitedSprite2D fireBtn;
	public static TextSprite scoreText;
	public static Sprite2D scoreBar;

	public static Magazine magazine;
	public static Gun gun;
	/**
	 * Gates the pause button and the gun handler; it is cleared when a mission door panel starts
	 * opening.
	 */
	public static boolean buttonEnable = true;
	/**
	 * Set by BloodUpdateHandler when life reaches zero so the game-over sequence starts only once.
	 */
	public static boolean isClosed = false;
	/**
	 * True while the fire pointer is held down; the gun handler checks it every frame.
	 */
	public static boolean isShoot = false;
	public static Sprite2D pauseButton;
	public static Sprite2D speedUpText;
	public static BloodBagLayer bloodBagLayer = new BloodBagLayer();

	/**
	 * Context from initUI, later passed to Score.saveScore.
	 */
	static Context _ctx;
	public static Sprite2D goText;
	public static GameNode2D uiRect;
	public static ShootingActivity activity;

	/**
	 * Starts true, so magazine refills, firing and the gun handler do nothing until
	 * setPause(false) is called.
	 */
	private static boolean _pause = true;
	private static BloodBagLayerHandler _blHandler;

	/**
	 * Shots fired since the magazine last lost a round.
	 */
	private static int _bulletCount = 0;
	/**
	 * Next index into ACTION_FIRE, kept in 0 to 3.
	 */
	private static int _fireIndex = 0;
	/**
	 * Aim window in touch coordinates: _left to _right spans 854 / gun.weight, and _bottom to _top
	 * spans 480 / (gun.weight - 1). The finger drags the window only when it leaves it.
	 */
	private static float _right;
	private static float _top;
	private static float _left;
	private static float _bottom;
	static int _levelIndex;
	private static boolean _isAiming;
	private static float _aimPointerId;
	/**
	 * Time in milliseconds of the last shot, or of start before the first shot.
	 */
	private static long _timer;
	private static int _firePointerId;

	public static void initUI(Context ctx) {
		_ctx = ctx;
		initMagazine();
		initMusicButton();
		initPauseButton();
		initScoreText();
		initBloodBar();
		initFireButton();
		initText();
	}

	private static void initText() {
		goText = new Sprite2D(ResourcesManager.picture1, 0, 2, 188, 119);
		goText.scale(1.5f);

		speedUpText = new Sprite2D(ResourcesManager.ALL_WORD.get("speedup"));
	}

	/**
	 * Builds seven one-frame sequences from one row of picture2, each 87 wide. Sequence i starts
	 * at x = 330 + 87 * i (i = 3 gives 591) and gets action ACTION_MAGAZINE_LEFTNUM[i].
	 */
	private static void initMagazine() {
		FrameSequence2D fs;
		float[][][] regions = new float[7][][];
		regions[0] = new float[][] { { 330, 206, 87, 47 } };
		FrameSequence2D fsEmpty = new FrameSequence2D(
				ResourcesManager.picture2, regions[0],
				Constant.ACTION_MAGAZINE_LEFTNUM[0]);
		magazine = new Magazine(new FrameSequence2D[] { fsEmpty });
		for (int i = 1; i < 7; i++) {
			regions[i] = new float[][] { { 330 + 87 * i, 206, 87, 47 } };
			fs = new FrameSequence2D(ResourcesManager.picture2, regions[i],
					Constant.ACTION_MAGAZINE_LEFTNUM[i]);
			magazine.addSequence(fs);
		}

		// Tapping the magazine refills it with a reload sound, but only while the game is not
		// paused.
		magazine.registeClickListener(new FClickListener() {

			@Override
			public void onClick(float x, float y) {
				if (!_pause) {
					EffectMusicManager.play(Constant.LOAD_BULLET);
					magazine.fill();
				}
			}
		});
		magazine.setMulTouch(true);
	}

	/**
	 * A down with x > 650 and y < 200 is a fire press; any other down starts aiming. Each press
	 * stores its pointer id so the matching up event ends only that gesture, which lets one finger
	 * aim while another fires.
	 */
	private static void initUIRect() {
		uiRect = new GameNode2D();
		uiRect.registeScreenTouch(new FTouchListener() {

			@Override
			public boolean onTouchEvent(AbsTouchEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN
						|| event.getAction() == MotionEvent.ACTION_POINTER_DOWN) {
					float x = event.getCurrentX();
					float y = event.getCurrentY();
					if (x > 650 && y < 200) { // fire button
						if (!_pause) {

							// The barrel turns fully opaque on press only if rounds remain;
							// releasing the fire pointer sets it back to 0.75 alpha.
							if (!magazine.isEmpty()) {
								gun.barrel.setRGBA(1, 1, 1, 1);
							}

							isShoot = true;
							fireBtn.setAction(Constant.ACTION_FIREBTN_DOWN);
							_firePointerId = event.getCurrentPointerId();
						}
					} else { // move gun
						// Only the first aiming pointer is tracked; further downs outside the fire
						// region are ignored until it lifts.
						if (!_isAiming) {
							_isAiming = true;

							// Places the window so the touch point maps to the gun's current aim.
							// With weight 2, aimX 300 and x 500, _left becomes 350 and _right 777.
							_left = x - gun.getAimX() / gun.weight;
							_bottom = y - gun.getAimY() / (gun.weight - 1);
							_right = _left + 854 / gun.weight;
							_top = _bottom + 480 / (gun.weight - 1);
							_aimPointerId = event.getCurrentPointerId();
						}
					}
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) { // move gun
					if (_isAiming) {
						// A move event carries every active pointer, so the loop looks for the aim
						// pointer by id.
						for (int i = 0; i < event.getPointerCount(); i++) {
							if (event.getPointerId(i) == _aimPointerId) {
								float x = event.getX(i);
								float y = event.getY(i);
								// The window shifts only when the finger crosses an edge, and its
								// size stays fixed. Continuing the example, x 800 is past 777, so
								// _right becomes 800 and _left 373.
								if (x < _left) {
									_left = x;
									_right = _left + 854 / gun.weight;
								} else if (x > _right) {
									_right = x;
									_left = _right - 854 / gun.weight;
								}

								if (y < _bottom) {
									_bottom = y;
									_top = _bottom + 480 / (gun.weight - 1);
								} else if (y > _top) {
									_top = y;
									_bottom = _top - 480 / (gun.weight - 1);
								}

								// Maps the finger back through the window: x 800 gives (800 - 373)
								// * 2 = 854, less gun.offsetX. Movement inside the window moves
								// the gun without shifting the window.
								gun.moveTo(
										(x - _left) * gun.weight - gun.offsetX,
										(y - _bottom) * (gun.weight - 1)
												- gun.offsetY);
							}
						}
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_POINTER_UP) {
					// The two ids are checked separately, so lifting the aim finger keeps firing
					// going, and lifting the fire finger keeps aiming going.
					if (event.getCurrentPointerId() == _aimPointerId) {
						_isAiming = false;
					}
					if (event.getCurrentPointerId() == _firePointerId) {
						gun.barrel.setRGBA(1, 1, 1, 0.75f);
						isShoot = false;
						fireBtn.setAction(Constant.ACTION_FIREBTN_UP);
					}
				}

				return false;
			}
		});
	}

	/**
	 * A click flips between the two one-frame actions, switches effect playback to match and then
	 * plays the click sound.
	 */
	private static void initMusicButton() {
		float[][] hasMusic = { { 746, 257, 64, 65 } };
		float[][] noMusic = { { 678, 257, 64, 65 } };

		final FrameSequence2D fs_has = new FrameSequence2D(
				ResourcesManager.picture2, hasMusic, Constant.HAS_MUSIC);
		final FrameSequence2D fs_no = new FrameSequence2D(
				ResourcesManager.picture2, noMusic, Constant.NO_MUSIC);
		music = new AnimitedSprite2D(new FrameSequence2D[] { fs_has, fs_no });
		music.registeClickListener(new FClickListener() {

			@Override
			public void onClick(float x, float y) {
				if (music.getCurrentAction() == Constant.HAS_MUSIC) {
					music.setAction(Constant.NO_MUSIC);
					EffectMusicManager.setEnablePlay(false);
				} else {
					music.setAction(Constant.HAS_MUSIC);
					EffectMusicManager.setEnablePlay(true);
				}

				EffectMusicManager.play(Constant.BUTTON_CLICK);
			}

		});
	}

	private static void initPauseButton() {
		pauseButton = UI.createButton(ResourcesManager.picture5, new float[] {
				69, 323, 64, 65 }, new float[] { 0, 323, 64, 65 },
				new FClickListener() {

					@Override
					public void onClick(float x, float y) {
						// Ignored while buttonEnable is false, which is the case once a door panel
						// has begun opening.
						if (buttonEnable) {
							EffectMusicManager.play(Constant.BUTTON_CLICK);
							doPauseButton();
						}
					}

				});
	}

	/**
	 * Opens the mission door in mode 0 and pauses the level, the blood bags and this UI. It then
	 * locks both button sets and starts the two door animations. When the left door finishes, the
	 * level and game node are hidden, menu buttons are re-enabled, menuChange is set to 4 and ads
	 * are shown; unlike BloodEndListener, it does not call NewGames.showPlay.
	 */
	public static void doPauseButton() {
		App.menu.menuNode.setVisible(true);
		App.menu.missionDoorNode.setVisible(true);
		App.menu.missionDoorNode.controlMissionDoor(true, 0);
		_level.setPause(true);
		bloodBagLayer.setPause(true);
		setPause(true);
		buttonEnable = false;
		MenuControl.buttonEnable = false;
		App.menu.missionDoorNode.setPanelScore(_levelIndex);
		Animation.getInstance().executeMove(App.menu.missionDoorNode.leftDoor,
				new int[] { 20 }, new float[] { -681, 0, 0, 0 });
		Animation.getInstance().executeMove(
				App.menu.missionDoorNode.rightDoor, new int[] { 20 },
				new float[] { 227, 0, 0, 0 });
		App.menu.missionDoorNode.leftDoor
				.whenAnimationEnd(new AnimationEndListener() {

					@Override
					public void onAnimationEnd() {
						_level.setVis(false);
						MenuControl.buttonEnable = true;
						App.game.gameNode.setVisible(false);
						MenuControl.menuChange = 4;
						GameUI.activity.showAds();
					}

				});

	}

	/**
	 * Digit glyphs are 11 wide starting at x 82 and are listed in the same order as "0123456789",
	 * so digit 7 uses x 159.
	 */
	private static void initScoreText() {
		scoreBar = new Sprite2D(ResourcesManager.picture12, 2, 173, 216, 46);
		float[][] regions = new float[10][];
		for (int i = 0; i < 10; i++) {
			regions[i] = new float[] { i * 11 + 82, 170, 11, 11 };
		}
		scoreText = new TextSprite(ResourcesManager.picture1, regions,
				"0123456789");
		scoreText.registeUpdate(new IUpdateHandler() {

			@Override
			public void onUpdate() {
				// The glyph set holds only digits, so a negative score is clamped to 0 before
				// being shown each frame.
				if (Score.currentScore < 0) {
					Score.currentScore = 0;
				}
				scoreText.setText(String.valueOf(Score.currentScore));
			}

		});
		scoreText.scale(1.7f);
	}

	/**
	 * Background and fill are same-size 8 by 295 regions of picture9; BloodUpdateHandler refreshes
	 * the fill and watches for zero life every frame.
	 */
	private static void initBloodBar() {
		Sprite2D barBg = new Sprite2D(ResourcesManager.picture9, 413, 2,
				8, 295);
		Sprite2D barBlood = new Sprite2D(ResourcesManager.picture9, 403,
				2, 8, 295);
		bloodBar = new BloodBar();
		bloodBar.init(barBg, barBlood);
		bloodBar.registeUpdate(new BloodUpdateHandler());

	}

	private static void initFireButton() {
		float[][] up = { { 874, 2, 89, 90 } };
		float[][] down = { { 783, 2, 89, 90 } };
		final FrameSequence2D fs_up = new FrameSequence2D(
				ResourcesManager.picture9, up, Constant.ACTION_FIREBTN_UP);
		final FrameSequence2D fs_down = new FrameSequence2D(
				ResourcesManager.picture9, down, Constant.ACTION_FIREBTN_DOWN);
		fireBtn = new AnimitedSprite2D(new FrameSequence2D[] { fs_up, fs_down });
	}

	/**
	 * Resets shooting and creates a new touch node. It clears and reinitialises the blood-bag
	 * layer with a new handler, then attaches every HUD sprite to gnd and sets its position and
	 * starting state.
	 */
	public static void start(final GameNode2D gnd, final Level level,
			final int levelIndex) {
		_level = level;
		_levelIndex = levelIndex;
		isShoot = false;
		initUIRect();

		gnd.addChild(scoreBar);
		gnd.addChild(scoreText);
		gnd.addChild(bloodBar);
		// Cleared first so bags from an earlier run do not stay when the layer is added again.
		bloodBagLayer.removeAll();
		gnd.addChild(bloodBagLayer);
		bloodBagLayer.init(gnd, levelIndex);
		// setPause forwards to this handler, so it cannot be called before start has run.
		_blHandler = new BloodBagLayerHandler(bloodBagLayer);
		bloodBagLayer.registeUpdate(_blHandler);
		gnd.addChild(gun);
		gnd.addChild(speedUpText);
		gnd.addChild(magazine);
		gnd.addChild(uiRect);
		uiRect.setMulTouch(true);
		gnd.addChild(fireBtn);
		gnd.addChild(music);
		gnd.addChild(pauseButton);
		gnd.addChild(goText);

		scoreBar.moveTo(108, 457);
		bloodBar.moveTo(834, 310);
		scoreText.moveTo(105, 455);
		gun.barrel.setRGBA(1, 1, 1, 0.75f);
		gun.moveTo(357, 80);
		magazine.moveTo(570, 70);
		fireBtn.moveTo(750, 85);
		// The music button follows EffectMusicManager.enable, so it shows the current sound state.
		if (EffectMusicManager.enable) {
			music.setAction(Constant.HAS_MUSIC);
		} else {
			music.setAction(Constant.NO_MUSIC);
		}
		music.setMulTouch(true);
		music.moveTo(45, 102);
		pauseButton.setMulTouch(true);
		pauseButton.moveTo(45, 30);

		magazine.setMulTouch(true);
		speedUpText.moveTo(427, 240);
		speedUpText.setVisible(false);
		goText.moveTo(427, 240);
		goText.setVisible(false);
		fireBtn.setAction(Constant.ACTION_FIREBTN_UP);
		// Selects the action at index GUN_CAPACITY, which matches the round count passed to init
		// just above.
		magazine.init(Constant.GUN_CAPACITY);
		magazine.setAction(Constant.ACTION_MAGAZINE_LEFTNUM[Constant.GUN_CAPACITY]);
		gun.fire.setVisible(false);
		// Starting the timer here makes the first shot wait gun.intervalTime milliseconds after
		// start.
		_timer = System.currentTimeMillis();
		gun.registeUpdate(new IUpdateHandler() {

			@Override
			public void onUpdate() {
				// All firing logic is skipped while the game is paused or the buttons are locked.
				if (buttonEnable && !_pause) {
					if (isShoot) {
						// Fires at most once per gun.intervalTime milliseconds while held; an
						// interval of 100 allows about ten shots a second.
						if (System.currentTimeMillis() - _timer > gun.intervalTime) {
							_timer = System.currentTimeMillis();
							if (!magazine.isEmpty()) {
								ViewPort2.doShake();
								// The magazine loses one round every gun.bulletNum shots; with
								// bulletNum 3, shots 3, 6 and 9 call magazine.shoot.
								_bulletCount++;
								if (_bulletCount >= gun.bulletNum) {
									magazine.shoot();
									_bulletCount = 0;
								}

								gun.shoot();
								gun.fire.setVisible(true);
								gun.barrel.setScaleSelf(1.08f);
								// Consecutive shots step through the four ACTION_FIRE actions in
								// turn.
								gun.fire.setAction(Constant.ACTION_FIRE[_fireIndex++]);
								if (_fireIndex >= 4)
									_fireIndex = 0;
								level.hit(gun.getAimX(), gun.getAimY(), gun.power, gun.hitRate);
							} else {
								// With an empty magazine there is no hit, the shake stops and the
								// empty-shot sound plays once per interval.
								ViewPort2.reset();
								EffectMusicManager.play(Constant.EMPTY_SHOOT);
							}
						} else {
							// Between shots, the flash and barrel scale reset on the next frame,
							// but the shake lasts until 100 ms after the last shot.
							if (System.currentTimeMillis() - _timer > 100) {
								ViewPort2.reset();
							}
							gun.fire.setVisible(false);
							gun.barrel.setScaleSelf(1);
						}
					} else {
						// When the trigger is released, the same reset applies, so the shake stops
						// within 100 ms.
						if (System.currentTimeMillis() - _timer > 100) {
							ViewPort2.reset();
						}
						gun.fire.setVisible(false);
						gun.barrel.setScaleSelf(1);
					}
				}
			}
		});
	}

	/**
	 * Shows the text, runs a colour animation on it and hides it again when that animation ends.
	 */
	public static void showSpeedUp() {
		speedUpText.setVisible(true);
		Animation.getInstance().executeColor(
				speedUpText,
				new int[] { 20 },
				new float[][] { { 1, 1, 1, 1 }, { 1, 1, 1, 1 } });
		speedUpText.whenAnimationEnd(new AnimationEndListener() {

			@Override
			public void onAnimationEnd() {
				speedUpText.setVisible(false);
			}

		});
	}

	/**
	 * Copies the flag into the blood-bag handler created by start.
	 */
	public static void setPause(boolean p) {
		_pause = p;
		_blHandler.setPause(_pause);
	}
}
