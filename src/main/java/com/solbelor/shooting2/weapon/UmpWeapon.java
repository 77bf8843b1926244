/*
 * Builds the UMP gun from its "UMP" frames and BaseWeapon's muzzle animation, sets its firing
 * stats, and places the animation at a muzzle point taken from the unscaled sprite.
 */
package com.solbelor.shooting2.weapon;

import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.shooting2.assets.GameAssets;
import com.solbelor.shooting2.feedback.SoundEffects;
import com.solbelor.shooting2.feedback.VibrationHelper;

public final class UmpWeapon extends BaseWeapon {
    public UmpWeapon() {
        this.sprite = new Sprite2D(GameAssets.effectFrames.get("UMP"));
        addChild(this.animation);
        addChild(this.sprite);
        this.hitChance = 95;
        // The scene level adds 0 to 2, so aimSpeed is 3.0, 4.0 or 5.0.
        this.aimSpeed = this.upgradeLevel + 3.0f;
        this.damage = 150;
        this.fireInterval = 160;
        this.shotsPerRound = 15;
        // For a 122 by 122 image, the muzzle is the center itself, since both terms are 61 - 61 =
        // 0.
        this.offsetX = (int) ((61.0f - (this.sprite.getWidth() / 2.0f)) * 1.63f);
        this.offsetY = (int) (((this.sprite.getHeight() / 2.0f) - 61.0f) * 1.63f);
        this.animation.moveTo(this.offsetX, this.offsetY - 50);
        this.animation.setSize(2.3f);
        this.sprite.setScale(1.63f);
    }

    @Override
    public final void fire() {
        // Plays sound 9 at volume 0.2 with a strong vibration.
        SoundEffects.playSoundWithVolume(9, 0.2f);
        VibrationHelper.vibrateStrong();
    }
}
