/*
 * Draws one button from two sprites at (x, y) and blinks it after a hit. checkTouch hit-tests
 * sprite1 where the last render placed it and starts the blink. render then swaps between the
 * sprites every 0.025 s for 0.4 s and afterwards shows sprite1 again.
 */
package com.dravilin.zombie.pirate.kingdom.killer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class MyButton {

	Sprite sprite1, sprite2;
	float x, y;
	boolean blinking = false, blinkIdle = false;
	float etime = 0, life = 0;

	public MyButton(Sprite sp1, Sprite sp2, float x, float y) {
		sprite1 = sp1;
		sprite2 = sp2;
		this.x = x;
		this.y = y;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setPos(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * A miss also clears blinking, which stops any blink in progress.
	 */
	boolean checkTouch(float tx, float ty) {
		blinking = OverlapTester.pointInSprites(sprite1, tx, ty);
		return blinking;
	}

	public void render(SpriteBatch spritebatch) {
		sprite1.setPosition(x, y);
		sprite2.setPosition(x, y);
		if (blinking) {
			life += Gdx.graphics.getDeltaTime();
			// At 60 fps, 0.4 s is roughly 24 frames, with a sprite swap about every second frame.
			if (life > 0.4f) {
				life = 0;
				blinking = false;
				etime = 0;
			}
			etime += Gdx.graphics.getDeltaTime();
			if (etime > 0.025f) {
				etime = 0;
				blinkIdle = !blinkIdle;
			}
			if (blinkIdle)
				sprite1.draw(spritebatch);
			else
				sprite2.draw(spritebatch);

		} else
			sprite1.draw(spritebatch);

	}
}
