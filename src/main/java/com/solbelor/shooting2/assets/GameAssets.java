package com.solbelor.shooting2.assets;

import com.solbelor.glengine3d.engine.audio.Sound;
import com.solbelor.glengine3d.opengl.texture.Texture;
import com.solbelor.glengine3d.opengl.texture.TextureRegion;

import java.util.HashMap;

/**
 * Static holders for the textures, sounds and frame maps that the game classes share. Every field
 * stays null until something assigns it, so any reader must run after loading.
 */
public final class GameAssets {

	public static Texture spriteSheetA;
	public static Texture spriteSheetB;
	public static Texture spriteSheetC;
	public static Texture spriteSheetD;
	public static Texture spriteSheetE;
	public static Texture spriteSheetF;
	public static Texture spriteSheetG;
	public static Texture spriteSheetH;
	public static Texture spriteSheetI;

	/**
	 * ScoreDisplay and HudEffects cut the score bar, the digit glyphs and the damage glyphs out of
	 * this one sheet by pixel rectangles.
	 */
	public static Texture digitSheet;

	public static Texture spriteSheetK;
	public static Texture spriteSheetL;
	public static Texture spriteSheetM;

	public static Texture spriteSheetN;
	public static Texture spriteSheetO;

	public static Texture spriteSheetP;

	public static Texture spriteSheetQ;

	public static Texture spriteSheetR;

	public static Texture effectSheet;

	public static Texture spriteSheetT;

	public static Texture spriteSheetU;
	public static Texture spriteSheetV;

	/**
	 * SoundEffects.initSounds copies these clips into its map once, so they must be assigned
	 * before its first call.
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

	public static HashMap<String, TextureRegion> enemyFrames;
	public static HashMap<String, TextureRegion> bulletFrames;
	public static HashMap<String, TextureRegion> itemFrames;
	public static HashMap<String, TextureRegion> effectFrames;
	public static HashMap<String, TextureRegion> uiFrames;
	public static Texture overlaySprite;

}
