package com.solbelor.shooting2.weapon;

import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.AnimitedSprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.framesequence.FrameSequence2D;
import com.solbelor.shooting2.assets.GameAssets;
import com.solbelor.shooting2.config.Constants;
import com.solbelor.shooting2.stage.GameScene;

/**
 * Shared base for the guns. Subclasses must set sprite before getScreenX or getScreenY is called,
 * and must fill in the stats.
 */
public class BaseWeapon extends GameNode2D {
    protected int upgradeLevel = 0;
    public int shotsPerRound;
    public AnimitedSprite2D animation;
    public Sprite2D sprite;
    public int hitChance;
    public float aimSpeed;
    public int damage;
    public int fireInterval;
    public int offsetX;
    public int offsetY;
    public static boolean enabled = true;
    protected Sprite2D scoreFrame;

    /**
     * This runs before each subclass constructor body, so upgradeLevel is already set when
     * subclasses add it to aimSpeed.
     */
    public BaseWeapon() {
        // Four single-frame entries. Each is paired with Constants.weaponSlots at the same index,
        // so that array needs at least four entries.
        float[][][] frames = new float[][][]{{{317.0F, 404.0F, 99.0F, 99.0F}}, {{274.0F, 303.0F, 99.0F, 99.0F}}, {{216.0F, 404.0F, 99.0F, 99.0F}}, {{173.0F, 303.0F, 99.0F, 99.0F}}};
        FrameSequence2D[] spriteFrames = new FrameSequence2D[frames.length];
        for (int i = 0; i < frames.length; i++) {
            spriteFrames[i] = new FrameSequence2D(GameAssets.picture10Texture, frames[i], Constants.weaponSlots[i]);
        }
        this.animation = new AnimitedSprite2D(spriteFrames);
        this.animation.setVisible(false);
        // Larger scenes add to the base aimSpeed of every weapon
        if (GameScene.scale < 6.0F) {
            this.upgradeLevel = 0;
        } else if (GameScene.scale < 7.8F) {
            this.upgradeLevel = 1;
        } else {
            this.upgradeLevel = 2;
        }
    }

    /**
     * The default does nothing; each gun overrides it with its own sound and vibration.
     */
    public void fire() {
    }

    public final int getScreenX() {
        return ((int) this.sprite.getX()) + this.offsetX;
    }

    public final int getScreenY() {
        return ((int) this.sprite.getY()) + this.offsetY;
    }

    /**
     * GameScene has already added and placed the HUD score frame; the gun only keeps it.
     */
    public final void setScoreFrame(Sprite2D frame) {
        this.scoreFrame = frame;
    }

    /**
     * Takes the gun, with its sprite and muzzle animation, off the scene so a new gun can replace
     * it.
     */
    public final void destroy() {
        removeSelf();
    }
}
