/*
 * Loads the textures, the word-region map and the sounds the game uses into static fields in one
 * pass, so other classes read them directly, as Combo and RPScore do with picture1 and picture11.
 * Textures come from drawable resources through the TextureManager singleton, and sounds come from
 * raw resources through the AudioCenter singleton. init must run before any field is read, since
 * each is null until then.
 */
package com.solbelor.shooting2.resources;

import android.content.Context;

import com.solbelor.glengine3d.engine.audio.AudioCenter;
import com.solbelor.glengine3d.engine.audio.Sound;
import com.solbelor.glengine3d.opengl.texture.Texture;
import com.solbelor.glengine3d.opengl.texture.TextureManager;
import com.solbelor.glengine3d.opengl.texture.TextureRegion;
import com.solbelor.shooting2.R;
import com.solbelor.shooting2.game.menu.NewGames;

import java.util.HashMap;

public class ResourcesManager {
    /**
     * Whole textures for the menu screens, one drawable each.
     */
    public static Texture mainMenu, levelChoose, gunChoose;
    /**
     * Four level backgrounds, the same count as the four best-score slots in Score.
     */
    public static Texture level01Bg, level02Bg, level03Bg, level04Bg;
    /**
     * Sheet textures that sprites cut regions from; the numbering skips 13 and 14, so no fields
     * exist for them.
     */
    public static Texture picture1, picture2, picture3, picture4, picture5, picture6, picture7, picture8;
    public static Texture picture9, picture10, picture11, picture12, picture15, picture16, picture17, picture18;
    public static Texture doorLeft, level04Middle;
    public static Texture gun;
    
   
    /**
     * Sounds are created from raw resources in init; nothing in this class plays them.
     */
    public static Sound buttonClick;
    public static Sound emptyShoot, ak47Shoot, m203Shoot, m249Shoot, mp5Shoot;
    public static Sound  handgunShoot; 
    public static Sound loadBullet;
    public static Sound enemyShoot;
    
  
   /**
    * Maps the String keys from the allword_en.json asset to regions of the single allworld
    * texture; each init call replaces the map rather than merging into it.
    */
   public static HashMap<String,TextureRegion> ALL_WORD;

    /**
     * Textures use the given context's resources, while sounds are given its application context
     * instead of the context passed in.
     */
    public static void init(Context context) {
         
              // Each loadBitmap call takes one drawable id, and its result is stored in the
              // matching field; a second init call loads everything again and overwrites the
              // fields.
              mainMenu = TextureManager.getInstance().loadBitmap(context.getResources(),
                           R.drawable.mainmenu);
              levelChoose = TextureManager.getInstance().loadBitmap(context.getResources(),
                             R.drawable.levelchoose);
              gunChoose = TextureManager.getInstance().loadBitmap(context.getResources(), 
                                    R.drawable.gunchoose);
              
              
              
              level01Bg = TextureManager.getInstance().loadBitmap(context.getResources(), 
                           R.drawable.level01bg);
              level02Bg = TextureManager.getInstance().loadBitmap(context.getResources(), 
                           R.drawable.level02bg);
              level03Bg = TextureManager.getInstance().loadBitmap(context.getResources(), 
                           R.drawable.level03bg);
              level04Bg = TextureManager.getInstance().loadBitmap(context.getResources(), 
                           R.drawable.level04bg);
              
      picture1 = TextureManager.getInstance().loadBitmap(context.getResources(),R.drawable.picture1);
      picture2 = TextureManager.getInstance().loadBitmap(context.getResources(),R.drawable.picture2);
      picture3 = TextureManager.getInstance().loadBitmap(context.getResources(),R.drawable.picture3);
      picture4 = TextureManager.getInstance().loadBitmap(context.getResources(),R.drawable.picture4);
      picture5 = TextureManager.getInstance().loadBitmap(context.getResources(),R.drawable.picture5);
      picture6 = TextureManager.getInstance().loadBitmap(context.getResources(),R.drawable.picture6);
      picture7 = TextureManager.getInstance().loadBitmap(context.getResources(),R.drawable.picture7);
      picture8 = TextureManager.getInstance().loadBitmap(context.getResources(),R.drawable.picture8);
      picture9 = TextureManager.getInstance().loadBitmap(context.getResources(),R.drawable.picture9);
      picture10 = TextureManager.getInstance().loadBitmap(context.getResources(),R.drawable.picture10);
      picture11 = TextureManager.getInstance().loadBitmap(context.getResources(),R.drawable.picture11);
      picture12 = TextureManager.getInstance().loadBitmap(context.getResources(),R.drawable.picture12);
      picture15 = TextureManager.getInstance().loadBitmap(context.getResources(),R.drawable.picture15);
      picture16 = TextureManager.getInstance().loadBitmap(context.getResources(),R.drawable.picture16);
      picture17 = TextureManager.getInstance().loadBitmap(context.getResources(),R.drawable.picture17);
      picture18 = TextureManager.getInstance().loadBitmap(context.getResources(),R.drawable.picture18);
      gun = TextureManager.getInstance().loadBitmap(context.getResources(),R.drawable.gun);
      // doorLeft is loaded from the dis_l2 drawable, so the field name and the resource name
      // differ.
      doorLeft = TextureManager.getInstance().loadBitmap(context.getResources(),R.drawable.dis_l2);
      level04Middle = TextureManager.getInstance().loadBitmap(context.getResources(),R.drawable.level04middle);
      
     // Held only in a local; it is loaded before createRegions because the regions are built on
     // it.
     Texture allword = TextureManager.getInstance().loadBitmap(context.getResources(), R.drawable.allworld);
     ALL_WORD =TextureManager.getInstance().createRegions(context, "allword_en.json", allword);
     
      // All sounds use the application context, and none of them depends on another's load order.
      buttonClick= AudioCenter.getInstance().createSound(context.getApplicationContext(), R.raw.buttonclick); 
     
      enemyShoot = AudioCenter.getInstance().createSound(context.getApplicationContext(), R.raw.enemy);
      handgunShoot= AudioCenter.getInstance().createSound(context.getApplicationContext(), R.raw.handgun); 
      loadBullet = AudioCenter.getInstance().createSound(context.getApplicationContext(), R.raw.loadbullet);
      emptyShoot = AudioCenter.getInstance().createSound(context.getApplicationContext(), R.raw.emepty);
      ak47Shoot = AudioCenter.getInstance().createSound(context.getApplicationContext(), R.raw.ak47);
      m203Shoot = AudioCenter.getInstance().createSound(context.getApplicationContext(), R.raw.m203);
      m249Shoot = AudioCenter.getInstance().createSound(context.getApplicationContext(), R.raw.m249);
      mp5Shoot = AudioCenter.getInstance().createSound(context.getApplicationContext(), R.raw.mp5); 
     
      // Runs last, after every field above is assigned, so NewGames setup sees the textures and
      // sounds already loaded.
      NewGames.initResources(context);
      
    }

 
    public static void destroy() {

    }
    
}
