/*
 * Global build switches read elsewhere in the engine; initDefault restores the four plain fields
 * and leaves multi-touch alone.
 */
package com.solbelor.glengine3d;

import com.solbelor.glengine3d.device.Device;

public class BuildOpition {

	public static boolean fpsLimited = true;
	public static boolean withAd = false;
	public static int defaultAtlasCapacity = 100;
	
	public static boolean renderBoundsCheck=true;
	
	/**
	 * Can only turn multi-touch off: once false, it stays false.
	 */
	public static void setMutiSupport(boolean isSupport) {
		if (Device.SUPPORT_MULTI_TOUCH) {
			Device.SUPPORT_MULTI_TOUCH = isSupport;
		}
	}
	
	public static void initDefault() {
		fpsLimited = true;
		withAd = false;
		defaultAtlasCapacity = 100;
		renderBoundsCheck=true;
	}
}
