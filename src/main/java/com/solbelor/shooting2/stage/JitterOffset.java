/*
 * Generates small random offsets while it is active. GameScene's weapon listener calls start on
 * each shot and stop when shooting pauses, and update draws new offsetX and offsetY values only
 * while it is active.
 */
package com.solbelor.shooting2.stage;

import java.util.Random;

public final class JitterOffset {
    public static float maxX;
    public static float minX;
    public static float maxY;
    public static float minY;
    public static float offsetX = 0;
    public static float offsetY = 0;
    private static boolean active = false;
    private static boolean flip = true;
    public static Random random;

    public JitterOffset() {

    }

    /**
     * Must run before update is called while active, because it creates random. It sets the range
     * to 0 to 5.
     */
    public static void reset() {
        random = new Random();

        maxY = 5;
        minY = 0;
        maxX = 5;
        minX = 0;
        stop();
    }

    public static void update() {

        if (active) {

            // nextOffset returns values in [min, min + max) with alternating sign, so with the
            // reset values each offset stays under 5 in size.
            offsetY = nextOffset((int) minX, (int) maxX);
            offsetX = nextOffset((int) minY, (int) maxY);

        }
    }

    public static void stop() {
        offsetX = 0;
        offsetY = 0;
        active = false;
    }

    public static void start() {
        active = true;
    }

    private static float nextOffset(final int min, final int max) {
        // update makes two calls each frame, and flip toggles on each call, so the first result
        // (offsetY) is never negative and the second (offsetX) is never positive.
        flip = flip ? false : true;
        return flip ? -(random.nextFloat() * max + min) : random.nextFloat()
                * max + min;
    }

}
