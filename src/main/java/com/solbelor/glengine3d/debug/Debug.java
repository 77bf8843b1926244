/*
 * Writes engine log lines under the tag "Engine", all suppressed when debugMode is false.
 */
package com.solbelor.glengine3d.debug;

import android.util.Log;

public class Debug {
	public static boolean debugMode = true;
	public static boolean printFPS = false;

	public static void print(String msg) {
		if (debugMode)
			Log.d("Engine", msg);
	}

	public static void err(String msg) {
		if (debugMode)
			Log.e("Engine", msg);
	}
	
	public static void err(float[] arr) {
		if(debugMode){
			StringBuilder s=new StringBuilder();
			for(int i=0;i<arr.length;i++){
				// Each value gets a leading comma, so {1, 2} logs ",1.0,2.0".
				s.append(","+arr[i]);
			}
			Log.e("Engine", s.toString());
		}
	}
}
