/*
 * Declares a particle holder whose constructor, update and render have empty bodies; its inner
 * Particle holds three vectors.
 */
package com.dravilin.zombie.pirate.kingdom.killer;

import com.badlogic.gdx.math.Vector2;

public class MyParticle {
	Particle[] arrParticle;

	public MyParticle(int numParticle) {
	}
	public void update()
	{
		
	}
	public void render()
	{
		
	}
	class Particle {
		Vector2 p, f, v;

		public Particle() {
		}

		public void update() {

		}

	}
}
