/*
 * Builds and drives the in-game HUD for a shooting stage: score and shield displays, sound, pause,
 * magazine and fire buttons, and a full-screen touch layer. Dragging on that layer aims the player
 * weapon, and holding a touch in the bottom-right corner fires it. The class is used through
 * getInstance: initScene builds the node tree under root once, then startLevel attaches the
 * weapon, installs the per-frame firing logic and lifts the pause after a flash fade. Most state
 * is static and shared with the anonymous listeners. The shield listener starts game over when the
 * shield reaches zero, and pauseStage slides in the same panel with a different button set.
 */
package com.solbelor.shooting2.stage;

import android.content.Context;
import android.view.MotionEvent;

import com.solbelor.glengine3d.engine.animition.AnimationEndListener;
import com.solbelor.glengine3d.engine.animition.Animation;
import com.solbelor.glengine3d.engine.touch.AbsTouchEvent;
import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.glengine3d.engine.handler.lis.FClickListener;
import com.solbelor.glengine3d.engine.handler.lis.FTouchListener;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.AnimitedSprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.glengine3d.engine.world3d.node.text.TextSprite;
import com.solbelor.glengine3d.engine.ui.UI;
import com.solbelor.glengine3d.opengl.texture.TextureRegion;
import com.solbelor.shooting2.ShootingActivity;
import com.solbelor.shooting2.assets.GameAssets;
import com.solbelor.shooting2.config.Constants;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.game.HudEffects;
import com.solbelor.shooting2.game.ScoreDisplay;
import com.solbelor.shooting2.enemy.WarningManager;
import com.solbelor.shooting2.scene.GameHolder;
import com.solbelor.shooting2.gameover.GameGlobals;
import com.solbelor.shooting2.gameover.TvAdView;
import com.solbelor.shooting2.scene.stage.BaseStage;
import com.solbelor.shooting2.feedback.SoundEffects;
import com.solbelor.shooting2.weapon.BaseWeapon;
import com.solbelor.shooting2.weapon.BurstAnimation;

public class GameScene {

    /**
     * Must be set before either overlay slide finishes, because both end listeners call
     * requestRandomAd on it.
     */
    public static ShootingActivity activity;
    public static float scale;
    /**
     * Cleared by pauseStage and by game over, and checked by the pause button and the per-frame
     * weapon listener before they act.
     */
    public static boolean running = true;
    /**
     * Latch for the shield listener: once it is true, the game-over sequence is not started again
     * on later updates.
     */
    public static boolean stageCleared = false;
    static Context context;
    /**
     * Counts shots since the magazine last advanced.
     */
    private static int shotCounter = 0;
    /**
     * Index into Constants.weaponSlots for the muzzle animation frame, cycling 0 to 3.
     */
    private static int bulletIndex = 0;
    public ScoreDisplay scoreDisplay;
    public HudEffects hudEffects;
    /**
     * Starts true, so fire-corner and magazine taps are ignored until the startLevel flash fade
     * calls setPaused(false).
     */
    static boolean paused = true;
    /**
     * Only one pointer drags at a time, and dragPointerId records which one, so move events from
     * other fingers are skipped.
     */
    static boolean dragging;
    static int dragPointerId;
    /**
     * Time in milliseconds of the last shot, compared against fireInterval and against the 100 ms
     * jitter cutoff.
     */
    private static long lastShotTime;
    public GameNode2D root;
    public BaseWeapon player;
    /**
     * True from a fire-corner press until that same pointer lifts; read on every update by the
     * weapon listener.
     */
    public static boolean isHolding = false;
    BurstAnimation magazine;
    private GameNode2D touchLayer;
    static int firePointerId;
    /**
     * Bounds of the touch window that maps linearly onto the player position; they slide along
     * when the finger leaves them.
     */
    static float viewMinX;
    static float viewMaxX;
    static float viewMinY;
    static float viewMaxY;
    AnimitedSprite2D fireButton;
    AnimitedSprite2D soundButton;
    private Sprite2D scoreFrame;
    private Sprite2D pauseButton;
    private Sprite2D flashSprite;
    private Sprite2D speedUpSprite;
    ProgressPanel shieldBar;
    TextSprite scoreText;
    static BaseStage stageHandler;
    static int stageIndex;

    private static GameScene instance = null;

    /**
     * Singleton Implementation
     */
    public static GameScene getInstance() {
        // The lock makes the null check and the creation one step, so two threads cannot each
        // create an instance.
        synchronized (GameScene.class) {
            if (instance == null) {
                instance = new GameScene();
            }
        }
        return instance;
    }

    /**
     * Builds every HUD node. It must run before startLevel, which uses root, scoreFrame,
     * soundButton, fireButton and magazine. player must be assigned before touches arrive.
     */
    public final void initScene(final Context context) {
        GameScene.context = context;

        root = new GameNode2D();

        // /////////////////////////////////////////////////////////////////////
        // Score display
        // /////////////////////////////////////////////////////////////////////

        scoreFrame = new Sprite2D(
                GameAssets.picture10Texture, 2, 173, 216, 46);
        // Ten cells 11 units wide placed side by side from x 82, so the cell for '0' starts at 82
        // and the cell for '9' at 181. TextSprite pairs each cell with a character of "0123456789"
        // by position.
        float[][] digtiRects = new float[10][];
        for (int i = 0; i < 10; i++) {
            digtiRects[i] = new float[] { 82 + i * 11, 170, 11, 11 };
        }
        scoreText = new TextSprite(GameAssets.digitSheet, digtiRects, "0123456789");
        // Negative scores are clamped to zero before display, because the character set has digits
        // only and no minus sign.
        scoreText.setUpdateListener(new IUpdateHandler() {

            @Override
            public final void onUpdate() {
                if (GameData.score < 0) {
                    GameData.score = 0;
                }
                scoreText.setText(String.valueOf(GameData.score));
            }

        });

        scoreText.setScale(1.7f);
        root.addChild(scoreFrame);
        root.addChild(scoreText);
        scoreFrame.setPosition(108.0f, 457.0f);
        scoreText.setPosition(105.0f, 455.0f);

        // setBars takes the track first and the fill second, so "bar2" becomes the track and
        // "bar1" the fill.
        Sprite2D bar1Frame = new Sprite2D(GameAssets.effectFrames.get("bar2"));
        Sprite2D bar0Frame = new Sprite2D(GameAssets.effectFrames.get("bar1"));
        shieldBar = new ProgressPanel();
        shieldBar.setBars(bar1Frame, bar0Frame);
        root.addChild(shieldBar);
        shieldBar.setPosition(834.0f, 310.0f);
        // On each update this clamps the shield at zero, redraws the fill, and starts game over
        // the first time the shield is zero.
        shieldBar.setUpdateListener(new IUpdateHandler() {

            @Override
            public final void onUpdate() {
                if (GameData.shield < 0) {
                    GameData.shield = 0;
                }
                shieldBar.updateFill();

                if (GameData.shield == 0 && stageCleared == false) {
                    stageCleared = true;

                    GameHolder.scene.scene.setVisible(true);
                    GameHolder.scene.gameOver.setVisible(true);

                    // A score at or above the threshold for stageIndex selects button set 1,
                    // otherwise set 2; stageIndex comes from startLevel.
                    if (GameData.score >= Constants.scoreThresholds[stageIndex]) {
                        GameHolder.scene.gameOver.showButtons(true, 1);
                    } else {
                        GameHolder.scene.gameOver.showButtons(true, 2);
                    }

                    // The stage stops and input stays off while the panels slide in.
                    stageHandler.setPaused(true);

                    running = false;

                    GameGlobals.inputEnabled = false;
                    // The level score is saved before the game-over panel is refreshed for the
                    // same stageIndex.
                    GameData.saveLevelScore(GameScene.context, stageIndex);
                    GameHolder.scene.gameOver.updateScore(stageIndex);

                    // Both panels move, but only contentPanel receives the end listener, so the
                    // hand-off below waits on its slide.
                    Animation.getInstance().executeMove(GameHolder.scene.gameOver.contentPanel,
                            new int[]{20},
                            new float[]{-681f, 0, 0, 0});

                    Animation.getInstance().executeMove(GameHolder.scene.gameOver.buttonPanel,
                            new int[]{20},
                            new float[]{227f, 0, 0, 0});

                    // Input comes back on only here, after the slide ends, so touches are ignored
                    // while the panels are moving.
                    GameHolder.scene.gameOver.contentPanel.setAnimationListener(new AnimationEndListener() {
                        @Override
                        public final void onAnimationEnd() {
                            stageHandler.hide();
                            GameGlobals.inputEnabled = true;
                            GameHolder.world.renderScene
                                    .setVisible(false);

                            GameGlobals.screenState = 4;
                            activity.requestRandomAd();
                            TvAdView.show();
                        }
                    });
                }
            }
        });

        // Frame ghostZero uses the rect at x 746 and frame ghostOne the rect at x 678; both come
        // from picture1Texture.
        float[][] ovalRects = { { 678, 257, 64, 65 } };
        float[][] ovalRects2 = { { 746, 257, 64, 65 } };

        FrameSequence2D frame3 = new FrameSequence2D(GameAssets.picture1Texture,
                ovalRects2,
                Constants.ghostZero);

        FrameSequence2D frame4 = new FrameSequence2D(GameAssets.picture1Texture,
                ovalRects,
                Constants.ghostOne);

        soundButton = new AnimitedSprite2D(new FrameSequence2D[]{
                frame3,
                frame4
        });

        // The current frame also serves as the sound state. ghostZero means sound is on, so a tap
        // switches to ghostOne and disables sound, and the next tap reverses both.
        soundButton.registeClickListener(new FClickListener() {
            @Override
            public final void onClick(float x, float y) {
                if (soundButton.getCurrentAction() == Constants.ghostZero) {
                    soundButton.setFrame(Constants.ghostOne);
                    SoundEffects.setSoundEnabled(false);
                } else {
                    soundButton.setFrame(Constants.ghostZero);
                    SoundEffects.setSoundEnabled(true);
                }
                SoundEffects.playSound(0);
            }
        });
        root.addChild(soundButton);
        soundButton.enableTouch();

        soundButton.setPosition(45f, 102f);

        pauseButton = UI.createButton(GameAssets.picture4Texture, new float[]{69f, 323f, 64f, 65f},
                new float[]{0f, 323f, 64f, 65f}, new FClickListener() {

                    @Override
                    public final void onClick(float x, float y) {
                        // pauseStage sets running to false, so further taps are ignored after the
                        // first one.
                        if (running) {
                            SoundEffects.playSound(0);
                            pauseStage();
                        }
                    }

                });
        root.addChild(pauseButton);

        pauseButton.enableTouch();
        pauseButton.setPosition(45f, 30f);

        // /////////////////////////////////////////////////////////////////////
        // touching
        // /////////////////////////////////////////////////////////////////////
        touchLayer = new GameNode2D();

        // Every event returns false from this listener, whichever branch handles it.
        touchLayer.registeScreenTouch(new FTouchListener() {

            @Override
            public final boolean onTouchEvent(final AbsTouchEvent event) {
                // POINTER_DOWN is handled as well as DOWN, so a second finger can fire while the
                // first one drags, or the reverse.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_POINTER_DOWN) {
                    float x = event.getCurrentX();
                    float y = event.getCurrentY();
                    // A touch in the bottom-right corner (x over 650, y under 200), where the fire
                    // button sits, fires. Any other touch starts dragging the player.
                    if (x > 650 && y < 200) {
                        // While paused, a touch in the fire corner does nothing, and it never
                        // starts a drag either, because dragging lives only in the else branch.
                        if (!paused) {
                            // pressed fire button
                            if (!magazine.isFinished()) {
                                // The weapon sprite is drawn fully opaque while fire is held and
                                // goes back to alpha 0.75 on release.
                                player.sprite.setColor(1f, 1f, 1f, 1f);
                            }
                            isHolding = true;
                            fireButton.setFrame(Constants.weaponSlotOne);
                            firePointerId = event.getCurrentPointerId();
                        }
                    } else {
                        // A second finger outside the corner is ignored while a drag is active;
                        // the first finger keeps control.
                        if (!dragging) {
                            dragging = true;
                            // Maps the player's screen position back to a touch window. The window
                            // spans 854/aimSpeed by 480/(aimSpeed - 1) touch pixels;
                            // aimSpeed 2 gives 427 by 480. The Y scaling assumes aimSpeed is
                            // above 1.
                            viewMinX = x - player.getScreenX() / player.aimSpeed;
                            viewMinY = y - player.getScreenY() / (player.aimSpeed - 1.0f);
                            // Example: a touch at x 300 with the player at screen x 400 and
                            // aimSpeed 2 gives viewMinX 100 and viewMaxX 527. The move handler
                            // then maps x 300 back to (300 - 100) * 2 = 400 before offsetX is
                            // applied.
                            viewMaxX = viewMinX + 854.0f / player.aimSpeed;
                            viewMaxY = viewMinY + 480.0f / (player.aimSpeed - 1.0f);

                            dragPointerId = event.getCurrentPointerId();
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (dragging) {
                        // A move event carries every active pointer, so the loop looks for the
                        // drag pointer's index by id.
                        for (int i = 0; i < event.getPointerCount(); ++i) {
                            if (event.getPointerId(i) == dragPointerId) {
                                float x = event.getX(i);
                                float y = event.getY(i);
                                // A finger that leaves the window drags the window with it at a
                                // fixed width, so the player stops at the window edge. Example:
                                // viewMinX 100 and a finger at 90 give viewMinX 90 and viewMaxX
                                // 517, and the player x becomes 0 - offsetX.
                                if (x < viewMinX) {
                                    viewMinX = x;
                                    viewMaxX = viewMinX + 854.0f / player.aimSpeed;
                                } else if (x > viewMaxX) {
                                    viewMaxX = x;
                                    viewMinX = viewMaxX - 854.0f / player.aimSpeed;
                                }
                                if (y < viewMinY) {
                                    viewMinY = y;
                                    viewMaxY = viewMinY + 480.0f / (player.aimSpeed - 1.0f);
                                } else if (y > viewMaxY) {
                                    viewMaxY = y;
                                    viewMinY = viewMaxY - 480.0f / (player.aimSpeed - 1.0f);
                                }
                                // Example: with aimSpeed 2, a finger 10 px right of viewMinX
                                // puts the player at x 20 - offsetX.
                                player.setPosition(
                                        (x - viewMinX) * (player.aimSpeed)
                                                - player.offsetX,
                                        (y - viewMinY) * (player.aimSpeed - 1.0f)
                                                - player.offsetY);
                            }
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_POINTER_UP) {
                    // Release is matched by pointer id, so lifting one finger ends only the role
                    // that finger had, either drag or fire.
                    if (event.getCurrentPointerId() == dragPointerId) {
                        dragging = false;
                    }
                    // Restores the idle look: translucent weapon, idle fire-button frame, and no
                    // held fire.
                    if (event.getCurrentPointerId() == firePointerId) {
                        player.sprite.setColor(1f, 1f, 1f, 0.75f);
                        isHolding = false;
                        fireButton.setFrame(Constants.weaponSlotZero);
                    }

                }
                return false;
            }

        });

        root.addChild(touchLayer);

        scoreDisplay = new ScoreDisplay();
        root.addChild(scoreDisplay);

        hudEffects = new HudEffects();
        root.addChild(hudEffects);

        // Both sprites are centred on the 854 by 480 layout and start hidden: the flash until
        // startLevel fades it and speedUpSprite until showSpeedUp.
        flashSprite = new Sprite2D(
                GameAssets.digitSheet, 0.0f, 2.0f, 188.0f, 119.0f);
        flashSprite.setScale(1.5f);
        speedUpSprite = new Sprite2D(GameAssets.bulletFrames.get("speedup"));
        root.addChild(flashSprite);
        root.addChild(speedUpSprite);
        flashSprite.setPosition(854 / 2f, 480 / 2f);
        speedUpSprite.setPosition(854 / 2f, 480 / 2f);
        flashSprite.setVisible(false);
        speedUpSprite.setVisible(false);

        WarningManager.getInstance().attachTo(root);

        // /////////////////////////////////////////////////////////////////////
        // STAGE display
        // /////////////////////////////////////////////////////////////////////
        float[][][] magazineRects = new float[7][][];
        magazineRects[0] = new float[][] { { 330, 206, 87, 47 } };
        FrameSequence2D frame = new FrameSequence2D(GameAssets.picture1Texture,
                magazineRects[0], Constants.stageKinds[0]);
        magazine = new BurstAnimation(new FrameSequence2D[]{
                frame
        });

        for (int i = 1; i < 7; i++) {
            magazineRects[i] = new float[][] { { 330 + i * 87, 206, 87, 47 } };
            FrameSequence2D frameS = new FrameSequence2D(GameAssets.picture1Texture,
                    magazineRects[i], Constants.stageKinds[i]);
            magazine.addSequence(frameS);
        }

        // When not paused, a tap plays sound 7 at volume 0.85 and starts a burst on the magazine.
        magazine.registeClickListener(new FClickListener() {
            @Override
            public final void onClick(float x, float y) {
                if (!paused) {
                    SoundEffects.playSoundWithVolume(7, 0.85f);
                    magazine.startBurst();
                }
            }
        });
        magazine.enableTouch();
        root.addChild(magazine);
        magazine.setPosition(570f, 70f);

        magazine.enableTouch();

        // The fire button has no click listener. Firing comes from the corner check in the touch
        // layer, which switches this button between weaponSlotZero (idle) and weaponSlotOne
        // (held).
        FrameSequence2D fireFrame = new FrameSequence2D(new TextureRegion[]{GameAssets.effectFrames.get("fire")},
                Constants.weaponSlotZero);

        FrameSequence2D fire2Frame = new FrameSequence2D(new TextureRegion[]{GameAssets.effectFrames.get("fire2")},
                Constants.weaponSlotOne);

        fireButton = new AnimitedSprite2D(new FrameSequence2D[]{
                fireFrame,
                fire2Frame
        });
        root.addChild(fireButton);
        fireButton.setPosition(750f, 85f);
        fireButton.enableTouch();

    }

    /**
     * Shows the same overlay slide as game over, but with button set 0. It does not save the score
     * or show TvAdView. Unlike game over it also sets paused, which blocks fire and magazine taps.
     */
    public final void pauseStage() {
        GameHolder.scene.scene.setVisible(true);
        GameHolder.scene.gameOver.setVisible(true);
        GameHolder.scene.gameOver.showButtons(true, 0);
        stageHandler.setPaused(true);
        paused = true;
        running = false;
        GameGlobals.inputEnabled = false;
        GameHolder.scene.gameOver.updateScore(stageIndex);

        Animation.getInstance().executeMove(GameHolder.scene.gameOver.contentPanel,
                new int[]{20},
                new float[]{-681f, 0, 0, 0});

        Animation.getInstance().executeMove(GameHolder.scene.gameOver.buttonPanel,
                new int[]{20},
                new float[]{227f, 0, 0, 0});

        GameHolder.scene.gameOver.contentPanel.setAnimationListener(new AnimationEndListener() {
            @Override
            public final void onAnimationEnd() {
                stageHandler.hide();
                GameGlobals.inputEnabled = true;
                GameHolder.world.renderScene
                        .setVisible(false);

                GameGlobals.screenState = 4;
                activity.requestRandomAd();
            }
        });
    }


    /**
     * Needs initScene to have run and player to be set. The stage and level are stored statically
     * because the shield listener and pauseStage read them later.
     */
    public final void startLevel(final BaseStage stage, final int level) {
        stageHandler = stage;
        stageIndex = level;
        isHolding = false;

        WarningManager.getInstance().clearAll();

        // A weapon still attached from an earlier level is taken off first, so it is added once.
        player.removeSelf();
        root.addChild(player);
        player.setScoreFrame(scoreFrame);
        player.setPosition(854 / 2f, 480 / 2f - 40);
        // The sound button frame is set from the current SoundEffects setting, so the toggle
        // matches it when the level opens.
        if (SoundEffects.soundEnabled) {
            soundButton.setFrame(Constants.ghostZero);
        } else {
            soundButton.setFrame(Constants.ghostOne);

        }
        fireButton.setFrame(Constants.weaponSlotZero);

        // The magazine shows frame stageKinds[6], the last one built, when the level opens.
        magazine.reset();
        magazine.setFrame(Constants.stageKinds[6]);

        player.animation.setVisible(false);
        // The first shot waits one full fireInterval from here.
        lastShotTime = System.currentTimeMillis();

        // Runs on every update of the weapon and does nothing unless running is true and paused is
        // false.
        player.setUpdateListener(new IUpdateHandler() {
            @Override
            public final void onUpdate() {
                if (running && !paused) {
                    if (isHolding) {
                        // fireInterval is the minimum number of milliseconds between shots; 150
                        // allows about six shots a second.
                        if (System.currentTimeMillis() - lastShotTime > player.fireInterval) {
                            lastShotTime = System.currentTimeMillis();

                            if (!magazine.isFinished()) {
                                JitterOffset.start();
                                // Every shotsPerRound-th shot advances magazine one frame; with 3
                                // that is shots 3, 6 and so on. shotCounter is static and
                                // startLevel does not reset it.
                                shotCounter++;
                                if (shotCounter >= player.shotsPerRound) {
                                    magazine.advance();
                                    shotCounter = 0;
                                }

                                player.fire();

                                player.animation.setVisible(true);
                                player.sprite.setScaleSelf(1.75f);
                                // bulletIndex is post-incremented and wraps after 3, so muzzle
                                // frames cycle through weaponSlots[0] to weaponSlots[3].
                                player.animation.setFrame(Constants.weaponSlots[bulletIndex++]);
                                if (bulletIndex >= 4) {
                                    bulletIndex = 0;
                                }

                                // The shot aims at the weapon's current screen position and passes
                                // its damage and hitChance to the stage.
                                int x = player.getScreenX();
                                int y = player.getScreenY();
                                stage.shoot(x, y, player.damage,
                                        player.hitChance);
                            } else {
                                // Once magazine is finished, holding fire plays sound 8 at the
                                // shot rate instead of shooting.
                                JitterOffset.stop();
                                SoundEffects.playSound(8);
                            }
                        } else {
                            // Between shots, jitter stops once 100 ms have passed since the last
                            // shot. With fireInterval 150, it runs for about 100 ms after each
                            // shot and then pauses until the next one.
                            if (System.currentTimeMillis() - lastShotTime > 100) {
                                JitterOffset.stop();
                            }

                            // The first update after a shot hides the muzzle frame and sets the
                            // scale back to 1.63. The 1.75 scale and the muzzle frame therefore
                            // last only for the update that fired.
                            player.animation.setVisible(false);
                            player.sprite.setScaleSelf(1.63f);
                        }
                    } else {
                        if (System.currentTimeMillis() - lastShotTime > 100) {
                            JitterOffset.stop();
                        }

                        player.animation.setVisible(false);
                        player.sprite.setScaleSelf(1.63f);
                    }
                }

            }

        });

        // The flash fades from opaque white to transparent. The stage and firing are unpaused only
        // when this fade ends.
        flashSprite.setVisible(true);
        Animation.getInstance().executeColor(flashSprite, new int[]{100},
                new float[][]{{1.0f, 1.0f, 1.0f, 1.0f}, {1.0f, 1.0f, 1.0f, 0.0f}});

        flashSprite.setAnimationListener(new AnimationEndListener() {
            @Override
            public final void onAnimationEnd() {
                stage.setPaused(false);
                magazine.setFrame(Constants.stageKinds[6]);
                flashSprite.setVisible(false);
                GameScene.getInstance().setPaused(false);
            }
        });
    }

    /**
     * The start and end colours are both opaque white, so nothing visibly changes. The animation
     * acts as a timer that hides the sprite when it ends.
     */
    public final void showSpeedUp() {
        speedUpSprite.setVisible(true);
        Animation.getInstance().executeColor(speedUpSprite, new int[]{20},
                new float[][]{{1.0f, 1.0f, 1.0f, 1.0f}, {1.0f, 1.0f, 1.0f, 1.0f}});
        speedUpSprite.setAnimationListener(new AnimationEndListener() {

            @Override
            public final void onAnimationEnd() {
                speedUpSprite.setVisible(false);
            }

        });
    }

    /**
     * Static, so the startLevel flash listener can clear the pause through the instance or through
     * the class.
     */
    public static void setPaused(boolean paused) {
        GameScene.paused = paused;
    }
}
