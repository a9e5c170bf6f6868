/*
 * Each frame, render handles BACK first, then a tap, and only then draws, returning early once it
 * has switched screens. A tap is unprojected into camera space and matched against the open
 * buttons. A hit sets game.level, turns survival off and reloads the play screen before showing
 * it. Music plays while this screen is shown and pauses when it is hidden.
 */
package com.dravilin.zombie.pirate.kingdom.killer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

/**
 * Story mode's level choice: the eight levels in two rows of four. Level i is open when i is at
 * most Settings.levelPass; a closed one shows a lock and takes no tap. BACK returns to the menu.
 */
public class ChooseLevelScreen implements Screen {

	MyGame game;
	private OrthographicCamera guiCam;
	SpriteBatch spritebatch;
	Vector3 touchPoint;
	Sprite spritebg, spritelock;
	MyButton[] buttonLevel = new MyButton[8];
	boolean backPressed = false;

	public ChooseLevelScreen(MyGame game) {
		this.game = game;
		guiCam = new OrthographicCamera(Settings.WIDTH, Settings.HEIGHT);
		guiCam.position.set(Settings.WIDTH / 2f, Settings.HEIGHT / 2f, 0);
		spritebatch = new SpriteBatch();
		touchPoint = new Vector3();
		spritebg = new Sprite(Assets.bg);
		spritebg.setSize(Settings.WIDTH, Settings.HEIGHT);
		spritelock = Assets.atlas_menu.createSprite("lock");
		for (int i = 0; i < buttonLevel.length; i++) {
			// Buttons sit four to a row, 160 apart, with the second row 150 lower: i = 5 gives x =
			// 100 + 1 * 160 = 260 and y = 260 - 1 * 150 = 110.
			buttonLevel[i] = new MyButton(Assets.atlas_menu.createSprite("level"),
					Assets.atlas_menu.createSprite("level2"), 100 + i % 4 * 160, 260 - i / 4 * 150);
		}
	}

	@Override
	public void render(float delta) {
		// BACK acts when it is let go, so the menu does not see it held.
		if (Gdx.input.isKeyPressed(Keys.BACK))
			backPressed = true;
		else if (backPressed) {
			backPressed = false;
			game.setScreen(game.menuScreen);
			return;
		}
		if (Gdx.input.justTouched()) {
			// Turns the touch's screen pixels, whose origin is top left, into camera coordinates
			// with the origin bottom left, which is what the buttons use.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			for (int i = 0; i < buttonLevel.length; i++) {
				// The open test comes first, so a locked button never checks the touch; levelPass
				// 2 opens levels 0, 1 and 2.
				if (i <= Settings.levelPass && buttonLevel[i].checkTouch(touchPoint.x, touchPoint.y)) {
					Assets.playSound(Assets.choose);
					game.level = i;
					game.playScreen.setLifeOrDie(false);
					game.playScreen.reload();
					game.setScreen(game.playScreen);
					return;
				}
			}
		}
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		spritebatch.setProjectionMatrix(guiCam.combined);
		spritebatch.begin();
		spritebg.draw(spritebatch);
		Assets.fontplay.setColor(1, 1, 1, 1);
		for (int i = 0; i < buttonLevel.length; i++) {
			if (i <= Settings.levelPass) {
				buttonLevel[i].render(spritebatch);
				Assets.fontplay.draw(spritebatch, "" + (i + 1), buttonLevel[i].x + 55, buttonLevel[i].y + 58);
			} else {
				// A locked level draws only the lock, placed at the button's corner, and no
				// number.
				spritelock.setPosition(buttonLevel[i].x, buttonLevel[i].y);
				spritelock.draw(spritebatch);
			}
		}
		spritebatch.end();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		Assets.playMusic(Assets.music);
	}

	@Override
	public void hide() {
		Assets.music.pause();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		spritebatch.dispose();
	}
}
