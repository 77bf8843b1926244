/*
 * Builds the AK47 gun from its "AK47" frames, BaseWeapon's muzzle animation and fixed stats, and
 * fixes the muzzle point relative to the sprite's center.
 */
package com.solbelor.shooting2.weapon;

import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.shooting2.assets.GameAssets;
import com.solbelor.shooting2.feedback.SoundEffects;
import com.solbelor.shooting2.feedback.VibrationHelper;

public final class AK47Weapon extends BaseWeapon {
    public AK47Weapon() {
        this.sprite = new Sprite2D(GameAssets.effectFrames.get("AK47"));
        addChild(this.animation);
        addChild(this.sprite);
        this.hitChance = 93;
        // The scene level adds 0 to 2, so aimSpeed is 3.3, 4.3 or 5.3.
        this.aimSpeed = this.upgradeLevel + 3.3f;
        this.damage = 6;
        this.fireInterval = 400;
        this.shotsPerRound = 7;
        // The offset is measured on the unscaled image and scaled by the same 1.63 applied below.
        // For a 100-wide image, (59 - 50) * 1.63 = 14.67, cast to 14.
        this.offsetX = (int) ((59.0f - (this.sprite.getWidth() / 2.0f)) * 1.63f);
        this.offsetY = (int) (((this.sprite.getHeight() / 2.0f) - 34.0f) * 1.63f);
        this.animation.moveTo(this.offsetX, this.offsetY - 50);
        this.animation.setSize(2.3f);
        this.sprite.setScale(1.63f);
    }

    @Override
    public final void fire() {
        // fire gives only feedback: sound 3 at volume 0.1 and a short vibration.
        SoundEffects.playSoundWithVolume(3, 0.1f);
        VibrationHelper.vibrateShort();
    }
}
