package com.dravilin.zombie.pirate.kingdom.loading;

import com.badlogic.gdx.Screen;
import com.dravilin.zombie.pirate.kingdom.killer.MyGame;

/**
 * Base of the loading screen: holds the game and leaves the Screen methods that it does not need
 * empty.
 */
public abstract class AbstractScreen implements Screen {

	protected MyGame game;

	public AbstractScreen(MyGame game) {
		this.game = game;
	}

	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
	}
}
