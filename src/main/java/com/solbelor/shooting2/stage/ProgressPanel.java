package com.solbelor.shooting2.stage;

import com.solbelor.glengine3d.core.scene.node.Node;
import com.solbelor.glengine3d.core.scene.node.sprite.Sprite;
import com.solbelor.shooting2.game.GameData;

/**
 * Shows the shield level as a fill sprite clipped over a track sprite.
 */
public final class ProgressPanel extends Node {
    private Sprite track;

    private Sprite fill;

    public final void setBars(
            Sprite trackBar,
            Sprite fillBar) {
        this.track = trackBar;
        this.fill = fillBar;
        this.addChild(this.track);
        this.addChild(this.fill);
    }

    public final void updateFill() {
        // Shield is taken on a 0 to 100 scale, so a shield of 50 gives a clip ratio of 0.5.
        this.fill.setClipRatio(1.0F * GameData.shield / 100);
    }
}
