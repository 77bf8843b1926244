/*
 * Builds and runs the end-of-round screen: a left content panel holding either a result card or a
 * single-frame picture, and a right button panel with navigation buttons. setup must run before
 * anything else, because it creates every sprite, text and button and wires the click listeners.
 * Those listeners read and write shared static state in GameGlobals, GameHolder and GameData.
 * showButtons chooses which picture and which action button are visible, and updateScore fills the
 * digit texts. Each way out (back, play, resume, replay, dismiss) clears GameGlobals.inputEnabled
 * first and restores it only in an animation end listener, so clicks made during a transition are
 * ignored.
 */
package com.solbelor.shooting2.gameover;

import com.solbelor.glengine3d.opengl.texture.TextureRegion;
import com.solbelor.glengine3d.engine.animition.AnimationEndListener;
import com.solbelor.glengine3d.engine.animition.Animation;
import com.solbelor.glengine3d.engine.handler.lis.FClickListener;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.AnimitedSprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.glengine3d.engine.world3d.node.text.TextSprite;
import com.solbelor.glengine3d.engine.ui.UI;
import com.solbelor.shooting2.ShootingActivity;
import com.solbelor.shooting2.assets.GameAssets;
import com.solbelor.shooting2.feedback.BgmPlayer;
import com.solbelor.shooting2.feedback.SoundEffects;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.scene.GameHolder;
import com.solbelor.shooting2.scene.stage.StageManager;

public final class GameOverScene extends GameNode2D {
    /**
     * Five single-frame pictures. showButtons(false, index) shows them in place of resultGroup.
     */
    private AnimitedSprite2D disAnimations;

    /**
     * Three single-frame title pictures inside resultGroup, chosen by showButtons(true, index).
     */
    private AnimitedSprite2D titleSprites;
    private TextSprite scoreText;
    private TextSprite goldRewardText;

    /**
     * Holds the result card: background, title, reward icon, score text and gold text. It is shown
     * or hidden as a unit, opposite to disAnimations.
     */
    private GameNode2D resultGroup;
    private GameNode2D edgeGroup;

    private Sprite2D backButton;
    private Sprite2D playButton;
    private Sprite2D resumeButton;
    private Sprite2D replayButton;

    /**
     * These are public so the click listeners can reach them through GameHolder.scene.gameOver.
     * Both start at 0,0 and are moved by executeMove when the screen is left.
     */
    public GameNode2D contentPanel;
    public GameNode2D buttonPanel;

    private GameNode2D backgroundGroup;

    /**
     * Set in setup. Used for ad requests and by GameData.addGold, so it is null until setup runs.
     */
    ShootingActivity activity;

    /**
     * Builds the whole node tree once. Nothing else in the class works before this runs, because
     * every field it uses starts null.
     */
    public final void setup(ShootingActivity activity)
    {
        this.activity = activity;
        this.contentPanel = addGroup();
        this.buttonPanel = addGroup();
        this.contentPanel.setPosition(0.0F, 0.0F);
        this.buttonPanel.setPosition(0.0F, 0.0F);
        this.backgroundGroup = this.contentPanel.addGroup();
        Sprite2D backgroundSprite = new Sprite2D(GameAssets.picture11Texture, 0.0F, 0.0F, 634.0F, 480.0F);
        Sprite2D dividerSprite = new Sprite2D(GameAssets.picture2Texture, 465.0F, 169.0F, 47.0F, 480.0F);
        this.backgroundGroup.addChild(backgroundSprite);
        this.backgroundGroup.addChild(dividerSprite);
        // The position is exactly half of the 634 by 480 size passed above.
        backgroundSprite.setPosition(317.0F, 240.0F);
        dividerSprite.setPosition(657.5F, 240.0F);
        TextureRegion[] disFrames1 = { GameAssets.enemyFrames.get("dis_1") };
        FrameSequence2D disAnimation1 = new FrameSequence2D(disFrames1, GameGlobals.actionKeys[0]);
        TextureRegion[] disFrames2 = { GameAssets.enemyFrames.get("dis_2") };
        FrameSequence2D disAnimation2 = new FrameSequence2D(disFrames2, GameGlobals.actionKeys[1]);
        TextureRegion[] disFrames3 = { GameAssets.enemyFrames.get("dis_3") };
        FrameSequence2D disAnimation3 = new FrameSequence2D(disFrames3, GameGlobals.actionKeys[2]);
        TextureRegion[] disFrames4 = { GameAssets.enemyFrames.get("dis_4") };
        FrameSequence2D disAnimation4 = new FrameSequence2D(disFrames4, GameGlobals.actionKeys[3]);
        TextureRegion[] disFrames5 = { GameAssets.enemyFrames.get("dis_5") };
        FrameSequence2D disAnimation5 = new FrameSequence2D(disFrames5, GameGlobals.actionKeys[4]);
        // Five single-frame animations keyed by actionKeys[0] to [4]. showButtons(false, index)
        // therefore needs index in 0..4.
        this.disAnimations = new AnimitedSprite2D(new FrameSequence2D[] { disAnimation1, disAnimation2, disAnimation3, disAnimation4, disAnimation5 });
        
        this.resultGroup = this.contentPanel.addGroup();
        Sprite2D resultBackground = new Sprite2D(GameAssets.picture8Texture, 2.0F, 2.0F, 473.0F, 420.0F);
        // Each array has one row, so each title sequence is a single frame.
        float[][] titleUvs1 = { { 0.0F, 0.0F, 309.0F, 102.0F } };
        float[][] titleUvs2 = { { 0.0F, 226.0F, 294.0F, 99.0F } };
        float[][] titleUvs3 = { { 660.0F, 0.0F, 294.0F, 117.0F } };
        FrameSequence2D titleFrames1 = new FrameSequence2D(
                GameAssets.picture2Texture, titleUvs1, GameGlobals.actionKeys[0]);
        FrameSequence2D titleFrames2 = new FrameSequence2D(
                GameAssets.picture5Texture, titleUvs2, GameGlobals.actionKeys[1]);
        FrameSequence2D titleFrames3 = new FrameSequence2D(
                GameAssets.picture1Texture, titleUvs3, GameGlobals.actionKeys[2]);
        // Only three title animations are registered, keyed by actionKeys[0] to [2], so
        // showButtons(true, index) should only get index 0..2.
        this.titleSprites = new AnimitedSprite2D(new FrameSequence2D[] { titleFrames1, titleFrames2, titleFrames3 });
        Sprite2D rewardIcon = new Sprite2D(GameAssets.picture8Texture, 497.0F, 22.0F, 13.0F, 23.0F);
        this.resultGroup.addChild(resultBackground);
        this.resultGroup.addChild(titleSprites);
        this.resultGroup.addChild(rewardIcon);
        // Both texts use the ten digits as their glyph set, matching the decimal strings that
        // updateScore writes.
        this.scoreText = this.resultGroup.createText(GameAssets.picture5Texture, GameGlobals.digitUvsA, "0123456789");
        this.goldRewardText = this.resultGroup.createText(GameAssets.picture5Texture, GameGlobals.digitUvsA, "0123456789");
        
        this.titleSprites.setPosition(20.0F, 65.0F);
        this.scoreText.setPosition(50.0F, -100.0F);
        this.goldRewardText.setPosition(70.0F, -159.0F);
        // The icon shares the gold text's y of -159 and sits 20 units to its left (50 against 70),
        // so it appears beside the gold number.
        rewardIcon.setScale(1.2F);
        rewardIcon.setPosition(50.0F, -159.0F);
        this.scoreText.setScale(0.72F);
        this.goldRewardText.setScale(0.72F);
        
        this.contentPanel.addChild(this.disAnimations);
        this.backgroundGroup.setPosition(0.0F, 0.0F);
        // disAnimations and resultGroup share x 330, so whichever one showButtons makes visible
        // appears in the same spot.
        this.disAnimations.setPosition(330.0F, 240.0F);
        this.resultGroup.setPosition(330.0F, 270.0F);
        // The edge sprites belong to buttonPanel, so they slide away together with the buttons.
        this.edgeGroup = this.buttonPanel.addGroup();
        Sprite2D edgeBackground = new Sprite2D(GameAssets.level04BgTexture, 2.0F, 2.0F, 187.0F, 480.0F);
        Sprite2D edgeDivider = new Sprite2D(GameAssets.picture6Texture, 0.0F, 0.0F, 40.0F, 480.0F);
        this.edgeGroup.addChild(edgeBackground);
        this.edgeGroup.addChild(edgeDivider);
        edgeBackground.setPosition(760.5F, 240.0F);
        edgeDivider.setPosition(647.0F, 240.0F);

        // Clicks are ignored while inputEnabled is false. Otherwise the button hides the TV ad,
        // requests an ad, plays sound 0 and fades back to the main menu, the same steps as
        // dismiss.
        this.backButton = UI.createButton(GameAssets.bulletFrames.get("back"),
                GameAssets.bulletFrames.get("back_1"), new FClickListener()
                {
                    @Override
                    public final void onClick(float x, float y)
                    {
                        if (GameGlobals.inputEnabled)
                        {
                            TvAdView.hide();
                            GameOverScene.this.activity.requestRandomAd();
                            SoundEffects.playSound(0);
                            GameOverScene.this.returnToMainMenuScreen();
                        }
                    }
                });
        // Play starts the selected stage from scratch through selectStage, hides the main menu,
        // and slides both panels apart.
        this.playButton = UI.createButton(GameAssets.bulletFrames.get("play"),
                GameAssets.bulletFrames.get("play_2"), new FClickListener()
                {
                    @Override
                    public final void onClick(float x, float y)
                    {
                        if (GameGlobals.inputEnabled)
                        {
                            TvAdView.hide();
                            SoundEffects.playSound(0);
                            GameOverScene.this.activity.requestIzpAdDelayed();
                            // Input is blocked at once and comes back only in the end listener
                            // below, so a second click during the slide cannot start the stage
                            // twice.
                            GameGlobals.inputEnabled = false;
                            GameHolder.scene.mainMenuScreen.setVisible(false);
                            GameHolder.scene.gameOver.setVisible(true);
                            GameHolder.world.renderScene.setVisible(true);

                            GameHolder.world.controller
                                    .selectStage(GameGlobals.selectedStage);

                            // Slide the result panels off screen
                            Animation.getInstance().executeMove(
                                    GameHolder.scene.gameOver.contentPanel,
                                    new int[] { 20 }, new float[] { 0, 0,
                                            -681, 0 });
                            // The two moves use opposite x signs, -681 for contentPanel and 227
                            // for buttonPanel, so the panels part toward opposite sides over the
                            // same length of 20.
                            Animation
                                    .getInstance()
                                    .executeMove(
                                            GameHolder.scene.gameOver.buttonPanel,
                                            new int[] { 20 },
                                            new float[] { 0, 0,
                                                    227,
                                                    0 });

                            // One listener on contentPanel is enough, because both moves share the
                            // length 20 and end together.
                            GameOverScene.this.contentPanel
                                    .setEffectListener(new AnimationEndListener()
                                    {
                                        @Override
                                        public final void onAnimationEnd()
                                        {
                                            GameHolder.scene.scene.setVisible(false);
                                            // Input and the new screenState are set only after the
                                            // slide ends.
                                            GameGlobals.inputEnabled = true;
                                            GameGlobals.screenState = 5;
                                        }
                                    });

                        }
                    }
                });

        // Resume restarts the stage matching selectedStage, then slides both panels off the same
        // way as play.
        this.resumeButton = UI.createButton(
                GameAssets.bulletFrames.get("resume"),
                GameAssets.bulletFrames.get("resume_1"),
                new FClickListener()
                {
                    @Override
                    public final void onClick(float x, float y)
                    {
                        if (GameGlobals.inputEnabled)
                        {
                            GameOverScene.this.activity.requestIzpAdDelayed();
                            SoundEffects.playSound(0);
                            GameGlobals.inputEnabled = false;
                            GameHolder.scene.scene.setVisible(true);
                            GameHolder.world.renderScene.setVisible(true);

                            StageManager stageManager = GameHolder.world.controller;

                            // Stages 0 to 4 map to stageOne through stageFive. Any other value
                            // resumes no stage, but the panels still slide away and input comes
                            // back.
                            switch (GameGlobals.selectedStage)
                            {
                            case 0:
                                stageManager.stageOne.resume();
                                break;
                            case 1:
                                stageManager.stageTwo.resume();
                                break;
                            case 2:
                                stageManager.stageThree.resume();
                                break;
                            case 3:
                                stageManager.stageFour.resume();
                                break;
                            case 4:
                                stageManager.stageFive.resume();
                                break;
                            }

                            // Both panels are set to opaque white before the slide, so they show
                            // at full strength whatever tint they carried before.
                            GameHolder.scene.gameOver.contentPanel
                                    .setColor(1, 1, 1, 1);
                            GameHolder.scene.gameOver.buttonPanel.setColor(
                                    1, 1, 1, 1);
                            Animation.getInstance().executeMove(
                                    GameHolder.scene.gameOver.contentPanel,
                                    new int[] { 20 }, new float[] { 0, 0,
                                            -681, 0 });
                            Animation
                                    .getInstance()
                                    .executeMove(
                                            GameHolder.scene.gameOver.buttonPanel,
                                            new int[] { 20 },
                                            new float[] { 0, 0,
                                                    227,
                                                    0 });
                            GameOverScene.this.contentPanel
                                    .setEffectListener(new AnimationEndListener()
                                    {
                                        @Override
                                        public final void onAnimationEnd()
                                        {
                                            GameHolder.scene.scene
                                                    .setVisible(false);

                                            GameGlobals.inputEnabled = true;
                                            GameGlobals.screenState = 5;
                                        }
                                    });
                        }
                    }
                });
        // Replay follows the same steps as resume, except that it restarts the stage through
        // selectStage instead of resuming it, and it also hides the TV ad.
        this.replayButton = UI.createButton(
                GameAssets.bulletFrames.get("replay"),
                GameAssets.bulletFrames.get("replay_l"),
                new FClickListener()
                {
                    @Override
                    public final void onClick(float x, float y)
                    {
                        if (GameGlobals.inputEnabled)
                        {
                            TvAdView.hide();
                            GameOverScene.this.activity.requestIzpAdDelayed();
                            SoundEffects.playSound(0);
                            GameGlobals.inputEnabled = false;
                            GameHolder.scene.scene.setVisible(true);
                            GameHolder.world.renderScene.setVisible(true);

                            GameHolder.world.controller
                                    .selectStage(GameGlobals.selectedStage);

                            GameHolder.scene.gameOver.contentPanel
                                    .setColor(1, 1, 1, 1);
                            GameHolder.scene.gameOver.buttonPanel.setColor(
                                    1, 1, 1, 1);
                            Animation.getInstance().executeMove(
                                    GameHolder.scene.gameOver.contentPanel,
                                    new int[] { 20 }, new float[] { 0, 0,
                                            -681, 0 });
                            Animation
                                    .getInstance()
                                    .executeMove(
                                            GameHolder.scene.gameOver.buttonPanel,
                                            new int[] { 20 },
                                            new float[] { 0, 0,
                                                    227,
                                                    0 });

                            GameOverScene.this.contentPanel
                                    .setEffectListener(new AnimationEndListener()
                                    {
                                        @Override
                                        public final void onAnimationEnd()
                                        {
                                            // Here inputEnabled is restored before the scene is
                                            // hidden. The end state is the same as in the other
                                            // listeners.
                                            GameGlobals.inputEnabled = true;
                                            GameHolder.scene.scene.setVisible(false);
                                            GameGlobals.screenState = 5;
                                        }
                                    });
                        }
                    }
                });

        // Play, resume and replay share the spot 755,200, so showButtons keeps only one of them
        // visible there. Back sits alone at 755,386.
        this.buttonPanel.addChild(this.backButton);
        this.buttonPanel.addChild(this.playButton);
        this.buttonPanel.addChild(this.resumeButton);
        this.buttonPanel.addChild(this.replayButton);
        this.edgeGroup.setPosition(0.0F, 0.0F);
        this.backButton.setPosition(755.0F, 386.0F);
        this.playButton.setPosition(755.0F, 200.0F);
        this.resumeButton.setPosition(755.0F, 200.0F);
        this.replayButton.setPosition(755.0F, 200.0F);

    }

    /**
     * Hardware Back: does what the back button does.
     */
    public final void dismiss()
    {
        // Same guard and steps as the back button's listener, so keep the two in step when
        // changing either.
        if (GameGlobals.inputEnabled)
        {
            TvAdView.hide();
            this.activity.requestRandomAd();
            SoundEffects.playSound(0);
            returnToMainMenuScreen();
        }
    }

    /**
     * The score comes from the global GameData.score. The gold amount is computed from the given
     * level by GameData.calcGoldReward.
     */
    public final void updateScore(int level) {
        this.scoreText.setText(String.valueOf(GameData.score));
        this.goldRewardText.setText(String.valueOf(GameData.calcGoldReward(level)));
    }

    /**
     * Cross-fades from this screen to the main menu over a length of 15. Gold is credited and
     * input comes back only when the fade ends.
     */
    public final void returnToMainMenuScreen() {
        GameGlobals.inputEnabled = false;
        GameHolder.scene.scene.setVisible(true);
        GameHolder.world.renderScene.setVisible(false);
        GameHolder.scene.mainMenuScreen.setVisible(true);

        // Stage info is refreshed before the fade starts, so the menu is already up to date as it
        // appears.
        GameHolder.scene.mainMenuScreen.updateStageInfo();
        // Cross-fade from the result screen to the game scene
        Animation.getInstance().executeColor(GameHolder.scene.mainMenuScreen,
                new int[] { 15 }, new float[][] { { 1, 1, 1, 0 },
                        { 1, 1, 1, 1 } });
        // Each two-row array is the start and end color. gameOver goes from alpha 1 to 0 while the
        // menu goes from 0 to 1.
        Animation.getInstance().executeColor(GameHolder.scene.gameOver,
                new int[] { 15 }, new float[][] { { 1, 1, 1, 1 },
                        { 1, 1, 1, 0 } });

        // The listener sits on mainMenuScreen alone, because the two fades share the length 15.
        GameHolder.scene.mainMenuScreen.setEffectListener(new AnimationEndListener()
        {
            @Override
            public final void onAnimationEnd()
            {
                BgmPlayer.playBgm();
                // Gold for the selected stage is added here, after the fade, and the menu score is
                // refreshed right after so it shows the new total.
                GameData.addGold(GameOverScene.this.activity, GameGlobals.selectedStage);
                GameHolder.scene.mainMenuScreen.updateScore();
                // Opacity is restored before hiding, so the next time gameOver is shown it is not
                // left at the alpha 0 the fade ended on.
                GameHolder.scene.gameOver.setColor(1, 1, 1, 1);
                GameHolder.scene.gameOver.setVisible(false);

                GameGlobals.inputEnabled = true;
                GameGlobals.screenState = 2;
            }
        });
    }

    /**
     * showResult true shows the result group with resume (index 0) or replay (any other index).
     * false shows the dis animation with play. index picks the actionKeys animation in both
     * branches.
     */
    public final void showButtons(boolean showResult, int index)
    {
        // For example, showButtons(true, 2) shows the third title picture with replay, and
        // showButtons(false, 3) shows the dis_4 picture with play.
        if (showResult)
        {
            disAnimations.setVisible(false);
            resultGroup.setVisible(true);
            // index indexes GameGlobals.actionKeys directly, so it must be a valid position in
            // that array and one of the three keys registered for titleSprites.
            titleSprites.play(GameGlobals.actionKeys[index]);

            if (index == 0)
            {
                this.resumeButton.setVisible(true);
                this.playButton.setVisible(false);
                this.replayButton.setVisible(false);
            }
            else
            {
                this.resumeButton.setVisible(false);
                this.playButton.setVisible(false);
                this.replayButton.setVisible(true);
            }
        }
        else
        {
            disAnimations.setVisible(true);

            resultGroup.setVisible(false);
            disAnimations.play(GameGlobals.actionKeys[index]);

            this.resumeButton.setVisible(false);
            this.playButton.setVisible(true);
            this.replayButton.setVisible(false);
        }
    }
}
