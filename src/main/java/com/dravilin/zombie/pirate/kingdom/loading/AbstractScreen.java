package com.dravilin.zombie.pirate.kingdom.loading;

import com.badlogic.gdx.Screen;
import com.dravilin.zombie.pirate.kingdom.killer.MyGame;

/**
 * Base of the loading screen: holds the game and leaves the Screen methods that it does not write
 * empty.
 */
public abstract class AbstractScreen implements Screen {

	protected MyGame game;

	public AbstractScreen(MyGame game) {
		this.game = game;
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
