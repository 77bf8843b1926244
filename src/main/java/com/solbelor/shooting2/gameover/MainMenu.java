/*
 * Builds the 2D main menu and routes its touches: buttons drawn on the background are hit-tested
 * against fixed areas, a pressed overlay shows from press to release, and an action runs only when
 * the release lands in the same area. buildMenu creates every sprite, a sliding profile panel with
 * a three-way character selector, and the screen touch listener. GameGlobals.inputEnabled gates
 * that listener; the play button's slide-in turns it on, the play, profile and gold shop
 * transitions turn it off, and an animation-end listener or the panel's back button turns it back
 * on. On first run, play and profile ask for a name first.
 */
package com.solbelor.shooting2.gameover;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.solbelor.bannerad.store.StoreLauncher;
import com.solbelor.glengine3d.engine.animition.AnimationEndListener;
import com.solbelor.glengine3d.engine.animition.Animation;
import com.solbelor.glengine3d.engine.touch.AbsTouchEvent;
import com.solbelor.glengine3d.math.geom.Rect;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.AnimitedSprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.glengine3d.engine.world3d.node.text.TextSprite;
import com.solbelor.glengine3d.engine.handler.lis.FClickListener;
import com.solbelor.glengine3d.engine.handler.lis.FTouchListener;
import com.solbelor.glengine3d.engine.ui.UI;
import com.solbelor.shooting2.AboutActivity;
import com.solbelor.shooting2.R;
import com.solbelor.shooting2.SettingPreferenceActivity;
import com.solbelor.shooting2.ShootingActivity;
import com.solbelor.shooting2.assets.GameAssets;
import com.solbelor.shooting2.feedback.BgmPlayer;
import com.solbelor.shooting2.feedback.SoundEffects;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.scene.GameHolder;
import com.solbelor.util.DeviceInfo;
import com.solbelor.util.StringUtil;
import com.solbelor.util.ToastUtil;
import com.solbelor.util.prefs.Prefs;

public final class MainMenu extends GameNode2D {
    private Sprite2D background;

    private Sprite2D moreButton;
    private Sprite2D moreButtonPressed;

    private Sprite2D feedbackButton;

    private Sprite2D aboutButton;

    private Sprite2D settingsButton;

    private Sprite2D gameboxButton;

    private Sprite2D playButton;
    /**
     * Stays visible as the resting play button; playButton is the pressed overlay drawn over it.
     */
    private Sprite2D playButtonNormal;

    private Sprite2D profileButton;

    private Sprite2D goldShopButton;

    /**
     * Holds the profile art, selector, arrows, texts and back button; its children sit at negative
     * x, so with the panel at x 0 they lie left of x 0, and moving the panel to x 459 brings them
     * in, e.g. the back button at -100 ends at 359.
     */
    GameNode2D profilePanel;

    private Sprite2D leftArrow;
    private Sprite2D rightArrow;

    AnimitedSprite2D charSelector;
    TextSprite nameText;
    TextSprite totalScoreText;
    TextSprite rankText;

    /**
     * The press case sets at most one of these flags, and the release case handles the first set
     * flag in the same order, then clears it and hides its overlay.
     */
    private boolean morePressed = false;
    private boolean feedbackPressed = false;
    private boolean aboutPressed = false;
    private boolean settingsPressed = false;
    private boolean gameboxPressed = false;
    private boolean playPressed = false;
    private boolean profilePressed = false;
    private boolean goldShopPressed = false;

    ShootingActivity activity;

    /**
     * Sets activity and every sprite before registering the touch listener, so the handlers can
     * use them.
     */
    public final void buildMenu(final ShootingActivity _activity) {
        this.activity = _activity;

        // The background is an 854 by 480 region centred at (427, 240), matching the 854 by 480
        // layout the touch areas below use.
        background = addSprite(GameAssets.mainMenuTexture, 2f, 2f, 854f, 480f);
        moreButton = addRegionSprite(GameAssets.bulletFrames.get("menu_btn_more_normal"));
        background.setPosition(854f / 2f, 480f / 2f);
        moreButton.setPosition(60f, 438f);

        moreButtonPressed = addRegionSprite(GameAssets.bulletFrames.get("menu_btn_more_press"));
        feedbackButton = addRegionSprite(GameAssets.bulletFrames.get("menu_btn_feedback_press"));
        aboutButton = addRegionSprite(GameAssets.bulletFrames.get("menu_btn_about_press"));
        settingsButton = addRegionSprite(GameAssets.bulletFrames.get("menu_btn_setting_press"));
        gameboxButton = addRegionSprite(GameAssets.bulletFrames.get("menu_btn_gamebox_press"));
        playButton = addRegionSprite(GameAssets.bulletFrames.get("menu_btn_play_press"));
        profileButton = addRegionSprite(GameAssets.bulletFrames.get("menu_btn_profile_press"));
        playButtonNormal = addRegionSprite(GameAssets.bulletFrames.get("menu_btn_play_normal"));

        // The gold shop button is a 117 by 51 region at (906, 461); a press swaps it to the region
        // at (906, 402) and a release restores this one.
        goldShopButton = addSprite(GameAssets.allWorldTexture, 906f, 461f, 117f, 51f);

        // Slides the normal play button at x 419 from y -75 to y 191 over 12 frames; its end
        // listener is what first turns input on, since inputEnabled starts false.
        Animation.getInstance().executeMove(playButtonNormal, new int[] { 12 }, new float[] { 419f, -75f, 419f, 191f });
        playButtonNormal.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                GameGlobals.inputEnabled = true;
            }
        });

        moreButtonPressed.setPosition(60f, 438f);
        feedbackButton.setPosition(82f, 59f);
        aboutButton.setPosition(785f, 59f);
        settingsButton.setPosition(706f, 289f);
        gameboxButton.setPosition(744f, 222f);
        playButton.setPosition(514f, 194f);
        profileButton.setPosition(329f, 196f);

        goldShopButton.setPosition(772f, 155f);

        // All pressed overlays start hidden; the touch listener shows one on press and hides it on
        // release.
        moreButtonPressed.setVisible(false);
        feedbackButton.setVisible(false);
        aboutButton.setVisible(false);
        settingsButton.setVisible(false);
        gameboxButton.setVisible(false);
        playButton.setVisible(false);
        profileButton.setVisible(false);

        // The play and profile pressed overlays stay where they are put above. They are hidden
        // until input comes on, which is after the play button's slide ends.

        profilePanel = new GameNode2D();

        Sprite2D characterSprite = profilePanel.addSprite(GameAssets.picture2Texture, 0f, 210f, 459f, 438f);

        // Each character frame is a 165 by 375 region at y 649, stepped 165 along x: 0, 165 and
        // 330.
        float[][] uvs1 = { { 0f, 649f, 165f, 375f } };
        float[][] uvs2 = { { 165f, 649f, 165f, 375f } };
        float[][] uvs3 = { { 330f, 649f, 165f, 375f } };
        FrameSequence2D characterFrames1 = new FrameSequence2D(GameAssets.picture2Texture, uvs1, GameGlobals.actionKeys[0]);
        FrameSequence2D characterFrames2 = new FrameSequence2D(GameAssets.picture2Texture, uvs2, GameGlobals.actionKeys[1]);
        FrameSequence2D characterFrames3 = new FrameSequence2D(GameAssets.picture2Texture, uvs3, GameGlobals.actionKeys[2]);

        // Each sequence is keyed by actionKeys[0], [1] or [2], so setState(actionKeys[n]) shows
        // character n and peopleId 0 to 2 maps straight to a frame.
        charSelector = profilePanel.createAnimitedSprite(new FrameSequence2D[] { characterFrames1, characterFrames2, characterFrames3 });

        leftArrow = UI.createButton(GameAssets.picture1Texture, new float[] { 966f, 0f, 58f, 70f }, new float[] { 966f, 72f, 58f, 70f },
                new FClickListener() {
                    @Override
                    public void onClick(float x, float y) {
                        // The pre-decrement changes peopleId before indexing, e.g. 2 becomes 1 and
                        // actionKeys[1] is shown. At 0 the tap does nothing.
                        if (GameGlobals.peopleId > 0) {
                            charSelector.setState(GameGlobals.actionKeys[--GameGlobals.peopleId]);
                        }
                    }
                });

        rightArrow = UI.createButton(GameAssets.picture1Texture, new float[] { 966f, 294f, 58f, 70f }, new float[] { 966f, 206f, 58f, 70f },
                new FClickListener() {
                    @Override
                    public void onClick(float x, float y) {
                        // Mirrors the left arrow: 0 becomes 1 and 1 becomes 2, and at 2 the tap
                        // does nothing, so the arrows never move peopleId outside the three
                        // frames.
                        if (GameGlobals.peopleId < 2) {
                            charSelector.setState(GameGlobals.actionKeys[++GameGlobals.peopleId]);
                        }
                    }
                });

        // Only the shown frame is restored here; GameGlobals.peopleId itself is loaded later by
        // startUpdateInfo. The saved value indexes actionKeys directly, so it has to be 0 to 6.
        if (!GameGlobals.firstRun) {
            charSelector.setState(GameGlobals.actionKeys[Prefs.getInt(GameGlobals.appContext, "PEOPLE_ID", 0)]);
        }

        profilePanel.addChild(leftArrow);
        profilePanel.addChild(rightArrow);

        leftArrow.setPosition(-393f, 62f);
        rightArrow.setPosition(-264f, 62f);
        // The arrows stay hidden except on first run, when play or profile shows them so a
        // character can be picked.
        leftArrow.setVisible(false);
        rightArrow.setVisible(false);

        // The name glyph string is A to Z only, so the name has to be upper-case, as
        // showNameDialog stores it; score and rank share digitUvsB.
        nameText = profilePanel.createText(GameAssets.picture5Texture, GameGlobals.letterUvs, "ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        totalScoreText = profilePanel.createText(GameAssets.picture5Texture, GameGlobals.digitUvsB, "0123456789");
        rankText = profilePanel.createText(GameAssets.picture5Texture, GameGlobals.digitUvsB, "0123456789");

        nameText.setPosition(-98f, 290f);
        totalScoreText.setPosition(-88f, 223f);
        rankText.setPosition(-88f, 161f);

        // Closes the profile panel by sliding it from x 459 back to x 0 over 20 frames, and turns
        // input on at once rather than when the slide ends.
        Sprite2D backButton = UI.createButton(GameAssets.digitSheet, new float[] { 306f, 125f, 81f, 39f }, new float[] { 222f, 125f, 81f, 39f },
                new FClickListener() {
                    @Override
                    public void onClick(float x, float y) {
                        SoundEffects.playSound(0);

                        TvAdView.show();

                        activity.requestRandomAd();

                        GameGlobals.inputEnabled = true;
                        Animation.getInstance().executeMove(MainMenu.this.profilePanel, new int[] { 20 },
                                new float[] { 459f, 0f, 0f, 0f });

                        // firstRun stays true until this button is pressed, so play and profile
                        // keep asking for a name until then; the chosen character is saved here so
                        // later builds restore it.
                        if (GameGlobals.firstRun) {
                            GameGlobals.firstRun = false;

                            Prefs.putInt(GameGlobals.appContext, "PEOPLE_ID", GameGlobals.peopleId);
                        }
                    }
                });

        profilePanel.addChild(backButton);

        characterSprite.setPosition(-230f, 225f);
        charSelector.setPosition(-330f, 242f);
        backButton.setPosition(-100f, 50f);
        addChild(profilePanel);
        profilePanel.setPosition(0f, 0f);

        // Touch areas of the menu buttons drawn on the background
        final Rect moreRect = new Rect(0, 480 - 85, 121, 480);
        // Each area is two corners in the sprite coordinates, with y written as 480 minus a value,
        // e.g. feedbackRect spans x 25 to 140 and y 42 to 72, around feedbackButton at (82, 59).
        final Rect feedbackRect = new Rect(25, 480 - 438, 140, 480 - 408);
        final Rect aboutRect = new Rect(746, 480 - 438, 824, 480 - 408);
        final Rect settingsRect = new Rect(620, 480 - 214, 793, 480 - 169);
        final Rect gameboxRect = new Rect(658, 480 - 281, 830, 480 - 236);
        final Rect playRect = new Rect(440, 480 - 317, 595, 480 - 255);
        final Rect profileRect = new Rect(239, 480 - 335, 419, 480 - 233);

        registeScreenTouch(new FTouchListener() {

            @Override
            public boolean onTouchEvent(AbsTouchEvent event) {
                int px = (int) event.getX();
                int py = (int) event.getY();

                // Returning before the switch means a press made while input is off sets no flag,
                // so its release does nothing.
                if (!GameGlobals.inputEnabled) {
                    return false;
                }

                switch (event.getAction()) {
                case 0: // pressed
                    // Areas are tested in a fixed order and only the first match takes the press;
                    // the gold shop is tested last and uses its sprite's own bounds instead of a
                    // Rect.
                    if (moreRect.contains(px, py)) {
                        moreButtonPressed.setVisible(true);
                        morePressed = true;
                    } else if (feedbackRect.contains(px, py)) {
                        feedbackButton.setVisible(true);
                        feedbackPressed = true;
                    } else if (aboutRect.contains(px, py)) {
                        aboutButton.setVisible(true);
                        aboutPressed = true;
                    } else if (settingsRect.contains(px, py)) {
                        settingsButton.setVisible(true);
                        settingsPressed = true;
                    } else if (gameboxRect.contains(px, py)) {
                        gameboxButton.setVisible(true);
                        gameboxPressed = true;
                    } else if (playRect.contains(px, py)) {
                        playButton.setVisible(true);
                        playPressed = true;
                    } else if (profileRect.contains(px, py)) {
                        profileButton.setVisible(true);
                        profilePressed = true;
                    } else if (goldShopButton.contains(px, py)) {
                        goldShopPressed = true;

                        goldShopButton.setTextureRegion(GameAssets.allWorldTexture, 906f, 402f, 117f, 51f);
                    }
                    break;
                case 1: // released
                    // A release acts only on the button that took the press, and only if it is
                    // still inside that area; either way the flag is cleared and the overlay
                    // hidden, so sliding off cancels the tap.
                    if (morePressed) {
                        if (moreRect.contains(px, py)) {
                            SoundEffects.playSound(0);
                            StoreLauncher.openPublisherPage(_activity, _activity.getPackageName());
                        }
                        morePressed = false;
                        moreButtonPressed.setVisible(false);
                    } else if (feedbackPressed) {
                        if (feedbackRect.contains(px, py)) {
                            SoundEffects.playSound(0);
                            feedback(_activity);

                        }
                        feedbackPressed = false;
                        feedbackButton.setVisible(false);
                    } else if (aboutPressed) {
                        if (aboutRect.contains(px, py)) {
                            SoundEffects.playSound(0);
                            _activity.startActivity(new Intent(_activity, AboutActivity.class));

                        }
                        aboutPressed = false;
                        aboutButton.setVisible(false);
                    } else if (settingsPressed) {
                        if (settingsRect.contains(px, py)) {
                            SoundEffects.playSound(0);
                            BgmPlayer.pauseBgm();
                            Intent i = new Intent();
                            i.setClass(_activity, SettingPreferenceActivity.class);
                            _activity.startActivity(i);
                        }
                        settingsPressed = false;
                        settingsButton.setVisible(false);
                    } else if (gameboxPressed) {
                        if (gameboxRect.contains(px, py)) {
                            SoundEffects.playSound(0);
                            ShootingActivity.leaderboard.showGameBox();

                        }
                        gameboxPressed = false;
                        gameboxButton.setVisible(false);
                    } else if (playPressed) {
                        if (playRect.contains(px, py)) {
                            SoundEffects.playSound(0);
                            TvAdView.hide();

                            // On first run play does not leave the menu: it asks for a name and
                            // shows the arrows, leaving input on; the cross-fade only happens once
                            // firstRun is cleared by the panel's back button.
                            if (GameGlobals.firstRun) {
                                showNameDialog();
                                activity.requestIzpAd();

                                leftArrow.setVisible(true);
                                rightArrow.setVisible(true);
                            } else {
                                // Input is off for the 15-frame cross-fade below, and the listener
                                // on mainMenuScreen turns it back on and sets screenState to 2.
                                GameGlobals.inputEnabled = false;

                                leftArrow.setVisible(false);
                                rightArrow.setVisible(false);

                                GameHolder.scene.mainMenuScreen.setVisible(true);

                                // startUpdateInfo runs first so the globals it fills are current
                                // when refreshLabels is called.
                                startUpdateInfo();
                                GameHolder.scene.mainMenuScreen.refreshLabels();

                                // This is a 15-frame cross-fade: the menu goes from alpha 1 to 0
                                // while the play screen goes from 0 to 1.
                                Animation.getInstance().executeColor(GameHolder.scene.mainMenu, new int[] { 15 },
                                        new float[][] { { 1, 1, 1, 1f }, { 1, 1, 1, 0f } });

                                Animation.getInstance().executeColor(GameHolder.scene.mainMenuScreen, new int[] { 15 },
                                        new float[][] { { 1, 1, 1, 0f }, { 1, 1, 1, 1f } });

                                // The listener is set on mainMenuScreen, whose fade-in is the one
                                // it waits for.
                                GameHolder.scene.mainMenuScreen.setAnimationListener(new AnimationEndListener() {

                                    @Override
                                    public void onAnimationEnd() {
                                        // The menu is reset to opaque and hidden so the next
                                        // transition starts from the same state.
                                        GameHolder.scene.mainMenu.setColor(1f, 1f, 1f, 1f);
                                        GameHolder.scene.mainMenu.setVisible(false);
                                        GameGlobals.inputEnabled = true;
                                        GameGlobals.screenState = 2;
                                    }

                                });
                            }
                        }
                        playPressed = false;
                        playButton.setVisible(false);
                    } else if (profilePressed) {
                        if (profileRect.contains(px, py)) {
                            SoundEffects.playSound(0);

                            activity.requestIzpAd();

                            TvAdView.hide();

                            // First run mirrors play: a name dialog and the arrows, with the panel
                            // sliding in only after a name is accepted.
                            if (GameGlobals.firstRun) {
                                showNameDialog();

                                leftArrow.setVisible(true);
                                rightArrow.setVisible(true);
                            } else {
                                // Otherwise the profile values are loaded and shown and the panel
                                // slides from x 0 to 459 over 15 frames; input stays off until the
                                // panel's back button turns it on.
                                GameGlobals.inputEnabled = false;

                                leftArrow.setVisible(false);
                                rightArrow.setVisible(false);

                                startUpdateInfo();
                                updateInfoText();
                                Animation.getInstance().executeMove(MainMenu.this.profilePanel, new int[] { 15 },
                                        new float[] { 0, 0f, 459f, 0f });
                            }
                        }
                        profilePressed = false;
                        profileButton.setVisible(false);
                    } else if (goldShopPressed) {
                        if (goldShopButton.contains(px, py)) {
                            SoundEffects.playSound(0);
                            // Same cross-fade as play, but to the gold shop. Its finish listener
                            // sets screenState to 6.
                            GameGlobals.inputEnabled = false;

                            GameHolder.scene.goldShop.setVisible(true);

                            Animation.getInstance().executeColor(GameHolder.scene.mainMenu, new int[] { 15 },
                                    new float[][] { { 1, 1, 1, 1f }, { 1, 1, 1, 0f } });

                            Animation.getInstance().executeColor(GameHolder.scene.goldShop, new int[] { 15 },
                                    new float[][] { { 1, 1, 1, 0f }, { 1, 1, 1, 1f } });

                            GameHolder.scene.goldShop.setAnimationListener(new AnimationEndListener() {

                                @Override
                                public void onAnimationEnd() {
                                    GameHolder.scene.mainMenu.setColor(1f, 1f, 1f, 1f);
                                    GameHolder.scene.mainMenu.setVisible(false);
                                    GameGlobals.inputEnabled = true;
                                    GameGlobals.screenState = 6;

                                    activity.requestIzpAd();

                                    TvAdView.hide();
                                }

                            });
                        }
                        // The normal gold shop look is restored whether or not the release landed on
                        // the button.
                        goldShopButton.setTextureRegion(GameAssets.allWorldTexture, 906f, 461f, 117f, 51f);
                        goldShopPressed = false;
                    }

                    break;
                default:
                    break;
                }
                // The listener returns false in every case, whether or not a button took the
                // event.
                return false;
            }

        });

    }

    // Asks for the player name, stores it and opens the profile panel
    private void showNameDialog() {
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater factory = (LayoutInflater) GameGlobals.appContext.getSystemService("layout_inflater");
        final View textEntryView = factory.inflate(R.layout.input_text, null);

        final EditText text = (EditText) textEntryView.findViewById(R.id.input);

        // Cancel just closes the dialog, leaving firstRun true and the panel closed.
        new AlertDialog.Builder(GameGlobals.appContext).setTitle(R.string.app_name).setView(textEntryView).setMessage(R.string.gamebox_input_name)
                .setPositiveButton(R.string.gamebox_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String result = text.getText().toString();

                        // An empty name shows a toast and saves nothing, so the panel stays closed
                        // and the next play or profile tap asks again.
                        if (StringUtil.hasText(result)) {
                            // Upper-casing matches the name text's glyph string, which holds A to
                            // Z only.
                            GameGlobals.playerName = result.toUpperCase();
                            Prefs.putString(GameGlobals.appContext, "NAME", GameGlobals.playerName);

                            // Input is off while the panel slides in; only its back button turns
                            // it back on.
                            GameGlobals.inputEnabled = false;

                            // startUpdateInfo rereads NAME from preferences, which now holds the
                            // name just saved.
                            startUpdateInfo();
                            updateInfoText();
                            Animation.getInstance().executeMove(MainMenu.this.profilePanel, new int[] { 15 },
                                    new float[] { 0, 0f, 459f, 0f });
                        } else {
                            ToastUtil.show(GameGlobals.appContext, R.string.gamebox_name_empty);
                        }

                    }

                }).setNegativeButton(R.string.gamebox_cancel, null).show();
    }

    // Reloads the saved profile values
    private void startUpdateInfo() {
        // Missing keys fall back to an empty name and zeros.
        GameGlobals.playerName = Prefs.getString(GameGlobals.appContext, "NAME", "");
        GameGlobals.playerLevel = Prefs.getInt(GameGlobals.appContext, "LEVEL", 0);
        // peopleId is overwritten with the saved choice, 0 if none is saved yet, and the arrow
        // handlers step from that value.
        GameGlobals.peopleId = Prefs.getInt(GameGlobals.appContext, "PEOPLE_ID", 0);
        // totalScore is the sum of the five level scores, e.g. 120 + 80 + 0 + 0 + 0 = 200.
        GameGlobals.totalScore = GameData.level1Score + GameData.level2Score + GameData.level3Score + GameData.level4Score + GameData.level5Score;
        GameGlobals.playerRank = Prefs.getInt(GameGlobals.appContext, "RANK", 0);
    }

    // Shows the loaded profile values in the profile panel
    private void updateInfoText() {
        // Names of six or more letters are cut to five, e.g. ABCDEFG shows as ABCDE; a five-letter
        // name is shown whole.
        if (GameGlobals.playerName.length() >= 6) {
            nameText.setText(GameGlobals.playerName.substring(0, 5));
        } else {
            nameText.setText(GameGlobals.playerName);
        }

        // The total is the sum filled in by startUpdateInfo, so that has to run first or stale
        // values are shown.
        totalScoreText.setText(String.valueOf(GameGlobals.totalScore));

        rankText.setText(String.valueOf(GameGlobals.playerRank));
    }

    /**
     * Builds a feedback email body with room for the user's text followed by the device details,
     * and hands it to DeviceInfo.sendEmail with a fixed recipient and subject.
     */
    private void feedback(Activity _activity) {
        String hint = _activity.getString(R.string.feedback_hint);
        String os_version = Build.VERSION.RELEASE;
        String device_model = Build.MODEL;
        String sw_version = _activity.getString(R.string.version);

        // Seven newlines come before the divider, so the details start below the space where the
        // user writes.
        String suggest = "\n\n\n\n\n\n\n*************************\n";
        final String message = suggest + hint + "\nOS version: " + os_version + "\nDevice model: " + device_model + "\nSW version: " + sw_version
                + "\n*************************\n\n";

        DeviceInfo.sendEmail(_activity, new String[] { "feedback@studio.example" }, "[EAGLE NEST Ⅱ] Feedback", message);
    }
}
