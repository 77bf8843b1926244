/*
 * Builds a fixed wave of nine enemies in two sprite layouts cut from GameAssets.picture7Texture.
 * Each enemy gets its own BossController, and the enemy, its shadow and its body are added to the
 * parent. init then places and scales each enemy, assigns a path region to all but the last, sets
 * shadow and body positions and defines four block zones. It finishes with update, so every enemy
 * starts reset and unpaused; init must run before any base class method reads the arrays.
 * attachSpawner hooks a WaveSpawner into this node's updates.
 */
package com.solbelor.shooting2.enemy;

import com.solbelor.glengine3d.math.geom.Rect;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.BaseNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.shooting2.assets.GameAssets;
import com.solbelor.shooting2.config.Constants;
import com.solbelor.shooting2.pattern.BossController;
import com.solbelor.shooting2.pattern.WaveSpawner;

public final class EnemyWaveStage extends BaseEnemyStage {

	/**
	 * Builds nine enemies and no turrets; turretCount stays 0, so turrets and turretControllers are
	 * never read.
	 */
	public final void init(GameNode2D parent, BaseNode2D regionA, BaseNode2D regionB,
			BaseNode2D regionC, BaseNode2D regionD, BaseNode2D regionE) {

		// Init enemy
		enemyCount = 9;
		// Both arrays are sized by enemyCount, which every base class loop uses as its bound.
		enemies = new Turret[enemyCount];
		enemyControllers = new BossController[enemyCount];

		// One effect spawner serves all nine enemies; hitAt calls it on each landed enemy hit.
		effects = new EffectSpawner();

		// largeFrameRects and smallFrameRects hold per-state frame lists for the two enemy kinds;
		// indices 0 to 2 go with shieldZero, shieldOne and shieldTwoThree.
		float[][][] largeFrameRects = new float[3][][];
		float[][][] smallFrameRects = new float[3][][];

		largeFrameRects[0] = new float[][] { { 431.0f, 332.0f, 165.0f, 163.0f } };
		largeFrameRects[1] = new float[][] { { 499.0f, 2.0f, 165.0f, 163.0f } };
		// The five-frame list begins with the same entry as state 1's single frame, and the small
		// layout follows the same pattern.
		largeFrameRects[2] = new float[][] { { 499.0f, 2.0f, 165.0f, 163.0f },
				{ 336.0f, 167.0f, 165.0f, 163.0f },
				{ 332.0f, 2.0f, 165.0f, 163.0f },
				{ 169.0f, 209.0f, 165.0f, 163.0f },
				{ 2.0f, 209.0f, 165.0f, 163.0f } };

		smallFrameRects[0] = new float[][] { { 646.0f, 167.0f, 141.0f, 104.0f } };
		smallFrameRects[1] = new float[][] { { 598.0f, 273.0f, 141.0f, 104.0f } };
		smallFrameRects[2] = new float[][] { { 598.0f, 273.0f, 141.0f, 104.0f },
				{ 503.0f, 167.0f, 141.0f, 104.0f },
				{ 288.0f, 374.0f, 141.0f, 104.0f },
				{ 145.0f, 374.0f, 141.0f, 104.0f },
				{ 2.0f, 374.0f, 141.0f, 104.0f } };

		// shadowRect goes to the large-layout enemies and shadowRect1 to the two small ones; in
		// each, the second and fourth rows are identical.
		float[][] shadowRect = new float[][] {
				{ 2.0f, 458.0f, 19.0f, 21.0f }, { 62.0f, 473.0f, 4.0f, 4.0f },
				{ 21.0f, 458.0f, 19.0f, 21.0f }, { 62.0f, 473.0f, 4.0f, 4.0f } };
		float[][] shadowRect1 = new float[][] {
				{ 40.0f, 458.0f, 22.0f, 20.0f }, { 62.0f, 473.0f, 4.0f, 4.0f },
				{ 62.0f, 458.0f, 22.0f, 20.0f }, { 62.0f, 473.0f, 4.0f, 4.0f } };

		// Seven sets serve enemies 0, 1 and 4 to 8, two serve enemies 2 and 3, so each enemy gets
		// its own FrameSequence2D objects. Slot 3 of each row is left unset.
		FrameSequence2D[][] spriteFrames1 = new FrameSequence2D[7][4];
		FrameSequence2D[][] spriteFrames2 = new FrameSequence2D[2][4];

		for (int k = 0; k < 7; ++k) {
			spriteFrames1[k][0] = new FrameSequence2D(GameAssets.picture7Texture,
					largeFrameRects[0], Constants.shieldZero);
			spriteFrames1[k][1] = new FrameSequence2D(GameAssets.picture7Texture,
					largeFrameRects[1], Constants.shieldOne, new int[] { 4 });
			spriteFrames1[k][2] = new FrameSequence2D(GameAssets.picture7Texture,
					largeFrameRects[2], Constants.shieldTwoThree, new int[] {
							2, 3, 3, 3, 3 });
		}
		for (int k = 0; k < 2; ++k) {
			spriteFrames2[k][0] = new FrameSequence2D(GameAssets.picture7Texture,
					smallFrameRects[0], Constants.shieldZero);
			spriteFrames2[k][1] = new FrameSequence2D(GameAssets.picture7Texture,
					smallFrameRects[1], Constants.shieldOne, new int[] { 4 });
			spriteFrames2[k][2] = new FrameSequence2D(GameAssets.picture7Texture,
					smallFrameRects[2], Constants.shieldTwoThree, new int[] {
							2, 3, 3, 3, 3 });
		}

		// The first number pair in each int array equals the position set below, and the scale
		// argument equals the later setScale value. The number 1 or 2, given twice, matches the
		// layout: 1 for large frames, 2 for small.
		this.enemies[0] = new Turret(spriteFrames1[0], 1.4f, 1,
				new int[] { 72, 210, 150, 210 }, shadowRect, 118, 1, false);
		this.enemies[1] = new Turret(spriteFrames1[1], 0.9f, 1,
				new int[] { 182, 274, 241, 280 }, shadowRect, 118, 1, false);

		this.enemies[2] = new Turret(spriteFrames2[0], 1.0f, 2, new int[] {
				416, 237, 360, 238 }, shadowRect1, 118, 2, false);
		this.enemies[3] = new Turret(spriteFrames2[1], 0.7f, 2, new int[] {
				456, 275, 525, 275 }, shadowRect1, 118, 2, false);

		this.enemies[4] = new Turret(spriteFrames1[2], 0.67f, 1, new int[] {
				439, 275, 479, 272 }, shadowRect, 118, 1, false);
		this.enemies[5] = new Turret(spriteFrames1[3], 0.7f, 1, new int[] {
				566, 275, 530, 272 }, shadowRect, 118, 1, false);
		this.enemies[6] = new Turret(spriteFrames1[4], 0.83f, 1, new int[] {
				646, 222, 568, 228 }, shadowRect, 118, 1, false);
		this.enemies[7] = new Turret(spriteFrames1[5], 0.87f, 1, new int[] {
				695, 287, 633, 277 }, shadowRect, 118, 1, false);
		this.enemies[8] = new Turret(spriteFrames1[6], 1.0f, 1, new int[] {
				859, 200, 740, 200 }, shadowRect, 118, 1, false);

		for (int k = 0; k < this.enemyCount; ++k) {
			// Enemy and controller are linked both ways before the enemy's nodes are added; shadow
			// and body start hidden.
			this.enemyControllers[k] = new BossController(this.enemies[k]);
			this.enemies[k].setController(this.enemyControllers[k]);
			parent.addChild(this.enemies[k]);
			parent.addChild(this.enemies[k].shadow);
			parent.addChild(this.enemies[k].body);
			this.enemies[k].shadow.setVisible(false);
			this.enemies[k].body.setVisible(false);
		}

		parent.addChild(this.effects);

		this.enemies[0].setPosition(72.0f, 210.0f);
		this.enemies[0].setScale(1.4f);
		// Region A serves enemies 3, 4, 5 and 7, and enemies 0, 1, 2 and 6 get D, C, E and B.
		this.enemies[0].setPath(regionD);

		this.enemies[1].setPosition(182.0f, 274.0f);
		this.enemies[1].setScale(0.9f);
		this.enemies[1].setPath(regionC);

		this.enemies[2].setPosition(416.0f, 237.0f);
		this.enemies[2].setScale(1.0f);
		this.enemies[2].setPath(regionE);

		this.enemies[3].setPosition(456.0f, 275.0f);
		this.enemies[3].setScale(0.7f);
		this.enemies[3].setPath(regionA);

		this.enemies[4].setPosition(439.0f, 275.0f);
		this.enemies[4].setScale(0.67f);
		this.enemies[4].setPath(regionA);

		this.enemies[5].setPosition(566.0f, 275.0f);
		this.enemies[5].setScale(0.7f);
		this.enemies[5].setPath(regionA);

		this.enemies[6].setPosition(646.0f, 222.0f);
		this.enemies[6].setScale(0.83f);
		this.enemies[6].setPath(regionB);

		this.enemies[7].setPosition(695.0f, 287.0f);
		this.enemies[7].setScale(0.87f);
		this.enemies[7].setPath(regionA);

		// Enemy 8 gets only a position here, with no setScale or setPath call, so it keeps its
		// constructor scale of 1.0.
		this.enemies[8].setPosition(859.0f, 200.0f);

		this.enemies[0].shadow.setPosition(172.4f, 303.1f);
		this.enemies[1].shadow.setPosition(255.4f, 339.85f);
		this.enemies[2].shadow.setPosition(362.5f, 261.5f);
		this.enemies[3].shadow.setPosition(526.75f, 291.23f);
		this.enemies[4].shadow.setPosition(489.72f, 316.56f);
		this.enemies[5].shadow.setPosition(544.2f, 318.55f);
		this.enemies[6].shadow.setPosition(581.28f, 284.525f);
		this.enemies[7].shadow.setPosition(646.92f, 332.195f);
		this.enemies[8].shadow.setPosition(756.0f, 266.5f);

		// Body and shadow coordinates match for enemies 4, 5, 6 and 8. For the others the body is
		// offset, mostly in y: enemy 0 by 3.0 (303.1 to 306.1) and enemy 2 by 10.0.
		this.enemies[0].body.setPosition(172.4f, 306.1f);
		this.enemies[1].body.setPosition(255.4f, 342.85f);
		this.enemies[2].body.setPosition(362.5f, 271.5f);
		this.enemies[3].body.setPosition(527.75f, 294.23f);
		this.enemies[4].body.setPosition(489.72f, 316.56f);
		this.enemies[5].body.setPosition(544.2f, 318.55f);
		this.enemies[6].body.setPosition(581.28f, 284.525f);
		this.enemies[7].body.setPosition(648.92f, 335.195f);
		this.enemies[8].body.setPosition(756.0f, 266.5f);

		// Init blocking area
		this.blockZones = new Rect[4];

		// hitAt consults these only when no turret was hit. With turretCount 0 that is every shot,
		// so a point inside any of the four rectangles never reaches an enemy.
		this.blockZones[0] = new Rect(0, 54, 182, 218);
		this.blockZones[1] = new Rect(331, 181, 454, 237);
		this.blockZones[2] = new Rect(614, 180, 697, 287);
		this.blockZones[3] = new Rect(394, 181, 480, 360);

		// Runs last, once every slot is filled, to reset, reposition and unpause all nine enemies.
		update();
	}

	/**
	 * The spawner runs each frame while this stage is visible and not paused.
	 */
	public final void attachSpawner(WaveSpawner spawner) {
		registeUpdate(spawner);
	}

}
