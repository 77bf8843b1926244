/*
 * Places one clickable bonus sprite at a fixed position and scale chosen by a layout type and a
 * slot, and turns a hit on it into shield points. placeAt builds the sprite and its FadeOutTrigger
 * only while no box is active, then sets active, so a second call before a hit or reset does
 * nothing. checkHit tests a point against the sprite. On a hit it spawns a drifting marker, adds
 * 10 to GameData.shield, removes the sprite and clears active. reset and activate clear the flag
 * so that the next placeAt builds a fresh sprite.
 */
package com.solbelor.shooting2.enemy;

import com.solbelor.glengine3d.engine.animition.AnimationEndListener;
import com.solbelor.glengine3d.engine.animition.Animation;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.shooting2.assets.GameAssets;
import com.solbelor.shooting2.game.GameData;
import com.solbelor.shooting2.pattern.FadeOutTrigger;
import com.solbelor.shooting2.pattern.RandomSpawner;

public final class BonusBox extends GameNode2D {
    /**
     * Layout row read by placeAt. Values 0 to 4 have positions, and any other value leaves the
     * sprite at its default position and scale.
     */
    private int type;
    /**
     * True from a successful placeAt until a hit, reset or activate. It guards placeAt, checkHit
     * and setEffectVisible.
     */
    private boolean active = false;
    private Sprite2D sprite;
    /**
     * Built in placeAt, so it is null until the first placement.
     */
    private FadeOutTrigger effect;

    public final void setType(int type) {
        this.type = type;
    }

    /**
     * slot picks one of four positions within the current type. Slots outside 0..3 still create
     * and attach the sprite but leave it unpositioned and unscaled. Example: type 1, slot 3 puts
     * the sprite at (700, 413) with scale 0.8.
     */
    public final void placeAt(int slot) {
        if (!this.active) {
            // Each placement makes a new sprite and trigger rather than reusing the previous ones.
            this.sprite = new Sprite2D(GameAssets.picture10Texture, 181.0F, 221.0F, 55.0F, 55.0F);
            this.effect = new FadeOutTrigger(this.sprite, this);
            // The trigger is driven by this sprite's updates, so it belongs to this placement
            // only.
            this.sprite.addUpdateListener(this.effect);
            this.addChild(this.sprite);
            switch (this.type) {
                case 0:
                    if (slot == 0) {
                        this.sprite.setPosition(269.0F, 188.0F);
                        this.sprite.setScale(0.8F);
                    }
                    else if (slot == 1) {
                        this.sprite.setPosition(410.0F, 136.0F);
                        this.sprite.setScale(0.7F);
                    }
                    else if (slot == 2) {
                        this.sprite.setPosition(507.0F, 75.0F);
                        this.sprite.setScale(0.9F);
                    }
                    else if (slot == 3) {
                        this.sprite.setPosition(595.0F, 164.0F);
                        this.sprite.setScale(0.6F);
                    }
                    break;
                case 1:
                    if (slot == 0) {
                        this.sprite.setPosition(229.0F, 364.0F);
                        this.sprite.setScale(0.9F);
                    }
                    else if (slot == 1) {
                        this.sprite.setPosition(311.0F, 111.0F);
                        this.sprite.setScale(0.6F);
                    }
                    else if (slot == 2) {
                        this.sprite.setPosition(547.0F, 107.0F);
                        this.sprite.setScale(0.7F);
                    }
                    else if (slot == 3) {
                        this.sprite.setPosition(700.0F, 413.0F);
                        this.sprite.setScale(0.8F);
                    }
                    break;
                case 2:
                    if (slot == 0) {
                        this.sprite.setPosition(207.0F, 167.0F);
                        this.sprite.setScale(0.8F);
                    }
                    else if (slot == 1) {
                        this.sprite.setPosition(407.0F, 181.0F);
                        this.sprite.setScale(0.7F);
                    }
                    else if (slot == 2) {
                        this.sprite.setPosition(570.0F, 230.0F);
                        this.sprite.setScale(0.9F);
                    }
                    else if (slot == 3) {
                        this.sprite.setPosition(700.0F, 300.0F);
                        this.sprite.setScale(0.6F);
                    }
                    break;
                case 3:
                    if (slot == 0) {
                        this.sprite.setPosition(289.0F, 175.0F);
                        this.sprite.setScale(0.9F);
                    }
                    else if (slot == 1) {
                        this.sprite.setPosition(420.0F, 187.0F);
                        this.sprite.setScale(0.8F);
                    }
                    else if (slot == 2) {
                        this.sprite.setPosition(520.0F, 200.0F);
                        this.sprite.setScale(0.6F);
                    }
                    else if (slot == 3) {
                        this.sprite.setPosition(701.0F, 169.0F);
                        this.sprite.setScale(0.7F);
                    }
                    break;
                case 4:
                    if (slot == 0) {
                        this.sprite.setPosition(280.0F, 60.0F);
                        this.sprite.setScale(0.9F);
                    }
                    else if (slot == 1) {
                        this.sprite.setPosition(500.0F, 80.0F);
                        this.sprite.setScale(0.8F);
                    }
                    else if (slot == 2) {
                        this.sprite.setPosition(300.0F, 224.0F);
                        this.sprite.setScale(0.5F);
                    }
                    else if (slot == 3) {
                        this.sprite.setPosition(340.0F, 110.0F);
                        this.sprite.setScale(0.7F);
                    }
            }

            this.active = true;
        }

    }

    /**
     * (x, y) is the touch point in the coordinates the sprite's contains uses. The first hit
     * clears active, so the remaining loop passes skip the body and one call awards the shield at
     * most once.
     */
    public final void checkHit(final int x, final int y) {
        for (int k = 0; k < 4; ++k) {
            if (this.active && this.sprite.contains(x, y)) {
                final Sprite2D hitSprite = new Sprite2D(GameAssets.picture10Texture, 238.0F, 237.0F, 158.0F, 20.0F);
                this.addChild(hitSprite);
                // The coordinate array lists x, y + 10 and then x, y + 50. For example, a hit at
                // (300, 200) gives 300, 210, 300, 250.
                Animation.getInstance().executeMove(hitSprite, new int[]{20}, new float[]{x, y + 10, x, y + 50});
                // The marker removes itself once its animation ends, so nothing else has to track
                // it.
                hitSprite.setEffectListener(new AnimationEndListener() {
                    @Override
                    public final void onAnimationEnd() {
                        hitSprite.remove();
                    }
                });
                // Each collected box adds 10 shield, and this class sets no upper bound.
                GameData.shield += 10;
                this.sprite.remove();
                this.active = false;
            }
        }

    }

    /**
     * Only clears the flag. The current sprite stays a child until a hit removes it or activate
     * calls removeAll.
     */
    public final void reset() {
        this.active = false;
    }

    /**
     * The spawner runs each frame while this box group is visible and not paused.
     */
    public final void attachSpawner(RandomSpawner spawner) {
        this.registeUpdate(spawner);
    }

    /**
     * Clears any placed box, and any marker still drifting, for a new round.
     */
    public final void activate() {
        this.removeAll();
        this.reset();
    }

    /**
     * Forwards the flag unchanged to the trigger's setPaused, but only while a box is active,
     * because effect is null until the first placeAt.
     */
    public final void setEffectVisible(boolean visible) {
        if (this.active) {
            this.effect.setPaused(visible);
        }

    }
}
