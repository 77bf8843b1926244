/*
 * Static holder for the game's shared textures, sounds and named texture regions, which other
 * classes read directly. No field is set here, so each one stays null until assigned.
 * SoundEffects.initSounds copies the sound fields into its own map when it first builds it, so
 * those fields must be set before that call.
 */
package com.solbelor.shooting2.assets;

import com.solbelor.glengine3d.engine.audio.Sound;
import com.solbelor.glengine3d.opengl.texture.Texture;
import com.solbelor.glengine3d.opengl.texture.TextureRegion;

import java.util.HashMap;

public final class GameAssets {

	public static Texture mainMenuTexture;
	public static Texture levelChooseTexture;
	public static Texture shopBgTexture;
	public static Texture gunChooseTexture;
	public static Texture level01BgTexture;
	public static Texture level02BgTexture;
	public static Texture level03BgTexture;
	public static Texture level04BgTexture;
	public static Texture level05BgTexture;

	/**
	 * HudEffects and ScoreDisplay cut their digit, sign and combo glyphs from this sheet by pixel
	 * rectangle.
	 */
	public static Texture digitSheet;

	public static Texture picture1Texture;
	public static Texture picture2Texture;
	public static Texture picture3Texture;

	public static Texture picture4Texture;
	public static Texture picture5Texture;

	public static Texture picture6Texture;

	public static Texture picture7Texture;

	public static Texture picture8Texture;

	/**
	 * HudEffects cuts its miss label from this sheet.
	 */
	public static Texture effectSheet;

	public static Texture picture10Texture;

	public static Texture picture11Texture;
	public static Texture picture12Texture;

	/**
	 * SoundEffects keys each sound by the number in its field name, so the order of these fields
	 * has no effect.
	 */
	public static Sound soundEffect0;
	public static Sound soundEffect1;
	public static Sound soundEffect12;
	public static Sound soundEffect2;
	public static Sound soundEffect3;
	public static Sound soundEffect4;
	public static Sound soundEffect5;
	public static Sound soundEffect6;
	public static Sound soundEffect9;
	public static Sound soundEffect10;
	public static Sound soundEffect11;
	public static Sound soundEffect8;
	public static Sound soundEffect7;

	/**
	 * Each map finds a TextureRegion by a string name.
	 */
	public static HashMap<String, TextureRegion> enemyFrames;
	public static HashMap<String, TextureRegion> bulletFrames;
	public static HashMap<String, TextureRegion> itemFrames;
	public static HashMap<String, TextureRegion> effectFrames;
	public static HashMap<String, TextureRegion> uiFrames;
	public static Texture allWorldTexture;

}
