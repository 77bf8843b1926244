/*
 * Creates one node holding all four levels, builds each level once up front, and maps indexes 0 to
 * 3 onto starting or resuming them. Levels 1 and 4 must have been started before their resume is
 * called, since resume uses handlers that start creates.
 */
package com.solbelor.shooting2.game.level;

import android.content.Context;

import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.shooting2.ui.GameUI;

//游戏中场景管理器
public class LevelManager {
    private GameNode2D _levelManagerNode;
    public Level1 level1;
    public Level2 level2;
    public Level3 level3;
    public Level4 level4;

    public LevelManager(GameNode2D game, Context ctx) {

        _levelManagerNode = game.createNode();
        _levelManagerNode.moveTo(240f, 427f);

        // UI is set up once with the context before any level is built.
        GameUI.initUI(ctx);

        level1 = new Level1(_levelManagerNode);
        level2 = new Level2(_levelManagerNode);
        level3 = new Level3(_levelManagerNode);
        level4 = new Level4(_levelManagerNode);
    }

    public void goToLevel(final int index) {
        // Indexes outside 0 to 3 match no case and do nothing.
        switch (index) {
        case 0:
            level1.start();
            break;
        case 1:
            level2.start();
            break;
        case 2:
            level3.start();
            break;
        case 3:
            level4.start();
            break;
        }
    }

    public void resumeLevel(final int index) {
        // Same index mapping as goToLevel; unknown indexes are ignored.
        switch (index) {
        case 0:
            level1.resume();
            break;
        case 1:
            level2.resume();
            break;
        case 2:
            level3.resume();
            break;
        case 3:
            level4.resume();
            break;
        }
    }
}
