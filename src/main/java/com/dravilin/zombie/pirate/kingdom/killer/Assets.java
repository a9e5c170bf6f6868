/*
 * Holds the game's textures, atlases, sounds, music and fonts in static fields and plays sounds
 * and vibration according to the player's settings. Loading is split in two steps: load() only
 * queues files on the static AssetManager, which the caller must have assigned first. getLoaded()
 * may run only after that manager has finished, since manager.get fails for assets not yet loaded.
 * getLoaded then copies each queued asset into its field, and it also reads a few images and two
 * bitmap fonts straight from internal files, outside the manager. The play helpers do nothing
 * while the matching Settings flag is off.
 */
package com.dravilin.zombie.pirate.kingdom.killer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets {
    public static TextureRegion logo ;
    public static TextureRegion bg  ;
    public static TextureRegion bg2  ;
    public static TextureRegion bgpause;

    public static Music music;
    public static Music musicplay;
    public static Sound hit1;
    public static Sound hit2;
    public static Sound shot1;
    public static Sound shot2;
    public static Sound choose;
    public static Sound win;
    public static Sound lose;
    public static Sound mission;
    public static Sprite bloodParticle;
    

    public static TextureAtlas atlas;
    public static TextureAtlas atlas1;
    public static TextureAtlas atlas2;
    
    public static TextureAtlas atlas_menu;
    public static TextureAtlas atlas_data;
    public static TextureAtlas atlas_win;
    
    public static BitmapFont fontplay;
    public static BitmapFont fontmission;
    public static Texture texutureBlood0;
    public static Texture texutureBlood1;
    public static Texture texutureBlood2;
    public static Texture textureInfoBoard;
	
    public static AssetManager manager;
    public static void load() {
		// Each call only adds a path and type to the queue; nothing is read until the manager is
		// updated or told to finish.
		manager.load("data/atlast_data.pack", TextureAtlas.class);
		manager.load("data/atlas_menu.pack", TextureAtlas.class);
		
		
		manager.load("data/sound/bg.mp3",Music.class);
		manager.load("data/sound/bgplay.mp3",Music.class);
		manager.load("data/sound/hit1.ogg",Sound.class);
		manager.load("data/sound/hit2.mp3",Sound.class);
		manager.load("data/sound/shot1.ogg",Sound.class);
		manager.load("data/sound/shot2.ogg",Sound.class);
		manager.load("data/sound/choose.ogg",Sound.class);
		manager.load("data/sound/win.ogg",Sound.class);
		manager.load("data/sound/lose.mp3",Sound.class);
		manager.load("data/sound/mission.ogg",Sound.class);
		
		
		manager.load("data/pack01.pack",TextureAtlas.class);
		manager.load("data/packmain01.pack",TextureAtlas.class);
		manager.load("data/packmain02.pack",TextureAtlas.class);
		manager.load("data/atlast_win.pack",TextureAtlas.class);
		manager.load("data/blood3.png",Texture.class);

    }

    public static TextureRegion loadRegion(String filename) {
        // Builds a texture straight from an internal file, outside the manager, and wraps the
        // whole image as one region; the manager does not dispose textures made this way.
        Texture texture = new Texture(Gdx.files.internal(filename));
        return new TextureRegion(texture);
    }
    
    public static void getLoaded(){
    	logo = loadRegion("data/logo.png");
        bg = loadRegion("data/bg.jpg");
        bg2 = loadRegion("data/bg2.jpg");
        bgpause = loadRegion("data/background.png");
    	// Each get must use the same path and type as its load() call, or the manager will not
    	// find the asset.
    	music = manager.get("data/sound/bg.mp3",Music.class);
    	musicplay = manager.get("data/sound/bgplay.mp3",Music.class);
    	hit1 = manager.get("data/sound/hit1.ogg",Sound.class);
    	hit2 = manager.get("data/sound/hit2.mp3",Sound.class);
    	shot1 = manager.get("data/sound/shot1.ogg",Sound.class);
    	shot2 = manager.get("data/sound/shot2.ogg",Sound.class);
    	choose = manager.get("data/sound/choose.ogg",Sound.class);
    	win = manager.get("data/sound/win.ogg",Sound.class);
    	lose = manager.get("data/sound/lose.mp3",Sound.class);
    	mission = manager.get("data/sound/mission.ogg",Sound.class);
    	atlas = manager.get("data/pack01.pack",TextureAtlas.class);
    	atlas1 = manager.get("data/packmain01.pack",TextureAtlas.class);
    	atlas2 = manager.get("data/packmain02.pack",TextureAtlas.class);
    	texutureBlood0 = manager.get("data/blood3.png",Texture.class);

        // Both tracks loop at full volume, so playMusic starts a repeating track.
        music.setLooping(true);
        music.setVolume(1);
        musicplay.setLooping(true);
        musicplay.setVolume(1);
       
        
        // Cut from pack01, so atlas must be assigned above first.
        bloodParticle = atlas.createSprite("blood");
    	
    	// Font descriptor and page image are read from files; false keeps the font's y axis
    	// pointing up.
    	fontplay = new BitmapFont(Gdx.files.internal("data/font/fontplay.fnt"),
				Gdx.files.internal("data/font/fontplay.png"), false);
		fontmission = new BitmapFont(Gdx.files.internal("data/font/fontmission.fnt"),
				Gdx.files.internal("data/font/fontmission.png"), false);
		
		atlas_menu = manager.get("data/atlas_menu.pack", TextureAtlas.class);
		atlas_data = manager.get("data/atlast_data.pack", TextureAtlas.class);
		atlas_win = manager.get("data/atlast_win.pack", TextureAtlas.class);
    }

    public static void playMusic(Music music) {
        // Music is gated by the same sound flag as the effects.
        if (Settings.soundEnabled) {
            music.play();
        }
    }

    public static void playSound(Sound sound) {
        if (Settings.soundEnabled) {
            // Volume 1 is full volume; each call starts a new playing instance of the effect.
            sound.play(1);
        }
    }
    public static void playVibrate(int time) {
        if (Settings.vibrateEnabled) {
            // time is in milliseconds, e.g. 100 gives a short buzz.
            Gdx.input.vibrate(time);
        }
    }
}
