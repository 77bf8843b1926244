/*
 * Builds one fixed stage: ten Turret enemies and four AirplaneTarget targets, each wired to its
 * own controller and added to the given layer, plus eight block zones. loadLayout cuts every
 * enemy's frame sequences from one texture, places, scales and orders each enemy under one of the
 * four groups, and gives each a shadow and a body sprite at fixed positions. It ends by calling
 * update(), which hides, stops and re-homes the targets and sets the static values that every
 * AirplaneTarget shares. setPattern registers a per-frame pattern on the stage.
 */
package com.solbelor.shooting2.enemy;

import com.solbelor.glengine3d.engine.world3d.node.BaseNode2D;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.glengine3d.math.geom.Rect;
import com.solbelor.shooting2.assets.GameAssets;
import com.solbelor.shooting2.config.Constants;
import com.solbelor.shooting2.pattern.BossController;
import com.solbelor.shooting2.pattern.ScoreTierPattern;
import com.solbelor.shooting2.pattern.TurretController;

public final class StageScene extends BaseEnemyStage {
   public final void loadLayout(GameNode2D layer, BaseNode2D firstGroup, BaseNode2D secondGroup, BaseNode2D thirdGroup, BaseNode2D fourthGroup) {
      // enemyCount sizes both arrays, and the wiring loop below walks every index up to it, so all
      // ten enemy slots must be filled before that loop runs.
      this.enemyCount = 10;
      this.enemies = new Turret[this.enemyCount];
      this.enemyControllers = new BossController[this.enemyCount];
      this.effects = new EffectSpawner();
      // Three frame lists of four-float rects: lists 0 and 1 hold one rect each, and list 2 holds
      // five, all of the same 165 by 163 size.
      float[][][] largeFrameRects = new float[][][]{{{431.0F, 332.0F, 165.0F, 163.0F}}, {{499.0F, 2.0F, 165.0F, 163.0F}}, {{499.0F, 2.0F, 165.0F, 163.0F}, {336.0F, 167.0F, 165.0F, 163.0F}, {332.0F, 2.0F, 165.0F, 163.0F}, {169.0F, 209.0F, 165.0F, 163.0F}, {2.0F, 209.0F, 165.0F, 163.0F}}};
      float[][][] smallFrameRects = new float[][][]{{{646.0F, 167.0F, 141.0F, 104.0F}}, {{598.0F, 273.0F, 141.0F, 104.0F}}, {{598.0F, 273.0F, 141.0F, 104.0F}, {503.0F, 167.0F, 141.0F, 104.0F}, {288.0F, 374.0F, 141.0F, 104.0F}, {145.0F, 374.0F, 141.0F, 104.0F}, {2.0F, 374.0F, 141.0F, 104.0F}}};
      // Each shadow list has four rects, matching the four ints that Turret passes with them when
      // it builds its shadow sequence.
      float[][] typeOneShadowRects = new float[][]{{2.0F, 458.0F, 19.0F, 21.0F}, {62.0F, 473.0F, 4.0F, 4.0F}, {21.0F, 458.0F, 19.0F, 21.0F}, {62.0F, 473.0F, 4.0F, 4.0F}};
      float[][] typeTwoShadowRects = new float[][]{{40.0F, 458.0F, 22.0F, 20.0F}, {62.0F, 473.0F, 4.0F, 4.0F}, {62.0F, 458.0F, 22.0F, 20.0F}, {62.0F, 473.0F, 4.0F, 4.0F}};
      // Only slots 0 to 2 of each row are filled. Rows 0 to 5 of typeOneFrames go to one enemy
      // each (enemies 0, 1, 4, 6, 7 and 8), while typeTwoFrames rows 0, 1 and 2 go to enemies 2
      // and 3, 5, and 9.
      FrameSequence2D[][] typeOneFrames = new FrameSequence2D[6][4];
      FrameSequence2D[][] typeTwoFrames = new FrameSequence2D[4][4];

      int index;
      for(int row = 0; row < 6; ++row) {
         typeOneFrames[row][0] = new FrameSequence2D(GameAssets.picture7Texture, largeFrameRects[0], Constants.shieldZero);
         // The int array holds one value per frame: one here for the single rect, and five on the
         // next line for the five-rect list.
         typeOneFrames[row][1] = new FrameSequence2D(GameAssets.picture7Texture, largeFrameRects[1], Constants.shieldOne, new int[]{4});
         typeOneFrames[row][2] = new FrameSequence2D(GameAssets.picture7Texture, largeFrameRects[2], Constants.shieldTwoThree, new int[]{2, 3, 3, 3, 3});
      }

      for(index = 0; index < 4; ++index) {
         typeTwoFrames[index][0] = new FrameSequence2D(GameAssets.picture7Texture, smallFrameRects[0], Constants.shieldZero);
         typeTwoFrames[index][1] = new FrameSequence2D(GameAssets.picture7Texture, smallFrameRects[1], Constants.shieldOne, new int[]{4});
         typeTwoFrames[index][2] = new FrameSequence2D(GameAssets.picture7Texture, smallFrameRects[2], Constants.shieldTwoThree, new int[]{2, 3, 3, 3, 3});
      }

      // path arrays hold startX, startY, endX, endY
      this.enemies[0] = new Turret(typeOneFrames[0], 1.2F, 1, new int[]{0, 300, 140, 300}, typeOneShadowRects, 590, 1, true);
      // After the frames come scale, enemyType, path, shadow rects, maxHitPoints, side and
      // facingLeft. Type-one frames always pair with enemyType 1 and side 1, and type-two frames
      // with 2 and 2; side picks which set of hit zones Turret.hitPart tests.
      this.enemies[1] = new Turret(typeOneFrames[1], 1.15F, 1, new int[]{133, 180, 233, 180}, typeOneShadowRects, 590, 1, false);
      this.enemies[2] = new Turret(typeTwoFrames[0], 0.92F, 2, new int[]{302, 182, 352, 182}, typeTwoShadowRects, 590, 2, true);
      this.enemies[3] = new Turret(typeTwoFrames[0], 1.2F, 2, new int[]{443, 172, 393, 172}, typeTwoShadowRects, 590, 2, false);
      this.enemies[4] = new Turret(typeOneFrames[2], 0.65F, 1, new int[]{433, 222, 413, 222}, typeOneShadowRects, 590, 1, false);
      this.enemies[5] = new Turret(typeTwoFrames[1], 0.85F, 2, new int[]{525, 382, 495, 382}, typeTwoShadowRects, 590, 2, false);
      this.enemies[6] = new Turret(typeOneFrames[3], 0.6F, 1, new int[]{574, 370, 604, 370}, typeOneShadowRects, 590, 1, true);
      this.enemies[7] = new Turret(typeOneFrames[4], 0.9F, 1, new int[]{460, 225, 520, 225}, typeOneShadowRects, 590, 1, false);
      this.enemies[8] = new Turret(typeOneFrames[5], 1.2F, 1, new int[]{860, 220, 740, 220}, typeOneShadowRects, 590, 1, false);
      this.enemies[9] = new Turret(typeTwoFrames[2], 1.5F, 2, new int[]{880, 130, 620, 130}, typeTwoShadowRects, 590, 2, false);

      // Each enemy gets its own BossController, registered to run each frame. The enemy, its
      // shadow and its body are added to the layer in that order; the shadow and body start
      // hidden, and only the body is shown later, by appear's end listener.
      for(index = 0; index < this.enemyCount; ++index) {
         this.enemyControllers[index] = new BossController(this.enemies[index]);
         this.enemies[index].setController(this.enemyControllers[index]);
         layer.addChild(this.enemies[index]);
         layer.addChild(this.enemies[index].shadow);
         layer.addChild(this.enemies[index].body);
         this.enemies[index].shadow.setVisible(false);
         this.enemies[index].body.setVisible(false);
      }

      // Added to the layer after every enemy, shadow and body.
      layer.addChild(this.effects);
      // These are the three enemies built with facingLeft true, so the flipped sprite agrees with
      // the right edge that hitPart measures from.
      this.enemies[0].mirror();
      this.enemies[2].mirror();
      this.enemies[6].mirror();
      // Each enemy starts at the end point of its path, for example enemy 0 at (140,300), the same
      // point that Turret.appear moves it to.
      this.enemies[0].moveTo(140.0F, 300.0F);
      this.enemies[1].moveTo(233.0F, 180.0F);
      this.enemies[2].moveTo(352.0F, 182.0F);
      this.enemies[3].moveTo(393.0F, 172.0F);
      this.enemies[4].moveTo(413.0F, 222.0F);
      this.enemies[5].moveTo(495.0F, 382.0F);
      this.enemies[6].moveTo(604.0F, 370.0F);
      this.enemies[7].moveTo(520.0F, 225.0F);
      this.enemies[8].moveTo(740.0F, 220.0F);
      this.enemies[9].moveTo(620.0F, 130.0F);
      // These are the same values given to each constructor, so the node's size matches the scale
      // that hitPart and the body use.
      this.enemies[0].setScale(1.2F);
      this.enemies[1].setScale(1.15F);
      this.enemies[2].setScale(0.92F);
      this.enemies[3].setScale(1.2F);
      this.enemies[4].setScale(0.65F);
      this.enemies[5].setScale(0.85F);
      this.enemies[6].setScale(0.6F);
      this.enemies[7].setScale(0.9F);
      this.enemies[8].setScale(1.2F);
      this.enemies[9].setScale(1.5F);
      // attachTo and attachUnder both call moveDownTo, so enemy 9 is ordered the same way as the
      // rest; each group must share the enemy's parent.
      this.enemies[0].attachTo(thirdGroup);
      this.enemies[1].attachTo(thirdGroup);
      this.enemies[2].attachTo(firstGroup);
      this.enemies[3].attachTo(fourthGroup);
      this.enemies[4].attachTo(fourthGroup);
      this.enemies[5].attachTo(secondGroup);
      this.enemies[6].attachTo(secondGroup);
      this.enemies[7].attachTo(fourthGroup);
      this.enemies[8].attachTo(fourthGroup);
      this.enemies[9].attachUnder(fourthGroup);
      // Shadows and bodies get fixed positions near each enemy's resting point; appear and retreat
      // move only the enemy node, never these two sprites.
      this.enemies[0].shadow.moveTo(120.0F, 378.0F);
      this.enemies[1].shadow.moveTo(250.0F, 258.0F);
      this.enemies[2].shadow.moveTo(350.0F, 205.0F);
      this.enemies[3].shadow.moveTo(397.0F, 202.0F);
      this.enemies[4].shadow.moveTo(427.0F, 265.0F);
      this.enemies[5].shadow.moveTo(493.0F, 402.0F);
      this.enemies[6].shadow.moveTo(592.0F, 410.0F);
      this.enemies[7].shadow.moveTo(536.0F, 285.0F);
      this.enemies[8].shadow.moveTo(758.0F, 300.0F);
      this.enemies[9].shadow.moveTo(623.0F, 163.0F);
      this.enemies[0].body.moveTo(116.0F, 382.0F);
      this.enemies[1].body.moveTo(254.0F, 255.0F);
      this.enemies[2].body.moveTo(350.0F, 210.0F);
      this.enemies[3].body.moveTo(397.0F, 208.0F);
      this.enemies[4].body.moveTo(427.0F, 265.0F);
      this.enemies[5].body.moveTo(497.0F, 405.0F);
      this.enemies[6].body.moveTo(592.0F, 410.0F);
      this.enemies[7].body.moveTo(540.0F, 285.0F);
      this.enemies[8].body.moveTo(766.0F, 298.0F);
      this.enemies[9].body.moveTo(625.0F, 170.0F);
      // The last two AirplaneTarget arguments take every pairing of 0 or 854 with 0 or 480.
      this.turretCount = 4;
      this.turrets = new AirplaneTarget[this.turretCount];
      this.turretControllers = new TurretController[this.turretCount];
      this.turrets[0] = new AirplaneTarget(GameAssets.uiFrames.get("B-01_0"), 1, 0, 0);
      this.turrets[1] = new AirplaneTarget(GameAssets.uiFrames.get("B-01_0"), 2, 0, 480);
      this.turrets[2] = new AirplaneTarget(GameAssets.uiFrames.get("B-02_0"), 1, 854, 0);
      this.turrets[3] = new AirplaneTarget(GameAssets.uiFrames.get("B-02_0"), 2, 854, 480);

      // Targets are wired like the enemies, each with its own TurretController, and all are drawn
      // at size 0.8.
      for(index = 0; index < this.turretCount; ++index) {
         this.turretControllers[index] = new TurretController(this.turrets[index]);
         this.turrets[index].setController(this.turretControllers[index]);
         layer.addChild(this.turrets[index]);
         this.turrets[index].setSize(0.8F);
      }

      // These positions are set before update(), which right after calls stop() and placeAtHome()
      // on every target.
      this.turrets[0].moveTo(230.0F, 370.0F);
      this.turrets[1].moveTo(400.0F, 270.0F);
      this.turrets[2].moveTo(660.0F, 380.0F);
      this.turrets[3].moveTo(530.0F, 150.0F);
      // Neighbouring zones share edge values; for example, zone 0's third value, 220, is zone 1's
      // first.
      this.blockZones = new Rect[8];
      this.blockZones[0] = new Rect(0, 61, 220, 331);
      this.blockZones[1] = new Rect(220, 60, 279, 143);
      this.blockZones[2] = new Rect(381, 27, 416, 184);
      this.blockZones[3] = new Rect(415, 27, 609, 244);
      this.blockZones[4] = new Rect(734, 34, 854, 230);
      this.blockZones[5] = new Rect(435, 242, 508, 335);
      this.blockZones[6] = new Rect(466, 333, 512, 371);
      this.blockZones[7] = new Rect(512, 334, 577, 480);
      // Running update() here leaves every target hidden, stopped and at home, with the shared
      // AirplaneTarget values set, before the stage first runs.
      this.update();
   }

   @Override
   public final void update() {
      // The base update runs first, and the target resets follow it.
      super.update();

      // This runs on every call, not only the first, so each later update() hides, stops and
      // re-homes all four targets again.
      for(int index = 0; index < this.turretCount; ++index) {
         this.turrets[index].setVisible(false);
         this.turrets[index].stop();
         this.turrets[index].placeAtHome();
      }

      // These are static fields, so they apply to every AirplaneTarget instance and are rewritten
      // on each update().
      AirplaneTarget.hitRadiusSq = 30;
      AirplaneTarget.maxSpeed = 24;
      AirplaneTarget.angleLimit = 5;
   }

   /**
    * The pattern runs each frame while this stage is visible and not paused.
    */
   public final void setPattern(ScoreTierPattern pattern) {
      this.registeUpdate(pattern);
   }
}
