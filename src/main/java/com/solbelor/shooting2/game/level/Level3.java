/*
 * Sets up the third stage as a hidden child node with a full background, an extra foreground strip
 * sprite, and a DuckManager that receives that strip. A per-frame handler moves the node by both
 * viewport offsets. start registers the duck manager's handler, pauses play, fades in the go text
 * and unpauses the ducks and UI when the fade ends, then resets score and viewports. Pause and
 * resume use only the duck manager.
 */
package com.solbelor.shooting2.game.level;

import com.solbelor.glengine3d.engine.animition.Animation;
import com.solbelor.glengine3d.engine.animition.AnimationEndListener;
import com.solbelor.glengine3d.engine.handler.IUpdateHandler;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.shooting2.constant.Constant;
import com.solbelor.shooting2.resources.ResourcesManager;
import com.solbelor.shooting2.score.Combo;
import com.solbelor.shooting2.score.Score;
import com.solbelor.shooting2.targets.DuckManager;
import com.solbelor.shooting2.ui.GameUI;
import com.solbelor.shooting2.ui.ViewPort;
import com.solbelor.shooting2.ui.ViewPort2;

public class Level3 extends Level {
    private DuckManager _duckManager;
    private Combo _combo = new Combo();
    private GameNode2D _levelNode;

    private Sprite2D _backgroundSprite;
    private Sprite2D _bg2;

    public Level3(GameNode2D levelManagerNode) {
        _levelNode = levelManagerNode.createNode();
        // Base position of half the 854 by 480 background; onUpdate adds viewport offsets to it.
        _levelNode.moveTo(427f, 240f);

        _backgroundSprite = new Sprite2D(ResourcesManager.level03Bg, 2f, 2f,
                854f, 480f);
        _levelNode.addChild(_backgroundSprite);
        _levelNode.setVisible(false);
        _backgroundSprite.moveTo(427f, 240f);

        // The strip is cut from picture1 and scaled by 1.0352, so its 512 width becomes about 530,
        // then placed at 320, 298 and later passed to the DuckManager.
        _bg2 = _levelNode.createSprite(ResourcesManager.picture1, 0f, 339f,
                512f, 173f);
        _bg2.scaleSelf(1.0352f);
        _bg2.moveTo(320f, 298f);

        initDuckManager();

        // Offsets are read before both viewports update, so the node lags their update by one
        // frame.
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

        // Registers the manager's update handler anew on each start.
        _duckManager.registeHandler();

        _levelNode.setVisible(true);
        _combo.numDisappear();
        setPause(true);
        // Index 2 matches LevelManager's case for this level.
        GameUI.start(_levelNode, this, 2);
        GameUI.setPause(true);
        GameUI.buttonEnable = true;
        GameUI.isClosed = false;
        _duckManager.start();

        GameUI.goText.setVisible(true);
        // Fades the go text's alpha from 1 to 0; the listener below unpauses the ducks and UI.
        Animation.getInstance().executeColor(GameUI.goText, new int[] { 100 },
                new float[][] { { 1f, 1f, 1f, 1f }, { 1f, 1f, 1f, 0f } });
        GameUI.goText.whenAnimationEnd(new AnimationEndListener() {

            @Override
            public void onAnimationEnd() {
                _duckManager.setPause(false);
                GameUI.magazine
                        .setAction(Constant.ACTION_MAGAZINE_LEFTNUM[Constant.GUN_CAPACITY]);
                GameUI.goText.setVisible(false);
                GameUI.setPause(false);
            }
        });
        // Resets score and both viewports for the new round.
        reset();
    }

    @Override
    public void resume() {
        _levelNode.setVisible(true);
        _duckManager.setPause(false);
        GameUI.setPause(false);
        GameUI.buttonEnable = true;
        GameUI.isClosed = false;
    }

    private void reset() {
        Score.init();
        ViewPort.reset();
        ViewPort2.reset();
    }

    private void initDuckManager() {
        _duckManager = new DuckManager();
        // The manager gets the shared combo, the level node and the strip sprite.
        _duckManager.init(_combo, _levelNode, _bg2);
    }

    @Override
    public void setPause(boolean p) {
        _duckManager.setPause(p);
    }

    @Override
    public void setVis(boolean visable) {
        _levelNode.setVisible(visable);
    }

    @Override
    public void hit(int x, int y, int power, int hitRate) {
        // Each shot also goes to the blood-bag layer, hit or miss.
        _duckManager.hit(x, y, power, hitRate);
        GameUI.bloodBagLayer.hit(x, y, hitRate);
    }
}
