package com.solbelor.shooting2.stage;

import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.shooting2.game.GameData;

/**
 * Shows the shield level as a fill sprite clipped over a track sprite.
 */
public final class ProgressPanel extends GameNode2D {
    private Sprite2D track;

    private Sprite2D fill;

    public final void setBars(
            Sprite2D trackBar,
            Sprite2D fillBar) {
        this.track = trackBar;
        this.fill = fillBar;
        this.addChild(this.track);
        this.addChild(this.fill);
    }

    public final void updateFill() {
        // Shield is taken on a 0 to 100 scale, so a shield of 50 keeps the lower half of the
        // upright bar.
        this.fill.setPart(0, 0, 1, 1.0F * GameData.shield / 100);
    }
}
