/*
 * Simulates a short burst of blood particles from one point. update moves each live particle under
 * gravity, and render draws the shared Assets.bloodParticle sprite at each one. isLife turns false
 * once no particle is alive.
 */
package com.dravilin.zombie.pirate.kingdom.killer;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class Particles {
	particle[] arrParticles;
	int numP;
	boolean isLife = true;
	public Particles(int num,Vector2 pos,float scale)
	{
		this.numP = num;
		arrParticles = new particle[numP];
		for(int i = 0;i<numP;i++)
		{
			arrParticles[i] = new particle(pos,scale);
		}
	}
	public void update(float dt)
	{
		int count = 0;
		for(int i = 0;i<numP;i++)
		{
			if(arrParticles[i].isLife)
			{
				count ++;
				arrParticles[i].update(dt);
			}
		}
		// count is taken before each particle's update, so isLife clears one call after the last
		// particle dies.
		if(count < 1)
			isLife = false;
	}
	public void render(SpriteBatch spritebatch)
	{
		for(int i = 0;i<numP;i++)
		{
			if(arrParticles[i].isLife)
			{
				
				Assets.bloodParticle.setSize(arrParticles[i].scale * 8, arrParticles[i].scale * 8);
				Assets.bloodParticle.setPosition(arrParticles[i].p.x, arrParticles[i].p.y);
				Assets.bloodParticle.draw(spritebatch);
			}
		}
	}
	class particle
	{
		Vector2 p = new Vector2();
		Vector2 f = new Vector2();
		Vector2 v = new Vector2();
		float lifeTime = 1;
		float currentTime = 0;
		boolean isLife;
		float scale;
		public particle(Vector2 pos,float scale)
		{
			p.set(pos.x,pos.y);
			Random rnd = new Random();
			// nextInt(20) - 10 gives -10 to 9, so after scaling by 0.5 each component lies between
			// -5 and 4.5. lifeTime falls in [0, 1) seconds.
			v.set(rnd.nextInt(20) - 10,rnd.nextInt(20) - 10 );
			v.scl(0.5f);
			currentTime = 0;
			lifeTime = rnd.nextFloat();
			isLife = true;
			this.scale = scale;
		}
		public void update(float dt)
		{
			currentTime += dt;
			// Time runs five times faster: at dt 0.016, patDt is 0.08 and gravity lowers v.y by
			// 0.32 per frame.
			float patDt = dt * 5;
			f.y -= 4;
			v.add(f.cpy().scl(patDt));
			p.add(v.cpy().scl(patDt).scl(scale));
			f.set(0, 0);
			if(currentTime > lifeTime)
			{
				isLife = false;
			}
			
		}
	}
	
}
