/*
 * Holds, as global static state, the screen size, GL capabilities and flags, and the ratio of the
 * real screen size to a fixed design resolution.
 */
package com.solbelor.glengine3d.screen;

public final class ScreenConfig {
    public static float screenWidth;
    public static float screenHeight;

    public static float scaleX;
    public static float scaleY;

    public static float designWidth = 480;
    public static float designHeight = 854;

    public static boolean debugEnabled = false;
    public static boolean forceOrientation = false;

    public static int glVersion;
    public static int maxTextureSize;
    public static boolean hasExtension;

    /**
     * Picks the design size by orientation before working out the scales. For example, a 1280x720
     * screen is landscape, so it uses 854x480 and gets scaleX of about 1.499 and scaleY of 1.5.
     * Equal width and height count as portrait.
     */
    public static void setScreenSize(float screenWidth, float screenHeight) {
        ScreenConfig.screenWidth = screenWidth;
        ScreenConfig.screenHeight = screenHeight;

        if (screenWidth > screenHeight) {
            setLandscape(true);

        } else {
            setLandscape(false);
        }

        ScreenConfig.scaleX = ScreenConfig.screenWidth / designWidth;
        ScreenConfig.scaleY = ScreenConfig.screenHeight / designHeight;
    }

    public static void logGlInfo() {
        com.solbelor.glengine3d.debug.DebugLog.log("VERSION:" + glVersion + "  MAX_TEXTURE_SIZE:" + maxTextureSize);
    }

    private static void setLandscape(boolean isLandscape) {
        if (isLandscape) {
            designWidth = 854;
            designHeight = 480;
        } else {
            designWidth = 480;
            designHeight = 854;
        }
    }
}
