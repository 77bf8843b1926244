/*
 * Sets up the fourth stage as a hidden child node layering a background, a full-size middle layer,
 * a front piece, a wall and two boxes, all handed to a PeopleManager with the shared combo. A
 * per-frame handler shifts the node by both viewport offsets. start creates and registers a
 * PeopleManagerHandler, so it must run before setPause or resume, which both use that handler. The
 * start sequence pauses everything, fades the go text, and unpauses people, handler and UI when
 * the fade ends.
 */
package com.solbelor.shooting2.game.level;

import com.solbelor.glengine3d.engine.animition.Animation;
import com.solbelor.glengine3d.engine.animition.AnimationEndListener;
import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.shooting2.constant.Constant;
import com.solbelor.shooting2.handler.PeopleManagerHandler;
import com.solbelor.shooting2.resources.ResourcesManager;
import com.solbelor.shooting2.score.Combo;
import com.solbelor.shooting2.score.Score;
import com.solbelor.shooting2.targets.PeopleManager;
import com.solbelor.shooting2.ui.GameUI;
import com.solbelor.shooting2.ui.ViewPort;
import com.solbelor.shooting2.ui.ViewPort2;

public class Level4 extends Level {

    private PeopleManager _peopleManager;
    /**
     * Null until start; each start creates and registers a new one.
     */
    private PeopleManagerHandler _pmHandler;
    private Combo _combo = new Combo();
    private GameNode2D _levelNode;

    private Sprite2D _backgroundSprite;
    private Sprite2D _middleSprite;
    private Sprite2D _frontSprite;
    private Sprite2D _wall, _box1, _box2;

    public Level4(GameNode2D levelManagerNode) {
        _levelNode = levelManagerNode.createNode();
        _levelNode.moveTo(427f, 240f);

        // The front piece, wall and boxes are all cut from picture11, while background and middle
        // have their own textures.
        _backgroundSprite = new Sprite2D(ResourcesManager.level04Bg, 191f, 2f,
                697f, 407f);
        _middleSprite = new Sprite2D(ResourcesManager.level04Middle, 2f, 2f,
                854f, 480f);
        _frontSprite = new Sprite2D(ResourcesManager.picture11, 243f, 312f,
                269f, 200f);
        _wall = new Sprite2D(ResourcesManager.picture11, 2f, 2f, 238f, 353f);
        _box1 = new Sprite2D(ResourcesManager.picture11, 242f, 2f, 184f, 283f);
        _box2 = new Sprite2D(ResourcesManager.picture11, 2f, 357f, 127f, 99f);
        _levelNode.addChild(_backgroundSprite);
        _levelNode.addChild(_middleSprite);
        _levelNode.addChild(_frontSprite);
        _levelNode.addChild(_wall);
        _levelNode.addChild(_box1);
        _levelNode.addChild(_box2);
        _levelNode.setVisible(false);
        // Each x centre is half a width from an edge, e.g. 348.5 is half of the 697 background and
        // 119 half of the 238 wall, placing both at the left edge.
        _backgroundSprite.moveTo(348.5f, 277.5f);
        _middleSprite.moveTo(427f, 240f);
        _frontSprite.moveTo(718f, 246f);
        _wall.moveTo(119f, 303.5f);
        _box1.moveTo(92f, 202.5f);
        _box2.moveTo(389.5f, 229.5f);

        initPeople();

        // Multi-touch is enabled on this level's node and not on the other levels' nodes.
        _levelNode.setMulTouch(true);
        _levelNode.registeUpdate(new IUpdateHandler() {

            @Override
            public void onUpdate() {
                // Offsets are read before the viewports update, so positions use the prior frame's
                // offsets.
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
        _peopleManager.setPause(false);
        _pmHandler.setPause(false);
        GameUI.setPause(false);
        GameUI.buttonEnable = true;
        GameUI.isClosed = false;
    }

    @Override
    public void start() {
        _pmHandler = new PeopleManagerHandler(_peopleManager);
        _peopleManager.registeUpdate(_pmHandler);

        _combo.numDisappear();
        _levelNode.setVisible(true);
        // Must follow the handler creation, since setPause also calls _pmHandler.setPause.
        setPause(true);
        // Index 3 matches LevelManager's case for this level.
        GameUI.start(_levelNode, this, 3);
        GameUI.setPause(true);
        GameUI.buttonEnable = true;
        GameUI.isClosed = false;
        _peopleManager.start();

        GameUI.goText.setVisible(true);
        // Fades the go text's alpha from 1 to 0; the listener lifts the pause.
        Animation.getInstance().executeColor(GameUI.goText, new int[] { 100 },
                new float[][] { { 1f, 1f, 1f, 1f }, { 1f, 1f, 1f, 0f } });
        GameUI.goText.whenAnimationEnd(new AnimationEndListener() {

            @Override
            public void onAnimationEnd() {
                _peopleManager.setPause(false);
                _pmHandler.setPause(false);
                GameUI.magazine
                        .setAction(Constant.ACTION_MAGAZINE_LEFTNUM[Constant.GUN_CAPACITY]);
                GameUI.goText.setVisible(false);
                GameUI.setPause(false);
            }
        });

        // Resets score and both viewports for a fresh round.
        reset();
    }

    private void reset() {
        Score.init();
        ViewPort.reset();
        ViewPort2.reset();
    }

    private void initPeople() {
        _peopleManager = new PeopleManager();
        _levelNode.addChild(_peopleManager);
        // Scene sprites are passed so the manager can use them alongside the people it controls.
        _peopleManager.init(_combo, _levelNode, _middleSprite, _frontSprite,
                _wall, _box1, _box2);
    }

    @Override
    public void setPause(boolean p) {
        _peopleManager.setPause(p);
        _pmHandler.setPause(p);
    }

    @Override
    public void setVis(boolean visable) {
        _levelNode.setVisible(visable);
    }

    @Override
    public void hit(int x, int y, int power, int hitRate) {
        _peopleManager.hit(x, y, power, hitRate);

        // hit layer
        GameUI.bloodBagLayer.hit(x, y, hitRate);
    }
}
