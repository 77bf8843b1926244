/*
 * Builds the gun drawn from the "DE" frames, with BaseWeapon's muzzle animation, its firing stats,
 * and a muzzle point relative to the sprite's center.
 */
package com.solbelor.shooting2.weapon;

import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.shooting2.assets.GameAssets;
import com.solbelor.shooting2.feedback.SoundEffects;
import com.solbelor.shooting2.feedback.VibrationHelper;

public final class DeagleWeapon extends BaseWeapon {
    public DeagleWeapon() {
        this.sprite = new Sprite2D(GameAssets.effectFrames.get("DE"));
        addChild(this.animation);
        addChild(this.sprite);
        this.hitChance = 99;
        // The scene level adds 0 to 2, so aimSpeed is 3.5, 4.5 or 5.5.
        this.aimSpeed = this.upgradeLevel + 3.5f;
        this.damage = 3;
        this.fireInterval = 600;
        this.shotsPerRound = 3;
        this.offsetX = (int) ((48.0f - (this.sprite.getWidth() / 2.0f)) * 1.63f);
        // The Y term is reversed relative to X, so a point 14 rows from the top of an image taller
        // than 28 gives a positive offset. For example, height 40 gives (20 - 14) * 1.63 = 9.78,
        // cast to 9.
        this.offsetY = (int) (((this.sprite.getHeight() / 2.0f) - 14.0f) * 1.63f);
        this.animation.moveTo(this.offsetX, this.offsetY - 50);
        this.animation.setSize(2.3f);
        this.sprite.setScale(1.63f);
    }

    @Override
    public final void fire() {
        // Plays sound 2 at volume 0.1 with a tick vibration.
        SoundEffects.playSoundWithVolume(2, 0.1f);
        VibrationHelper.vibrateTick();
    }
}
