/*
 * Sets up the second stage as a hidden child node with a background and a FrisbeeManager that is
 * given red and "write" frisbee sequences plus launcher sequences. A per-frame handler keeps the
 * node at its base position plus both viewport offsets. start registers the manager's handler,
 * pauses play, shows a fading go text, and unpauses the manager and UI when the fade ends, then
 * resets score and viewports. Pausing and resuming touch only the manager, which exists from
 * construction on. hit sends each shot to the frisbees and to the blood-bag layer.
 */
package com.solbelor.shooting2.game.level;

import com.solbelor.glengine3d.engine.animition.Animation;
import com.solbelor.glengine3d.engine.animition.AnimationEndListener;
import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.shooting2.constant.Constant;
import com.solbelor.shooting2.resources.ResourcesManager;
import com.solbelor.shooting2.score.Combo;
import com.solbelor.shooting2.score.Score;
import com.solbelor.shooting2.targets.FrisbeeManager;
import com.solbelor.shooting2.ui.GameUI;
import com.solbelor.shooting2.ui.ViewPort;
import com.solbelor.shooting2.ui.ViewPort2;

public class Level2 extends Level {
    private FrisbeeManager _frisbeeManager;
    /**
     * Handed to the FrisbeeManager in init, so scoring combos are shared with it.
     */
    private Combo _combo = new Combo();
    private GameNode2D _levelNode;

    private Sprite2D _backgroundSprite;

    public Level2(GameNode2D levelManagerNode) {

        _levelNode = levelManagerNode.createNode();
        // 427 and 240 are half of the 854 by 480 background, the base position onUpdate adds
        // offsets to.
        _levelNode.moveTo(427f, 240f);

        _backgroundSprite = new Sprite2D(ResourcesManager.level02Bg, 2f, 2f,
                854f, 480f);
        _levelNode.addChild(_backgroundSprite);
        _levelNode.setVisible(false);
        _backgroundSprite.moveTo(427f, 240f);

        initFrisbeeManager();

        // Offsets are read before the viewports update, so each frame places the node with the
        // previous frame's values.
        _levelNode.registeUpdate(new IUpdateHandler() {

            @Override
            public void onUpdate() {
                _levelNode.moveTo(427f + ViewPort.left + ViewPort2.left, 240f
                        + ViewPort.top + ViewPort2.top);
                ViewPort.update();
                ViewPort2.update();

            }
        });
    }

    @Override
    public void start() {

        // Called on each start; no handler object is kept in this class, unlike Level1 and Level4.
        _frisbeeManager.registHandle();

        setPause(true);
        _combo.numDisappear();
        _levelNode.setVisible(true);
        // Index 1 matches the case LevelManager uses to start this level.
        GameUI.start(_levelNode, this, 1);
        GameUI.setPause(true);
        GameUI.buttonEnable = true;
        GameUI.isClosed = false;
        _frisbeeManager.start();

        GameUI.goText.setVisible(true);
        // Fades the go text from alpha 1 to 0 over one duration entry of 100; the listener ends
        // the pause.
        Animation.getInstance().executeColor(GameUI.goText, new int[] { 100 },
                new float[][] { { 1f, 1f, 1f, 1f }, { 1f, 1f, 1f, 0f } });
        GameUI.goText.whenAnimationEnd(new AnimationEndListener() {

            @Override
            public void onAnimationEnd() {
                _frisbeeManager.setPause(false);
                // Resets the magazine display to the full gun capacity entry.
                GameUI.magazine
                        .setAction(Constant.ACTION_MAGAZINE_LEFTNUM[Constant.GUN_CAPACITY]);
                GameUI.goText.setVisible(false);
                GameUI.setPause(false);
            }
        });

        // Clears score and both viewports after the fade is set up.
        reset();
    }

    @Override
    public void resume() {
        _levelNode.setVisible(true);
        _frisbeeManager.setPause(false);
        GameUI.setPause(false);
        GameUI.buttonEnable = true;
        GameUI.isClosed = false;
    }

    private void reset() {
        Score.init();
        ViewPort.reset();
        ViewPort2.reset();
    }

    private void initFrisbeeManager() {
        // The red frisbee uses one fly frame and three hit frames from picture5; in each pair
        // given to init, index 0 is the fly or static sequence and index 1 the hit or launch one.
        float[][] redFlyRegion = { { 158f, 266f, 150f, 121f } };
        float[][] redHitRegion = { { 312f, 266f, 150f, 121f },
                { 0f, 391f, 150f, 121f }, { 160f, 391f, 150f, 121f } };
        FrameSequence2D redSequence1 = new FrameSequence2D(
                ResourcesManager.picture5, redFlyRegion,
                Constant.ACTION_FRISBEE_FLY);
        FrameSequence2D redSequence2 = new FrameSequence2D(
                ResourcesManager.picture5, redHitRegion,
                Constant.ACTION_FRISBEE_HIT);
        float[][] writeFlyRegion = new float[1][];
        writeFlyRegion[0] = new float[] { 399f, 0f, 112f, 90f };
        // The three hit frames share column 399 and size 112 by 90, stepping down through rows 91,
        // 184 and 276.
        float[][] writeHitRegion = new float[3][];
        writeHitRegion[0] = new float[] { 399f, 91f, 112f, 90f };
        writeHitRegion[1] = new float[] { 399f, 184f, 112f, 90f };
        writeHitRegion[2] = new float[] { 399f, 276f, 112f, 90f };
        FrameSequence2D writeSequence1 = new FrameSequence2D(
                ResourcesManager.picture4, writeFlyRegion,
                Constant.ACTION_FRISBEE_FLY);
        FrameSequence2D writeSequence2 = new FrameSequence2D(
                ResourcesManager.picture4, writeHitRegion,
                Constant.ACTION_FRISBEE_HIT);
        // Launcher frames come from picture1, one rectangle each for the static and launch
        // actions.
        float[][] launcherStaticRegion = { { 191f, 1f, 148f, 112f } };
        float[][] launcherLaunchRegion = { { 341f, 1f, 148f, 112f } };
        FrameSequence2D launcherSequence1 = new FrameSequence2D(
                ResourcesManager.picture1, launcherStaticRegion,
                Constant.ACTION_LAUNCHER_STATIC);
        FrameSequence2D launcherSequence2 = new FrameSequence2D(
                ResourcesManager.picture1, launcherLaunchRegion,
                Constant.ACTION_LAUNCHER_LAUNCH);

        _frisbeeManager = new FrisbeeManager();
        // The manager receives the level node itself instead of being added to it as a child,
        // unlike Level1's TargetManager.
        _frisbeeManager
                .init(_combo, _levelNode, new FrameSequence2D[] {
                        redSequence1, redSequence2 }, new FrameSequence2D[] {
                        writeSequence1, writeSequence2 },
                        new FrameSequence2D[] { launcherSequence1,
                                launcherSequence2 });
    }

    @Override
    public void setPause(boolean p) {
        _frisbeeManager.setPause(p);
    }

    @Override
    public void setVis(boolean visable) {
        _levelNode.setVisible(visable);
    }

    @Override
    public void hit(int x, int y, int power, int hitRate) {
        // The blood-bag layer is hit on every shot, regardless of the frisbee result.
        _frisbeeManager.hit(x, y, power, hitRate);
        GameUI.bloodBagLayer.hit(x, y, hitRate);
    }
}
