/*
 * Builds the M4 gun from its "M4" frames and BaseWeapon's muzzle animation, sets its firing stats,
 * and derives the muzzle point from the sprite's unscaled size.
 */
package com.solbelor.shooting2.weapon;

import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.shooting2.assets.GameAssets;
import com.solbelor.shooting2.feedback.SoundEffects;
import com.solbelor.shooting2.feedback.VibrationHelper;

public final class M4Weapon extends BaseWeapon {
    public M4Weapon() {
        this.sprite = new Sprite2D(GameAssets.effectFrames.get("M4"));
        addChild(this.animation);
        addChild(this.sprite);
        this.hitChance = 90;
        // The scene level adds 0 to 2, so aimSpeed is 2.8, 3.8 or 4.8.
        this.aimSpeed = this.upgradeLevel + 2.8f;
        this.damage = 8;
        this.fireInterval = 150;
        this.shotsPerRound = 12;
        this.offsetX = (int) ((54.0f - (this.sprite.getWidth() / 2.0f)) * 1.63f);
        this.offsetY = (int) (((this.sprite.getHeight() / 2.0f) - 12.0f) * 1.63f);
        // The muzzle animation sits 50 below the muzzle offset in Y. The sprite's 1.63 scale is
        // applied last, after its size has been read for the offsets.
        this.animation.moveTo(this.offsetX, this.offsetY - 50);
        this.animation.setSize(2.3f);
        this.sprite.setScale(1.63f);
    }

    @Override
    public final void fire() {
        // Plays sound 4 at volume 0.5 with a medium vibration.
        SoundEffects.playSoundWithVolume(4, 0.5f);
        VibrationHelper.vibrateMedium();
    }
}
