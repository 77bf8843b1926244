/*
 * Builds the level-selection menu screen: a background, six buttons, a level preview, an avatar
 * and five bitmap-font text fields. It also moves between this screen and the other menu nodes.
 * State is shared through static fields of MenuControl (chooseLevel, buttonEnable, name, score,
 * rank, peopleID) and the nodes held by App.menu. initSecondMenuNode must run first, because it
 * creates every child that the other public methods write to. The gun shop, start and back buttons
 * each clear buttonEnable and fade one node in while this one fades out; a fade-end listener then
 * restores full colour, hides this node, re-enables buttons and sets MenuControl.menuChange.
 */
package com.solbelor.shooting2.game.menu;

import android.util.Log;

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
import com.solbelor.util.preference.DefaultPreferenceUtil;

public class SecondMenuNode extends GameNode2D
{
	private Sprite2D            _bg2;

	private Sprite2D            _gunShopBtn;
	private Sprite2D            _startBtn;
	private Sprite2D            _prevBtn;
	private Sprite2D            _nextBtn;
	private Sprite2D            _backBtn;
	private Sprite2D            _submitBtn;

	/**
	 * Holds one frame sequence per level, and setAction(MenuControl.action[chooseLevel]) picks
	 * which preview is shown.
	 */
	private AnimitedSprite2D    _levelList;
	/**
	 * Holds one frame sequence per avatar, chosen by MenuControl.peopleID in initSecondNodeData.
	 */
	private AnimitedSprite2D    _avatorList;

	private TextSprite          _chooseLevelName;
	private TextSprite          _chooseLevelScore;
	private TextSprite          _chooseLevelRank;
	private TextSprite          _goalScore;
	private TextSprite          _myScore;

	private ShootingActivity _activity;

	public void initSecondMenuNode(ShootingActivity activity)
	{
		_activity = activity;

		// The 854x480 background is moved to (427, 240), which is exactly half its width and
		// height.
		_bg2 = createSprite(ResourcesManager.levelChoose, 2, 2, 854, 480);
		_bg2.moveTo(427, 240);

		// These creators must run before the addChild calls below, since they are what fill in the
		// fields being added.
		initButton();
		initLevelList();
		initAvatorList();
		initSecondNodeText();

		addChild(_prevBtn);
		addChild(_nextBtn);
		addChild(_gunShopBtn);
		addChild(_startBtn);
		addChild(_backBtn);
		addChild(_submitBtn);
		addChild(_levelList);
		addChild(_avatorList);

		_prevBtn.moveTo(299, 272);
		_nextBtn.moveTo(760, 272);

		_gunShopBtn.moveTo(369, 82);
		_startBtn.moveTo(637, 82);
		_backBtn.moveTo(799, 44);
		_submitBtn.moveTo(122, 44);

		_levelList.moveTo(538, 289);
		_avatorList.moveTo(120, 397);
		
		_chooseLevelName.moveTo(125, 196);
		_chooseLevelScore.moveTo(125, 150);
		_chooseLevelRank.moveTo(125, 102);
		_goalScore.moveTo(550, 183);
		_myScore.moveTo(550, 147);
		
		
		

		// Syncs the preview and both score fields with the level already stored in MenuControl, so
		// reopening the screen shows the last chosen level.
		_levelList.setAction(MenuControl.action[MenuControl.chooseLevel]);
		_goalScore.setText(String.valueOf(Constant.GOAL_SCORE[MenuControl.chooseLevel]));
		_myScore.setText(String.valueOf(Score.getScore(MenuControl.ctx, MenuControl.chooseLevel)));
	}

	private void initButton()
	{
		_prevBtn = UI.createButton(ResourcesManager.picture2, new float[]
		{ 966, 0, 58, 70 }, new float[]
		{ 966, 72, 58, 70 }, new FClickListener()
		{
			@Override
			public void onClick(float x, float y)
			{
				// Every handler checks this flag, so clicks are ignored while a fade is running
				// and buttonEnable is false.
				if (MenuControl.buttonEnable)
				{
					EffectMusicManager.play(Constant.BUTTON_CLICK);
					// Lower bound of the level index: at chooseLevel 0 the click sound still plays
					// but nothing else changes.
					if (MenuControl.chooseLevel > 0)
					{
						MenuControl.chooseLevel--;
						_levelList.setAction(MenuControl.action[MenuControl.chooseLevel]);
						_goalScore.setText(String.valueOf(Constant.GOAL_SCORE[MenuControl.chooseLevel]));
						_myScore.setText(String.valueOf(Score.getScore(MenuControl.ctx, MenuControl.chooseLevel)));

					}
				}
			}
		});

		_nextBtn = UI.createButton(ResourcesManager.picture2, new float[]
		{ 966, 294, 58, 70 }, new float[]
		{ 966, 206, 58, 70 }, new FClickListener()
		{
			@Override
			public void onClick(float x, float y)
			{
				if (MenuControl.buttonEnable)
				{
					EffectMusicManager.play(Constant.BUTTON_CLICK);
					// Upper bound 3 matches the four frame sequences built in initLevelList; at
					// level 3 a click only plays the sound.
					if (MenuControl.chooseLevel < 3)
					{
						MenuControl.chooseLevel++;
						_levelList.setAction(MenuControl.action[MenuControl.chooseLevel]);
						_goalScore.setText(String.valueOf(Constant.GOAL_SCORE[MenuControl.chooseLevel]));
						_myScore.setText(String.valueOf(Score.getScore(MenuControl.ctx, MenuControl.chooseLevel)));

					}
				}
			}
		});

		_gunShopBtn = UI.createButton(ResourcesManager.ALL_WORD.get("gunshop-1"), ResourcesManager.ALL_WORD.get("gunshop-2"),
				new FClickListener()
				{
					@Override
					public void onClick(float x, float y)
					{
						if (MenuControl.buttonEnable)
						{
							EffectMusicManager.play(Constant.BUTTON_CLICK);
							// Ads are hidden for the shop, while the start button shows them
							// instead.
							_activity.hideAds();
							MenuControl.buttonEnable = false;
							App.menu.thirdMenuNode.setVisible(true);
							App.menu.thirdMenuNode.setYourGold();

							// Fades the shop node's alpha from 0 to 1, while the call below fades
							// this node from 1 to 0.
							Animation.getInstance().executeColor(App.menu.thirdMenuNode, new int[]
							{ 15 }, new float[][]
							{
							{ 1, 1, 1, 0 }, 
							{ 1, 1, 1, 1 } 
							});

							Animation.getInstance().executeColor(App.menu.secondMenuNode, new int[]
							{ 15 }, new float[][]
							{
							{ 1, 1, 1, 1 }, 
							{ 1, 1, 1, 0 } 
							});

							App.menu.secondMenuNode.whenAnimationEnd(new AnimationEndListener()
							{
								@Override
								public void onAnimationEnd()
								{
									// Alpha is reset to 1 before hiding, so the node is opaque the
									// next time another screen sets it visible.
									App.menu.secondMenuNode.setRGBA(1, 1, 1, 1);
									App.menu.secondMenuNode.setVisible(false);
									MenuControl.buttonEnable = true;
									MenuControl.menuChange = 3;
								}
							});

						}
					}
				});

		_startBtn = UI.createButton(ResourcesManager.ALL_WORD.get("start-1"), ResourcesManager.ALL_WORD.get("start-2"),
				new FClickListener()
				{
					@Override
					public void onClick(float x, float y)
					{
						if (MenuControl.buttonEnable)
						{
							EffectMusicManager.play(Constant.BUTTON_CLICK);
							// Background music is paused here; only the back button's fade-end
							// handler starts it again.
							BgMusicManager.pause();
							_activity.showAds();
							MenuControl.buttonEnable = false;
							App.menu.firstMenuNode.setVisible(false);
							App.menu.missionDoorNode.setVisible(true);
							// Passes the selected level index to the mission door node, which has
							// just been made visible.
							App.menu.missionDoorNode.controlMissionDoor(false, MenuControl.chooseLevel);

							Animation.getInstance().executeColor(App.menu.missionDoorNode, new int[]
							{ 15 }, new float[][]
							{
							{ 1, 1, 1, 0 }, 
							{ 1, 1, 1, 1 } 
							});

							Animation.getInstance().executeColor(App.menu.secondMenuNode, new int[]
							{ 15 }, new float[][]
							{
							{ 1, 1, 1, 1 }, 
							{ 1, 1, 1, 0 } 
							});

							App.menu.secondMenuNode.whenAnimationEnd(new AnimationEndListener()
							{

								@Override
								public void onAnimationEnd()
								{
									App.menu.secondMenuNode.setRGBA(1, 1, 1, 1);
									App.menu.secondMenuNode.setVisible(false);
									MenuControl.buttonEnable = true;
									// menuChange 4 marks the switch to the mission door, against 3
									// for the shop and 1 for the first menu.
									MenuControl.menuChange = 4;
								}
							});

						}
					}
				});
		_backBtn = UI.createButton(ResourcesManager.picture2, new float[]
		{ 758, 116, 98, 90 }, new float[]
		{ 660, 116, 98, 90 }, new FClickListener()
		{

			@Override
			public void onClick(float x, float y)
			{
				if (MenuControl.buttonEnable)
				{
					NewGames.setXY(0, 0);
					NewGames.showPlay();
					EffectMusicManager.play(Constant.BUTTON_CLICK);
					MenuControl.buttonEnable = false;
					App.menu.firstMenuNode.setVisible(true);

					Animation.getInstance().executeColor(App.menu.firstMenuNode, new int[]
					{ 15 }, new float[][]
					{
					{ 1, 1, 1, 0 }, 
					{ 1, 1, 1, 1 } 
					});

					Animation.getInstance().executeColor(App.menu.secondMenuNode, new int[]
					{ 15 }, new float[][]
					{
					{ 1, 1, 1, 1 }, 
					{ 1, 1, 1, 0 } 
					});

					// This end listener is attached to the first menu node, not this one; music
					// restarts only once that fade-in finishes.
					App.menu.firstMenuNode.whenAnimationEnd(new AnimationEndListener()
					{
						@Override
						public void onAnimationEnd()
						{
							BgMusicManager.start();
							App.menu.secondMenuNode.setRGBA(1, 1, 1, 1);
							App.menu.secondMenuNode.setVisible(false);
							MenuControl.buttonEnable = true;
							MenuControl.menuChange = 1;
						}
					});
				}
			}
		});

		_submitBtn = UI.createButton(ResourcesManager.ALL_WORD.get("mission_update_btn_normal"),
				ResourcesManager.ALL_WORD.get("mission_update_btn_down"), new FClickListener()
				{
					@Override
					public void onClick(float x, float y)
					{
						if (MenuControl.buttonEnable)
						{
							EffectMusicManager.play(Constant.BUTTON_CLICK);
							// Submitting sends the stored name and total score; it does not touch
							// buttonEnable or change screens.
							ShootingActivity.gameBoxUtil.submit(MenuControl.name, MenuControl.score);

						}
					}
				});
	}

	/**
	 * Shows the current MenuControl.rank and saves it to preferences under the MenuControl.RANK
	 * key.
	 */
	public void setSubmitText()
	{
		_chooseLevelRank.setText(String.valueOf(MenuControl.rank));

		DefaultPreferenceUtil.setInt(MenuControl.ctx, MenuControl.RANK, MenuControl.rank);
	}

	/**
	 * Each level preview is a single 328x205 frame, tagged with the action id that setAction later
	 * uses to select it.
	 */
	private void initLevelList()
	{
		float[][] level01Region = new float[][]
		{
		{ 0, 0, 328, 205 } };
		float[][] level02Region = new float[][]
		{
		{ 0, 206, 328, 205 } };
		float[][] level03Region = new float[][]
		{
		{ 330, 0, 328, 205 } };
		// The fourth level comes from picture8 at offset (2, 2), while the first three come from
		// picture2.
		float[][] level04Region = new float[][]
		{
		{ 2, 2, 328, 205 } };

		FrameSequence2D level1 = new FrameSequence2D(ResourcesManager.picture2, level01Region, MenuControl.action[0]);
		FrameSequence2D level2 = new FrameSequence2D(ResourcesManager.picture2, level02Region, MenuControl.action[1]);
		FrameSequence2D level3 = new FrameSequence2D(ResourcesManager.picture2, level03Region, MenuControl.action[2]);
		FrameSequence2D level4 = new FrameSequence2D(ResourcesManager.picture8, level04Region, MenuControl.action[3]);
		_levelList = new AnimitedSprite2D(new FrameSequence2D[]
		{ level1, level2, level3, level4 });
	}

	private void initAvatorList()
	{
		float[][][] avatorRegion = new float[3][][];
		// Avatar frames sit side by side in one row at y 107, each 115x102; x is i*115, giving 0,
		// 115 and 230.
		for (int i = 0; i < 3; i++)
		{
			avatorRegion[i] = new float[][]
			{
			{ i * 115, 107, 115, 102 } };
		}
		// The same action ids as the levels are reused, so MenuControl.peopleID must be 0, 1 or 2
		// to select one of these three.
		FrameSequence2D avator1 = new FrameSequence2D(ResourcesManager.picture3, avatorRegion[0], MenuControl.action[0]);
		FrameSequence2D avator2 = new FrameSequence2D(ResourcesManager.picture3, avatorRegion[1], MenuControl.action[1]);
		FrameSequence2D avator3 = new FrameSequence2D(ResourcesManager.picture3, avatorRegion[2], MenuControl.action[2]);

		_avatorList = new AnimitedSprite2D(new FrameSequence2D[]
		{ avator1, avator2, avator3 });
	}

	private void initSecondNodeText()
	{
		// The name field can render only the uppercase letters A to Z, and the four number fields
		// only the digits 0 to 9.
		_chooseLevelName = createText(ResourcesManager.picture6, MenuControl.alphabetRegions, "ABCDEFGHIJKLMNOPQRSTUVWXYZ");

		_chooseLevelScore = createText(ResourcesManager.picture6, MenuControl.smallNumberRegions, "0123456789");

		_chooseLevelRank = createText(ResourcesManager.picture6, MenuControl.smallNumberRegions, "0123456789");

		_goalScore = createText(ResourcesManager.picture6, MenuControl.smallNumberRegions, "0123456789");

		_myScore = createText(ResourcesManager.picture6, MenuControl.smallNumberRegions, "0123456789");

	}

	/**
	 * Fills the name, avatar, total score and rank from MenuControl, and must run after
	 * initSecondMenuNode has created the fields.
	 */
	public void initSecondNodeData()
	{
		// Names of six or more characters are cut to their first five, so "ABCDEFG" becomes
		// "ABCDE"; a five-character name is shown whole.
		if (MenuControl.name.length() >= 6)
		{
			_chooseLevelName.setText(MenuControl.name.substring(0, 5));
		}
		else
		{
			_chooseLevelName.setText(MenuControl.name);

		}
		_avatorList.setAction(MenuControl.action[MenuControl.peopleID]);

		_chooseLevelScore.setText(String.valueOf(MenuControl.score));

		_chooseLevelRank.setText(String.valueOf(MenuControl.rank));
	}

	public void setNodeData()
	{
		// The total is the sum of the four per-level scores, for example 100+200+0+50 = 350, and
		// it is stored back into MenuControl.score.
		MenuControl.score = Score.level1Score + Score.level2Score + Score.level3Score + Score.level4Score;
		_chooseLevelScore.setText(String.valueOf(MenuControl.score));
		// The rate dialog opens on every call while the total is at least rateRule, not just the
		// first time it is reached.
		if (MenuControl.score >= MenuControl.rateRule)
		{
			Log.i("ELI", "score:" + MenuControl.score);
			Log.i("ELI", "rateRule:" + MenuControl.rateRule);
			_activity.showRateDialog();
		}
	}

	/**
	 * Refreshes the goal and best score for the current chooseLevel, the same two updates the
	 * arrow buttons make after changing the level.
	 */
	public void setScore()
	{
		_goalScore.setText(String.valueOf(Constant.GOAL_SCORE[MenuControl.chooseLevel]));
		_myScore.setText(String.valueOf(Score.getScore(MenuControl.ctx, MenuControl.chooseLevel)));
	}
}
