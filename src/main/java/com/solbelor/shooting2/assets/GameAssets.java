package com.solbelor.shooting2.assets;

import com.solbelor.glengine3d.sound.SoundClip;
import com.solbelor.glengine3d.graphics.texture.Texture;
import com.solbelor.glengine3d.graphics.texture.TextureRegion;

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
	public static SoundClip soundEffect0;
	public static SoundClip soundEffect1;
	public static SoundClip soundEffect12;
	public static SoundClip soundEffect2;
	public static SoundClip soundEffect3;
	public static SoundClip soundEffect4;
	public static SoundClip soundEffect5;
	public static SoundClip soundEffect6;
	public static SoundClip soundEffect9;
	public static SoundClip soundEffect10;
	public static SoundClip soundEffect11;
	public static SoundClip soundEffect8;
	public static SoundClip soundEffect7;

	public static HashMap<String, TextureRegion> enemyFrames;
	public static HashMap<String, TextureRegion> bulletFrames;
	public static HashMap<String, TextureRegion> itemFrames;
	public static HashMap<String, TextureRegion> effectFrames;
	public static HashMap<String, TextureRegion> uiFrames;
	public static Texture overlaySprite;

}
