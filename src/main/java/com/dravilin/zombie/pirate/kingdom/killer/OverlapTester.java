package com.dravilin.zombie.pirate.kingdom.killer;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;

/**
 * Hit tests for taps. Edges count as inside.
 */
public class OverlapTester {

	public static boolean pointInRectangle(Rectangle r, float x, float y) {
		return r.x <= x && r.x + r.width >= x && r.y <= y && r.y + r.height >= y;
	}

	/**
	 * Tests against the sprite's drawn bounds, so its scale counts.
	 */
	public static boolean pointInSprites(Sprite sprite, float x, float y) {
		return pointInRectangle(sprite.getBoundingRectangle(), x, y);
	}
}
