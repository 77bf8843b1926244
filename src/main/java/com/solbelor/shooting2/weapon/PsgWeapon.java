/*
 * Builds the PSG gun from its "PSG" frames and BaseWeapon's muzzle animation, sets its firing
 * stats, and places the animation at a muzzle point taken from the unscaled sprite.
 */
package com.solbelor.shooting2.weapon;

import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.shooting2.assets.GameAssets;
import com.solbelor.shooting2.feedback.SoundEffects;
import com.solbelor.shooting2.feedback.VibrationHelper;

public final class PsgWeapon extends BaseWeapon {
    public PsgWeapon() {
        this.sprite = new Sprite2D(GameAssets.effectFrames.get("PSG"));
        addChild(this.animation);
        addChild(this.sprite);
        this.hitChance = 100;
        // The scene level adds 0 to 2, so aimSpeed is 3.0, 4.0 or 5.0.
        this.aimSpeed = this.upgradeLevel + 3.0f;
        this.damage = 300;
        this.fireInterval = 180;
        this.shotsPerRound = 25;
        this.offsetX = (int) ((55.0f - (this.sprite.getWidth() / 2.0f)) * 1.63f);
        // For a 120-high image, (60 - 50) * 1.63 = 16.3, cast to 16, a point above the center.
        this.offsetY = (int) (((this.sprite.getHeight() / 2.0f) - 50.0f) * 1.63f);
        this.animation.moveTo(this.offsetX, this.offsetY - 50);
        this.animation.setSize(2.3f);
        this.sprite.setScale(1.63f);
    }

    @Override
    public final void fire() {
        // Plays sound 10 at volume 0.5 with a strong vibration.
        SoundEffects.playSoundWithVolume(10, 0.5f);
        VibrationHelper.vibrateStrong();
    }
}
