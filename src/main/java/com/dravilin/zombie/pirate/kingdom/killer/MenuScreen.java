/*
 * Runs the main menu. Each frame it reads BACK and touches, then draws a background, a pulsing
 * logo and eight buttons whose positions ease in along an elastic curve as alpha2 rises. Story,
 * Survival and Options hand off to a RunBetween thread that waits, then sets nextScr and
 * nextScreen. Render then reverses the slide, lowers alpha and switches to nextScr once alpha
 * falls to 0.01 or below. The other five buttons call platform actions through game.requestHandler
 * and stay on the menu. hide resets the animation state, so the next show starts from the
 * beginning.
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
import com.badlogic.gdx.math.Vector3;

import java.util.Random;

public class MenuScreen implements Screen {

	private MyGame game;
	private OrthographicCamera guiCam;
	private SpriteBatch spritebatch;

	private Sprite spritebackground;

	private Sprite spriteStory1;
	private Sprite spriteStory2;
	private Sprite spriteSurvival1;
	private Sprite spriteSurvival2;
	private Sprite spriteOption1;
	private Sprite spriteOption2;
	private Sprite spriteAbout1;
	private Sprite spriteAbout2;
	private Sprite spriteScore1;
	private Sprite spriteScore2;
	private Sprite spriteMoreGames1;
	private Sprite spriteMoreGames2;
	private Sprite spriteShare1;
	private Sprite spriteShare2;
	private Sprite spriteExit1;
	private Sprite spriteExit2;
	private Sprite spritelogo;
	/**
	 * Reused for every touch. After guiCam.unproject it holds the touch in camera coordinates.
	 */
	private Vector3 touchPoint;
	ShapeRenderer shapeRenderer;
	/**
	 * Set by a RunBetween action; render switches to it once the fade-out ends.
	 */
	Screen nextScr;
	private boolean soundOn = false;
	/**
	 * Once true, touches are ignored and both alpha2 and alpha count down toward the screen
	 * switch.
	 */
	private boolean nextScreen = false;
	private boolean backPressed = false;
	/**
	 * True while a RunBetween thread is sleeping or acting, which blocks new touches in render.
	 */
	public boolean isRunThread;
	private MyButton buttonStory;
	private MyButton buttonSurvival;
	// The column on the right, top to bottom.
	private MyButton buttonOption, buttonAbout, buttonScore, buttonMoreGames, buttonShare, buttonExit;
	float widthRectangle = 0;
	/**
	 * Fade value: it rises 0.01 per frame to 1 while the menu is shown and falls while leaving,
	 * and the overlay rectangle is drawn with opacity 1 - alpha.
	 */
	float alpha = 0;
	/**
	 * Slide progress fed to the elastic curve: 0 puts the buttons off screen and 1 at rest. It
	 * rises 0.01 per frame (about 100 frames) and falls 0.02 per frame when leaving.
	 */
	float alpha2 = 0;
	/**
	 * Logo opacity bounces between about 0.4 and 1.0, moving by dx each frame.
	 */
	float alphalogo = 1;
	float dx = -0.01f;
	float alphaLight = 0;


	
	public MenuScreen(MyGame game) {
		this.game = game;
		// A fixed Settings.WIDTH by Settings.HEIGHT world centred on its middle, so button
		// positions do not depend on the device resolution.
		guiCam = new OrthographicCamera(Settings.WIDTH, Settings.HEIGHT);
		guiCam.position.set(Settings.WIDTH / 2f, Settings.HEIGHT / 2f, 0);
		spritebatch = new SpriteBatch();

		spritebackground = new Sprite(Assets.bg);
		spritebackground.setSize(Settings.WIDTH, Settings.HEIGHT);


		spriteStory1 = Assets.atlas_menu.createSprite("story");
		spriteStory2 = Assets.atlas_menu.createSprite("story2");

		spriteSurvival1 = Assets.atlas_menu.createSprite("survival");
		spriteSurvival2 = Assets.atlas_menu.createSprite("survival2");

		spriteOption1 = Assets.atlas1.createSprite("a5");
		spriteOption2 = Assets.atlas1.createSprite("a6");

		spriteAbout1 = Assets.atlas1.createSprite("a7");
		spriteAbout2 = Assets.atlas1.createSprite("a8");

		spriteScore1 = Assets.atlas1.createSprite("b1");
		spriteScore2 = Assets.atlas1.createSprite("b2");

		spriteMoreGames1 = Assets.atlas1.createSprite("b3");
		spriteMoreGames2 = Assets.atlas1.createSprite("b4");

		spriteShare1 = Assets.atlas1.createSprite("b5");
		spriteShare2 = Assets.atlas1.createSprite("b6");

		spriteExit1 = Assets.atlas1.createSprite("b7");
		spriteExit2 = Assets.atlas1.createSprite("b8");

		spritelogo = new Sprite(Assets.logo);
		spritelogo.setPosition(40, 200);
		spritelogo.setScale(0.9f);

		touchPoint = new Vector3();


		shapeRenderer = new ShapeRenderer();


		buttonStory = new MyButton(spriteStory1, spriteStory2, 20, 170);
		buttonSurvival = new MyButton(spriteSurvival1, spriteSurvival2, 20, 50);
		// The right column starts at x = Settings.WIDTH, just past the right edge, and render
		// slides it to 710. Rows are 72 units apart, from 408 down to 48.
		buttonOption = new MyButton(spriteOption1, spriteOption2, Settings.WIDTH, 408);
		buttonAbout = new MyButton(spriteAbout1, spriteAbout2, Settings.WIDTH, 336);
		buttonScore = new MyButton(spriteScore1, spriteScore2, Settings.WIDTH, 264);
		buttonMoreGames = new MyButton(spriteMoreGames1, spriteMoreGames2, Settings.WIDTH, 192);
		buttonShare = new MyButton(spriteShare1, spriteShare2, Settings.WIDTH, 120);
		buttonExit = new MyButton(spriteExit1, spriteExit2, Settings.WIDTH, 48);

		// Any exception, such as requestHandler being null, is swallowed. Values read before it
		// stay, and the rest keep their Settings defaults.
		try {
			game.requestHandler.setVisableAdmod(true);
			Settings.soundEnabled = game.requestHandler.getSoundState();
			Settings.vibrateEnabled = game.requestHandler.getVibrateState();
			Settings.coins = game.requestHandler.getCoins();
			Settings.levelPass = game.requestHandler.getLevelPass();
		} catch (Exception e) {

		}

	}

	@Override
	public void render(float delta) {
		// BACK acts when it is let go, so one press asks once.
		if (Gdx.input.isKeyPressed(Keys.BACK))
			backPressed = true;
		else if (backPressed) {
			backPressed = false;
			game.showConfirmDialog();
		}
		// Taps during a RunBetween delay or while the screen is already leaving do nothing, so a
		// second tap cannot start another switch.
		if (Gdx.input.justTouched() && !isRunThread && !nextScreen) {
			// Converts screen pixels, whose y grows downward, into the camera space the buttons
			// use.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));

			// Returning right after starting the thread skips clearing and drawing for this one
			// frame.
			if (buttonStory.checkTouch(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.choose);
				new RunBetween() {

					@Override
					public void act() {
						nextScreen = true;
						nextScr = game.chooseLevelScreen;
						Random rnd = new Random();
						// nextInt(2) gives 0 or 1, so the popup is requested about half the time.
						int i = rnd.nextInt(2);
						if (i == 0)
							game.requestHandler.showPopup();
						
					}
				}.start();

				return;
			}
			if (buttonSurvival.checkTouch(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.choose);
				new RunBetween() {

					@Override
					public void act() {
						nextScreen = true;
						nextScr = game.playScreen;
						Random rnd = new Random();
						int i = rnd.nextInt(2);
						if (i == 0)
							game.requestHandler.showPopup();
						// Survival marks the shared playScreen before it becomes current; reload
						// runs later, just before the switch.
						game.playScreen.setLifeOrDie(true);
						game.requestHandler.setVisableAdmod(false);
					}
				}.start();

				return;
			}
			if (buttonOption.checkTouch(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.choose);
				new RunBetween() {

					@Override
					public void act() {
						nextScreen = true;
						nextScr = game.optionScreen;
					}
				}.start();

				return;
			}
			// These five act at once and keep the menu open. Because of the else-if chain, only
			// the first button hit runs and starts its blink.
			if (buttonAbout.checkTouch(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.choose);
				game.onInfo();
			} else if (buttonScore.checkTouch(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.choose);
				game.onViewScore();
			} else if (buttonMoreGames.checkTouch(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.choose);
				game.onDownload();
			} else if (buttonShare.checkTouch(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.choose);
				game.requestHandler.onShare();
			} else if (buttonExit.checkTouch(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.choose);
				game.requestHandler.onExit();
			}

		}
		Gdx.gl.glClearColor(1, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		guiCam.update();
		spritebatch.setProjectionMatrix(guiCam.combined);

		spritebatch.setColor(1, 1, 1, 1);
		spritebatch.begin();
		spritebackground.draw(spritebatch);
		// The same curve and parameters map alpha2 to the logo's y and to both button columns' x.
		// The logo goes from y 500 at alpha2 0 to 290 at 1.
		Interpolation.ElasticOut interpolate = new Interpolation.ElasticOut(1.08f,
				148.2f, 6, 1.0955f);
		float y = interpolate.apply(500, 290, alpha2);
		spritelogo.setY(y);

		// Direction flips at the bounds, so from 1.0 the logo takes about 60 frames to fall below
		// 0.4 and about as many to climb back.
		if (alphalogo < 0.4f) {
			dx = 0.01f;
		} else if (alphalogo > 0.99f) {
			dx = -0.01f;
		}
		alphalogo += dx;
		spritelogo.setColor(1f, 1f, 1f, alphalogo);
		spritelogo.draw(spritebatch);
		// Leaving slides twice as fast as entering: from 1 at 0.02 per frame, about 50 frames back
		// to 0.
		if (nextScreen) {
			if (alpha2 > 0)
				alpha2 -= 0.02f;
		} else {

			if (alpha2 < 1)
				alpha2 += 0.01f;

		}
		// At alpha2 0 this gives x -350, off the left edge; at 1 it gives 20, the resting column.
		float x = interpolate.apply(-350, 20, alpha2);
		
		buttonStory.setX(x);
		buttonStory.render(spritebatch);

	

		buttonSurvival.setX(x);
		buttonSurvival.render(spritebatch);



		float xright = interpolate.apply(Settings.WIDTH, 710, alpha2);
		buttonOption.setX(xright);
		buttonOption.render(spritebatch);
		buttonAbout.setX(xright);
		buttonAbout.render(spritebatch);
		buttonScore.setX(xright);
		buttonScore.render(spritebatch);
		buttonMoreGames.setX(xright);
		buttonMoreGames.render(spritebatch);
		buttonShare.setX(xright);
		buttonShare.render(spritebatch);
		buttonExit.setX(xright);
		buttonExit.render(spritebatch);


		spritebatch.end();

		// The switch waits for alpha to drop to 0.01 or less, which takes about 99 frames from 1,
		// longer than the 50-frame slide-out.
		if (nextScreen) {

			if (alpha > 0.01f)
				alpha -= 0.01f;
			else {

				// PlayScreen is reloaded here, just before it is shown.
				if (nextScr instanceof PlayScreen)
					game.playScreen.reload();
				game.setScreen(nextScr);
			}
		} else {

			if (alpha < 1)
				alpha += 0.01f;
		}
		// Blending is turned on only around the overlay so its colour alpha of 1 - alpha takes
		// effect, then turned off again.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(guiCam.combined);
		shapeRenderer.begin(ShapeType.Line);
		shapeRenderer.setColor(new Color(0.1f, 0.1f, 0.1f, 1 - alpha));
		shapeRenderer.rect(0, 0, Settings.WIDTH, Settings.HEIGHT);
		shapeRenderer.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

		// Each time the menu becomes current it restarts the music, stops the win and lose sounds
		// and sets the score to zero.
		Assets.playMusic(Assets.music);
		Assets.lose.stop();
		Assets.win.stop();
		Settings.score = 0;
		try {
			game.requestHandler.setVisableAdmod(false);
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
		// libGDX's Game.setScreen calls hide on the outgoing screen. Resetting these makes the
		// next show fade and slide in from the start.
		alpha2 = 0;
		alpha = 0;
		alphaLight = 0;
		nextScreen = false;
		Assets.music.pause();
	}

	@Override
	public void dispose() {
		spritebatch.dispose();
		shapeRenderer.dispose();
	}

	interface Action {
		public void act();
	}

	// Waits briefly, then runs act() while isRunThread blocks further touches.
	class RunBetween extends Thread implements Action {

		Action action;

		public RunBetween() {

		}

		@Override
		public void run() {
			isRunThread = true;
			try {
				// The 500 ms wait is longer than MyButton's 0.4 s blink, so the blink ends before
				// nextScreen starts the fade.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// act runs on this background thread, not the render thread. The nextScreen and
			// nextScr values it writes are picked up by render on later frames.
			act();
			isRunThread = false;
		}

		@Override
		public void act() {

		}

	}

}
