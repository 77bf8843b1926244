/*
 * Holds global screen and GL capability values; init stores the screen size, picks the reference
 * size by orientation and derives the scale ratios.
 */
package com.solbelor.glengine3d.device;

import com.solbelor.glengine3d.debug.Debug;

public class Device {

    public static boolean SUPPORT_MULTI_TOUCH;

    public static float STANDARD_SCREEN_WIDTH = 480;

    public static float STANDARD_SCREEN_HEIGHT = 854;

    public static int VERSION;
    public static float screenWidth;
    public static float screenHeight;

    public static float rateX,rateY;


    public static boolean VBO_SUPPORT = false;
	public static boolean DRAW_TEXTURE_SUPPORT = false;
    public static int MAX_TEXTURE_SIZE;


    /**
     * A square screen counts as portrait. E.g. 1280x720 is landscape, so the reference is 854x480,
     * rateX = 1280/854 ≈ 1.50 and rateY = 720/480 = 1.5.
     */
    public static void init(float width,float height){
    	screenWidth=width;
    	screenHeight=height;
    	
    	if(width>height){
    		setScreenLandScape(true);
    	}else{
    		setScreenLandScape(false);
    	}
    	rateX=screenWidth/STANDARD_SCREEN_WIDTH;
    	rateY=screenHeight/STANDARD_SCREEN_HEIGHT;
    }

    public static void debug() {
        Debug.print("VERSION:" + VERSION + "  MAX_TEXTURE_SIZE:" + MAX_TEXTURE_SIZE);
    }
    
    
    /**
     * Swaps the reference dimensions; init calls it before computing the ratios, which depend on
     * it.
     */
    private static void setScreenLandScape(boolean isLandScape) {
    	if (isLandScape) {
    		STANDARD_SCREEN_WIDTH = 854;
    		STANDARD_SCREEN_HEIGHT = 480;
    	} else {
    		STANDARD_SCREEN_WIDTH = 480;
    		STANDARD_SCREEN_HEIGHT = 854;
    	}
    }
    
}
