/*
 * Builds and runs the gun shop screen. Init reads each gun's unlock flag from preferences, forcing
 * the first gun to owned, then builds the name, picture, digit text, star and button sprites and
 * opens on the saved equipped gun. Prev and next move _gunID through 0..4, and showInformation
 * redraws the picture, price, stars and the one visible state button. Unlock goes through
 * showDialog, which checks Score.gold and on confirm takes the price and saves the unlock and the
 * gold; Equip calls chooseGun, which replaces GameUI.gun and saves the choice. Each handler does
 * nothing while MenuControl.buttonEnable is false.
 */
package com.solbelor.shooting2.game.menu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.solbelor.glengine3d.engine.animition.Animation;
import com.solbelor.glengine3d.engine.animition.AnimationEndListener;
import com.solbelor.glengine3d.engine.handler.lis.FClickListener;
import com.solbelor.glengine3d.engine.ui.UI;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.AnimitedSprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.glengine3d.engine.world3d.node.text.TextSprite;
import com.solbelor.shooting2.R;
import com.solbelor.shooting2.ShootingActivity;
import com.solbelor.shooting2.constant.Constant;
import com.solbelor.shooting2.dialog.SignUpDialog;
import com.solbelor.shooting2.game.App;
import com.solbelor.shooting2.guns.AK2;
import com.solbelor.shooting2.guns.DE2;
import com.solbelor.shooting2.guns.M2032;
import com.solbelor.shooting2.guns.M2492;
import com.solbelor.shooting2.guns.MP5;
import com.solbelor.shooting2.resources.ResourcesManager;
import com.solbelor.shooting2.score.Score;
import com.solbelor.shooting2.sounds.EffectMusicManager;
import com.solbelor.shooting2.ui.GameUI;
import com.solbelor.tapjoy.TapjoyUtil;
import com.solbelor.util.ToastUtil;
import com.solbelor.util.preference.DefaultPreferenceUtil;

public class ThirdMenuNode extends GameNode2D
{
	/**
	 * Price of the gun being viewed, drawn from the digit glyphs set up in initGoldText.
	 */
	private TextSprite		_gunPriceText;

	private TextSprite		_goldText;

	/**
	 * Index of the gun on screen, kept in 0..4 by the prev and next handlers; it indexes
	 * _gunEnable, the MenuControl stat arrays and Constant.GUN_PRICE, and while browsing it can
	 * differ from MenuControl.choosedGun.
	 */
	private int				_gunID;
	/**
	 * One frame sequence per gun, switched with setAction using the same action key as the name
	 * text.
	 */
	private AnimitedSprite2D		_gunList;

	private Sprite2D		_freeGold;

	private Sprite2D		_nextBtn;
	private Sprite2D		_prevBtn;
	private Sprite2D		_backBtn;

	private Sprite2D		_unlockBtn;
	private Sprite2D		_equipBtn;
	private Sprite2D		_equippedBtn;

	/**
	 * Holds only the star sprites, so showInformation can clear and rebuild them without touching
	 * other children.
	 */
	private GameNode2D		_starNode;

	private Sprite2D		_bg;

	private AnimitedSprite2D		_gunText;

	/**
	 * Owned flag per gun, mirrored in preferences under MenuControl.GUN[i].
	 */
	private boolean[]		_gunEnable	= new boolean[5];

	private ShootingActivity	_activity;

	/**
	 * 初始化商店界面和枪的信息
	 */
	public void initThirdMenuNode(ShootingActivity activity)
	{
		_activity = activity;

		_bg = createSprite(ResourcesManager.gunChoose, 2, 2, 854, 480);
		_bg.moveTo(427, 240);

		_starNode = createNode();

		// Guns with no saved flag count as locked.
		for (int i = 0; i < 5; i++)
		{
			_gunEnable[i] = DefaultPreferenceUtil.getBoolean(MenuControl.ctx, MenuControl.GUN[i],
					false);
		}

		// The first gun is always owned; writing it back keeps later reads of the preference in
		// step.
		if (!_gunEnable[0])
		{
			_gunEnable[0] = true;
			DefaultPreferenceUtil.setBoolean(MenuControl.ctx, MenuControl.GUN[0], true);
		}

		initGunText();
		initGunList();
		initBtn();
		initGoldText();

		// The same atlas region serves as the currency mark beside both the price and the player's
		// gold.
		Sprite2D priceDollar = new Sprite2D(ResourcesManager.picture10, 497, 22, 13, 23);
		Sprite2D goldDollar = new Sprite2D(ResourcesManager.picture10, 497, 22, 13, 23);

		_freeGold = new Sprite2D(ResourcesManager.ALL_WORD.get("freegold"));

		addChild(_prevBtn);
		addChild(_nextBtn);
		addChild(_backBtn);
		addChild(_unlockBtn);
		addChild(_equipBtn);
		addChild(_equippedBtn);
		addChild(_gunText);
		addChild(_gunPriceText);
		addChild(_goldText);
		addChild(_gunList);
		addChild(priceDollar);
		addChild(goldDollar);
		addChild(_freeGold);

		_freeGold.moveTo(177, 440);
		_prevBtn.moveTo(230 + 54.5f, 299);
		_nextBtn.moveTo(745 + 54.5f, 299);
		_backBtn.moveTo(633 + 54.5f, 48.5f);
		_unlockBtn.moveTo(553 + 54, 154.5f);
		_equipBtn.moveTo(553 + 54, 154.5f);
		_equippedBtn.moveTo(553 + 54, 154.5f);
		_gunText.moveTo(505.5f + 44.5f, 240);
		priceDollar.moveTo(95 + 545, 240);

		_gunPriceText.moveTo(440 + 210, 240);
		goldDollar.moveTo(57, 325);
		_goldText.moveTo(52 + 67, 325);
		_goldText.setAlign(TextSprite.ALIGN_MIDDLE);
		_gunList.moveTo(420 + 116, 330);

		// Unlock, Equip and Equipped share one position, so all start hidden and showInformation
		// shows exactly one. Unlock is also dimmed to 60% colour.
		_unlockBtn.setVisible(false);
		_unlockBtn.setRGBA(0.6f, 0.6f, 0.6f, 1);
		_equipBtn.setVisible(false);
		_equippedBtn.setVisible(false);

		// Viewing starts on the saved equipped gun (default 0), so chooseGun rebuilds the matching
		// gun object and showInformation then shows Equipped.
		MenuControl.choosedGun = DefaultPreferenceUtil.getInt(MenuControl.ctx, MenuControl.CHOOSED_GUN, 0);

		_gunID = MenuControl.choosedGun;

		_goldText.setText(String.valueOf(Score.gold));
		chooseGun();
		showInformation();

		// The free-gold sprite opens the Tapjoy offer wall.
		FClickListener listener = new FClickListener()
		{
			@Override
			public void onClick(float x, float y)
			{
				if (MenuControl.buttonEnable)
				{
					EffectMusicManager.play(Constant.BUTTON_CLICK);

					TapjoyUtil.showTapJoyOfferWall();
				}
			}
		};

		_freeGold.registeClickListener(listener);

	}

	/**
	 * 显示枪的名字
	 */
	private void initGunText()
	{
		float[][] de2Region = { { 468, 2, 36, 30 } };// DE2

		float[][] ak2Region = { { 2, 477, 71, 30 } };// AK2

		float[][] m2032Region = { { 419, 194, 81, 30 } };// M2032

		float[][] m2492Region = { { 419, 226, 80, 30 } };// M2492

		float[][] mp5Region = { { 75, 477, 63, 30 } };// MP5

		// Each sequence is keyed by MenuControl.action[i] in gun order, so
		// setAction(action[_gunID]) picks the matching name.
		FrameSequence2D text1 = new FrameSequence2D(
				ResourcesManager.picture12, de2Region, MenuControl.action[0]);

		FrameSequence2D text2 = new FrameSequence2D(ResourcesManager.picture12,
				ak2Region, MenuControl.action[1]);

		FrameSequence2D text3 = new FrameSequence2D(ResourcesManager.picture12,
				m2032Region, MenuControl.action[2]);

		FrameSequence2D text4 = new FrameSequence2D(ResourcesManager.picture12,
				m2492Region, MenuControl.action[3]);

		FrameSequence2D text5 = new FrameSequence2D(ResourcesManager.picture12,
				mp5Region, MenuControl.action[4]);

		_gunText = new AnimitedSprite2D(new FrameSequence2D[] { text1, text2,
				text3, text4, text5 });
	}

	/**
	 * 显示金额和购买枪炮花费金额
	 */
	private void initGoldText()
	{
		// Ten regions, one for each character of "0123456789" in that order; both number texts
		// share them.
		float[][] uv = new float[][] { { 220, 173, 18, 30 },
				{ 468, 162, 16, 30 }, { 468, 130, 18, 30 },
				{ 489, 98, 19, 30, }, { 468, 34, 20, 30 }, { 468, 98, 19, 30 },
				{ 489, 66, 19, 30 }, { 488, 130, 16, 30 }, { 468, 66, 19, 30 },
				{ 490, 34, 19, 30, } };

		_gunPriceText = new TextSprite(ResourcesManager.picture12, uv, "0123456789");

		_goldText = new TextSprite(ResourcesManager.picture12, uv, "0123456789");
	}

	/**
	 *  显示枪炮图片
	 */
	private void initGunList()
	{
		float[][] de2Region = { { 2, 2, 464, 226 } }; // DE2

		float[][] ak2Region = { { 2, 645, 464, 170 } }; // AK2

		float[][] m2032Region = { { 2, 458, 464, 185 } }; // M2032

		float[][] m2492Region = { { 2, 817, 464, 149 } }; // M2492

		float[][] mp5Region = { { 2, 230, 464, 226 } }; // MP5

		FrameSequence2D gun1 = new FrameSequence2D(ResourcesManager.gun, de2Region,
				MenuControl.action[0]);

		FrameSequence2D gun2 = new FrameSequence2D(ResourcesManager.gun, ak2Region,
				MenuControl.action[1]);

		FrameSequence2D gun3 = new FrameSequence2D(ResourcesManager.gun, m2032Region,
				MenuControl.action[2]);

		FrameSequence2D gun4 = new FrameSequence2D(ResourcesManager.gun, m2492Region,
				MenuControl.action[3]);

		FrameSequence2D gun5 = new FrameSequence2D(ResourcesManager.gun, mp5Region,
				MenuControl.action[4]);

		_gunList = new AnimitedSprite2D(new FrameSequence2D[] { gun1, gun2,
				gun3, gun4, gun5 });
	}

	/**
	 *  所有UI，按钮的加载
	 */
	private void initBtn()
	{
		// Unlock opens the purchase check in showDialog rather than buying directly.
		_unlockBtn = UI.createButton(ResourcesManager.ALL_WORD.get("unlock-1"), ResourcesManager.ALL_WORD.get("unlock-2"),
				new FClickListener()
		{
			@Override
			public void onClick(float x, float y)
			{
				if (MenuControl.buttonEnable)
				{
					EffectMusicManager.play(Constant.BUTTON_CLICK);
					showDialog();
				}
			}
		});

		// Equip builds and saves the gun through chooseGun, then switches the buttons straight to
		// Equipped without a full showInformation refresh.
		_equipBtn = UI.createButton(ResourcesManager.ALL_WORD.get("equip-1"), ResourcesManager.ALL_WORD.get("equip-2"),
				new FClickListener()
		{
			@Override
			public void onClick(float x, float y)
			{
				if (MenuControl.buttonEnable)
				{
					EffectMusicManager.play(Constant.BUTTON_CLICK);
					MenuControl.choosedGun = _gunID;
					chooseGun();
					_unlockBtn.setVisible(false);
					_equipBtn.setVisible(false);
					_equippedBtn.setVisible(true);
				}
			}
		});

		// Equipped only plays the click sound.
		_equippedBtn = UI.createButton(ResourcesManager.ALL_WORD.get("equipped-1"), ResourcesManager.ALL_WORD.get("equipped-2"),
				new FClickListener()
		{
			@Override
			public void onClick(float x, float y)
			{
				if (MenuControl.buttonEnable)
				{
					EffectMusicManager.play(Constant.BUTTON_CLICK);
				}
			}
		});

		// Stops at index 0; a click on the first gun only plays the sound.
		_prevBtn = UI.createButton(ResourcesManager.picture2, new float[] { 966,
				0, 58, 70 }, new float[] { 966, 72, 58, 70 },
				new FClickListener()
		{
			@Override
			public void onClick(float x, float y)
			{
				if (MenuControl.buttonEnable)
				{
					EffectMusicManager.play(Constant.BUTTON_CLICK);
					if (_gunID > 0)
					{
						_gunID--;
						showInformation();
					}
				}
			}
		});

		// Stops at index 4, the last of the five guns.
		_nextBtn = UI.createButton(ResourcesManager.picture2, new float[] { 966,
				294, 58, 70 }, new float[] { 966, 206, 58, 70 },
				new FClickListener()
		{
			@Override
			public void onClick(float x, float y)
			{
				if (MenuControl.buttonEnable)
				{
					EffectMusicManager.play(Constant.BUTTON_CLICK);
					if (_gunID < 4)
					{
						_gunID++;
						showInformation();
					}
				}
			}
		});

		_backBtn = UI.createButton(ResourcesManager.ALL_WORD.get("BACK-1"), ResourcesManager.ALL_WORD.get("BACK-2"),
				new FClickListener()
		{
			@Override
			public void onClick(float x, float y)
			{
				if (MenuControl.buttonEnable)
				{
					EffectMusicManager.play(Constant.BUTTON_CLICK);
					_activity.showAds();
					doShopBack();
				}
			}
		});
	}

	/**
	 *  返回game菜单前的动画
	 */
	public void doShopBack()
	{
		// Blocks every menu handler during the fade so a second click cannot start another
		// transition; the end listener turns them back on.
		MenuControl.buttonEnable = false;

		App.menu.secondMenuNode.setVisible(true);

		// The second menu fades alpha 0 to 1 while this node fades 1 to 0, both given the same
		// {15} argument.
		Animation.getInstance().executeColor(App.menu.secondMenuNode,
				new int[] { 15 }, new float[][] { { 1, 1, 1, 0 },
						{ 1, 1, 1, 1 } });

		Animation.getInstance().executeColor(App.menu.thirdMenuNode,
				new int[] { 15 }, new float[][] { { 1, 1, 1, 1 },
						{ 1, 1, 1, 0 } });

		// Once the fade ends this node is hidden and reset to opaque, so it is not left
		// transparent the next time it is shown.
		AnimationEndListener listener = new AnimationEndListener()
		{
			@Override
			public void onAnimationEnd()
			{
				App.menu.thirdMenuNode.setVisible(false);
				App.menu.thirdMenuNode.setRGBA(1, 1, 1, 1);
				MenuControl.buttonEnable = true;
				MenuControl.menuChange = 2;
			}
		};

		// The listener hangs off the second menu's animation, which runs alongside this node's
		// fade.
		App.menu.secondMenuNode.whenAnimationEnd(listener);
	}

	/**
	 * 显示该枪状态
	 */
	private void showInformation()
	{
		// Button choice: locked shows Unlock; owned and equipped shows Equipped; owned but not
		// equipped shows Equip.
		_gunList.setAction(MenuControl.action[_gunID]);

		if (!_gunEnable[_gunID])
		{
			_unlockBtn.setVisible(true);
			_equipBtn.setVisible(false);
			_equippedBtn.setVisible(false);
		}
		else if (MenuControl.choosedGun == _gunID)
		{
			_unlockBtn.setVisible(false);
			_equipBtn.setVisible(false);
			_equippedBtn.setVisible(true);
		}
		else
		{
			_unlockBtn.setVisible(false);
			_equipBtn.setVisible(true);
			_equippedBtn.setVisible(false);
		}

		_gunText.setAction(MenuControl.action[_gunID]);
		_gunList.setAction(MenuControl.action[_gunID]);
		_gunPriceText.setText(String.valueOf(Constant.GUN_PRICE[_gunID]));
		// Old stars are dropped before four fresh rows are drawn, at y 166, 126, 86 and 46, for
		// accuracy, damage, fire rate and mobility.
		_starNode.removeAll();
		showStar(166, MenuControl.ACCUR[_gunID]);
		showStar(126, MenuControl.DMG[_gunID]);
		showStar(86, MenuControl.FRATE[_gunID]);
		showStar(46, MenuControl.MOBILITY[_gunID]);
	}

	/**
	 *  选择枪炮类型
	 */
	private void chooseGun()
	{
		// The old gun object is taken out of the scene before it is replaced, so only one stays
		// attached.
		if (GameUI.gun != null)
		{
			GameUI.gun.removeSelf();
		}
		switch (_gunID)
		{
		case 0:
			GameUI.gun = new DE2();
			break;

		case 1:
			GameUI.gun = new AK2();
			break;

		case 2:
			GameUI.gun = new M2032();
			break;

		case 3:
			GameUI.gun = new M2492();
			break;

		case 4:
			GameUI.gun = new MP5();
			break;
		}

		// Saved under CHOOSED_GUN so the next init restores this selection.
		MenuControl.choosedGun = _gunID;
		DefaultPreferenceUtil.setInt(MenuControl.ctx, MenuControl.CHOOSED_GUN, _gunID);
	}

	/**
	 *  确定购买枪炮的Dialog
	 */
	private void showDialog()
	{
		// Short of gold: a toast shows, and if sign-up never succeeded the sign-up dialog opens
		// when SignUpDialog.index is a multiple of 3. With index 0 it shows, at 1 and 2 it does
		// not, and at 3 it shows again.
		if (Score.gold < Constant.GUN_PRICE[_gunID])
		{
			ToastUtil.alertShort(MenuControl.ctx,
					R.string.gamebox_gold_not_enough);
			if (!DefaultPreferenceUtil.getBoolean(MenuControl.ctx,
					"has_sign_up_successful", false))
			{
				if (SignUpDialog.index % 3 == 0)
				{
					_activity.ShowSignUpDialog();
				}
				SignUpDialog.index++;
			}
		}
		else
		{
			// The dialog body is inflated from R.layout.main.
			LayoutInflater factory = (LayoutInflater) MenuControl.ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			final View entryView = factory.inflate(R.layout.main, null);

			new AlertDialog.Builder(MenuControl.ctx)
					.setTitle(R.string.app_name)
					.setView(entryView)
					.setMessage(R.string.gamebox_buy_gun)
					.setPositiveButton(R.string.gamebox_ok,
							new DialogInterface.OnClickListener()
							{

								@Override
								public void onClick(DialogInterface dialog,
										int whichButton)
								{
									// OK takes the price from the gold, for example 1500 less a
									// price of 1000 leaves 500. It then shows Equip, since the gun
									// is owned but not equipped, and saves the unlock flag and the
									// new gold. Cancel has a null listener and changes nothing.
									Score.gold -= Constant.GUN_PRICE[_gunID];
									_unlockBtn.setVisible(false);
									_equipBtn.setVisible(true);
									_equippedBtn.setVisible(false);
									_goldText.setText(String
											.valueOf(Score.gold));
									_gunEnable[_gunID] = true;
									DefaultPreferenceUtil.setBoolean(
											MenuControl.ctx, MenuControl.GUN[_gunID], true);
									DefaultPreferenceUtil.setInt(MenuControl.ctx,
											MenuControl.GOLD, Score.gold);
								}
							}).setNegativeButton(R.string.gamebox_cancel, null)
					.show();
		}
	}

	/**
	 * @param y 星星的y坐标
	 * @param num 点亮的星星数量
	 */
	private void showStar(int y, int num)
	{
		// Every row has 12 stars: the first num use the lit region and the rest the dim one. X is
		// 152 + i * 21, so star 0 sits at 152 and star 11 at 383; num of 12 or more lights all,
		// and num of 0 or less lights none.
		for (int i = 0; i < 12; i++)
		{
			if (i < num)
			{
				Sprite2D star = _starNode.createSprite(ResourcesManager.picture10,
						477, 2, 19, 18);
				star.moveTo(152 + i * 21, y);
			}
			else
			{
				Sprite2D star = _starNode.createSprite(ResourcesManager.picture10,
						477, 22, 18, 17);
				star.moveTo(152 + i * 21, y);
			}
		}
	}

	/**
	 *  显示你拥有的金额
	 */
	public void setYourGold()
	{
		// Redraws the gold count after Score.gold changes outside this screen.
		_goldText.setText(String.valueOf(Score.gold));
	}
}
