/*
 * Builds a two-part door overlay that covers the game view between levels and either slides apart
 * or fades away to reveal what lies behind it. initMissionDoor must run first. It fills leftDoor
 * with a background, per-level tutorial images and a score panel, and rightDoor with a background
 * plus back, play, resume and replay buttons. controlMissionDoor then picks whether the tutorial
 * or the score panel shows and which stacked button is visible, and setPanelScore fills the
 * panel's numbers. Every handler clears MenuControl.buttonEnable before animating and an end
 * listener sets it again, so clicks during a transition are ignored.
 */
package com.solbelor.shooting2.game.menu;

import com.solbelor.glengine3d.engine.animition.Animation;
import com.solbelor.glengine3d.engine.animition.AnimationEndListener;
import com.solbelor.glengine3d.engine.handler.lis.FClickListener;
import com.solbelor.glengine3d.engine.ui.UI;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.AnimitedSprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.glengine3d.engine.world3d.node.text.TextSprite;
import com.solbelor.shooting2.ShootingActivity;
import com.solbelor.shooting2.constant.Constant;
import com.solbelor.shooting2.game.App;
import com.solbelor.shooting2.resources.ResourcesManager;
import com.solbelor.shooting2.score.Score;
import com.solbelor.shooting2.sounds.BgMusicManager;
import com.solbelor.shooting2.sounds.EffectMusicManager;

public class MissionDoorNode extends GameNode2D {
	/**
	 * These are public so the button handlers can animate them; completion is awaited on leftDoor
	 * only, which works because both door moves use the same 20-step length.
	 */
	public GameNode2D leftDoor, rightDoor;
	private GameNode2D _leftDoorBg, _rightDoorBg, _scorePanel;
	private AnimitedSprite2D _stateWord, _tutorials;
	private TextSprite _panelScore, _panelBonus;
	private Sprite2D _replayButton, _playButton, _backButton, _resumeButton;

	private ShootingActivity _activity;

	/**
	 * Both doors sit at the origin, so the child positions below are in door space; the doors must
	 * exist before the init helpers run, since those helpers create nodes from them.
	 */
	public void initMissionDoor(ShootingActivity activity) {
		_activity = activity;

		leftDoor = createNode();
		rightDoor = createNode();

		leftDoor.moveTo(0, 0);
		rightDoor.moveTo(0, 0);

		initLeftBg();
		initTutorials();
		initScorePanel();
		leftDoor.addChild(_leftDoorBg);
		leftDoor.addChild(_tutorials);
		leftDoor.addChild(_scorePanel);
		_leftDoorBg.moveTo(0, 0);
		// The tutorial and the score panel share almost the same spot; controlMissionDoor shows
		// only one of them at a time.
		_tutorials.moveTo(330, 240);
		_scorePanel.moveTo(330, 270);

		initRightBg();
		initDoorBtn();
		rightDoor.addChild(_rightDoorBg);
		rightDoor.addChild(_backButton);
		rightDoor.addChild(_playButton);
		rightDoor.addChild(_resumeButton);
		rightDoor.addChild(_replayButton);
		_rightDoorBg.moveTo(0, 0);
		// Play, resume and replay overlap at (755, 200), and controlMissionDoor keeps exactly one
		// of them visible, while back at (755, 386) is never hidden here.
		_backButton.moveTo(755, 386);
		_playButton.moveTo(755, 200);
		_resumeButton.moveTo(755, 200);
		_replayButton.moveTo(755, 200);
	}

	private void initLeftBg() {
		_leftDoorBg = leftDoor.createNode();
		// Positions act as centres: the 634-wide background at x 317 spans 0 to 634, and the
		// 47-wide edge at 657.5 spans 634 to 681, which matches the opening move of -681.
		Sprite2D bg = new Sprite2D(ResourcesManager.doorLeft, 0, 0, 634, 480);
		Sprite2D edge = new Sprite2D(ResourcesManager.picture3, 465, 169, 47,
				480);
		_leftDoorBg.addChild(bg);
		_leftDoorBg.addChild(edge);
		bg.moveTo(317, 240);
		edge.moveTo(657.5f, 240);
	}

	private void initTutorials() {
		// All four tutorials cut the same 524x309 region from different textures, each keyed to
		// MenuControl.action[0..3], so setAction with action[level] picks the texture and valid
		// levels here are 0 to 3.
		float[][] level1Region1 = { { 2, 2, 524, 309 } };
		float[][] level2Region1 = { { 2, 2, 524, 309 } };
		float[][] level3Region1 = { { 2, 2, 524, 309 } };
		float[][] level4Region1 = { { 2, 2, 524, 309 } };

		FrameSequence2D fs1 = new FrameSequence2D(ResourcesManager.picture16,
				level1Region1, MenuControl.action[0]);
		FrameSequence2D fs2 = new FrameSequence2D(ResourcesManager.picture17,
				level2Region1, MenuControl.action[1]);
		FrameSequence2D fs3 = new FrameSequence2D(ResourcesManager.picture18,
				level3Region1, MenuControl.action[2]);
		FrameSequence2D fs4 = new FrameSequence2D(ResourcesManager.picture15,
				level4Region1, MenuControl.action[3]);

		_tutorials = new AnimitedSprite2D(
				new FrameSequence2D[] { fs1, fs2, fs3, fs4 });
	}

	private void initScorePanel() {
		_scorePanel = leftDoor.createNode();
		Sprite2D cpanel = new Sprite2D(ResourcesManager.picture10, 2, 2, 473,
				420);

		// Pause, win and lose are keyed to action[0], action[1] and action[2], so
		// controlMissionDoor selects one of them by index.
		float[][] pause = { { 0, 0, 309, 102 } };
		float[][] win = { { 0, 226, 294, 99 } };
		float[][] lose = { { 660, 0, 294, 117 } };

		FrameSequence2D pause2D = new FrameSequence2D(ResourcesManager.picture3,
				pause, MenuControl.action[0]);
		FrameSequence2D win2D = new FrameSequence2D(ResourcesManager.picture6,
				win, MenuControl.action[1]);
		FrameSequence2D lose2D = new FrameSequence2D(ResourcesManager.picture2,
				lose, MenuControl.action[2]);

		_stateWord = new AnimitedSprite2D(new FrameSequence2D[] { pause2D,
				win2D, lose2D });

		Sprite2D dollar = new Sprite2D(ResourcesManager.picture10, 497, 22, 13,
				23);
		_scorePanel.addChild(cpanel);
		_scorePanel.addChild(_stateWord);
		_scorePanel.addChild(dollar);

		// Both counters map glyph regions to the characters 0 to 9 only.
		_panelScore = _scorePanel.createText(ResourcesManager.picture6,
				MenuControl.bigNumberRegions, "0123456789");
		_panelBonus = _scorePanel.createText(ResourcesManager.picture6,
				MenuControl.bigNumberRegions, "0123456789");

		_stateWord.moveTo(20, 65);
		_panelScore.moveTo(50, -100);
		_panelBonus.moveTo(70, -159);

		dollar.scale(1.2f);

		// This puts the dollar sign at the bonus counter's height, just left of it (x 50 against
		// 70).
		dollar.moveTo(50, -159);

		_panelScore.scale(0.72f);
		_panelBonus.scale(0.72f);
	}

	/**
	 * The counters change only here, so this must run whenever the global score or the level's
	 * bonus changes before the panel is shown.
	 */
	public void setPanelScore(int level) {
		_panelScore.setText(String.valueOf(Score.currentScore));
		_panelBonus.setText(String.valueOf(Score.getBonus(level)));
	}

	private void initRightBg() {
		_rightDoorBg = rightDoor.createNode();
		// The 187-wide background centred at 760.5 spans 667 to 854, and the 40-wide edge at 647
		// spans 627 to 667, so the opening move of 227 shifts the door's left edge from 627 to
		// 854.
		Sprite2D bg = new Sprite2D(ResourcesManager.level04Bg, 2, 2, 187, 480);
		Sprite2D edge = new Sprite2D(ResourcesManager.picture7, 0, 0, 40, 480);
		_rightDoorBg.addChild(bg);
		_rightDoorBg.addChild(edge);

		bg.moveTo(760.5f, 240);
		edge.moveTo(647, 240);
	}

	/**
	 * Cross-fades over 15 steps: the second menu's alpha goes from 0 to 1 while this node's goes
	 * from 1 to 0. The game node is hidden at once.
	 */
	public void doDoorBack() {
		MenuControl.buttonEnable = false;
		App.menu.menuNode.setVisible(true);
		App.game.gameNode.setVisible(false);
		App.menu.secondMenuNode.setVisible(true);
		App.menu.secondMenuNode.setScore();
		Animation.getInstance().executeColor(App.menu.secondMenuNode,
				new int[] { 15 },
				new float[][] { { 1, 1, 1, 0 }, { 1, 1, 1, 1 } });
		Animation.getInstance().executeColor(App.menu.missionDoorNode,
				new int[] { 15 },
				new float[][] { { 1, 1, 1, 1 }, { 1, 1, 1, 0 } });

		// Finishing waits on the menu's fade. This node's alpha is reset to 1 before it is hidden,
		// so that the next time it is shown it is not left transparent.
		App.menu.secondMenuNode
				.whenAnimationEnd(new AnimationEndListener() {

					@Override
					public void onAnimationEnd() {
						BgMusicManager.start();
						Score.saveBonus(_activity, MenuControl.chooseLevel);
						App.menu.secondMenuNode.setNodeData();
						App.menu.missionDoorNode.setRGBA(1, 1, 1, 1);
						App.menu.missionDoorNode.setVisible(false);
						MenuControl.buttonEnable = true;
						MenuControl.menuChange = 2;
					}
				});
	}

	private void initDoorBtn() {
		_backButton = UI.createButton(ResourcesManager.ALL_WORD.get("back"),
				ResourcesManager.ALL_WORD.get("back_1"),
				new FClickListener() {

					@Override
					public void onClick(float x, float y) {
						// While a transition holds the lock the click is ignored; otherwise it
						// hides the dropping icon, shows ads and runs the same fade as doDoorBack.
						if (MenuControl.buttonEnable) {
							NewGames.hide();
							_activity.showAds();
							EffectMusicManager.play(Constant.BUTTON_CLICK);
							doDoorBack();
						}
					}
				});
		_playButton = UI.createButton(ResourcesManager.ALL_WORD.get("play"),
				ResourcesManager.ALL_WORD.get("play_2"),
				new FClickListener() {

					@Override
					public void onClick(float x, float y) {
						if (MenuControl.buttonEnable) {
							NewGames.hide();
							EffectMusicManager.play(Constant.BUTTON_CLICK);
							_activity.hideAdsDelayed();
							// The chosen level loads behind the door first, and then the doors
							// slide apart over 20 steps: left by 681 and right by 227, each just
							// clearing its own drawn extent.
							MenuControl.buttonEnable = false;

							App.menu.secondMenuNode.setVisible(false);

							App.menu.missionDoorNode.setVisible(true);
							App.game.gameNode.setVisible(true);
							App.game.levelManager
									.goToLevel(MenuControl.chooseLevel);
							Animation
									.getInstance()
									.executeMove(
											App.menu.missionDoorNode.leftDoor,
											new int[] { 20 },
											new float[] { 0, 0, -681, 0 });
							Animation
									.getInstance()
									.executeMove(
											App.menu.missionDoorNode.rightDoor,
											new int[] { 20 },
											new float[] { 0, 0, 227, 0 });

							// When the left door's move ends, the menu node holding the doors is
							// hidden and menuChange is set to 5, the same ending used by the
							// resume and replay handlers.
							leftDoor.whenAnimationEnd(new AnimationEndListener() {

								@Override
								public void onAnimationEnd() {
									App.menu.menuNode.setVisible(false);
									MenuControl.buttonEnable = true;
									MenuControl.menuChange = 5;
								}
							});
						}
					}
				});
		_resumeButton = UI.createButton(
				ResourcesManager.ALL_WORD.get("resume"),
				ResourcesManager.ALL_WORD.get("resume_1"),
				new FClickListener() {

					@Override
					public void onClick(float x, float y) {
						if (MenuControl.buttonEnable) {
							_activity.hideAdsDelayed();
							EffectMusicManager.play(Constant.BUTTON_CLICK);
							MenuControl.buttonEnable = false;

							App.menu.menuNode.setVisible(true);
							App.game.gameNode.setVisible(true);
							// Unlike play, this resumes rather than restarts the level, leaves the
							// icon as it is, and sets both doors back to opaque white before
							// sliding them.
							App.game.levelManager
									.resumeLevel(MenuControl.chooseLevel);

							App.menu.missionDoorNode.leftDoor.setRGBA(1, 1, 1,
									1);
							App.menu.missionDoorNode.rightDoor.setRGBA(1, 1, 1,
									1);

							Animation
									.getInstance()
									.executeMove(
											App.menu.missionDoorNode.leftDoor,
											new int[] { 20 },
											new float[] { 0, 0, -681, 0 });
							Animation
									.getInstance()
									.executeMove(
											App.menu.missionDoorNode.rightDoor,
											new int[] { 20 },
											new float[] { 0, 0, 227, 0 });

							leftDoor.whenAnimationEnd(new AnimationEndListener() {

								@Override
								public void onAnimationEnd() {
									App.menu.menuNode.setVisible(false);
									MenuControl.buttonEnable = true;
									MenuControl.menuChange = 5;
								}
							});
						}
					}
				});
		_replayButton = UI.createButton(
				ResourcesManager.ALL_WORD.get("replay"),
				ResourcesManager.ALL_WORD.get("replay_l"),
				new FClickListener() {

					@Override
					public void onClick(float x, float y) {
						if (MenuControl.buttonEnable) {
							NewGames.hide();
							_activity.hideAdsDelayed();
							EffectMusicManager.play(Constant.BUTTON_CLICK);
							MenuControl.buttonEnable = false;
							App.menu.menuNode.setVisible(true);
							App.game.gameNode.setVisible(true);
							// The steps match the resume handler except that the level is
							// restarted with goToLevel and the icon is hidden first.
							App.game.levelManager
									.goToLevel(MenuControl.chooseLevel);

							App.menu.missionDoorNode.leftDoor.setRGBA(1, 1, 1,
									1);
							App.menu.missionDoorNode.rightDoor.setRGBA(1, 1, 1,
									1);

							Animation
									.getInstance()
									.executeMove(
											App.menu.missionDoorNode.leftDoor,
											new int[] { 20 },
											new float[] { 0, 0, -681, 0 });
							Animation
									.getInstance()
									.executeMove(
											App.menu.missionDoorNode.rightDoor,
											new int[] { 20 },
											new float[] { 0, 0, 227, 0 });
							leftDoor.whenAnimationEnd(new AnimationEndListener() {

								@Override
								public void onAnimationEnd() {
									MenuControl.buttonEnable = true;
									App.menu.menuNode.setVisible(false);
									MenuControl.menuChange = 5;
								}
							});
						}
					}
				});
	}

	/**
	 * With state true the score panel shows and level indexes the state word (0, 1 and 2 match the
	 * pause, win and lose sequences); 0 offers resume and any other value offers replay. With
	 * state false, the tutorial for level 0 to 3 shows with play.
	 */
	public void controlMissionDoor(boolean state, int level) {
		if (state) {
			_tutorials.setVisible(false);
			_scorePanel.setVisible(true);
			_stateWord.setAction(MenuControl.action[level]);
			if (0 == level) {
				_resumeButton.setVisible(true);
				_playButton.setVisible(false);
				_replayButton.setVisible(false);
			} else {
				_resumeButton.setVisible(false);
				_playButton.setVisible(false);
				_replayButton.setVisible(true);
			}
		} else {
			_tutorials.setVisible(true);
			_scorePanel.setVisible(false);
			_tutorials.setAction(MenuControl.action[level]);
			_resumeButton.setVisible(false);
			_playButton.setVisible(true);
			_replayButton.setVisible(false);
		}
	}
}
