/*
 * Runs the options screen: sound and vibrate check boxes plus an exit area, each hit-tested
 * against a fixed rectangle in the 800 by 480 camera space. A sound or vibrate tap starts a thread
 * that blinks the check mark, then flips the setting under a lock on this screen, applies it and
 * saves it through game.requestHandler. BACK or the exit area sets nextScreen, which slides the
 * art out, darkens a filled overlay and returns to game.menuScreen. show copies the current
 * settings into the flags, and hide resets the animation.
 */
package com.dravilin.zombie.pirate.kingdom.killer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class OptionScreen implements Screen {

	MyGame game;
	private OrthographicCamera guiCam;
	/**
	 * flagSound and flagVibrate decide whether each check mark is drawn; during a blink the worker
	 * thread toggles them.
	 */
	boolean flagSound, flagVibrate, nextScreen = false;
	float alpha = 0, alpha2 = 0, alphalogo = 1, dx = 0.01f;
	SpriteBatch spritebatch;
	ShapeRenderer shapeRenderer;
	Vector3 touchPoint;
	Sprite spritebg, spritecheck, spritelogo, spriteoption;
	Rectangle rectangleSound, rectangleVibreate, rectangleExit;

	public OptionScreen(MyGame game) {
		this.game = game;
		guiCam = new OrthographicCamera(Settings.WIDTH, Settings.HEIGHT);
		guiCam.position.set(Settings.WIDTH / 2f, Settings.HEIGHT / 2f, 0);
		spritebatch = new SpriteBatch();
		shapeRenderer = new ShapeRenderer();
		touchPoint = new Vector3();
		spritebg = Assets.atlas1.createSprite("bgmenu");
		spritebg.setSize(Settings.WIDTH, Settings.HEIGHT);
		spritecheck = Assets.atlas2.createSprite("check");

		spritelogo = Assets.atlas_data.createSprite("logo");
		spritelogo.setPosition(40, 280);
		spritelogo.setScale(0.9f);
		spriteoption = Assets.atlas2.createSprite("option");
		spriteoption.setPosition(-40,40);
		spriteoption.setScale(0.7f);

		// Sound's rectangle (x 30 to 110, y 140 to 220) overlaps vibrate's in y 140 to 150, and
		// exit's (x 50 to 250, y 200 to 280) at x 50 to 110, y 200 to 220. Sound is tested first,
		// so a tap there toggles sound.
		rectangleSound = new Rectangle(30, 140, 80, 80);
		rectangleVibreate = new Rectangle(30, 70, 80, 80);
		rectangleExit = new Rectangle(50, 200, 200, 80);
	}

	@Override
	public void render(float delta) {
		// While BACK is held, the whole else branch, including drawing and the fade, is skipped
		// for that frame; the fade to the menu runs once it is released.
		if (Gdx.input.isKeyPressed(Keys.BACK))
			nextScreen = true;
		else {

			if (Gdx.input.justTouched()) {
				guiCam.unproject(touchPoint.set(Gdx.input.getX(),
						Gdx.input.getY(), 0));
				if (OverlapTester.pointInRectangle(rectangleSound, touchPoint.x,
						touchPoint.y)) {
					Assets.playSound(Assets.choose);
					new Thread() {
						public void run() {
							// Fifty toggles 10 ms apart blink the mark for about half a second.
							// The count is even, so flagSound ends where it began before the real
							// value is set below.
							for (int i = 0; i < 50; i++) {
								try {
									Thread.sleep(10);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								flagSound = !flagSound;
							}
							// The setting toggles and the music starts or pauses only after the
							// blink finishes. Two quick taps toggle it twice, one after the other.
							synchronized (OptionScreen.this) {
								Settings.soundEnabled = !Settings.soundEnabled;
								if (Settings.soundEnabled) {
									Assets.playMusic(Assets.music);
								} else
									Assets.music.pause();
								flagSound = Settings.soundEnabled;

								try {
									game.requestHandler
											.saveSoundState(flagSound);
								} catch (Exception e) {

								}
							}
						}

					}.start();

					return;
				}

				if (OverlapTester.pointInRectangle(rectangleVibreate,
						touchPoint.x, touchPoint.y)) {
					Assets.playSound(Assets.choose);
					new Thread() {
						public void run() {
							for (int i = 0; i < 50; i++) {
								try {
									Thread.sleep(10);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								flagVibrate = !flagVibrate;
							}
							synchronized (OptionScreen.this) {
								Settings.vibrateEnabled = !Settings.vibrateEnabled;
								flagVibrate = Settings.vibrateEnabled;
								Assets.playVibrate(500);
								try {
									game.requestHandler
											.saveVibrateState(flagVibrate);
								} catch (Exception e) {

								}
							}
						}

					}.start();

					return;
				}

				if (OverlapTester.pointInRectangle(rectangleExit, touchPoint.x,
						touchPoint.y)) {
					Assets.playSound(Assets.choose);

					nextScreen = true;
					return;
				}

			}
			Gdx.gl.glClearColor(0, 0, 0, 1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			guiCam.update();
			spritebatch.setProjectionMatrix(guiCam.combined);
			spritebatch.begin();
			spritebg.draw(spritebatch);

			// Same slide as the menu: alpha2 rises 0.01 per frame on entry and falls 0.02 per
			// frame when leaving.
			if (nextScreen) {
				if (alpha2 > 0)
					alpha2 -= 0.02f;
			} else {

				if (alpha2 < 1)
					alpha2 += 0.01f;

			}
			Interpolation.ElasticOut interpolate = new Interpolation.ElasticOut(
					1.08f, 148.2f, 6, 1.0955f);

			float y = interpolate.apply(500, 280, alpha2);
			spritelogo.setY(y);

			// The option art slides from x -400 to -40, and the check marks from -400 to 30.
			float x = interpolate.apply(-400, -40, alpha2);
			spriteoption.setX(x);

			float xcheck = 30;

			x = interpolate.apply(-400, xcheck, alpha2);
			spritecheck.setX(x);

			if (alphalogo < 0.4f) {
				dx = 0.01f;
			} else if (alphalogo > 0.99f) {
				dx = -0.01f;
			}
			alphalogo += dx;
			spritelogo.setColor(1, 1, 1, alphalogo);
			spritelogo.draw(spritebatch);

			spriteoption.draw(spritebatch);

			// A single check sprite is drawn twice, moved to each rectangle's y in turn.
			spritecheck.setY(rectangleSound.getY());
			if (flagSound)
				spritecheck.draw(spritebatch);

			spritecheck.setY(rectangleVibreate.getY());
			if (flagVibrate)
				spritecheck.draw(spritebatch);

			spritebatch.end();
			Gdx.gl.glEnable(GL20.GL_BLEND);
			Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			// alpha is updated before the overlay is drawn. The filled rectangle's opacity is 1 -
			// alpha, so it starts fully dark and clears over about 100 frames, and when alpha
			// drops to 0.01 or below the menu becomes current.
			if (nextScreen) {

				if (alpha > 0.01f)
					alpha -= 0.01f;
				else
					game.setScreen(game.menuScreen);
			} else {

				if (alpha < 1)
					alpha += 0.01f;
			}
			shapeRenderer.setProjectionMatrix(guiCam.combined);
			shapeRenderer.begin(ShapeType.Filled);
			shapeRenderer.setColor(new Color(0.1f, 0.1f, 0.1f, 1 - alpha));
			shapeRenderer.rect(0, 0, Settings.WIDTH, Settings.HEIGHT);
			shapeRenderer.end();
			Gdx.gl.glDisable(GL20.GL_BLEND);

		}
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		// The flags are refreshed from Settings on every show, so the check marks match changes
		// made elsewhere.
		flagSound = Settings.soundEnabled;
		flagVibrate = Settings.vibrateEnabled;

		Assets.playMusic(Assets.music);
		try {
			game.requestHandler.setVisableAdmod(true);
		} catch (Exception e) {

		}

	}

	@Override
	public void resume() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void hide() {
		alpha = 0;
		alpha2 = 0;
		// The next visit fades and slides in again, with the logo restarting at full opacity.
		alphalogo = 1;
		nextScreen = false;
		Assets.music.pause();
	}

	@Override
	public void dispose() {
		spritebatch.dispose();
		shapeRenderer.dispose();
	}

}
