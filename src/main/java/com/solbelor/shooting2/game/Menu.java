/*
 * Builds the menu layer: a scene node moved to 427,240 that holds four child nodes, with shared
 * state kept in the static fields of MenuControl. The constructor stores the context there first,
 * reads the saved name to set isFirst, fills the glyph region tables, then calls each child's init
 * with the activity. Afterwards only the first menu is visible; the second menu, third menu and
 * mission door start hidden, and the mission door gets moveTop last.
 */
package com.solbelor.shooting2.game;

import android.content.Context;

import com.solbelor.glengine3d.engine.scene.Scene2D;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.shooting2.ShootingActivity;
import com.solbelor.shooting2.game.menu.FirstMenuNode;
import com.solbelor.shooting2.game.menu.MenuControl;
import com.solbelor.shooting2.game.menu.MissionDoorNode;
import com.solbelor.shooting2.game.menu.SecondMenuNode;
import com.solbelor.shooting2.game.menu.ThirdMenuNode;
import com.solbelor.util.preference.DefaultPreferenceUtil;

public class Menu {

	public GameNode2D menuNode;

	public FirstMenuNode firstMenuNode;
	public SecondMenuNode secondMenuNode;
	public ThirdMenuNode thirdMenuNode;
	public MissionDoorNode missionDoorNode;

	public Menu(Scene2D scene, Context ctx, ShootingActivity act) {
		// The context goes into a static field, so all menu code shares it and each new Menu
		// replaces it.
		MenuControl.ctx = ctx;

		menuNode = scene.createNode();
		menuNode.moveTo(427, 240);

		firstMenuNode = new FirstMenuNode();
		secondMenuNode = new SecondMenuNode();
		thirdMenuNode = new ThirdMenuNode();
		missionDoorNode = new MissionDoorNode();

		menuNode.addChild(firstMenuNode);
		menuNode.addChild(secondMenuNode);
		menuNode.addChild(thirdMenuNode);
		menuNode.addChild(missionDoorNode);

		/**
		 * get from preferences
		 */
		MenuControl.name = DefaultPreferenceUtil.getString(ctx, MenuControl.NAME, "");
		// isFirst is true exactly when the stored name equals the empty string, which is also the
		// fallback handed to getString here.
		if (MenuControl.name.equals("")) {
			MenuControl.isFirst = true;
		} else {
			MenuControl.isFirst = false;
		}

		// The region tables are filled before any child init call runs.
		initTextRegion();

		firstMenuNode.initFirstMenuNode(act);
		secondMenuNode.initSecondMenuNode(act);
		thirdMenuNode.initThirdMenuNode(act);
		
		missionDoorNode.initMissionDoor(act);

		firstMenuNode.setVisible(true);
		secondMenuNode.setVisible(false);
		thirdMenuNode.setVisible(false);
		
		missionDoorNode.setVisible(false);

		
		missionDoorNode.moveTop();
	}

	/**
	 * Fills MenuControl's four region tables by index. Each entry is four floats; going by the
	 * spacing, the first is an x position and the third a width. For example, A at 3 with width 14
	 * ends at 17, before B starts at 20.
	 */
	private void initTextRegion() {
		/******** alphabet region **************/
		MenuControl.alphabetRegions[0] = new float[] { 3, 451, 14, 18 }; // A
		// Letters use indexes 0 for A through 25 for Z, all on the row at 451 with height 18; only
		// x and width differ.
		MenuControl.alphabetRegions[1] = new float[] { 20, 451, 13, 18 }; // B
		MenuControl.alphabetRegions[2] = new float[] { 37, 451, 12, 18 }; // C
		MenuControl.alphabetRegions[3] = new float[] { 52, 451, 13, 18 }; // D
		MenuControl.alphabetRegions[4] = new float[] { 70, 451, 11, 18 }; // E
		MenuControl.alphabetRegions[5] = new float[] { 85, 451, 12, 18 }; // F
		MenuControl.alphabetRegions[6] = new float[] { 102, 451, 13, 18 }; // G
		MenuControl.alphabetRegions[7] = new float[] { 120, 451, 15, 18 }; // H
		MenuControl.alphabetRegions[8] = new float[] { 142, 451, 8, 18 }; // I
		MenuControl.alphabetRegions[9] = new float[] { 159, 451, 11, 18 }; // J
		MenuControl.alphabetRegions[10] = new float[] { 176, 451, 15, 18 }; // K
		MenuControl.alphabetRegions[11] = new float[] { 197, 451, 11, 18 }; // L
		MenuControl.alphabetRegions[12] = new float[] { 211, 451, 16, 18 }; // M
		MenuControl.alphabetRegions[13] = new float[] { 232, 451, 14, 18 }; // N
		MenuControl.alphabetRegions[14] = new float[] { 250, 451, 14, 18 }; // O
		MenuControl.alphabetRegions[15] = new float[] { 269, 451, 13, 18 }; // P
		MenuControl.alphabetRegions[16] = new float[] { 287, 451, 13, 18 }; // Q
		MenuControl.alphabetRegions[17] = new float[] { 306, 451, 14, 18 }; // R
		MenuControl.alphabetRegions[18] = new float[] { 327, 451, 11, 18 }; // S
		MenuControl.alphabetRegions[19] = new float[] { 346, 451, 12, 18 }; // T
		MenuControl.alphabetRegions[20] = new float[] { 366, 451, 14, 18 }; // U
		MenuControl.alphabetRegions[21] = new float[] { 387, 451, 12, 18 }; // V
		MenuControl.alphabetRegions[22] = new float[] { 404, 451, 17, 18 }; // W
		MenuControl.alphabetRegions[23] = new float[] { 427, 451, 13, 18 }; // X
		MenuControl.alphabetRegions[24] = new float[] { 445, 451, 13, 18 }; // Y
		MenuControl.alphabetRegions[25] = new float[] { 463, 451, 11, 18 }; // Z

		/*********** big number region ************/
		MenuControl.bigNumberRegions[0] = new float[] { 3, 406, 24, 37 }; // 0
		// Big digits are indexed by their value, on the row near 406, with heights from 35 to 37.
		MenuControl.bigNumberRegions[1] = new float[] { 43, 407, 14, 35 }; // 1
		MenuControl.bigNumberRegions[2] = new float[] { 72, 406, 21, 37 }; // 2
		MenuControl.bigNumberRegions[3] = new float[] { 105, 406, 22, 37 }; // 3
		MenuControl.bigNumberRegions[4] = new float[] { 139, 407, 22, 35 }; // 4
		MenuControl.bigNumberRegions[5] = new float[] { 172, 406, 21, 37 }; // 5
		MenuControl.bigNumberRegions[6] = new float[] { 205, 406, 22, 37 }; // 6
		MenuControl.bigNumberRegions[7] = new float[] { 239, 406, 20, 36 }; // 7
		MenuControl.bigNumberRegions[8] = new float[] { 271, 406, 22, 37 }; // 8
		MenuControl.bigNumberRegions[9] = new float[] { 303, 406, 23, 37 }; // 9

		/*********** small number region ************/
		MenuControl.smallNumberRegions[0] = new float[] { 2, 483, 13, 20 }; // 0
		// Small digits are also indexed by value, on the row near 483.
		MenuControl.smallNumberRegions[1] = new float[] { 23, 484, 8, 18 }; // 1
		MenuControl.smallNumberRegions[2] = new float[] { 39, 483, 11, 20 }; // 2
		MenuControl.smallNumberRegions[3] = new float[] { 56, 483, 12, 20 }; // 3
		MenuControl.smallNumberRegions[4] = new float[] { 74, 484, 12, 18 }; // 4
		MenuControl.smallNumberRegions[5] = new float[] { 92, 483, 11, 20 }; // 5
		MenuControl.smallNumberRegions[6] = new float[] { 110, 483, 10, 19 }; // 6
		MenuControl.smallNumberRegions[7] = new float[] { 128, 483, 10, 19 }; // 7
		MenuControl.smallNumberRegions[8] = new float[] { 145, 483, 11, 20 }; // 8
		MenuControl.smallNumberRegions[9] = new float[] { 162, 483, 12, 20 }; // 9

		/***** level region *****/
		for (int i = 0; i < 7; i++) {
			// Level cells are filled right to left: i = 0 gives x = (6 - 0) * 35 = 210 and i = 6
			// gives x = 0, so index 0 is the rightmost of seven 35-wide cells on row 275.
			MenuControl.levelRegions[i] = new float[] { (6 - i) * 35, 275, 35,
					34 };
		}

	}
}
