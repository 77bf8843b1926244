/*
 * Drives one enemy sprite through its life: appear() moves it from the path start to the path end
 * and, when that move ends, makes it active and shows its body. While the enemy is active,
 * takeDamage() subtracts hit points and, at zero or below, scores the kill once. retreat() moves
 * the enemy back along the path and resets it; fadeIn() fades it out and resets it at its start
 * point. hitPart() maps a point to a scaled hit zone, anchored on the right edge when facing left
 * and on the left edge otherwise. The state field records the stage of this cycle for the
 * controller.
 */
package com.solbelor.shooting2.enemy;

import com.solbelor.glengine3d.engine.animition.AnimationEndListener;
import com.solbelor.glengine3d.engine.animition.Animation;
import com.solbelor.glengine3d.engine.world3d.node.BaseNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.AnimitedSprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.Action;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.glengine3d.opengl.texture.TextureRegion;
import com.solbelor.shooting2.assets.GameAssets;
import com.solbelor.shooting2.config.Constants;
import com.solbelor.shooting2.feedback.SoundEffects;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.pattern.BossController;
import com.solbelor.shooting2.stage.GameScene;
import com.solbelor.shooting2.stage.JitterOffset;
import com.solbelor.shooting2.stage.ShakeOffset;

public final class Turret extends AnimitedSprite2D {
   /**
    * The owner adds these sprites to the layer and places them; this class only scales the body
    * and switches the visibility and sequences of both.
    */
   public AnimitedSprite2D shadow;
   public AnimitedSprite2D body;
   /**
    * Starts at 0 because the constructor never sets it, so reset(), or the end of retreat() or
    * fadeIn(), must run before the turret takes hits, or the first hit kills it.
    */
   private int hitPoints;
   private int maxHitPoints;
   /**
    * Scales the body, every hit-zone offset in hitPart, and the value getScale returns.
    */
   private float scale;
   private int enemyType;
   private int startX;
   private int startY;
   private int endX;
   private int endY;
   /**
    * Side 2 selects the smaller set of hit zones in hitPart and lowers getScale by 0.4.
    */
   private int side;
   private boolean facingLeft;
   /**
    * Keeps a kill from being scored twice. appear() does not clear it; only reset(), and the ends
    * of retreat() and fadeIn(), set it back to false.
    */
   private boolean dead = false;
   public boolean active = false;
   /**
    * Values set here: 0 when reset, 1 while appear moves the turret in, 2 once that move ends, 5
    * while retreating, and 6 on a kill.
    */
   public int state = 0;
   /**
    * Stays false while a fadeIn runs, so a second call to fadeIn cannot start another fade before
    * the first one ends.
    */
   private boolean idle = true;

   // path holds startX, startY, endX, endY
   public Turret(FrameSequence2D[] frames, float scale, int enemyType, int[] path, float[][] shadowRects, int maxHitPoints, int side, boolean facingLeft) {
      super(frames);
      // The shadow has a single sequence of four rects, with one int given for each rect.
      FrameSequence2D shadowFrames = new FrameSequence2D(GameAssets.effectSheet, shadowRects, new Action(0), new int[]{2, 1, 2, 1});
      this.shadow = new AnimitedSprite2D(new FrameSequence2D[]{shadowFrames});
      // The body holds six single-frame sequences, each keyed by an entry of Constants.enemyKinds;
      // appear selects weaponSlots[0] among them.
      FrameSequence2D firstFrame = new FrameSequence2D(new TextureRegion[]{GameAssets.effectFrames.get("a")}, Constants.enemyKinds[0]);
      FrameSequence2D secondFrame = new FrameSequence2D(new TextureRegion[]{GameAssets.effectFrames.get("b")}, Constants.enemyKinds[1]);
      FrameSequence2D thirdFrame = new FrameSequence2D(new TextureRegion[]{GameAssets.effectFrames.get("c")}, Constants.enemyKinds[2]);
      FrameSequence2D fourthFrame = new FrameSequence2D(new TextureRegion[]{GameAssets.effectFrames.get("d")}, Constants.enemyKinds[3]);
      FrameSequence2D fifthFrame = new FrameSequence2D(new TextureRegion[]{GameAssets.effectFrames.get("e")}, Constants.enemyKinds[4]);
      FrameSequence2D sixthFrame = new FrameSequence2D(new TextureRegion[]{GameAssets.effectFrames.get("f")}, Constants.enemyKinds[5]);
      this.body = new AnimitedSprite2D(new FrameSequence2D[]{firstFrame, secondFrame, thirdFrame, fourthFrame, fifthFrame, sixthFrame});
      this.maxHitPoints = maxHitPoints;
      this.scale = scale;
      this.enemyType = enemyType;
      this.side = side;
      this.facingLeft = facingLeft;
      this.startX = path[0];
      this.startY = path[1];
      this.endX = path[2];
      this.endY = path[3];
      this.body.setScaleSelf(this.scale);
   }

   /**
    * Any hit on an inactive turret is ignored and returns false. For example, with 590 hit points,
    * a 600 hit leaves -10 and kills the turret: state 6, shadow hidden, a score popup at (x,y),
    * and the score added for enemyType.
    */
   public final boolean takeDamage(int x, int y, int damage) {
      if(!this.active) {
         return false;
      } else {
         this.hitPoints -= damage;
         if(this.hitPoints <= 0) {
            if(!this.dead) {
               this.state = 6;
               SoundEffects.playSoundWithVolume(12, 0.5F);
               this.shadow.setVisible(false);
               this.setSequence(Constants.shieldTwoThree);
               GameScene.getInstance().hudEffects.showScorePopup(x, y, this.enemyType, true);
               GameData.addScore(this.enemyType);
            }

            // Both flags are set on every hit that reaches zero or below, so all later hits return
            // false until the turret is reset.
            this.active = false;
            this.dead = true;
         }

         // Returns true for every hit on an active turret, including the one that kills it.
         return true;
      }
   }

   // Returns the hit zone (3, 2 or 1) under the point, or 0 if the point misses all zones.
   public final int hitPart(int x, int y) {
      // Zones are tested in the order 3, 2, 1, so a point where two zones overlap returns the
      // higher number.
      if(this.side == 2) {
         if(this.facingLeft) {
            if(x < this.getRight() - 64.0F * this.scale && x > this.getRight() - 85.0F * this.scale && y < this.getTop() - 8.0F * this.scale && y > this.getTop() - 30.0F * this.scale) {
               return 3;
            }

            if(x < this.getRight() - this.scale * 60.0F && x > this.getRight() - 88.0F * this.scale && y < this.getTop() - this.scale * 23.0F && y > this.getTop() - this.scale * 60.0F) {
               return 2;
            }

            if(x < this.getRight() - 58.0F * this.scale && x > this.getRight() - 95.0F * this.scale && y < this.getTop() - 54.0F * this.scale && y > this.getTop() - 102.0F * this.scale) {
               return 1;
            }
         } else {
            if(x > this.getLeft() + 64.0F * this.scale && x < this.getLeft() + 85.0F * this.scale && y < this.getTop() - 8.0F * this.scale && y > this.getTop() - 30.0F * this.scale) {
               return 3;
            }

            if(x > this.getLeft() + this.scale * 60.0F && x < this.getLeft() + 88.0F * this.scale && y < this.getTop() - this.scale * 23.0F && y > this.getTop() - this.scale * 60.0F) {
               return 2;
            }

            if(x > this.getLeft() + 58.0F * this.scale && x < this.getLeft() + 95.0F * this.scale && y < this.getTop() - 54.0F * this.scale && y > this.getTop() - 102.0F * this.scale) {
               return 1;
            }
         }
      } else if(this.facingLeft) {
         // For side 1 with scale 1, facing right and left edge 100, zone 3 spans x 190 to 215 and
         // y from getTop()-23 to getTop(), and a point in the band that zone 2 shares with it
         // returns 3.
         if(x < this.getRight() - 90.0F * this.scale && x > this.getRight() - 115.0F * this.scale && y < this.getTop() && y > this.getTop() - this.scale * 23.0F) {
            return 3;
         }

         if(x < this.getRight() - 86.0F * this.scale && x > this.getRight() - 131.0F * this.scale && y < this.getTop() - 21.0F * this.scale && y > this.getTop() - 83.0F * this.scale) {
            return 2;
         }

         if(x < this.getRight() - 82.0F * this.scale && x > this.getRight() - 137.0F * this.scale && y < this.getTop() - 80.0F * this.scale && y > this.getTop() - 160.0F * this.scale) {
            return 1;
         }
      } else {
         if(x > this.getLeft() + 90.0F * this.scale && x < this.getLeft() + 115.0F * this.scale && y < this.getTop() && y > this.getTop() - this.scale * 23.0F) {
            return 3;
         }

         if(x > this.getLeft() + 86.0F * this.scale && x < this.getLeft() + 131.0F * this.scale && y < this.getTop() - 21.0F * this.scale && y > this.getTop() - 83.0F * this.scale) {
            return 2;
         }

         if(x > this.getLeft() + 82.0F * this.scale && x < this.getLeft() + 137.0F * this.scale && y < this.getTop() - 80.0F * this.scale && y > this.getTop() - 160.0F * this.scale) {
            return 1;
         }
      }

      return 0;
   }

   /**
    * Also zeroes the global GameData.killCount and hides the combo display. Unlike the end of
    * retreat(), it leaves the turret node itself visible.
    */
   public final void reset() {
      GameData.killCount = 0;
      GameScene.getInstance().scoreDisplay.hideCombo();
      this.hitPoints = this.maxHitPoints;
      this.state = 0;
      this.dead = false;
      this.active = false;
      this.shadow.setVisible(false);
      this.body.setVisible(false);
   }

   public final void appear() {
      this.body.setSequence(Constants.weaponSlots[0]);
      this.setSequence(Constants.shieldZero);
      this.state = 1;
      this.setVisible(true);
      this.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      // The shake and jitter offsets are read once, at the call, and added to both ends of the
      // move, so they shift the whole path.
      Animation.getInstance().executeMove(this, new int[]{10}, new float[]{(float)this.startX + ShakeOffset.offsetX + JitterOffset.offsetX, (float)this.startY + ShakeOffset.offsetY + JitterOffset.offsetY, (float)this.endX + ShakeOffset.offsetX + JitterOffset.offsetX, (float)this.endY + ShakeOffset.offsetY + JitterOffset.offsetY});
      this.setEffectListener(new AnimationEndListener() {
         @Override
         public final void onAnimationEnd() {
            // Only when the move-in ends can the turret take damage and show its body.
            Turret.this.state = 2;
            Turret.this.active = true;
            Turret.this.body.setVisible(true);
            Turret.this.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            Turret.this.body.setSequence(Constants.weaponSlots[0]);
         }
      });
   }

   public final void retreat() {
      this.state = 5;
      // Runs appear's path backwards, with the offsets read at this call.
      Animation.getInstance().executeMove(this, new int[]{10}, new float[]{(float)this.endX + ShakeOffset.offsetX + JitterOffset.offsetX, (float)this.endY + ShakeOffset.offsetY + JitterOffset.offsetY, (float)this.startX + ShakeOffset.offsetX + JitterOffset.offsetX, (float)this.startY + ShakeOffset.offsetY + JitterOffset.offsetY});
      this.setEffectListener(new AnimationEndListener() {
         @Override
         public final void onAnimationEnd() {
            // Performs the same resets as reset(), and also hides the turret node.
            GameData.killCount = 0;
            GameScene.getInstance().scoreDisplay.hideCombo();
            Turret.this.hitPoints = Turret.this.maxHitPoints;
            Turret.this.state = 0;
            Turret.this.dead = false;
            Turret.this.active = false;
            Turret.this.shadow.setVisible(false);
            Turret.this.body.setVisible(false);
            Turret.this.setVisible(false);
         }
      });
   }

   public final void fadeIn() {
      if(this.idle) {
         this.idle = false;
         // Three colours for two segments, so the turret stays opaque and then fades to alpha 0
         // before the listener hides it.
         Animation.getInstance().executeColor(this, new int[]{5, 25}, new float[][]{{1.0F, 1.0F, 1.0F, 1.0F}, {1.0F, 1.0F, 1.0F, 1.0F}, {1.0F, 1.0F, 1.0F, 0.0F}});
         this.setEffectListener(new AnimationEndListener() {
            @Override
            public final void onAnimationEnd() {
               // Returns to the start point plus the current offsets, unlike resetPosition(),
               // which uses the bare start point.
               Turret.this.moveTo((float)Turret.this.startX + ShakeOffset.offsetX + JitterOffset.offsetX, (float)Turret.this.startY + ShakeOffset.offsetY + JitterOffset.offsetY);
               Turret.this.state = 0;
               Turret.this.active = false;
               Turret.this.dead = false;
               Turret.this.hitPoints = Turret.this.maxHitPoints;
               Turret.this.setSequence(Constants.shieldZero);
               Turret.this.setColor(1.0F, 1.0F, 1.0F, 1.0F);
               Turret.this.setVisible(false);
               Turret.this.idle = true;
            }
         });
      }

   }

   public final float getScale() {
      // For example, a side-2 turret built with scale 0.92 reports 0.52.
      return this.side == 2?this.scale - 0.4F:this.scale;
   }

   public final void resetPosition() {
      // Moves to the raw start point with no shake or jitter offset.
      this.moveTo((float)this.startX, (float)this.startY);
   }

   /**
    * The controller runs each frame while this turret is visible and not paused.
    */
   public final void setController(BossController controller) {
      this.registeUpdate(controller);
   }

   /**
    * Draws this turret just under the scenery sprite it walks behind, which shares its parent.
    */
   public final void setPath(BaseNode2D path) {
      // setPath, attachTo and attachUnder all reduce to the same moveDownTo call.
      this.moveDownTo(path);
   }

   public final void mirror() {
      this.flipXSelf();
   }

   /**
    * Draws this turret just under the group, which shares its parent, so the group covers it.
    */
   public final void attachTo(BaseNode2D group) {
      this.moveDownTo(group);
   }

   public final void attachUnder(BaseNode2D group) {
      this.moveDownTo(group);
   }

   /**
    * Pauses or resumes this node through its base class.
    */
   public final void setPaused(boolean paused) {
      if(paused) {
         this.pause();
      } else {
         this.resume();
      }
   }
}
