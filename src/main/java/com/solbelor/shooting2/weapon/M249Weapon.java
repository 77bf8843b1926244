/*
 * Builds the M249 gun from its "M249" frames and BaseWeapon's muzzle animation, with its firing
 * stats and a muzzle point measured from the sprite's center.
 */
package com.solbelor.shooting2.weapon;

import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.shooting2.assets.GameAssets;
import com.solbelor.shooting2.feedback.SoundEffects;
import com.solbelor.shooting2.feedback.VibrationHelper;

public final class M249Weapon extends BaseWeapon {
    public M249Weapon() {
        this.sprite = new Sprite2D(GameAssets.effectFrames.get("M249"));
        addChild(this.animation);
        addChild(this.sprite);
        this.hitChance = 95;
        // The scene level adds 0 to 2, so aimSpeed is 2.0, 3.0 or 4.0.
        this.aimSpeed = this.upgradeLevel + 2.0f;
        this.damage = 20;
        this.fireInterval = 210;
        this.shotsPerRound = 8;
        this.offsetX = (int) ((47.0f - (this.sprite.getWidth() / 2.0f)) * 1.63f);
        // The cast truncates toward zero: a 60-high image gives (30 - 44) * 1.63 = -22.82, cast to
        // -22, a point below the center.
        this.offsetY = (int) (((this.sprite.getHeight() / 2.0f) - 44.0f) * 1.63f);
        this.animation.moveTo(this.offsetX, this.offsetY - 50);
        this.animation.setSize(2.3f);
        this.sprite.setScale(1.63f);
    }

    @Override
    public final void fire() {
        // Plays sound 5 through playSound, with no volume argument, and a long vibration.
        SoundEffects.playSound(5);
        VibrationHelper.vibrateLong();
    }
}
