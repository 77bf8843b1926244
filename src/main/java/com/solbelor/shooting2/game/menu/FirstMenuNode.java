/*
 * Builds the first menu screen: a background, a pressed overlay for each of seven buttons, and a
 * profile panel that slides in from the side. initFirstMenuNode must run first. It creates the
 * sprites and registers one screen touch listener. A press inside a rectangle shows that button's
 * overlay, and the button's action runs on release only if the finger is still inside. Shared
 * state lives in MenuControl's static fields: buttonEnable gates all touches, and isFirst decides
 * whether Play and Profile first ask for a name. getData loads the profile from preferences and
 * setProfileData draws it.
 */
package com.solbelor.shooting2.game.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.solbelor.bannerad.util.IntentUtil;
import com.solbelor.glengine3d.engine.animition.Animation;
import com.solbelor.glengine3d.engine.animition.AnimationEndListener;
import com.solbelor.glengine3d.engine.handler.lis.FClickListener;
import com.solbelor.glengine3d.engine.handler.lis.FTouchListener;
import com.solbelor.glengine3d.engine.touch.AbsTouchEvent;
import com.solbelor.glengine3d.engine.ui.UI;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.AnimitedSprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.glengine3d.engine.world3d.node.text.TextSprite;
import com.solbelor.glengine3d.math.geom.Rect;
import com.solbelor.shooting2.AboutActivity;
import com.solbelor.shooting2.R;
import com.solbelor.shooting2.SettingPreferenceActivity;
import com.solbelor.shooting2.ShootingActivity;
import com.solbelor.shooting2.constant.Constant;
import com.solbelor.shooting2.game.App;
import com.solbelor.shooting2.resources.ResourcesManager;
import com.solbelor.shooting2.score.Score;
import com.solbelor.shooting2.sounds.BgMusicManager;
import com.solbelor.shooting2.sounds.EffectMusicManager;
import com.solbelor.util.AndroidUtil;
import com.solbelor.util.StringUtil;
import com.solbelor.util.ToastUtil;
import com.solbelor.util.preference.DefaultPreferenceUtil;

public class FirstMenuNode extends GameNode2D {
	private Sprite2D _bg1, _nomalPlayProfile, _moreNomal;
	private Sprite2D _morePressed, _feedBackPressed, _aboutPressed,
			_settingsPressed, _gameBoxPressed, _playPressed, _profilePressed,
			_nextPeopleBtn, _prevPeopleBtn;
	/**
	 * Its children are placed at negative x, so the panel is shown by animating this node along x
	 * from 0 to 459 and hidden by animating it back.
	 */
	private GameNode2D _profileNode;
	private TextSprite _profileName, _profileScore, _profileRank;
	private AnimitedSprite2D _people;
	private ShootingActivity _activity;

	/**
	 * One of these is set per ACTION_DOWN and cleared on ACTION_UP, so the release is matched to
	 * the button where the press began even if the finger moved.
	 */
	private boolean _moreEnable = false, _feedBackEnable = false,
			_aboutEnable = false, _settingsEnable = false,
			_gameBoxEnable = false, _playEnable = false,
			_profileEnable = false;

	public void initFirstMenuNode(final ShootingActivity activity) {
		_activity = activity;
		_bg1 = createSprite(ResourcesManager.mainMenu, 2, 2, 854, 480);
		_moreNomal = createSprite(ResourcesManager.ALL_WORD
				.get("menu_btn_more_normal"));
		// Half of 854 by 480, which puts the background's centre in the middle of the screen if
		// moveTo places sprites by their centre.
		_bg1.moveTo(427, 240);
		_moreNomal.moveTo(60, 438);
		initFirstMenuElement();
		// Each rectangle must keep surrounding its pressed sprite's moveTo position in
		// initFirstMenuElement. Move a sprite and its rectangle has to move with it.
		final Rect moreRect = new Rect(0, 395, 121, 480);
		// For example, the feedback overlay is moved to (82, 59), which lies inside x 25..140 and
		// y 42..72.
		final Rect feedBackRect = new Rect(25, 42, 140, 72);
		final Rect aboutRect = new Rect(746, 42, 824, 72);
		final Rect settingsRect = new Rect(620, 266, 793, 311);
		final Rect gameBoxRect = new Rect(658, 199, 830, 244);
		final Rect playRect = new Rect(440, 163, 595, 225);
		final Rect profileRect = new Rect(239, 145, 419, 247);

		registeScreenTouch(new FTouchListener() {

			@Override
			public boolean onTouchEvent(AbsTouchEvent event) {
				// Coordinates are truncated to int for Rect.contains, and touch and sprite
				// positions share one coordinate space.
				int x = (int) event.getX();
				int y = (int) event.getY();
				// While buttonEnable is false, during the crossfade or while the profile panel is
				// out, every touch is ignored.
				if (MenuControl.buttonEnable) {
					switch (event.getAction()) {
					// Only the first rectangle in this chain that contains the point is pressed.
					// The rectangles as written don't overlap, so the order matters only if they
					// are moved.
					case MotionEvent.ACTION_DOWN:
						if (moreRect.contains(x, y)) {
							_morePressed.setVisible(true);
							_moreEnable = true;
						} else if (feedBackRect.contains(x, y)) {
							_feedBackPressed.setVisible(true);
							_feedBackEnable = true;
						} else if (aboutRect.contains(x, y)) {
							_aboutPressed.setVisible(true);
							_aboutEnable = true;
						} else if (settingsRect.contains(x, y)) {
							_settingsPressed.setVisible(true);
							_settingsEnable = true;
						} else if (gameBoxRect.contains(x, y)) {
							_gameBoxPressed.setVisible(true);
							_gameBoxEnable = true;
						} else if (playRect.contains(x, y)) {
							_playPressed.setVisible(true);
							_playEnable = true;
						} else if (profileRect.contains(x, y)) {
							_profilePressed.setVisible(true);
							_profileEnable = true;
						}
						break;
					// Releasing outside the rectangle where the press began only hides the
					// overlay, which cancels the press without running its action.
					case MotionEvent.ACTION_UP:
						if (_moreEnable) {
							if (moreRect.contains(x, y)) {
								EffectMusicManager.play(Constant.BUTTON_CLICK);
								IntentUtil.toMoreGames(activity,
										activity.getPackageName());
							}
							_morePressed.setVisible(false);
							_moreEnable = false;
						} else if (_feedBackEnable) {
							if (feedBackRect.contains(x, y)) {
								EffectMusicManager.play(Constant.BUTTON_CLICK);
								showFeedback(activity);
							}
							_feedBackPressed.setVisible(false);
							_feedBackEnable = false;
						} else if (_aboutEnable) {
							if (aboutRect.contains(x, y)) {
								EffectMusicManager.play(Constant.BUTTON_CLICK);
								Intent intent = new Intent(activity,
										AboutActivity.class);
								activity.startActivity(intent);
							}
							_aboutPressed.setVisible(false);
							_aboutEnable = false;
						} else if (_settingsEnable) {
							if (settingsRect.contains(x, y)) {
								EffectMusicManager.play(Constant.BUTTON_CLICK);
								// Background music is paused before the settings screen opens.
								BgMusicManager.pause();
								Intent intentTo = new Intent();
								intentTo.setClass(activity,
										SettingPreferenceActivity.class);
								activity.startActivity(intentTo);
							}
							_settingsPressed.setVisible(false);
							_settingsEnable = false;
						} else if (_gameBoxEnable) {
							if (gameBoxRect.contains(x, y)) {
								EffectMusicManager.play(Constant.BUTTON_CLICK);
								ShootingActivity.gameBoxUtil.openGameBox();
							}
							_gameBoxPressed.setVisible(false);
							_gameBoxEnable = false;
						} else if (_playEnable) {
							if (playRect.contains(x, y)) {
								EffectMusicManager.play(Constant.BUTTON_CLICK);
								NewGames.hide();

								// On a first run Play asks for a name and shows the character
								// arrows instead of opening the second menu. Only the panel's OK
								// button clears isFirst, so the next Play takes the else branch.
								if (MenuControl.isFirst) {
									showDialog();
									_activity.hideAds();
									_prevPeopleBtn.setVisible(true);
									_nextPeopleBtn.setVisible(true);
								} else {
									// Blocks menu input until the crossfade ends; the end listener
									// below sets it back to true.
									MenuControl.buttonEnable = false;
									_prevPeopleBtn.setVisible(false);
									_nextPeopleBtn.setVisible(false);
									App.menu.secondMenuNode.setVisible(true);
									getData();
									App.menu.secondMenuNode
											.initSecondNodeData();
									// Crossfades with a duration of 15: this menu's alpha goes
									// from 1 to 0 and the second menu's from 0 to 1, with RGB kept
									// at 1.
									Animation
											.getInstance()
											.executeColor(
													App.menu.firstMenuNode,
													new int[] { 15 },
													new float[][] {
															{ 1, 1, 1, 1 },
															{ 1, 1, 1, 0 } });
									Animation.getInstance().executeColor(
											App.menu.secondMenuNode,
											new int[] { 15 },
											new float[][] {
													{ 1, 1, 1, 0 },
													{ 1, 1, 1, 1 } });
									App.menu.secondMenuNode
											.whenAnimationEnd(new AnimationEndListener() {
												@Override
												public void onAnimationEnd() {
													// Opaque colour is restored before hiding, so the
													// first menu is fully visible when it is shown
													// again.
													App.menu.firstMenuNode
															.setRGBA(1, 1, 1, 1);
													App.menu.firstMenuNode
															.setVisible(false);
													MenuControl.buttonEnable = true;
													MenuControl.menuChange = 2;
												}
											});
								}
							}
							_playPressed.setVisible(false);
							_playEnable = false;
						} else if (_profileEnable) {
							if (profileRect.contains(x, y)) {
								EffectMusicManager.play(Constant.BUTTON_CLICK);
								_activity.hideAds();
								NewGames.hide();
								if (MenuControl.isFirst) {

									showDialog();
									_prevPeopleBtn.setVisible(true);
									_nextPeopleBtn.setVisible(true);
								} else {
									// Menu touches stay off while the panel is out; the panel's OK
									// button turns them back on.
									MenuControl.buttonEnable = false;
									_prevPeopleBtn.setVisible(false);
									_nextPeopleBtn.setVisible(false);
									getData();
									setProfileData();
									// Slides the profile panel in by moving its node from x 0 to x
									// 459 over 15.
									Animation.getInstance().executeMove(
											_profileNode, new int[] { 15 },
											new float[] { 0, 0, 459, 0 });
								}
							}
							_profilePressed.setVisible(false);
							_profileEnable = false;
						}
						break;
					}
				}

				// Returns false on every path, whether or not a button handled the touch.
				return false;
			}
		});
	}

	/**
	 * Asks for a player name in an AlertDialog built on MenuControl.ctx, so ctx must be set to a
	 * Context that can show dialogs before a first-run Play or Profile. A non-empty name is
	 * upper-cased, saved under NAME, reloaded by getData, and shown as the panel slides in. An
	 * empty name only shows a toast and leaves the panel hidden. Cancel closes the dialog and
	 * changes nothing.
	 */
	private void showDialog() {
		LayoutInflater factory = (LayoutInflater) MenuControl.ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View textEntryView = factory.inflate(R.layout.input_text, null);

		final EditText et = (EditText) textEntryView.findViewById(R.id.input);

		new AlertDialog.Builder(MenuControl.ctx)
				.setTitle(R.string.app_name)
				.setView(textEntryView)
				.setMessage(R.string.gamebox_input_name)
				.setPositiveButton(R.string.gamebox_ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								String name = et.getText().toString();
								if (StringUtil.isNotEmpty(name)) {

									// Upper case matches the A to Z character set that
									// _profileName is built with.
									MenuControl.name = name.toUpperCase();
									DefaultPreferenceUtil.setString(
											MenuControl.ctx, MenuControl.NAME,
											MenuControl.name);
									MenuControl.buttonEnable = false;
									getData();
									setProfileData();
									Animation
											.getInstance()
											.executeMove(_profileNode,
													new int[] { 15 },
													new float[] { 0, 0, 459, 0 });
								} else {
									ToastUtil
											.alertShort(MenuControl.ctx,
													R.string.gamebox_name_empty);
								}
							}
						}).setNegativeButton(R.string.gamebox_cancel, null)
				.show();
	}

	/**
	 * Creates the pressed overlays hidden, at the positions the touch rectangles surround. It also
	 * starts the play and profile image moving in; menu input stays off until that move ends.
	 */
	private void initFirstMenuElement() {

		_morePressed = createSprite(ResourcesManager.ALL_WORD
				.get("menu_btn_more_press"));
		_feedBackPressed = createSprite(ResourcesManager.ALL_WORD
				.get("menu_btn_feedback_press"));
		_aboutPressed = createSprite(ResourcesManager.ALL_WORD
				.get("menu_btn_about_press"));
		_settingsPressed = createSprite(ResourcesManager.ALL_WORD
				.get("menu_btn_setting_press"));
		_gameBoxPressed = createSprite(ResourcesManager.ALL_WORD
				.get("menu_btn_gamebox_press"));
		_playPressed = createSprite(ResourcesManager.ALL_WORD
				.get("menu_btn_play_press"));
		_profilePressed = createSprite(ResourcesManager.ALL_WORD
				.get("menu_btn_profile_press"));
		_nomalPlayProfile = createSprite(ResourcesManager.ALL_WORD
				.get("menu_btn_play_normal"));
		// Moves from (419, -75) to (419, 191) over 12.
		Animation.getInstance().executeMove(_nomalPlayProfile,
				new int[] { 12 }, new float[] { 419, -75, 419, 191 });
		_nomalPlayProfile.whenAnimationEnd(new AnimationEndListener() {

			@Override
			public void onAnimationEnd() {
				// buttonEnable starts false in MenuControl, so no touch is handled before this
				// point.
				MenuControl.buttonEnable = true;
			}
		});

		_morePressed.moveTo(60, 438);
		_feedBackPressed.moveTo(82, 59);
		_aboutPressed.moveTo(785, 59);
		_settingsPressed.moveTo(706, 289);
		_gameBoxPressed.moveTo(744, 222);
		_playPressed.moveTo(514, 194);
		_profilePressed.moveTo(329, 196);

		_morePressed.setVisible(false);
		_feedBackPressed.setVisible(false);
		_aboutPressed.setVisible(false);
		_settingsPressed.setVisible(false);
		_gameBoxPressed.setVisible(false);
		_playPressed.setVisible(false);
		_profilePressed.setVisible(false);

		// Orders these two overlays relative to _nomalPlayProfile, which was created after them
		// and covers the same area.
		_playPressed.moveUpTo(_nomalPlayProfile);
		_profilePressed.moveUpTo(_nomalPlayProfile);

		initProfileNode();
	}

	/**
	 * Builds the hidden profile panel. It holds a background, a character sprite with one frame
	 * sequence per selectable character, prev and next arrows to switch it, name, score and rank
	 * text, and an OK button that slides the panel back out.
	 */
	private void initProfileNode() {

		_profileNode = new GameNode2D();
		Sprite2D profileBg = _profileNode.createSprite(
				ResourcesManager.picture3, 0, 210, 459, 438);
		// Regions sit 165 apart along x in picture3, each 165 wide and 375 high, one frame per
		// character.
		float[][] people01Region = {
				{ 0, 649, 165, 375 } };

		float[][] people02Region = {
				{ 165, 649, 165, 375 } };

		float[][] people03Region = {
				{ 330, 649, 165, 375 } };
		// Sequence i is tied to MenuControl.action[i], so setAction(action[peopleID]) shows
		// character peopleID. Only action[0] to action[2] have sequences, though the array holds
		// five.
		FrameSequence2D sequence1 = new FrameSequence2D(
				ResourcesManager.picture3, people01Region, MenuControl.action[0]);
		FrameSequence2D sequence2 = new FrameSequence2D(
				ResourcesManager.picture3, people02Region, MenuControl.action[1]);
		FrameSequence2D sequence3 = new FrameSequence2D(
				ResourcesManager.picture3, people03Region, MenuControl.action[2]);
		_people = _profileNode.createAnimitedSprite(new FrameSequence2D[] {
				sequence1, sequence2, sequence3 });

		_prevPeopleBtn = UI.createButton(ResourcesManager.picture2,
				new float[] { 966, 0, 58, 70 }, new float[] { 966, 72, 58, 70 },
				new FClickListener() {

					@Override
					public void onClick(float x, float y) {
						// The guard keeps peopleID at 1 or more before the decrement, so it never
						// drops below 0. The pre-decrement updates the shared id before indexing:
						// for example, 1 becomes 0 and action[0] is shown.
						if (MenuControl.peopleID > 0) {
							_people.setAction(MenuControl.action[--MenuControl.peopleID]);
						}
					}
				});

		_nextPeopleBtn = UI.createButton(ResourcesManager.picture2,
				new float[] { 966, 294, 58, 70 },
				new float[] { 966, 206, 58, 70 }, new FClickListener() {

					@Override
					public void onClick(float x, float y) {
						// The guard caps peopleID at 2 to match the three sequences; for example,
						// 1 becomes 2 and action[2] is shown.
						if (MenuControl.peopleID < 2) {
							_people.setAction(MenuControl.action[++MenuControl.peopleID]);
						}
					}
				});
		// After the first run the saved character is shown. On a first run the action is not set
		// here, only by the arrows.
		if (!MenuControl.isFirst) {
			_people.setAction(MenuControl.action[DefaultPreferenceUtil.getInt(
					MenuControl.ctx, MenuControl.PEOPLE_ID, 0)]);
		}

		_profileNode.addChild(_prevPeopleBtn);
		_profileNode.addChild(_nextPeopleBtn);

		// Negative x relative to the node, so the arrows move on screen together with the panel.
		_prevPeopleBtn.moveTo(-393, 62);
		_nextPeopleBtn.moveTo(-264, 62);
		_prevPeopleBtn.setVisible(false);
		_nextPeopleBtn.setVisible(false);

		// Each text sprite draws with glyph regions from MenuControl: alphabetRegions is sized 26
		// for A to Z and smallNumberRegions 10 for the digits.
		_profileName = _profileNode.createText(ResourcesManager.picture6,
				MenuControl.alphabetRegions, "ABCDEFGHIJKLMNOPQRSTUVWXYZ");
		_profileScore = _profileNode.createText(ResourcesManager.picture6,
				MenuControl.smallNumberRegions, "0123456789");
		_profileRank = _profileNode.createText(ResourcesManager.picture6,
				MenuControl.smallNumberRegions, "0123456789");
		_profileName.moveTo(-98, 290);
		_profileScore.moveTo(-88, 223);
		_profileRank.moveTo(-88, 161);

		Sprite2D okBtn = UI.createButton(ResourcesManager.picture1,
				new float[] { 306, 125, 81, 39 }, new float[] { 222, 125, 81,
						39 }, new FClickListener() {

					@Override
					public void onClick(float x, float y) {
						EffectMusicManager.play(Constant.BUTTON_CLICK);
						NewGames.showPlay();
						_activity.showAds();
						MenuControl.buttonEnable = true;
						// Slides the panel from x 459 back to 0 over 20; input is re-enabled
						// first.
						Animation.getInstance().executeMove(_profileNode,
								new int[] { 20 },
								new float[] { 459, 0, 0, 0 });

						// On the first run, clears isFirst and stores the chosen character, so
						// later Play and Profile presses skip the name dialog.
						if (MenuControl.isFirst) {
							MenuControl.isFirst = false;
							DefaultPreferenceUtil.setInt(MenuControl.ctx,
									MenuControl.PEOPLE_ID, MenuControl.peopleID);
						}
					}
				});
		_profileNode.addChild(okBtn);

		profileBg.moveTo(-230, 225);
		_people.moveTo(-330, 242);
		okBtn.moveTo(-100, 50);

		addChild(_profileNode);
		// The node starts at x 0, which is the hidden position the slide-in animations start from.
		_profileNode.moveTo(0, 0);
	}

	/**
	 * Copies profile values from default preferences into MenuControl statics; missing keys give
	 * an empty name and zeros. Score is not stored but summed from the four level scores on every
	 * call, e.g. 120 + 80 + 0 + 0 = 200.
	 */
	private void getData() {
		MenuControl.name = DefaultPreferenceUtil.getString(MenuControl.ctx,
				MenuControl.NAME, "");
		MenuControl.level = DefaultPreferenceUtil.getInt(MenuControl.ctx,
				MenuControl.LEVEL, 0);
		MenuControl.peopleID = DefaultPreferenceUtil.getInt(MenuControl.ctx,
				MenuControl.PEOPLE_ID, 0);
		MenuControl.score = Score.level1Score + Score.level2Score
				+ Score.level3Score + Score.level4Score;
		MenuControl.rank = DefaultPreferenceUtil.getInt(MenuControl.ctx,
				MenuControl.RANK, 0);

	}

	private void setProfileData() {
		// Names of six or more letters show only their first five, e.g. PLAYERS shows PLAYE, while
		// a five-letter name shows whole. getData must run first so that name holds a string.
		if (MenuControl.name.length() >= 6) {
			_profileName.setText(MenuControl.name.substring(0, 5));
		} else {
			_profileName.setText(MenuControl.name);
		}
		_profileScore.setText(String.valueOf(MenuControl.score));
		_profileRank.setText(String.valueOf(MenuControl.rank));
	}

	/**
	 * Opens a mail to a fixed feedback address. The body starts with blank lines for the user's
	 * text, followed by a starred block with the hint, the OS release, the device model and the
	 * app's version string.
	 */
	private void showFeedback(Activity activity) {
		String hint = activity.getString(R.string.feedback_hint);

		String release = Build.VERSION.RELEASE;
		String model = Build.MODEL;
		String versionName = activity.getString(R.string.version);
		AndroidUtil.sendMail(activity,
				new String[] { "feedback@mail.example" },
				"[EAGLE NEST \u2161] Feedback", "\n\n\n\n\n\n" + "\n*****"
						+ "********************" + "\n" + hint
						+ "\nOS version: " + release + "\nDevice model: "
						+ model + "\nSW version: " + versionName + "\n"
						+ "*****" + "********************" + "\n\n");
	}
}
