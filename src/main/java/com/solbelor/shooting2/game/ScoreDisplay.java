package com.solbelor.shooting2.game;

import com.solbelor.glengine3d.engine.animition.AnimationEndListener;
import com.solbelor.glengine3d.engine.animition.Animation;
import com.solbelor.glengine3d.engine.world3d.node.GameNode2D;
import com.solbelor.glengine3d.engine.world3d.node.sprite.Sprite2D;
import com.solbelor.glengine3d.engine.world3d.node.text.TextSprite;
import com.solbelor.shooting2.assets.GameAssets;

/**
 * Combo readout that slides a digit label in, then swaps to a second label showing the kill count.
 * The combo label moves right as that count gains digits.
 */
public final class ScoreDisplay extends GameNode2D {
    private Sprite2D comboLabel;
    private TextSprite countText;
    private TextSprite newCountText;
    private boolean needsReset = true;
    private Object lock = new Object();

    public ScoreDisplay() {
        comboLabel = addSprite(GameAssets.digitSheet, 0, 170, 59, 15);
        comboLabel.setScale(1.8f);
        comboLabel.setVisible(false);
        comboLabel.setPosition(133, 270);

        // Each region is {x, y, width, height}. Index i starts at x = i * 22 in the row at y =
        // 186, so index 3 starts at x = 66.
        float[][] digitRegions = new float[10][];
        for (int i = 0; i < 10; i++) {
            digitRegions[i] = new float[]{i * 22, 186, 22, 38};
        }
        // Some glyphs are narrower than the default cell
        digitRegions[1] = new float[]{22, 186, 21, 38};
        // Index 4 also starts one pixel later than its default cell (89 rather than 88).
        digitRegions[4] = new float[]{89, 186, 20, 38};
        digitRegions[9] = new float[]{199, 186, 21, 38};

        countText = createText(GameAssets.digitSheet,
                digitRegions, "1234567890");
        newCountText = createText(GameAssets.digitSheet,
                digitRegions, "1234567890");
        countText.setScale(1.5f);
        newCountText.setScale(1.5f);
        newCountText.setVisible(false);
        countText.setVisible(false);
    }

    public final void showCombo(int count) {
        // hideCombo and the animation callback do not take this lock.
        synchronized (lock) {
            comboLabel.setVisible(true);
            newCountText.setVisible(true);
            newCountText.setText(String.valueOf(count));
            countText.setPosition(40, 280);
            // Only the first call starts the move and fade. Later calls before the animation ends
            // only replace the text.
            if (needsReset) {
                Animation.getInstance().executeMove(newCountText, new int[]{10},
                        new float[]{15, 200, 40, 280});
                Animation.getInstance().executeColor(newCountText, new int[]{10},
                        new float[][]{{1, 1, 1, 2.5f}, {1, 1, 1, 1.0f}});
                needsReset = false;
                // When the animation ends, the flag is re-armed and countText shows
                // GameData.killCount, not the value passed in.
                newCountText.setAnimationListener(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd() {
                        needsReset = true;
                        countText.setVisible(true);
                        countText.setText(String.valueOf(GameData.killCount));
                        newCountText.setVisible(false);
                        // The label shifts 30 px for each extra digit. At 1000 or more it keeps its
                        // last position.
                        if (GameData.killCount < 10) {
                            comboLabel.setPosition(133, 270);
                        } else if (GameData.killCount >= 10 && GameData.killCount < 100) {
                            comboLabel.setPosition(163, 270);
                        } else if (GameData.killCount >= 100 && GameData.killCount < 1000) {
                            comboLabel.setPosition(193, 270);
                        }
                    }
                });
            }
        }
    }

    public final void hideCombo() {
        comboLabel.setVisible(false);
        newCountText.setVisible(false);
        countText.setVisible(false);
    }

    /**
     * The bonus is paid only on these exact counts, so this must run after every single kill. A
     * count that skips a value misses that bonus.
     */
    public static void checkScoreMilestone() {
        if (GameData.killCount == 10) {
            GameData.addScore(5);
        } else if (GameData.killCount == 30) {
            GameData.addScore(8);
        } else if (GameData.killCount == 50) {
            GameData.addScore(10);
        } else if (GameData.killCount == 80) {
            GameData.addScore(15);
        } else if (GameData.killCount == 100) {
            GameData.addScore(20);
        }
    }
}
