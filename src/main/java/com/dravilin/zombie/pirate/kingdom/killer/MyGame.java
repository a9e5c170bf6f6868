/*
 * Holds the four shared screens and the platform request handler, and starts on a LoadingScreen
 * with the back key caught so that screens can handle it. Screens switch among themselves through
 * these public fields, and most other methods forward to requestHandler. Coins are kept in
 * Settings.
 */
package com.dravilin.zombie.pirate.kingdom.killer;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.dravilin.zombie.pirate.kingdom.interfacedilaog.ConfirmInterface;
import com.dravilin.zombie.pirate.kingdom.interfacedilaog.RequestHandler;
import com.dravilin.zombie.pirate.kingdom.loading.LoadingScreen;

public class MyGame extends Game {

	public MenuScreen menuScreen;
	public PlayScreen playScreen;
	public ChooseLevelScreen chooseLevelScreen;
	public OptionScreen optionScreen;
	public RequestHandler requestHandler;
	public int level = 0;

	/**
	 * With this constructor requestHandler stays null.
	 */
	public MyGame() {

	}

	public MyGame(RequestHandler requestHandler) {
		this.requestHandler = requestHandler;

	}

	@Override
	public void render() {
		super.render();
	}

	/**
	 * Builds all four screens. They must exist before MenuScreen or OptionScreen render, since
	 * those read game.playScreen, game.chooseLevelScreen, game.optionScreen and game.menuScreen.
	 */
	public void createScreen() {
		menuScreen = new MenuScreen(this);
		optionScreen = new OptionScreen(this);
		playScreen = new PlayScreen(this);
		chooseLevelScreen = new ChooseLevelScreen(this);

	}

	@Override
	public void create() {
		Gdx.input.setCatchBackKey(true);
		setScreen(new LoadingScreen(this));
	}

	@Override
	public void pause() {
		super.pause();
	}

	@Override
	public void resume() {
		super.resume();
	}

	public void onInfo() {
		requestHandler.onInfo();
	}

	public void onViewScore() {
		requestHandler.onViewScore();
	}

	public void onDownload() {
		requestHandler.onDownload();
	}

	public void buyCoins() {
		requestHandler.confirmBuyCoins();
	}

	public void showConfirmDialog() {
		// Only yes exits the app; no changes nothing.
		requestHandler.confirm(new ConfirmInterface() {

			@Override
			public void yes() {
				Gdx.app.exit();
			}

			@Override
			public void no() {
			}
		});
	}
	public void sendScore(int value)
	{
		requestHandler.sendScore(value);
	}

	public void setCoins(int coins) {
		Settings.coins = coins;

	}

	public int getCoins() {
		return Settings.coins;

	}

}
