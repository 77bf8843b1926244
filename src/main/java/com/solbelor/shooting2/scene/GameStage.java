/*
 * Builds the menu and shop layer: a container node under the root scene with five child scenes. It
 * also reads the saved player name to set the first-run flag and fills the shared glyph tables in
 * GameGlobals. Construction creates and attaches the scenes first, then fills the tables, then
 * initializes each scene with the activity, and finally shows only the main menu.
 */
package com.solbelor.shooting2.scene;

import android.content.Context;

import com.solbelor.glengine3d.engine.scene.Scene2D;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.shooting2.ShootingActivity;
import com.solbelor.shooting2.gameover.GameGlobals;
import com.solbelor.shooting2.gameover.GameOverScene;
import com.solbelor.shooting2.gameover.GoldShopScene;
import com.solbelor.shooting2.gameover.GunShopScene;
import com.solbelor.shooting2.gameover.MainMenu;
import com.solbelor.shooting2.gameover.MainMenuScreen;
import com.solbelor.util.prefs.Prefs;

public final class GameStage {
    public GameNode2D scene;

    public GameOverScene gameOver;

    public GunShopScene gunShop;

    public MainMenuScreen mainMenuScreen;

    public MainMenu mainMenu;

    public GoldShopScene goldShop;

    /**
     * GameGlobals.appContext is assigned first, so it is already set when any child scene is
     * constructed or initialized.
     */
    public GameStage(final Scene2D rootScene, final Context context, final ShootingActivity gameActivity) {

        GameGlobals.appContext = context;

        // A new child of the root holds all five scenes, so moving or hiding this node affects
        // them together.
        scene = rootScene.root.createNode();
        scene.setPosition(427.0F, 240.0F);

        mainMenu = new MainMenu();
        mainMenuScreen = new MainMenuScreen();
        gunShop = new GunShopScene();
        gameOver = new GameOverScene();
        goldShop = new GoldShopScene();

        // Children are attached before their own init calls run, so each scene already has its
        // parent while it builds its contents.
        scene.addChild(mainMenu);
        scene.addChild(mainMenuScreen);
        scene.addChild(gunShop);
        scene.addChild(gameOver);
        scene.addChild(goldShop);

        // A missing NAME preference yields the empty-string default, and the check below then
        // marks a first run.
        GameGlobals.playerName = Prefs.getString(context, "NAME",
                "");

        if (GameGlobals.playerName.equals("")) {
            GameGlobals.firstRun = true;
        } else {
            GameGlobals.firstRun = false;
        }

        // The glyph tables are filled before the five init calls below, so the scenes can read
        // them while building themselves.
        initSpriteRegions();

        mainMenu.buildMenu(gameActivity);
        mainMenuScreen.initialize(gameActivity);
        gunShop.init(gameActivity);
        gameOver.setup(gameActivity);
        goldShop.init(gameActivity);

        // Only mainMenu starts visible; the other four start hidden.
        mainMenu.setVisible(true);
        mainMenuScreen.setVisible(false);
        gunShop.setVisible(false);
        gameOver.setVisible(false);
        goldShop.setVisible(false);

        gameOver.setVisible(false);
    }

    /**
     * Writes a four-float entry per glyph into the shared GameGlobals arrays: 26 in letterUvs, 10
     * in digitUvsA and 10 in digitUvsB, plus 7 in uvCache. The arrays must already be allocated
     * with at least those lengths, otherwise an ArrayIndexOutOfBoundsException is thrown.
     */
    private static void initSpriteRegions() {
        GameGlobals.letterUvs[0] = new float[] {3, 451, 14, 18};
        GameGlobals.letterUvs[1] = new float[] {20, 451, 13, 18};
        GameGlobals.letterUvs[2] = new float[] {37, 451, 12, 18};
        GameGlobals.letterUvs[3] = new float[] {52, 451, 13, 18};
        GameGlobals.letterUvs[4] = new float[] {70, 451, 11, 18};
        GameGlobals.letterUvs[5] = new float[] {85, 451, 12, 18};
        GameGlobals.letterUvs[6] = new float[] {102, 451, 13, 18};
        GameGlobals.letterUvs[7] = new float[] {120, 451, 15, 18};
        GameGlobals.letterUvs[8] = new float[] {142, 451, 8, 18};
        GameGlobals.letterUvs[9] = new float[] {159, 451, 11, 18};
        GameGlobals.letterUvs[10] = new float[] {176, 451, 15, 18};
        GameGlobals.letterUvs[11] = new float[] {197, 451, 11, 18};
        GameGlobals.letterUvs[12] = new float[] {211, 451, 16, 18};
        GameGlobals.letterUvs[13] = new float[] {232, 451, 14, 18};
        GameGlobals.letterUvs[14] = new float[] {250, 451, 14, 18};
        GameGlobals.letterUvs[15] = new float[] {269, 451, 13, 18};
        GameGlobals.letterUvs[16] = new float[] {287, 451, 13, 18};
        GameGlobals.letterUvs[17] = new float[] {306, 451, 14, 18};
        GameGlobals.letterUvs[18] = new float[] {327, 451, 11, 18};
        GameGlobals.letterUvs[19] = new float[] {346, 451, 12, 18};
        GameGlobals.letterUvs[20] = new float[] {366, 451, 14, 18};
        GameGlobals.letterUvs[21] = new float[] {387, 451, 12, 18};
        GameGlobals.letterUvs[22] = new float[] {404, 451, 17, 18};
        GameGlobals.letterUvs[23] = new float[] {427, 451, 13, 18};
        GameGlobals.letterUvs[24] = new float[] {445, 451, 13, 18};
        GameGlobals.letterUvs[25] = new float[] {463, 451, 11, 18};

        GameGlobals.digitUvsA[0] = new float[] {3, 406, 24, 37};
        GameGlobals.digitUvsA[1] = new float[] {43, 407, 14, 35};
        GameGlobals.digitUvsA[2] = new float[] {72, 406, 21, 37};
        GameGlobals.digitUvsA[3] = new float[] {105, 406, 22, 37};
        GameGlobals.digitUvsA[4] = new float[] {139, 407, 22, 35};
        GameGlobals.digitUvsA[5] = new float[] {172, 406, 21, 37};
        GameGlobals.digitUvsA[6] = new float[] {205, 406, 22, 37};
        GameGlobals.digitUvsA[7] = new float[] {239, 406, 20, 36};
        GameGlobals.digitUvsA[8] = new float[] {271, 406, 22, 37};
        GameGlobals.digitUvsA[9] = new float[] {303, 406, 23, 37};

        GameGlobals.digitUvsB[0] = new float[] {2, 483, 13, 20};
        GameGlobals.digitUvsB[1] = new float[] {23, 484, 8, 18};
        GameGlobals.digitUvsB[2] = new float[] {39, 483, 11, 20};
        GameGlobals.digitUvsB[3] = new float[] {56, 483, 12, 20};
        GameGlobals.digitUvsB[4] = new float[] {74, 484, 12, 18};
        GameGlobals.digitUvsB[5] = new float[] {92, 483, 11, 20};
        GameGlobals.digitUvsB[6] = new float[] {110, 483, 10, 19};
        GameGlobals.digitUvsB[7] = new float[] {128, 483, 10, 19};
        GameGlobals.digitUvsB[8] = new float[] {145, 483, 11, 20};
        GameGlobals.digitUvsB[9] = new float[] {162, 483, 12, 20};

        // Entries run backwards along the first coordinate in steps of 35: i = 0 gives 6 * 35 =
        // 210 and i = 6 gives 0, so uvCache[0] is the right-most cell. Each cell shares 275 and
        // has size 35 by 34.
        for (int i = 0; i < 7; i++) {
            GameGlobals.uvCache[i] = new float[] {
                    (6 - i) * 35, 275, 35, 34};
        }
    }

}
