/*
 * Builds and runs the stage-select menu layer: a five-map stage picker, a character portrait,
 * name, score, rank and stage labels, and six buttons. Every click handler checks
 * GameGlobals.inputEnabled. The gun shop, start and mission buttons clear it, fade another layer
 * in and this one out, and set it again when the fade ends, along with GameGlobals.screenState.
 * Stage choice lives in GameGlobals.selectedStage, and the stage labels are refilled from
 * Constants.scoreThresholds and GameData each time it changes. initialize must run before
 * refreshLabels, updateRank, updateScore or updateStageInfo, because those write to labels it
 * creates.
 */
package com.solbelor.shooting2.gameover;

import android.util.Log;

import com.solbelor.glengine3d.opengl.texture.TextureRegion;
import com.solbelor.glengine3d.engine.animition.AnimationEndListener;
import com.solbelor.glengine3d.engine.animition.Animation;
import com.solbelor.glengine3d.engine.ui.UI;
import com.solbelor.glengine3d.engine.handler.lis.FClickListener;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.AnimitedSprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.glengine3d.engine.world3d.node.text.TextSprite;
import com.solbelor.shooting2.ShootingActivity;
import com.solbelor.shooting2.assets.GameAssets;
import com.solbelor.shooting2.config.Constants;
import com.solbelor.shooting2.feedback.BgmPlayer;
import com.solbelor.shooting2.feedback.SoundEffects;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.scene.GameHolder;
import com.solbelor.util.prefs.Prefs;

/**
 * Main-menu layer with the stage picker, the gun shop, start, mission and submit buttons, and the
 * player's name, score and rank labels.
 */
public final class MainMenuScreen extends GameNode2D {
	/**
	 * Holds five frame sets, one per stage, keyed by actionKeys[0..4], so showFrame(actionKeys[i])
	 * shows map i.
	 */
	AnimitedSprite2D stageMaps;
	/**
	 * Holds three portrait frame sets keyed by actionKeys[0..2]. refreshLabels selects one by
	 * peopleId.
	 */
	private AnimitedSprite2D characterSprites;

	private Sprite2D background;
	private Sprite2D prevStageButton;
	private Sprite2D nextStageButton;

	private Sprite2D gunShopButton;
	private Sprite2D startButton;
	private Sprite2D missionButton;
	private Sprite2D submitButton;

	private TextSprite nameLabel;
	private TextSprite scoreLabel;
	private TextSprite rankLabel;
	/**
	 * Shows the score threshold of the selected stage.
	 */
	TextSprite targetScoreLabel;
	/**
	 * Shows the saved score of the selected stage, read through GameData.loadLevelScore.
	 */
	TextSprite bestScoreLabel;
	/**
	 * Used by the click handlers and updateScore to request ads and the rating dialog.
	 */
	ShootingActivity activity;

	/**
	 * Builds every sprite and button and wires up its handler. The click handlers read stageMaps
	 * and the stage labels, which are assigned further down; this only works because clicks can't
	 * arrive until this method has returned.
	 */
	public final void initialize(ShootingActivity activity) {
		this.activity = activity;
		// The region is 854 by 480, and the position 427,240 is half of each side.
		this.background = createSprite(GameAssets.levelChooseTexture, 2, 2, 854, 480);
		this.background.setPosition(427, 240);

		// Each float array is one source rectangle in picture1Texture, given as x, y, width and
		// height, one for each button image.
		this.prevStageButton = UI.createButton(GameAssets.picture1Texture, new float[] { 966, 0, 58, 70}, new float[] { 966, 72, 58, 70},
				new FClickListener() {
					@Override
					public void onClick(float x, float y) {
						// While a fade transition runs, inputEnabled is false, so this click and
						// any other is ignored.
						if (GameGlobals.inputEnabled) {
							SoundEffects.playSound(0);
							// selectedStage stays within 0..4, the five frame sequences in stageMaps.
							// The lower bound is checked here and the upper bound in
							// nextStageButton.
							if (GameGlobals.selectedStage > 0) {
								GameGlobals.selectedStage--;
								stageMaps.showFrame(GameGlobals.actionKeys[GameGlobals.selectedStage]);
								// Shows the threshold for the selected entry on the top label and
								// its saved score on the lower one. updateStageInfo and the end of
								// initialize do the same.
								targetScoreLabel.setText(String.valueOf(Constants.scoreThresholds[GameGlobals.selectedStage]));
								bestScoreLabel.setText(String.valueOf(GameData.loadLevelScore(GameGlobals.appContext,
										GameGlobals.selectedStage)));
							}
						}
					}
				});

		this.nextStageButton = UI.createButton(GameAssets.picture1Texture, new float[] { 966, 294, 58, 70}, new float[] { 966, 206, 58, 70},
				new FClickListener() {
					@Override
					public void onClick(float x, float y) {
						if (GameGlobals.inputEnabled) {
							SoundEffects.playSound(0);
							// The upper bound of 4 must equal the number of stageMaps frame sets
							// minus one. Otherwise actionKeys or scoreThresholds is read past
							// its end.
							if (GameGlobals.selectedStage < 4) {
								GameGlobals.selectedStage++;
								stageMaps.showFrame(GameGlobals.actionKeys[GameGlobals.selectedStage]);
								targetScoreLabel.setText(String.valueOf(Constants.scoreThresholds[GameGlobals.selectedStage]));
								bestScoreLabel.setText(String.valueOf(GameData.loadLevelScore(GameGlobals.appContext,
										GameGlobals.selectedStage)));
							}
						}
					}
				});

		this.gunShopButton = UI.createButton(GameAssets.bulletFrames.get("gunshop-1"), GameAssets.bulletFrames.get("gunshop-2"),
				new FClickListener() {
					@Override
					public void onClick(float x, float y) {
						if (GameGlobals.inputEnabled) {
							SoundEffects.playSound(0);
							// The ad is requested before the transition starts, in the same click.
							MainMenuScreen.this.activity.requestIzpAd();
							// Cleared so that no other button can start a second fade until this
							// one's end listener runs.
							GameGlobals.inputEnabled = false;
							GameHolder.scene.gunShop.setVisible(true);
							// Gold is refreshed before the shop fades in, so its first visible
							// frame already shows the current amount.
							GameHolder.scene.gunShop.refreshGold();
							// One step count of 15 and two RGBA keys. Alpha goes from 0 to 1,
							// fading the shop in.
							Animation.getInstance().executeColor(
									GameHolder.scene.gunShop,
									new int[] { 15},
									new float[][] { new float[] { 1, 1, 1, 0}, new float[] { 1, 1, 1, 1}});
							// The reverse keys take this layer's alpha from 1 down to 0 over the
							// same 15 steps.
							Animation.getInstance().executeColor(
									GameHolder.scene.mainMenuScreen,
									new int[] { 15},
									new float[][] { new float[] { 1, 1, 1, 1}, new float[] { 1, 1, 1, 0}});
							GameHolder.scene.mainMenuScreen
									.setAnimationListener(new AnimationEndListener() {
										@Override
										public void onAnimationEnd() {
											// The fade leaves alpha at 0. Without this reset,
											// showing the layer again would draw it fully
											// transparent.
											GameHolder.scene.mainMenuScreen.setColor(1, 1, 1, 1);
											GameHolder.scene.mainMenuScreen.setVisible(false);
											GameGlobals.inputEnabled = true;
											// 3 marks the gun shop as the current screen.
											GameGlobals.screenState = 3;
										}
									});
						}
					}
				});

		this.startButton = UI.createButton(GameAssets.bulletFrames.get("start-1"), GameAssets.bulletFrames.get("start-2"), new FClickListener() {
			@Override
			public void onClick(float x, float y) {
				if (GameGlobals.inputEnabled) {
					SoundEffects.playSound(0);
					// Background music is paused here and is not resumed by this handler.
					BgmPlayer.pauseBgm();
					MainMenuScreen.this.activity.requestRandomAd();
					GameGlobals.inputEnabled = false;
					GameHolder.scene.mainMenu.setVisible(false);
					GameHolder.scene.gameOver.setVisible(true);
					// Passes false and the chosen stage, so the next layer is set up for the stage
					// picked with the arrow buttons.
					GameHolder.scene.gameOver.showButtons(false, GameGlobals.selectedStage);
					Animation.getInstance().executeColor(
							GameHolder.scene.gameOver,
							new int[] { 15},
							new float[][] { new float[] { 1, 1, 1, 0}, new float[] { 1, 1, 1, 1}});
					Animation.getInstance().executeColor(
							GameHolder.scene.mainMenuScreen,
							new int[] { 15},
							new float[][] { new float[] { 1, 1, 1, 1}, new float[] { 1, 1, 1, 0}});

					// The end listener sits on this layer, whose fade-out runs alongside the
					// gameOver fade-in.
					GameHolder.scene.mainMenuScreen.setAnimationListener(new AnimationEndListener() {
						@Override
						public void onAnimationEnd() {
							GameHolder.scene.mainMenuScreen.setColor(1, 1, 1, 1);
							GameHolder.scene.mainMenuScreen.setVisible(false);
							GameGlobals.inputEnabled = true;
							// 4 marks the gameOver layer as the current screen.
							GameGlobals.screenState = 4;
						}
					});
				}
			}
		});

		this.missionButton = UI.createButton(GameAssets.picture1Texture, new float[] { 758, 116, 98, 90}, new float[] { 660, 116, 98, 90},
				new FClickListener() {
					@Override
					public void onClick(float x, float y) {
						if (GameGlobals.inputEnabled) {

							// The ad view is moved to 0,0 and shown before the click sound plays.
							TvAdView.slideTo(0,0);
							TvAdView.show();
							SoundEffects.playSound(0);
							GameGlobals.inputEnabled = false;
							GameHolder.scene.mainMenu.setVisible(true);
							Animation.getInstance().executeColor(
									GameHolder.scene.mainMenu,
									new int[] { 15},
									new float[][] { new float[] { 1, 1, 1, 0}, new float[] { 1, 1, 1, 1}});
							Animation.getInstance().executeColor(
									GameHolder.scene.mainMenuScreen,
									new int[] { 15},
									new float[][] { new float[] { 1, 1, 1, 1}, new float[] { 1, 1, 1, 0}});
							// Unlike the other two transitions, this listener sits on
							// mainMenu, not on mainMenuScreen. The level screen is still
							// reset and hidden inside it.
							GameHolder.scene.mainMenu
									.setAnimationListener(new AnimationEndListener() {
										@Override
										public void onAnimationEnd() {
											// Music is resumed only once the fade back to mainMenu
											// has finished.
											BgmPlayer.playBgm();
											GameHolder.scene.mainMenuScreen.setColor(1, 1, 1, 1);
											GameHolder.scene.mainMenuScreen.setVisible(false);
											GameGlobals.inputEnabled = true;
											// 1 marks mainMenu as the current screen.
											GameGlobals.screenState = 1;
										}
									});
						}
					}
				});
		this.submitButton = UI.createButton(GameAssets.bulletFrames.get("mission_update_btn_normal"), GameAssets.bulletFrames
				.get("mission_update_btn_down"), new FClickListener() {

			@Override
			public void onClick(float x, float y) {
				// Unlike the three transition buttons, this one leaves inputEnabled set, so it can
				// be pressed again at once.
				if (GameGlobals.inputEnabled) {
					SoundEffects.playSound(0);
					// Sends the summed total that updateScore keeps in totalScore, under the
					// current player name.
					ShootingActivity.leaderboard.submitScore(GameGlobals.playerName,
							GameGlobals.totalScore);

				}
			}
		});

		// Every map frame is 328 by 205. Map 1 starts at y 206, one pixel below map 0, and map 2
		// starts at x 330, two pixels right of it.
		float[][] mapUvs0 = new float[][] { new float[] { 0, 0, 328, 205}};
		float[][] mapUvs1 = new float[][] { new float[] { 0, 206, 328, 205}};
		float[][] mapUvs2 = new float[][] { new float[] { 330, 0, 328, 205}};
		// The fourth stage map comes from picture7Texture at offset 2,2, and the fifth from a named
		// uiFrames region instead of raw coordinates.
		float[][] mapUvs3 = new float[][] { new float[] { 2, 2, 328, 205}};

		FrameSequence2D mapFrames0 = new FrameSequence2D(GameAssets.picture1Texture, mapUvs0, GameGlobals.actionKeys[0]);
		FrameSequence2D mapFrames1 = new FrameSequence2D(GameAssets.picture1Texture, mapUvs1, GameGlobals.actionKeys[1]);
		FrameSequence2D mapFrames2 = new FrameSequence2D(GameAssets.picture1Texture, mapUvs2, GameGlobals.actionKeys[2]);
		FrameSequence2D mapFrames3 = new FrameSequence2D(GameAssets.picture7Texture, mapUvs3, GameGlobals.actionKeys[3]);

		FrameSequence2D mapFrames4 = new FrameSequence2D(new TextureRegion[] { GameAssets.uiFrames.get("level5map")},
				GameGlobals.actionKeys[4]);

		// The array order must match the actionKeys index order, so that the stage index picks the
		// right map.
		this.stageMaps = new AnimitedSprite2D(new FrameSequence2D[] { mapFrames0, mapFrames1, mapFrames2, mapFrames3, mapFrames4});

		// One single-frame portrait per column, each 115 by 102 at y 107. For i = 2 the frame
		// starts at x 230.
		float[][][] characterUvs = new float[3][][];
		for (int i = 0; i < 3; i++) {
			characterUvs[i] = new float[][] { new float[] { 115 * i, 107, 115, 102}};
		}
		// These reuse actionKeys 0..2, the same keys as the maps, but they belong to a separate
		// sprite, so nothing clashes.
		FrameSequence2D characterFrames0 = new FrameSequence2D(GameAssets.picture2Texture, characterUvs[0], GameGlobals.actionKeys[0]);
		FrameSequence2D characterFrames1 = new FrameSequence2D(GameAssets.picture2Texture, characterUvs[1], GameGlobals.actionKeys[1]);
		FrameSequence2D characterFrames2 = new FrameSequence2D(GameAssets.picture2Texture, characterUvs[2], GameGlobals.actionKeys[2]);

		this.characterSprites = new AnimitedSprite2D(new FrameSequence2D[] { characterFrames0, characterFrames1, characterFrames2});

		// The name label only has glyphs for A to Z, and the other four labels only have glyphs
		// for digits, so they are set through String.valueOf.
		this.nameLabel = createTextLabel(GameAssets.picture5Texture, GameGlobals.letterUvs, "ABCDEFGHIJKLMNOPQRSTUVWXYZ");
		this.scoreLabel = createTextLabel(GameAssets.picture5Texture, GameGlobals.digitUvsB, "0123456789");
		this.rankLabel = createTextLabel(GameAssets.picture5Texture, GameGlobals.digitUvsB, "0123456789");
		this.targetScoreLabel = createTextLabel(GameAssets.picture5Texture, GameGlobals.digitUvsB, "0123456789");
		this.bestScoreLabel = createTextLabel(GameAssets.picture5Texture, GameGlobals.digitUvsB, "0123456789");

		addChild(this.prevStageButton);
		addChild(this.nextStageButton);

		addChild(this.gunShopButton);
		addChild(this.startButton);
		addChild(this.missionButton);
		addChild(this.submitButton);

		addChild(this.stageMaps);
		addChild(this.characterSprites);

		this.prevStageButton.setPosition(299, 272);
		this.nextStageButton.setPosition(760, 272);

		this.gunShopButton.setPosition(369, 82);
		this.startButton.setPosition(637, 82);
		this.missionButton.setPosition(799, 44);
		this.submitButton.setPosition(122, 44);

		this.stageMaps.setPosition(538, 289);
		this.characterSprites.setPosition(120, 397);

		this.nameLabel.setPosition(125, 196);
		this.scoreLabel.setPosition(125, 150);
		this.rankLabel.setPosition(125, 102);
		this.targetScoreLabel.setPosition(550, 183);
		this.bestScoreLabel.setPosition(550, 147);

		// Fills the picker from whatever selectedStage already holds, so it must already be in
		// 0..4.
		this.stageMaps.showFrame(GameGlobals.actionKeys[GameGlobals.selectedStage]);
		this.targetScoreLabel.setText(String.valueOf(Constants.scoreThresholds[GameGlobals.selectedStage]));
		this.bestScoreLabel.setText(String.valueOf(GameData.loadLevelScore(GameGlobals.appContext,
				GameGlobals.selectedStage)));

	}

	/**
	 * Shows playerRank and also saves it under the "RANK" preference key.
	 */
	public final void updateRank() {
		this.rankLabel.setText(String.valueOf(GameGlobals.playerRank));
		Prefs.putInt(GameGlobals.appContext, "RANK", GameGlobals.playerRank);
	}

	public final void refreshLabels() {
		// A name of 6 or more characters is cut to its first 5, so "ABCDEFG" becomes "ABCDE",
		// while a 5-character name is shown whole. A null playerName would throw here.
		if (GameGlobals.playerName.length() >= 6) {
			this.nameLabel.setText(GameGlobals.playerName.substring(0, 5));
		} else {
			this.nameLabel.setText(GameGlobals.playerName);
		}
		// peopleId picks a frame in characterSprites through actionKeys, so actionKeys[peopleId]
		// must match one of the first three frame sets.
		this.characterSprites.showFrame(GameGlobals.actionKeys[GameGlobals.peopleId]);
		// Shows totalScore as stored. It is not recomputed from the level scores as updateScore
		// does.
		this.scoreLabel.setText(String.valueOf(GameGlobals.totalScore));
		this.rankLabel.setText(String.valueOf(GameGlobals.playerRank));
	}

	public final void updateScore() {
		// The total is the sum of the five level scores, for example 100+200+0+0+50 = 350, and is
		// kept in totalScore.
		GameGlobals.totalScore = GameData.level1Score + GameData.level2Score + GameData.level3Score
				+ GameData.level4Score + GameData.level5Score;

		// The label is refreshed from the new total in the same call.
		this.scoreLabel.setText(String.valueOf(GameGlobals.totalScore));

		// Once the total score reaches the rating threshold, ask for a rating.
		if(GameGlobals.totalScore>=GameGlobals.rateRule){
			Log.i("ELI", "score:" + GameGlobals.totalScore);
			Log.i("ELI", "rateRule:" + GameGlobals.rateRule);
			activity.requestRateDialog();
		}

	}

	/**
	 * Refreshes the stage labels for the current selectedStage, which must be in 0..4.
	 */
	public final void updateStageInfo() {
		// The threshold comes from a constant table, while the best score is read again through
		// appContext on every call.
		this.targetScoreLabel.setText(String.valueOf(Constants.scoreThresholds[GameGlobals.selectedStage]));
		this.bestScoreLabel.setText(String.valueOf(GameData.loadLevelScore(GameGlobals.appContext,
				GameGlobals.selectedStage)));
	}
}
