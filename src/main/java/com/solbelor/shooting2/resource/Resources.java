package com.solbelor.shooting2.resource;

import com.solbelor.glengine3d.opengl.texture.Texture;
import com.solbelor.glengine3d.opengl.texture.TextureRegion;

import java.util.Map;

/**
 * The sheets and region maps AirplaneTarget and EffectSpawner cut from. ShootingActivity sets them
 * at the end of loadResources, from what GameAssets already holds; they are null before that.
 */
public final class Resources {

	/** The sheet BaseWeapon cuts the same rectangles from (GameAssets.picture10Texture). */
	public static Texture wingTexture;

	/** The sheet with the trail frames (GameAssets.picture7Texture). */
	public static Texture trailTexture;

	/**
	 * Both are the merged gun1/gun2 atlas map (GameAssets.uiFrames): mainRegions is asked for
	 * airbome_1 to airbome_9, extraRegions for airbome_10 to airbome_13.
	 */
	public static Map<String, TextureRegion> mainRegions;
	public static Map<String, TextureRegion> extraRegions;
}
