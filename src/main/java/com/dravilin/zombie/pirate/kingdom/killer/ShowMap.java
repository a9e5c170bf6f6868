/*
 * Shows one level's background with a numbered marker sprite for each row of that level's map
 * table, and a mask layer drawn on top. The constructor picks the atlas, the two background layers
 * and the map table from the level index. render then draws, in order, the background, one reused
 * marker per map row with its row index, and the mask. dispose frees the batch, font and both
 * atlases.
 */
package com.dravilin.zombie.pirate.kingdom.killer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class ShowMap implements Screen {
	OrthographicCamera guiCam;
	SpriteBatch batch;
	/**
	 * atlas holds the chosen level's background and mask regions, and atlasterrorist holds the
	 * marker region; the sprites cut from them draw with these atlases' textures.
	 */
	TextureAtlas atlas, atlasterrorist;
	Sprite spriteterrorist1;
	BitmapFont font;
	Sprite spritebackground,spritebackgroundmask;
	/**
	 * Each row is read as x, y counted down from the top, scale, and an offset selector, so every
	 * row needs at least four entries.
	 */
	float[][] map;
	public ShowMap(int level_data){
		guiCam = new OrthographicCamera(Settings.WIDTH, Settings.HEIGHT);
		guiCam.position.set(400, 240, 0);
		batch = new SpriteBatch();

        atlasterrorist= new TextureAtlas(Gdx.files.internal("data/pack01.pack"));
        spriteterrorist1=atlasterrorist.createSprite("terrorist1");
        font = new BitmapFont(Gdx.files.internal("data/font/fontplay.fnt"), Gdx.files.internal("data/font/fontplay.png"), false);

        // Values 0 to 6 pick pack02 to pack08 with map1 to map7; any other value, negatives
        // included, falls to default with pack09 and map8.
        switch(level_data){
        case 0:
        	atlas= new TextureAtlas(Gdx.files.internal("data/pack02.pack"));
        	spritebackground=atlas.createSprite("lv1");
        	// Both layers are made 4 units wider and taller than Settings.WIDTH by
        	// Settings.HEIGHT.
        	spritebackground.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
        	spritebackgroundmask=atlas.createSprite("lv1o");
        	spritebackgroundmask.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
        	map=Map.map1;
        	break;
        case 1:
        	atlas= new TextureAtlas(Gdx.files.internal("data/pack03.pack"));
        	spritebackground=atlas.createSprite("lv2");
        	spritebackground.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
        	spritebackgroundmask=atlas.createSprite("lv2o");
        	spritebackgroundmask.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
        	map=Map.map2;
        	break;
        case 2:
        	atlas= new TextureAtlas(Gdx.files.internal("data/pack04.pack"));
        	spritebackground=atlas.createSprite("lv3");
        	spritebackground.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
        	spritebackgroundmask=atlas.createSprite("lv3o");
        	spritebackgroundmask.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
        	map=Map.map3;
        	break;
        case 3:
        	atlas= new TextureAtlas(Gdx.files.internal("data/pack05.pack"));
        	spritebackground=atlas.createSprite("lv4");
        	spritebackground.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
        	spritebackgroundmask=atlas.createSprite("lv4o");
        	spritebackgroundmask.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
        	map=Map.map4;
        	break;
        case 4:
        	atlas= new TextureAtlas(Gdx.files.internal("data/pack06.pack"));
        	spritebackground=atlas.createSprite("lv5");
        	spritebackground.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
        	spritebackgroundmask=atlas.createSprite("lv5o");
        	spritebackgroundmask.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
        	map=Map.map5;
        	break;
        case 5:
        	atlas= new TextureAtlas(Gdx.files.internal("data/pack07.pack"));
        	spritebackground=atlas.createSprite("lv6");
        	spritebackground.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
        	spritebackgroundmask=atlas.createSprite("lv6o");
        	spritebackgroundmask.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
        	map=Map.map6;
        	break;
        case 6:
        	atlas= new TextureAtlas(Gdx.files.internal("data/pack08.pack"));
        	spritebackground=atlas.createSprite("lv7");
        	spritebackground.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
        	spritebackgroundmask=atlas.createSprite("lv7o");
        	spritebackgroundmask.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
        	map=Map.map7;
        	break;
        default:
        	atlas= new TextureAtlas(Gdx.files.internal("data/pack09.pack"));
        	spritebackground=atlas.createSprite("lv8");
        	spritebackground.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
        	spritebackgroundmask=atlas.createSprite("lv8o");
        	spritebackgroundmask.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
        	map=Map.map8;
        	break;
        }
	}

	@Override
	public void dispose() {
		// Frees the batch, the font and both atlases, so the sprites made from the atlases must
		// not be drawn after this.
		batch.dispose();
		font.dispose();
		atlas.dispose();
		atlasterrorist.dispose();
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void render(float delta) {
		guiCam.update();

        GL20 gl = Gdx.gl;
        // Red shows only where the background sprite does not cover the view.
        gl.glClearColor(1, 0, 0, 1);
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.setProjectionMatrix(guiCam.combined);

        batch.begin();
        spritebackground.draw(batch);
        if(map!=null){
        	for(int i=0;i<map.length;i++){
        		// A selector of 2 lifts the marker by 10*2 = 20 units; any other value moves it
        		// right by 20 per unit, so row {100, 300, 1, 1} lands at x = 120, y =
        		// Settings.HEIGHT - 300.
        		if(map[i][3]==2){
        			spriteterrorist1.setPosition(map[i][0],Settings.HEIGHT-map[i][1]+10*map[i][3]);
        		}else{
        			spriteterrorist1.setPosition(map[i][0]+20*map[i][3],Settings.HEIGHT-map[i][1]);
        		}
        		// Column 2 scales the base 65 by 110 size, so 0.5 gives 32.5 by 55.
        		spriteterrorist1.setSize(65*map[i][2],110*map[i][2]);
        		// One sprite serves every row, which is why position and size are set again on
        		// each pass.
        		spriteterrorist1.draw(batch);
        		// The row index is drawn at the marker's top-left corner, since BitmapFont.draw
        		// takes y as the top of the text.
        		font.draw(batch, ""+i, spriteterrorist1.getX(), spriteterrorist1.getY() + spriteterrorist1.getHeight());
        	}
        }
        // The mask is drawn after the markers so its opaque parts cover them.
        spritebackgroundmask.draw(batch);
        batch.end();
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void show() {
		
	}

}
