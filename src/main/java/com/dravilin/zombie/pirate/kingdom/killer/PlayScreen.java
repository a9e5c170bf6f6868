/*
 * Runs one level of a tap-to-shoot game as a libGDX screen, from the pre-level shop through play
 * to the win, lose and pause panels. reload() loads the atlas, background, map and hostage count
 * for game.level and resets per-level state; render() draws according to gamestate and then passes
 * input to handleInput. In PLAY, a tap places the crosshair and the gun runs through GUN_MOVE,
 * GUN_SHOT, then CHECK_BULLET for a single shot, then GUN_SHOCK, scoring hits on entries of
 * Character.arrCharacter. Short background threads animate panel scales and change gamestate after
 * delays, and they set isRunThread, which freezes character updates and ignores taps while it is
 * true. Coins, score, purchases and level progress live in Settings and are saved through
 * game.requestHandler.
 */
package com.dravilin.zombie.pirate.kingdom.killer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.Random;

public class PlayScreen implements Screen {

	/**
	 * When true, the next PLAY frame draws a full-screen blood texture over everything and then
	 * clears the flag; reload also clears it.
	 */
	boolean INJURY;
	/**
	 * Atlas for the current level only; reload disposes the previous one before loading the next,
	 * and dispose releases it.
	 */
	TextureAtlas atlas;

	int currentTeroist;
	/**
	 * Frame timer shared by both firing modes: with the M4A1 it paces rounds at 0.08 s, otherwise
	 * it times the 0.2 s muzzle flash before the hit check.
	 */
	float etime;
	float etime_terroist;
	/**
	 * Set by the helper threads for the length of their delay or animation; while true, PLAY
	 * frames skip the character and gun update and handleInput ignores every tap.
	 */
	private boolean isRunThread;
	Vector2 lastpos;
	/**
	 * Per-character rows indexed by chara.index; column 2 is passed to each Particles burst.
	 */
	float[][] map;
	/**
	 * Rounds fired in the current M4A1 burst; it is reset when the gun reaches the target, and the
	 * burst ends once it passes 10.
	 */
	int numBullet;
	/**
	 * While true, each PLAY frame adds its delta time to etimeCountLifeOrDie.
	 */
	public boolean isLifeOrDie = false;
	float etimeCountLifeOrDie = 0;
	/**
	 * Floating score labels; a label is removed on the first frame after its half-second lifetime
	 * has run out.
	 */
	ArrayList<StatusEnemy> arrStatus = new ArrayList<PlayScreen.StatusEnemy>();

	int numTeroist;
	int particleCount = 10;
	Sprite spritebackground, spritebackgroundmask;

	Vector2 targetpos;
	Vector3 touchPoint;

	int xterroist;
	public static enum GAME_STATE {
		SHOP, START, PLAY, WIN, LOSE, PAUSE
	}
	/**
	 * Displayed coin balance, starting from Settings.coins when the screen is built; shop frames
	 * count it down to the real balance so spending is shown as a short countdown.
	 */
	int currentCoins = Settings.coins;
	/**
	 * gamelaststate records the state to return to when Resume is pressed.
	 */
	public GAME_STATE gamestate = GAME_STATE.START, gamelaststate = GAME_STATE.SHOP;
	/**
	 * A single shot runs GUN_MOVE, GUN_SHOT, CHECK_BULLET, GUN_SHOCK; with the M4A1, GUN_SHOT
	 * fires repeatedly and moves straight to GUN_SHOCK after more than 10 rounds.
	 */
	public static enum STATE {
		GUN_FREE, GUN_SHOT, GUN_MOVE, CHECK_BULLET, GUN_SHOCK
	}
	STATE state = STATE.GUN_FREE;
	/**
	 * Anchor for the gun; the gun sprite hangs below it, with its top edge at gunpos.y.
	 */
	Vector2 gunpos = new Vector2();
	/**
	 * Lives are loaded in reload, drawn as hearts, bought in the shop up to 5, and lost through
	 * checkDie.
	 */
	int numLife = 0;

	/**
	 * Displayed score, which climbs by 5 per PLAY frame towards Settings.score.
	 */
	int currentScore = Settings.score;
	/**
	 * Floating text showing points gained or lost at the spot where a shot hit.
	 */
	class StatusEnemy {

		float x;
		float y;
		public boolean isLife;
		float lifetime = 0f;
		String stt;
		boolean isRed;

		public StatusEnemy(float x, float y, String stt, boolean isred) {
			this.x = x;
			this.y = y;
			this.isLife = true;
			this.stt = stt;
			this.isRed = isred;
		}

		/**
		 * Each call adds the frame's delta time and raises the label by 2 units, so at 60 fps it
		 * rises about 60 units over its half second; after that it only marks itself dead, and the
		 * caller's loop removes it.
		 */
		public void draw(SpriteBatch spb) {
			lifetime += Gdx.graphics.getDeltaTime();
			if (lifetime <= 0.5f) {
				y += 2f;
				// Red is used when the caller reports a hostage hit and white for a terrorist hit.
				if (isRed) {
					Assets.fontplay.setColor(1, 0, 0, 1);
				} else {
					Assets.fontplay.setColor(1, 1, 1, 1);
				}

				Assets.fontplay.draw(spb, stt, x, y);
			} else {
				isLife = false;
			}
		}

	}

	/**
	 * Thread that keeps isRunThread true for a 500 ms wait and then switches gamestate to
	 * nextstate; the pause and resume buttons subclass it to add a panel animation.
	 */
	class RunBetween extends Thread {
		GAME_STATE nextstate;
		float etime;

		public RunBetween(GAME_STATE nextstate) {
			this.nextstate = nextstate;
			etime = 0;
		}

		@Override
		public void run() {
			isRunThread = true;
			try {
				Thread.sleep(500);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			gamestate = nextstate;
			isRunThread = false;
		}
	}

	Sprite spritetarget;
	Sprite spritehostage;
	Sprite spriteterrorist1, spriteterrorist2, spriteexplodesion,
			spriteexplodesion_terroist, spriteLife, spriteGun, spriteGun2;

	int numHostage = 0;

	ArrayList<Particles> arrParticles = new ArrayList<Particles>();
	/**
	 * One-shot flags re-armed on each tap, so a shot sound and a hit sound with its score label
	 * play at most once per tap, even across a multi-round burst.
	 */
	boolean playSoundShot1 = false, playSoundShot2 = false,
			playSoundHit1 = false, playSoundHit2 = false;
	/**
	 * Up to five character indices chosen by genHostageIndex; -1 marks an unused slot.
	 */
	int[] arrHostage = new int[5];

	float alpha = 1;
	/**
	 * Gun position recorded while the gun is still more than 60 units from its target; GUN_SHOCK
	 * eases the gun back towards it as recoil.
	 */
	Vector2 lastPosGun = new Vector2();
	/**
	 * Set by the Next button's thread; handleInput then performs the reload on the render thread,
	 * where libGDX requires textures to be created.
	 */
	public boolean callReload = false;

	MyGame game;

	private OrthographicCamera guiCam;

	SpriteBatch spritebatch;
	Sprite spritePause1, spritePause2, spriteMenu1, spriteMenu2, spriteResume1,
			spriteResume2;

	MyButton buttonPause, buttonResume, buttonMenu;

	Sprite spriteShop1, spriteShop2;
	MyButton buttonShop;

	Sprite spriteShopTitle, spritebgShop, spriteBuyCoin1, spriteBuyCoin2;

	Sprite spriteBuyGun1, spriteBuyGun2, spriteX21, spriteX22, spriteBuyLife1,
			spriteBuyLife2, spriteContinue1, spriteContinue2, spriteWin,
			spriteNext1, spriteNext2, spriteLose, spriteReplay1, spriteReplay2;
	MyButton buttonContinue, buttonBuyGun, buttonBuyX2, buttonBuyLife,
			buttonNext, buttonReplay;
	ShapeRenderer shapeRenderer;
	Sprite spriteScore, spriteSendScore1, spriteSendScore2, spritebgPause;

	/**
	 * Builds the camera centred on (400, 240) and every sprite and button shared by all levels;
	 * the background, mask, map and level atlas are loaded only by reload, which must run before
	 * the first render.
	 */
	public PlayScreen(MyGame game) {
		this.game = game;
		guiCam = new OrthographicCamera(Settings.WIDTH, Settings.HEIGHT);
		guiCam.position.set(400, 240, 0);
		spritebatch = new SpriteBatch();

		spriteGun2 = Assets.atlas.createSprite("gun2");
		spriteGun = Assets.atlas.createSprite("gun");
		spritetarget = Assets.atlas.createSprite("nong");

		spriteterrorist1 = Assets.atlas.createSprite("terrorist1");
		spriteterrorist1.setPosition(400, 200);

		spriteterrorist2 = Assets.atlas.createSprite("terrorist2");
		spriteterrorist2.setPosition(400, 200);

		spritehostage = Assets.atlas.createSprite("hostage");
		spritehostage.setPosition(400, 200);
		spriteexplodesion = Assets.atlas.createSprite("effect");
		spriteexplodesion_terroist = Assets.atlas.createSprite("effect");

		spriteLife = Assets.atlas1.createSprite("heart");
		spriteLife.setSize(40, 40);

		spritePause1 = Assets.atlas1.createSprite("pause");
		spritePause2 = Assets.atlas1.createSprite("pause2");

		buttonPause = new MyButton(spritePause1, spritePause2, 20, 300);

		spriteScore = Assets.atlas1.createSprite("score");
		spriteScore.setPosition(20, 20);

		spriteShop1 = Assets.atlas1.createSprite("shop1");
		spriteShop2 = Assets.atlas1.createSprite("shop2");

		buttonShop = new MyButton(spriteShop1, spriteShop2, 720, 20);

		spritebgPause = new Sprite(Assets.bgpause);
		spritebgPause.setPosition(150, 70);

		spriteResume1 = Assets.atlas_data.createSprite("Resume");
		spriteResume2 = Assets.atlas_data.createSprite("Resume2");

		buttonResume = new MyButton(spriteResume1, spriteResume2, 360, 260);

		spriteMenu1 = Assets.atlas_data.createSprite("menu");
		spriteMenu2 = Assets.atlas_data.createSprite("menu2");
		buttonMenu = new MyButton(spriteMenu1, spriteMenu2, 360, 180);

		spritebgShop = Assets.atlas2.createSprite("bgshop");
		spritebgShop.setPosition(90, 50);

		spriteShopTitle = Assets.atlas_data.createSprite("Shop");
		spriteShopTitle.setPosition(120, 340);

		spriteBuyCoin1 = Assets.atlas2.createSprite("d1");

		spriteBuyCoin2 = Assets.atlas2.createSprite("d2");

		spriteContinue1 = Assets.atlas_data.createSprite("start");
		spriteContinue2 = Assets.atlas_data.createSprite("Start2");

		buttonContinue = new MyButton(spriteContinue1, spriteContinue2, 450, 270);

		spriteBuyGun1 = Assets.atlas2.createSprite("c1");
		spriteBuyGun2 = Assets.atlas2.createSprite("c12");

		buttonBuyGun = new MyButton(spriteBuyGun1, spriteBuyGun2, 120, 90);

		spriteX21 = Assets.atlas2.createSprite("c2");
		spriteX22 = Assets.atlas2.createSprite("c22");
		buttonBuyX2 = new MyButton(spriteX21, spriteX22, 320, 90);

		spriteBuyLife1 = Assets.atlas2.createSprite("c3");
		spriteBuyLife2 = Assets.atlas2.createSprite("c32");
		buttonBuyLife = new MyButton(spriteBuyLife1, spriteBuyLife2, 520, 90);

		spriteWin = Assets.atlas_win.createSprite("Win");
		spriteWin.setPosition(300, 300);

		spriteNext1 = Assets.atlas_win.createSprite("next");
		spriteNext2 = Assets.atlas_win.createSprite("next1");

		buttonNext = new MyButton(spriteNext1, spriteNext2, 300, 160);

		spriteSendScore1 = Assets.atlas1.createSprite("sendscore1");
		spriteSendScore2 = Assets.atlas1.createSprite("sendscore2");

		spriteLose = Assets.atlas_win.createSprite("Fail");
		spriteLose.setPosition(320, 300);

		spriteReplay1 = Assets.atlas_win.createSprite("Replay");
		spriteReplay2 = Assets.atlas_win.createSprite("Replay1");

		buttonReplay = new MyButton(spriteReplay1, spriteReplay2, 320, 160);

		shapeRenderer = new ShapeRenderer();
	}

	/**
	 * Fills the first `hostage` slots with random indices in [0, nums) and the rest with -1. For
	 * example, hostage 3 and nums 10 could give {7, 2, 7, -1, -1}; repeated indices are possible,
	 * and when hostage is greater than 0, nums must be positive for nextInt.
	 */
	public void genHostageIndex(int hostage, int nums) {
		Random rnd = new Random();
		for (int i = 0; i < 5; i++) {
			if (i < hostage) {
				int index = rnd.nextInt(nums);
				arrHostage[i] = index;
			} else
				arrHostage[i] = -1;
		}
	}
	
	/**
	 * Resets a level: clears labels, particles and characters, swaps in the atlas and map for
	 * game.level, picks hostage slots, cancels purchases, moves the gun home, reloads the life
	 * count and starts the play music, leaving gamestate at START.
	 */
	public void reload() {
		alpha = 1;
		INJURY = false;
		arrStatus.removeAll(arrStatus);
		arrParticles.removeAll(arrParticles);

		// The character list is static, so it has to be emptied here or the previous level's
		// characters would carry over.
		Character.arrCharacter.removeAll(Character.arrCharacter);
		System.out.println("size :" + Character.arrCharacter.size());
		if (atlas != null)
			atlas.dispose();

		// Levels 0 to 6 each have their own pack, map and hostage count; any other value,
		// including 7, uses pack09 and map8. Each background is 4 units larger than the screen and
		// placed at (-2, -2), so the camera shake, which moves the camera by -2 to +1, never shows
		// the cleared edge.
		switch (game.level) {
		case 0:
			atlas = new TextureAtlas(Gdx.files.internal("data/pack02.pack"));
			spritebackground = this.atlas.createSprite("lv1");
			spritebackground.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			spritebackgroundmask = this.atlas.createSprite("lv1o");
			spritebackgroundmask.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			map = Map.map1;
			numHostage = 0;
			break;
		case 1:
			atlas = new TextureAtlas(Gdx.files.internal("data/pack03.pack"));
			spritebackground = this.atlas.createSprite("lv2");
			spritebackground.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			spritebackgroundmask = this.atlas.createSprite("lv2o");
			spritebackgroundmask.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			map = Map.map2;
			numHostage = 0;
			break;
		case 2:
			atlas = new TextureAtlas(Gdx.files.internal("data/pack04.pack"));
			spritebackground = this.atlas.createSprite("lv3");
			spritebackground.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			spritebackgroundmask = this.atlas.createSprite("lv3o");
			spritebackgroundmask.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			map = Map.map3;
			numHostage = 3;
			break;
		case 3:
			atlas = new TextureAtlas(Gdx.files.internal("data/pack05.pack"));
			spritebackground = this.atlas.createSprite("lv4");
			spritebackground.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			spritebackgroundmask = this.atlas.createSprite("lv4o");
			spritebackgroundmask.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			map = Map.map4;
			numHostage = 4;
			break;
		case 4:
			atlas = new TextureAtlas(Gdx.files.internal("data/pack06.pack"));
			spritebackground = this.atlas.createSprite("lv5");
			spritebackground.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			spritebackgroundmask = this.atlas.createSprite("lv5o");
			spritebackgroundmask.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			map = Map.map5;
			numHostage = 4;
			break;
		case 5:
			atlas = new TextureAtlas(Gdx.files.internal("data/pack07.pack"));
			spritebackground = this.atlas.createSprite("lv6");
			spritebackground.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			spritebackgroundmask = this.atlas.createSprite("lv6o");
			spritebackgroundmask.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			map = Map.map6;
			numHostage = 5;
			break;
		case 6:
			atlas = new TextureAtlas(Gdx.files.internal("data/pack08.pack"));
			spritebackground = this.atlas.createSprite("lv7");
			spritebackground.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			spritebackgroundmask = this.atlas.createSprite("lv7o");
			spritebackgroundmask.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			map = Map.map7;
			numHostage = 5;
			break;
		default:
			atlas = new TextureAtlas(Gdx.files.internal("data/pack09.pack"));
			spritebackground = this.atlas.createSprite("lv8");
			spritebackground.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			spritebackgroundmask = this.atlas.createSprite("lv8o");
			spritebackgroundmask.setSize(Settings.WIDTH + 4, Settings.HEIGHT + 4);
			map = Map.map8;
			numHostage = 5;
			break;
		}

		// Map.numsTeroist must have an entry for each level value, since it is read without a
		// range check.
		numTeroist = Map.numsTeroist[game.level];
		currentTeroist = 0;
		genHostageIndex(numHostage, numTeroist);
		spritebackground.setPosition(-2, -2);
		spritebackgroundmask.setPosition(-2, -2);

		// Gun and double-score purchases last for a single level and have to be bought again in
		// the next shop.
		Settings.hasM4A1 = false;
		Settings.hasX2Score = false;

		targetpos = new Vector2(400, 240);
		lastpos = new Vector2();
		touchPoint = new Vector3();

		gamestate = GAME_STATE.START;
		this.state = STATE.GUN_FREE;

		gunpos.set(600, 0);
		spriteGun.setX(gunpos.x);
		etimeCountLifeOrDie = 0;

		// If getLife throws, numLife keeps the value it had before this call.
		try {
			numLife = game.requestHandler.getLife();
		} catch (Exception e) {
		}
		Assets.win.stop();
		Assets.music.pause();
		Assets.playMusic(Assets.musicplay);
	}

	/**
	 * Assumes reload has run at least once, because atlas is disposed without a null check.
	 */
	@Override
	public void dispose() {
		spritebackground = null;
		spritebackgroundmask = null;
		spriteterrorist1 = null;
		spriteterrorist2 = null;
		spriteexplodesion = null;
		spriteexplodesion_terroist = null;
		spriteLife = null;
		spriteGun = null;
		spritetarget = null;

		// Only the level atlas, this batch and the shape renderer are released here; the shared
		// Assets atlases are not disposed.
		atlas.dispose();
		spritebatch.dispose();
		shapeRenderer.dispose();
		System.gc();
		Runtime.getRuntime().gc();
		System.out.println("giai phong du lieu Screen");
	}

	@Override
	public void hide() {
		Assets.musicplay.pause();
	}

	/**
	 * When the platform pauses the app, this switches to PAUSE and grows the pause panel's
	 * vertical scale by 0.1 every 20 ms, about ten steps; the final setScale(1f) fixes the small
	 * overshoot from adding floats.
	 */
	@Override
	public void pause()  {
		// gamelaststate is the state Resume returns to; a pause while paused keeps it.
		if (gamestate != GAME_STATE.PAUSE)
			gamelaststate = gamestate;
		gamestate = GAME_STATE.PAUSE;
		state = STATE.GUN_FREE;
		
		Thread th = new Thread() {
			@Override
			public void run() {
				float s = 0f;
				while (s < 1) {
					s += 0.1f;
					spritebgPause.setScale(1f, s);
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				spritebgPause.setScale(1f);
				super.run();
			}
		};
		th.start();
	}

	public void setLifeOrDie(boolean isLifeOrDie) {
		this.isLifeOrDie = isLifeOrDie;
	}
	/**
	 * Pressing Back outside PAUSE pauses the game the same way pause() does, and that frame draws
	 * nothing and reads no taps. Otherwise each frame clears to red, draws the current gamestate
	 * and then runs handleInput.
	 */
	@Override
	public void render(float delta) {
		if (Gdx.input.isKeyPressed(Input.Keys.BACK) && gamestate != GAME_STATE.PAUSE) {
			
			gamelaststate = gamestate;
			gamestate = GAME_STATE.PAUSE;

			state = STATE.GUN_FREE;
			
			new Thread() {
				@Override
				public void run() {
					float s = 0f;
					while (s < 1) {
						s += 0.1f;
						spritebgPause.setScale(1f, s);
						try {
							Thread.sleep(20);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					spritebgPause.setScale(1f);
					super.run();
				}
			}.start();
		
		} else {
			guiCam.update();
			GL20 gl = Gdx.gl;
			gl.glClearColor(1f, 0f, 0f, 1f);
			gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			spritebatch.setProjectionMatrix(guiCam.combined);

			// The shop panel is drawn over the level background, along with the hearts, the coin
			// counter and the four shop buttons.
			if (gamestate == GAME_STATE.SHOP) {
				spritebatch.begin();
				spritebackground.draw(spritebatch);
				spritebackgroundmask.draw(spritebatch);

				// Hearts are laid out right to left, 60 units apart: three lives are drawn at x =
				// 740, 680 and 620.
				for (int i = 0; i < numLife; i++) {
					spriteLife.setPosition(740 - i * 60, 420);
					spriteLife.draw(spritebatch);
				}

				// Sets the panel back to its full region size, because the WIN and LOSE frames
				// shrink it to half.
				spritebgShop.setBounds(spritebgShop.getX(), spritebgShop.getY(),
						spritebgShop.getRegionWidth(), spritebgShop.getRegionHeight());
				spritebgShop.draw(spritebatch);
				spriteShopTitle.draw(spritebatch);

				// count the displayed coins down towards the real balance
				if (currentCoins > Settings.coins) {
					// For example, 2500 shown against a real balance of 2280 shows 2400, then
					// 2300, then 2200, and the next frame snaps it to 2280.
					currentCoins -= 100;

				} else
					currentCoins = Settings.coins;
				Assets.fontplay.draw(spritebatch, currentCoins + "", 200,
						348, 150, Align.left, true);

				buttonContinue.render(spritebatch);
				buttonBuyGun.render(spritebatch);
				buttonBuyLife.render(spritebatch);
				buttonBuyX2.render(spritebatch);
				spritebatch.end();
			} else if (gamestate == GAME_STATE.START) {
				// START lasts one frame: it draws the background, starts a thread that grows the
				// shop panel over roughly 100 ms, and switches to SHOP right away.
				spritebatch.begin();
				spritebackground.draw(spritebatch);
				spritebatch.end();

				new Thread() {

					@Override
					public void run() {
						float i = 0;

						while (i < 1) {
							i += 0.1f;
							spritebgShop.setScale(1, i);
							try {
								Thread.sleep(10);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}

						}
						spritebgShop.setScale(1, 1);
						super.run();
					}
				}.start();
				gamestate = GAME_STATE.SHOP;

			} else if (gamestate == GAME_STATE.PLAY) {
				 
					spritebatch.begin();
					spritebackground.draw(spritebatch);

					// While a helper thread runs, characters, the gun state machine, labels and
					// particles are all frozen, but the gun, crosshair, hearts and score below are
					// still drawn.
					if (!isRunThread) {
						if (isLifeOrDie) {
							etimeCountLifeOrDie += Gdx.graphics.getDeltaTime();
						}
						// Advances every character, passing this screen in.
						Character.updateAll(this);

						// Living characters are drawn stretched to their rectB; DIE characters are
						// skipped.
						for (int i = 0; i < Character.arrCharacter.size(); i++) {
							Character chara = Character.arrCharacter.get(i);
							if (chara.state != Character.CHARA_STATE.DIE) {
								if (chara.type == Character.CHARA_TYPE.TEROIST1) {
									spriteterrorist1.setPosition(chara.rectB.getX(), chara.rectB.getY());
									spriteterrorist1.setSize(chara.rectB.getWidth(), chara.rectB.getHeight());
									spriteterrorist1.draw(spritebatch);
								} else if (chara.type == Character.CHARA_TYPE.TEROIST2) {
									spriteterrorist2.setPosition(chara.rectB.getX(), chara.rectB.getY());
									spriteterrorist2.setSize(chara.rectB.getWidth(), chara.rectB.getHeight());
									spriteterrorist2.draw(spritebatch);
								} else {
									spritehostage.setPosition(chara.rectB.getX(), chara.rectB.getY());
									spritehostage.setSize(chara.rectB.getWidth(), chara.rectB.getHeight());
									spritehostage.draw(spritebatch);
								}
							}
						}

						// The mask is drawn after the characters so the level's foreground covers
						// them.
						spritebackgroundmask.draw(spritebatch);

						// The one terrorist explosion sprite is drawn at its current position once
						// for each character flagged as exploded.
						for (int i = 0; i < Character.arrCharacter.size(); i++) {
							if (Character.arrCharacter.get(i).exploded)
								spriteexplodesion_terroist.draw(spritebatch);
						}

						// After a removal, i is decremented so the element that moved into slot i
						// is not skipped.
						for (int i = 0; i < arrStatus.size(); i++) {
							StatusEnemy s = arrStatus.get(i);
							if (!s.isLife) {
								arrStatus.remove(s);
								i--;
							} else 
								s.draw(spritebatch);
						}

						// The aim point is the centre of the crosshair sprite, which handleInput
						// places at the tapped point.
						float px = spritetarget.getX() + spritetarget.getWidth() / 2;
						float py = spritetarget.getY() + spritetarget.getHeight() / 2;

						// The gun's destination is clamped to x >= 700 minus the gun width and y
						// <= the gun height, so the gun stays in the lower right while the aim
						// point does not move. Each frame the gun covers one tenth of the
						// remaining distance.
						if (state == STATE.GUN_MOVE) {
							if (targetpos.x < 700 - spriteGun.getWidth())
								targetpos.x = 700 - spriteGun.getWidth();
							float dx = (targetpos.x - gunpos.x);

							if (targetpos.y > spriteGun.getHeight())
								targetpos.y = spriteGun.getHeight();

							float dy = (targetpos.y - gunpos.y);

							float d = dx * dx + dy * dy;

							// d is a squared distance: below 100 means the gun is within 10 units
							// of its destination and starts firing, and above 3600 means it is
							// more than 60 units away, so its position is recorded as the recoil
							// point.
							if (d < 100) {
								state = STATE.GUN_SHOT;
								numBullet = 0;
							} else if (d > 3600) {
								lastPosGun.set(gunpos.x, gunpos.y);
							}

							gunpos.x += (dx / 10);
							gunpos.y += (dy / 10);

							// Keeps the gun's x between minus a quarter of its width and
							// Settings.WIDTH.
							if (gunpos.x < -spriteGun.getWidth() / 4)
								gunpos.x = -spriteGun.getWidth() / 4;

							if (gunpos.x > Settings.WIDTH)
								gunpos.x = Settings.WIDTH;

							spriteGun.setPosition(gunpos.x, gunpos.y - spriteGun.getHeight());
						} else if (state == STATE.GUN_SHOT) {

							// Both firing modes shift the camera by a random -2 to +1 on each axis
							// every GUN_SHOT frame; CHECK_BULLET centres it again.
							Random rnd = new Random();
							// With the M4A1, a round fires every 0.08 s with a jittered flash, and
							// each round checks every living character under the aim point.
							if (Settings.hasM4A1) {
								etime += Gdx.graphics.getDeltaTime();
								if (etime >= 0.08f) {
									Assets.playSound(Assets.shot2);
									Assets.playVibrate(400);
									spriteexplodesion.setPosition(gunpos.x - 16 + rnd.nextInt(4),
											gunpos.y - spriteexplodesion.getHeight() / 2);
									spriteexplodesion.draw(spritebatch);
									state = STATE.GUN_SHOT;
									etime = 0;
									numBullet++;
									for (int i = 0; i < Character.arrCharacter.size(); i++) {
										Character chara = Character.arrCharacter.get(i);
										if (chara.state != Character.CHARA_STATE.DIE) {
											if (OverlapTester.pointInRectangle(chara.rectB, px, py)) {

												int scoreadd;
												// In a burst, any hit kills outright whatever hp is
												// left. A hostage hit costs 20 points and a life
												// through checkDie; a terrorist head hit scores 100,
												// or 200 with double score, and a body hit scores
												// 50, or 100.
												if (chara.type == Character.CHARA_TYPE.HOSTAGE) {
													scoreadd = 20;
													Settings.score -= scoreadd;
													chara.state = Character.CHARA_STATE.DIE;
													checkDie();
												} else {
													// The head is a square one third of rectB's width,
													// centred at the top: a rect at (100, 50) sized 60
													// by 120 gives a 20-by-20 head at (120, 150).
													float widthHead = chara.rectB.getWidth() / 3;
													Rectangle rectHead = new Rectangle(
															chara.rectB.getX() + chara.rectB.getWidth() / 2
																	- widthHead / 2,
															chara.rectB.getY() + chara.rectB.getHeight() - widthHead,
															widthHead, widthHead);
													if (OverlapTester.pointInRectangle(rectHead, px, py)) {
														if (Settings.hasX2Score)
															scoreadd = 200;
														else
															scoreadd = 100;
														chara.hp -= scoreadd;
														Settings.score += scoreadd;
													} else {
														if (Settings.hasX2Score)
															scoreadd = 100;
														else
															scoreadd = 50;
														chara.hp -= scoreadd;
														Settings.score += scoreadd;
													}
													chara.state = Character.CHARA_STATE.DIE;
												}

												// Five particles are spawned for each burst hit,
												// coloured or shaped by the map row of the character
												// that was hit.
												Particles p = new Particles(5, new Vector2(px, py), map[chara.index][2]);
												arrParticles.add(p);

												// Because the flag is cleared here, only the first
												// hit after a tap plays the hit sound and shows a
												// score label.
												if (playSoundHit2) {
													Assets.playSound(Assets.hit2);
													playSoundHit2 = false;
													StatusEnemy status = new StatusEnemy(px, py, "" + scoreadd,chara.type == Character.CHARA_TYPE.HOSTAGE);
													arrStatus.add(status);
												}
											}

										}
									}

									// The check comes after the increment, so the burst ends after
									// the 11th round.
									if (numBullet > 10) {
										state = STATE.GUN_SHOCK;
									}

								}
								// shake the camera while firing
								guiCam.position.set(rnd.nextInt(4) + 400 - 2,
										rnd.nextInt(4) + 240 - 2, 0);
							} else {
								// Without the M4A1, the flash is held for 0.2 s and then
								// CHECK_BULLET resolves the single shot.
								if (playSoundShot1) {
									Assets.playSound(Assets.shot1);
									Assets.playVibrate(400);
									playSoundShot1 = false;
								}

								spriteexplodesion.setPosition(gunpos.x - 20, gunpos.y - spriteexplodesion.getHeight() / 2);
								spriteexplodesion.draw(spritebatch);

								etime += Gdx.graphics.getDeltaTime();
								if (etime >= 0.2f) {
									state = STATE.CHECK_BULLET;
									etime = 0;
								}
								guiCam.position.set(rnd.nextInt(4) + 400 - 2,
										rnd.nextInt(4) + 240 - 2, 0);
							}

						} else if (state == STATE.CHECK_BULLET) {
							// CHECK_BULLET lasts exactly one frame: it centres the camera, queues
							// GUN_SHOCK and resolves the single shot's hits.
							state = STATE.GUN_SHOCK;
							guiCam.position.set(400, 240, 0);
							
							for (int i = 0; i < Character.arrCharacter.size(); i++) {
								Character chara = Character.arrCharacter.get(i);
								if (chara.state != Character.CHARA_STATE.DIE) {
									if (OverlapTester.pointInRectangle(chara.rectB, px, py)) {

										int scoreadd;
										if (chara.type == Character.CHARA_TYPE.HOSTAGE) {
											scoreadd = 20;
											Settings.score -= scoreadd;
											chara.state = Character.CHARA_STATE.DIE;
											checkDie();
										} else {
											float widthHead = chara.rectB.getWidth() / 3;
											Rectangle rectHead = new Rectangle(
													chara.rectB.getX() + chara.rectB.getWidth() / 2 - widthHead / 2,
													chara.rectB.getY() + chara.rectB.getHeight() - widthHead, widthHead,
													widthHead);
											if (OverlapTester.pointInRectangle(rectHead, px, py)) {
												if (Settings.hasX2Score)
													scoreadd = 200;
												else
													scoreadd = 100;
												chara.hp -= scoreadd;
												Settings.score += scoreadd;
											} else {
												if (Settings.hasX2Score)
													scoreadd = 100;
												else
													scoreadd = 50;
												chara.hp -= scoreadd;
												Settings.score += scoreadd;
											}
											// Unlike a burst, a single shot kills a terrorist only
											// once its hp reaches 0 or below, and it also restarts
											// the character's own timer.
											if (chara.hp <= 0) {
												chara.etime = 0;
												chara.state = Character.CHARA_STATE.DIE;
											}
										}
										// A single shot spawns ten particles, twice as many as a
										// burst round.
										Particles p = new Particles(10, new Vector2(px, py), map[chara.index][2]);
										arrParticles.add(p);

										if (playSoundHit2) {
											Assets.playSound(Assets.hit2);
											playSoundHit2 = false;
											StatusEnemy status = new StatusEnemy(px, py, "" + scoreadd,chara.type == Character.CHARA_TYPE.HOSTAGE);
											arrStatus.add(status);
										}
									}

								}
							}
						} else if (state == STATE.GUN_SHOCK) {
							// Recoil eases the gun a tenth of the way back to lastPosGun each
							// frame and stays in this state until the next tap.
							float dx = (lastPosGun.x - gunpos.x);
							float dy = (lastPosGun.y - gunpos.y);
							gunpos.x += (dx / 10);
							gunpos.y += (dy / 10);
							spriteGun.setPosition(gunpos.x, gunpos.y - spriteGun.getHeight());
						}

						// Particles that have finished are dropped before the update pass, which
						// advances and draws the rest.
						for (int i = 0; i < arrParticles.size(); i++) {
							Particles p = arrParticles.get(i);
							if (!p.isLife) {
								arrParticles.remove(p);
							}

						}

						for (int i = 0; i < arrParticles.size(); i++) {

							Particles p = arrParticles.get(i);
							p.update(Gdx.graphics.getDeltaTime());
							p.render(spritebatch);
						}
					}
				
				// The M4A1 sprite is drawn at the regular gun sprite's position, since only
				// spriteGun is moved by the state machine.
				if (Settings.hasM4A1) {
					spriteGun2.setPosition(spriteGun.getX(), spriteGun.getY());
					spriteGun2.draw(spritebatch);
				} else {
					spriteGun.draw(spritebatch);
				}

				spritetarget.draw(spritebatch);
				for (int i = 0; i < numLife; i++) {
					spriteLife.setPosition(740 - i * 60, 420);
					spriteLife.draw(spritebatch);
				}

				if (INJURY) {
					spritebatch.draw(Assets.texutureBlood0, 0, 0, Settings.WIDTH, Settings.HEIGHT);
					INJURY = false;
				}

				// For example, a rise from 0 to 100 is shown over 20 frames; when the real score
				// drops, such as after a hostage penalty, the display snaps down at once.
				if (currentScore < Settings.score) {
					currentScore += 5;
				} else
					currentScore = Settings.score;
				spriteScore.draw(spritebatch);
				Assets.fontplay.draw(spritebatch, currentScore + "", 160, 75);
				buttonPause.render(spritebatch);
				spritebatch.end();
			} else if (gamestate == GAME_STATE.WIN) {
				// This roll happens on every WIN frame, so showPopup is called on about one frame
				// in three while the panel is showing; LOSE does the same with a different number.
				Random rnd = new Random();
				int j = rnd.nextInt(3);

				if (j == 0) {
					game.requestHandler.showPopup();
				}
				spritebatch.begin();

				spritebackground.draw(spritebatch);
				spritebackgroundmask.draw(spritebatch);

				// The win and lose frames draw the shop panel at half its region size behind their
				// title and button.
				spritebgShop.setBounds(spritebgShop.getX(), spritebgShop.getY(),
						spritebgShop.getRegionWidth() / 2, spritebgShop.getRegionHeight() / 2);
				spritebgShop.draw(spritebatch);

				spriteWin.draw(spritebatch);

				buttonNext.render(spritebatch);
				spritebatch.end();

			} else if (gamestate == GAME_STATE.LOSE) {
				Random rnd = new Random();
				int j = rnd.nextInt(3);

				if (j == 2) {
					game.requestHandler.showPopup();

				}

				spritebatch.begin();

				spritebackground.draw(spritebatch);
				spritebackgroundmask.draw(spritebatch);

				spritebgShop.setBounds(spritebgShop.getX(), spritebgShop.getY(),
						spritebgShop.getRegionWidth() / 2, spritebgShop.getRegionHeight() / 2);
				spritebgShop.draw(spritebatch);

				spriteLose.draw(spritebatch);

				buttonReplay.render(spritebatch);
				spritebatch.end();
			} else if (gamestate == GAME_STATE.PAUSE) {

				spritebatch.begin();
				spritebackground.draw(spritebatch);
				spritebackgroundmask.draw(spritebatch);

				spritebgPause.draw(spritebatch);

				buttonResume.render(spritebatch);

				buttonMenu.render(spritebatch);

				spritebatch.end();

			}

			// Runs after the frame is drawn, on every frame except one where Back was pressed.
			handleInput(Gdx.input, Gdx.graphics.getDeltaTime());
		}

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {

	}

	/**
	 * Starts the play music and calls setVisableAdmod(false), ignoring anything it throws.
	 */
	@Override
	public void show() {
		Assets.playMusic(Assets.musicplay);
		try{
			game.requestHandler.setVisableAdmod(false);
		}catch(Exception e){	}
	}

	/**
	 * Reads one tap per frame and routes it by gamestate. SHOP, PAUSE, WIN and LOSE use their own
	 * buttons, and any tap that reaches the bottom re-aims the crosshair and restarts the gun.
	 */
	private void handleInput(Input input, float deltaTime) {
		if (isRunThread) {
			
		} else {
			if (input.justTouched()) {
				// Turns the screen coordinates of the tap into camera coordinates so they can be
				// compared with button and sprite positions.
				guiCam.unproject(touchPoint.set(input.getX(), input.getY(), 0));
				if (gamestate == GAME_STATE.SHOP) {
					// After a 0.5 s delay, a player with at least one life sees the shop panel
					// shrink and enters PLAY; with no lives, a toast is shown and the game stays
					// in SHOP.
					if (buttonContinue.checkTouch(touchPoint.x, touchPoint.y)) {
						Assets.playSound(Assets.choose);
						new Thread() {
							@Override
							public void run() {
								isRunThread = true;
								try {
									Thread.sleep(500);
								} catch (InterruptedException e1) {
									e1.printStackTrace();
								}
								if (numLife >= 1) {
									float i = 1;

									while (i > 0) {
										i -= 0.1f;
										spritebgShop.setScale(1, i);
										try {
											Thread.sleep(10);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}

									}
									// The panel is left at a scale of 0.1 until START, WIN or LOSE
									// grows it again.
									spritebgShop.setScale(1, 0.1f);
									gamestate = GAME_STATE.PLAY;
								} else {
									try {
										game.requestHandler.showToast("B\u00e1\u00ba\u00a1n \u00c4\u2018\u00c3\u00a3 h\u00e1\u00ba\u00bft m\u00e1\u00ba\u00a1ng \u00c4\u2018\u00e1\u00bb\u0192 v\u00c3\u00a0o m\u00c3\u00a0n ch\u00c6\u00a1i. H\u00c3\u00a3y mua th\u00c3\u00aam m\u00e1\u00ba\u00a1ng!");
									} catch (Exception e) {}
								}
								super.run();
								isRunThread = false;
							}
						}.start();

					} else if (buttonBuyGun.checkTouch(touchPoint.x, touchPoint.y)) {
						Assets.playSound(Assets.choose);
						// The gun costs 1500 coins and can be bought once per level; if saving
						// throws, the method returns with the purchase already applied in memory.
						if (!Settings.hasM4A1) {
							if (Settings.coins - 1500 >= 0) {
								Settings.coins -= 1500;
								Settings.hasM4A1 = true;
								try {
									game.requestHandler.saveCoins(Settings.coins);
								} catch (Exception e) {
									return;
								}
							} else {
								// With too few coins, a toast is shown and the coin purchase flow
								// starts.
								game.requestHandler.showToast("B\u00e1\u00ba\u00a1n \u00c4\u2018\u00c3\u00a3 h\u00e1\u00ba\u00bft xu. Vui l\u00c3\u00b2ng n\u00e1\u00ba\u00a1p th\u00c3\u00aam nh\u00c3\u00a9 ^^!");
								game.buyCoins();
							}
						}

					} else if (buttonBuyX2.checkTouch(touchPoint.x, touchPoint.y)) {
						Assets.playSound(Assets.choose);
						// Double score costs 2200 coins and is bought the same way as the gun,
						// except that the save call is not wrapped in a try.
						if (!Settings.hasX2Score) {
							if (Settings.coins - 2200 >= 0) {
								Settings.hasX2Score = true;
								Settings.coins -= 2200;
								game.requestHandler.saveCoins(Settings.coins);
							} else {
								game.requestHandler.showToast("B\u00e1\u00ba\u00a1n \u00c4\u2018\u00c3\u00a3 h\u00e1\u00ba\u00bft xu. Vui l\u00c3\u00b2ng n\u00e1\u00ba\u00a1p th\u00c3\u00aam nh\u00c3\u00a9 ^^!");
								game.buyCoins();
							}
						}
						System.out.println("x2");
					} else if (buttonBuyLife.checkTouch(touchPoint.x, touchPoint.y)) {
						// An extra life costs 1200 coins, and the cap of 5 is checked before the
						// sound is played, so a tap at full lives does nothing.
						if (numLife < 5) {
							Assets.playSound(Assets.choose);
							if (Settings.coins - 1200 >= 0) {
								Settings.coins -= 1200;
								numLife++;
								try {
									game.requestHandler.saveCoins(Settings.coins);
									game.requestHandler.saveLife((byte)numLife);
								} catch (Exception e) {
									return;
								}
							} else {
								game.requestHandler.showToast("B\u00e1\u00ba\u00a1n \u00c4\u2018\u00c3\u00a3 h\u00e1\u00ba\u00bft xu. Vui l\u00c3\u00b2ng n\u00e1\u00ba\u00a1p th\u00c3\u00aam nh\u00c3\u00a9 ^^!");
								game.buyCoins();
							}
						}
					}	
					// A tap in SHOP never reaches the targeting code below.
					return;
				}
				
				if (gamestate == GAME_STATE.WIN) {

					if (buttonNext.checkTouch(touchPoint.x, touchPoint.y)) {
						Assets.playSound(Assets.choose);
						// Levels go up to 7 and then wrap back to 0; the reload is deferred
						// through callReload so it runs on the render thread after the 0.5 s
						// delay.
						game.level++;
						if (game.level > 7) {
							game.level = 0;
						}

						Settings.hasM4A1 = false;
						Settings.hasX2Score = false;
						new Thread() {
							@Override
							public void run() {
								isRunThread = true;
								try {
									Thread.sleep(500);
								} catch (InterruptedException e1) {
									e1.printStackTrace();
								}
								
								callReload = true;
								isRunThread = false;
							}
						}.start();
					}
					
				} else if (gamestate == GAME_STATE.LOSE) {

					// Replay goes to the menu screen after a 0.5 s delay rather than restarting
					// the level.
					if (buttonReplay.checkTouch(touchPoint.x, touchPoint.y)) {
						Assets.playSound(Assets.choose);
						Settings.hasM4A1 = false;
						Settings.hasX2Score = false;
						new Thread() {
							@Override
							public void run() {
								isRunThread = true;
								try {
									Thread.sleep(500);
								} catch (InterruptedException e1) {
									e1.printStackTrace();
								}
								
								game.setScreen(game.menuScreen);
								isRunThread = false;
							}
						}.start();
						
					}
					
				} else if (gamestate == GAME_STATE.PAUSE) {

					if (buttonResume.checkTouch(touchPoint.x, touchPoint.y)) {
						Assets.playSound(Assets.choose);
						// Overrides run to wait 0.5 s, shrink the pause panel and then return to
						// the state saved in gamelaststate.
						RunBetween th = new RunBetween(gamelaststate) {
							@Override
							public void run() {
								isRunThread = true;
								try {
									Thread.sleep(500);
								} catch (InterruptedException e1) {
									e1.printStackTrace();
								}
								
								float i = 1;
								while (i > 0) {
									i -= 0.1f;
									spritebgPause.setScale(1, i);
									try {
										Thread.sleep(10);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}

								}
								spritebgPause.setScale(1, 0.1f);
								gamestate = nextstate;
								isRunThread = false;
							}
						};
						th.start();
						return;
						
					} else if (buttonMenu.checkTouch(touchPoint.x, touchPoint.y)) {
						Assets.playSound(Assets.choose);
						new Thread() {
							@Override
							public void run() {
								isRunThread = true;
								try {
									Thread.sleep(500);
								} catch (InterruptedException e1) {
									e1.printStackTrace();
								}
								
								float i = 1;
								while (i > 0) {
									i -= 0.1f;
									spritebgPause.setScale(1, i);
									try {
										Thread.sleep(10);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}

								}
								spritebgPause.setScale(1, 0.1f);
								// The displayed score is sent only if the pause came from PLAY.
								if (gamelaststate == GAME_STATE.PLAY) {
									game.requestHandler.sendScore(currentScore);
								}

								game.setScreen(game.menuScreen);
								super.run();
								isRunThread = false;
							}
						}.start();

						return;
					}
					// Any other tap while paused is ignored.
					return;
					
				}

				// WIN and LOSE also fall through to here
				if (buttonPause.checkTouch(touchPoint.x, touchPoint.y)) {
					Assets.playSound(Assets.choose);
					gamelaststate = gamestate;
					// super.run waits 0.5 s and switches to PAUSE before the panel grows.
					RunBetween th = new RunBetween(GAME_STATE.PAUSE) {
						@Override
						public void run() {
							super.run();
							float i = 0;

							while (i < 1) {
								i += 0.1f;
								spritebgPause.setScale(1, i);
								try {
									Thread.sleep(10);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}

							}
							spritebgPause.setScale(1);

						}
					};
					th.start();

				} else {
					// The crosshair is centred on the tap; the gun's own destination is clamped
					// later, in GUN_MOVE.
					targetpos.set(touchPoint.x, touchPoint.y);
					spritetarget.setPosition(targetpos.x - spritetarget.getWidth() / 2, targetpos.y - spritetarget.getHeight() / 2);
				}
				// Every tap that gets here, including one on the pause button, re-arms the sound
				// flags and sends the gun back to GUN_MOVE.
				playSoundShot1 = true;
				playSoundHit2 = true;
				state = STATE.GUN_MOVE;

			}
			// This check lies outside the tap branch, so the reload runs on the first frame after
			// the Next thread sets the flag.
			if (callReload) {
				this.game.playScreen.reload();
				callReload = false;
			}
		}
	}

	/**
	 * Finishes a level: shows a popup, plays the win sound, raises levelPass (capped at 8), adds
	 * 300 coins and saves both values, then grows the shop panel while switching to WIN.
	 */
	public void winLevel() {
		game.requestHandler.showPopup();
		Assets.musicplay.pause();
		Assets.playSound(Assets.win);
		Settings.levelPass++;
		if (Settings.levelPass > 8)
			Settings.levelPass = 8;
		Settings.coins += 300;
		try{
			game.requestHandler.saveLevelPass(Settings.levelPass);
			game.requestHandler.saveCoins(Settings.coins);
		}catch(Exception e) {	}
		new Thread() {
			@Override
			public void run() {
				isRunThread = true;
				float i = 0;

				while (i < 1) {
					i += 0.1f;
					spritebgShop.setScale(1, i);
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					spritebgShop.setScale(1);
					// gamestate is set inside the loop, so WIN takes effect on the first step of
					// the animation.
					gamestate = GAME_STATE.WIN;

				}
				super.run();
				isRunThread = false;
			}
		}.start();
	}
	
	/**
	 * Called for each hostage hit: it removes a life and saves the count, never storing less than
	 * 0; at 0 or below it enters LOSE, plays the lose sound, grows the panel and then sends
	 * Settings.score.
	 */
	public void checkDie() {
		numLife--;
		game.requestHandler.saveLife((byte)(numLife < 0 ? 0 : numLife));
		if (numLife <= 0) {
			// The guard keeps later hostage hits from replaying the lose sound and animation once
			// LOSE has been entered.
			if (gamestate != GAME_STATE.LOSE) {
				gamestate = GAME_STATE.LOSE;
				Assets.musicplay.pause();
				Assets.playSound(Assets.lose);
				new Thread() {
					@Override
					public void run() {
						isRunThread = true;
						float i = 0;
						while (i < 1) {
							i += 0.1f;
							spritebgShop.setScale(1, i);
							try {
								Thread.sleep(10);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							spritebgShop.setScale(1);
						}

						isRunThread = false;
						game.requestHandler.sendScoreWhenDie(Settings.score);
						super.run();
					}
				}.start();
			}
		}
	}
}
