/*
 * Sets up the first stage as a hidden child node holding the background and a TargetManager fed
 * with four target types' frame sequences, and a per-frame handler shifts the node by both
 * viewport offsets. start creates the TargetManagerHandler, so it must run before setPause or
 * resume, which both use that handler. start pauses play, shows a fading go text, and unpauses
 * targets, handler and UI only when the fade ends. hit passes each shot to the targets and the
 * blood-bag layer.
 */
package com.solbelor.shooting2.game.level;

import com.solbelor.glengine3d.engine.animition.Animation;
import com.solbelor.glengine3d.engine.animition.AnimationEndListener;
import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.shooting2.constant.Constant;
import com.solbelor.shooting2.handler.TargetManagerHandler;
import com.solbelor.shooting2.resources.ResourcesManager;
import com.solbelor.shooting2.score.Combo;
import com.solbelor.shooting2.score.Score;
import com.solbelor.shooting2.targets.TargetManager;
import com.solbelor.shooting2.ui.GameUI;
import com.solbelor.shooting2.ui.ViewPort;
import com.solbelor.shooting2.ui.ViewPort2;

public class Level1 extends Level {
    private TargetManager _targetManager;
    /**
     * Null until start runs; each start replaces it and registers the new one on the target
     * manager.
     */
    private TargetManagerHandler _tmHandler;
    /**
     * Passed to the TargetManager in init, so both work on the same combo object.
     */
    private Combo _combo = new Combo();
    private GameNode2D _levelNode;

    private Sprite2D _backgroundSprite;

    public Level1(GameNode2D levelManagerNode) {
        _levelNode = levelManagerNode.createNode();
        // 427 and 240 are half of the background's 854 by 480, so this is the base position that
        // onUpdate below adds the viewport offsets to.
        _levelNode.moveTo(427f, 240f);

        _backgroundSprite = new Sprite2D(ResourcesManager.level01Bg, 2f, 2f,
                854f, 480f);
        _levelNode.addChild(_backgroundSprite);
        _levelNode.setVisible(false);
        _backgroundSprite.moveTo(427f, 240f);

        initTarget();
        // The position is read before ViewPort and ViewPort2 update, so each frame uses the
        // previous frame's offsets, e.g. left values 5 and -2 put the node at x 430.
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
    public void resume() {
        _levelNode.setVisible(true);
        _targetManager.setPause(false);
        _tmHandler.setPause(false);
        GameUI.setPause(false);
        GameUI.buttonEnable = true;
        GameUI.isClosed = false;
    }

    @Override
    public void start() {
        // init TargetManager
        _tmHandler = new TargetManagerHandler(_targetManager);
        _targetManager.registeUpdate(_tmHandler);
        // Must come after the handler is created above, because setPause calls
        // _tmHandler.setPause.
        setPause(true);
        _combo.numDisappear();
        _levelNode.setVisible(true);
        // The third argument 0 is the same index LevelManager uses for this level.
        GameUI.start(_levelNode, this, 0);
        GameUI.setPause(true);
        GameUI.buttonEnable = true;
        GameUI.isClosed = false;
        _targetManager.start();
        GameUI.goText.setVisible(true);
        // Fades the go text's alpha from 1 to 0 with one duration entry of 100; play resumes only
        // in the listener below.
        Animation.getInstance().executeColor(GameUI.goText, new int[] { 100 },
                new float[][] { { 1f, 1f, 1f, 1f }, { 1f, 1f, 1f, 0f } });
        GameUI.goText.whenAnimationEnd(new AnimationEndListener() {

            @Override
            public void onAnimationEnd() {
                _targetManager.setPause(false);
                _tmHandler.setPause(false);
                // Resets the magazine display to the entry for a full gun capacity.
                GameUI.magazine
                        .setAction(Constant.ACTION_MAGAZINE_LEFTNUM[Constant.GUN_CAPACITY]);
                GameUI.goText.setVisible(false);
                GameUI.setPause(false);
            }
        });
        // Resets score and both viewports for a fresh round after the fade has been set up.
        reset();
    }

    private void reset() {
        Score.init();
        ViewPort.reset();
        ViewPort2.reset();
    }

    private void initTarget() {
        float[][][] target1Region = new float[4][][];
        float[][][] target2Region = new float[4][][];
        float[][][] target3Region = new float[4][][];
        float[][][] target4Region = new float[4][][];

        // Each type gets four one-rectangle frames whose first value steps by a stride one larger
        // than the third, e.g. type 1 at i = 3 gives {231, 0, 76, 108}.
        for (int i = 0; i < 4; i++) {
            target1Region[i] = new float[][] { { i * 77, 0f, 76f, 108f } };
            target2Region[i] = new float[][] { { i * 83, 323f, 82f, 161f } };
            target3Region[i] = new float[][] { { i * 84, 245f, 83f, 77f } };
            target4Region[i] = new float[][] { { i * 89, 120f, 88f, 122f } };
        }
        FrameSequence2D[] target1FS = new FrameSequence2D[4];
        FrameSequence2D[] target2FS = new FrameSequence2D[4];
        FrameSequence2D[] target3FS = new FrameSequence2D[4];
        FrameSequence2D[] target4FS = new FrameSequence2D[4];

        // Frame i of every type uses ACTION_TARGET[i], so that array needs at least four entries.
        for (int i = 0; i < 4; i++) {
            target1FS[i] = new FrameSequence2D(ResourcesManager.picture4,
                    target1Region[i], Constant.ACTION_TARGET[i]);
            target2FS[i] = new FrameSequence2D(ResourcesManager.picture4,
                    target2Region[i], Constant.ACTION_TARGET[i]);
            target3FS[i] = new FrameSequence2D(ResourcesManager.picture4,
                    target3Region[i], Constant.ACTION_TARGET[i]);
            target4FS[i] = new FrameSequence2D(ResourcesManager.picture4,
                    target4Region[i], Constant.ACTION_TARGET[i]);
        }
        _targetManager = new TargetManager();
        _levelNode.addChild(_targetManager);
        _targetManager.init(_combo, target1FS, target2FS, target3FS, target4FS);
    }

    @Override
    public void setPause(boolean p) {
        _targetManager.setPause(p);
        _tmHandler.setPause(p);
    }

    @Override
    public void setVis(boolean visable) {
        _levelNode.setVisible(visable);
    }

    @Override
    public void hit(int x, int y, int power, int hitRate) {
        _targetManager.hit(x, y, power, hitRate);
        GameUI.bloodBagLayer.hit(x, y, hitRate);
    }
}
