package com.dravilin.zombie.pirate.kingdom.killer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayList;
import java.util.Random;

/**
 * The people of a level. One after another they come to a free row of the level's map, step out
 * from behind the cover, stay a while and go back. A terrorist still alive when its time is up
 * fires at the player.
 */
public class Character {

	public static enum CHARA_TYPE {
		TEROIST1, TEROIST2, HOSTAGE
	}

	public static enum CHARA_STATE {
		GO_OUT, STAND, GO_IN, DIE
	}

	/**
	 * Seconds between two comers; in survival the gap shrinks by a second every 30 s played, down
	 * to MIN_GAP.
	 */
	static final float GAP = 1.5f, MIN_GAP = 0.5f;
	static final float STEP_TIME = 0.3f, STAND_TIME = 2f, DIE_TIME = 0.5f;

	public static ArrayList<Character> arrCharacter = new ArrayList<Character>();
	static Random rnd = new Random();

	CHARA_TYPE type;
	CHARA_STATE state = CHARA_STATE.GO_OUT;
	Rectangle rectB;
	boolean exploded = false;
	int hp;
	float etime = 0;
	int index;
	// The hidden spot behind the cover, and how far stepping out moves from it.
	float x0, y0, dx, dy;

	public Character(CHARA_TYPE type, int index, float[] row) {
		this.type = type;
		this.index = index;
		// A TEROIST1 dies from a head shot or two body shots; a TEROIST2 takes twice that.
		hp = type == CHARA_TYPE.TEROIST2 ? 200 : 100;
		x0 = row[0];
		y0 = Settings.HEIGHT - row[1];
		if (row[3] == 2)
			dy = 20;
		else
			dx = 20 * row[3];
		rectB = new Rectangle(x0, y0, 65 * row[2], 110 * row[2]);
	}

	/**
	 * Once a PLAY frame: brings the next comer when its time has come, moves everyone, and wins the
	 * level once all of a story level's people have come and gone.
	 */
	public static void updateAll(PlayScreen ps) {
		float dt = Gdx.graphics.getDeltaTime();
		ps.etime_terroist += dt;
		float gap = ps.isLifeOrDie ? Math.max(MIN_GAP, GAP - ps.etimeCountLifeOrDie / 30) : GAP;
		if ((ps.isLifeOrDie || ps.currentTeroist < ps.numTeroist) && ps.etime_terroist >= gap) {
			int row = freeRow(ps);
			if (row >= 0) {
				ps.etime_terroist = 0;
				ps.xterroist = row;
				arrCharacter.add(new Character(typeOf(ps), row, ps.map[row]));
				ps.currentTeroist++;
			}
		}
		for (int i = arrCharacter.size() - 1; i >= 0; i--) {
			if (arrCharacter.get(i).update(dt, ps))
				arrCharacter.remove(i);
		}
		// currentTeroist passes numTeroist here, so the level is won only once.
		if (!ps.isLifeOrDie && ps.currentTeroist == ps.numTeroist && arrCharacter.isEmpty()) {
			ps.currentTeroist++;
			ps.winLevel();
		}
	}

	/**
	 * A random row that nobody in the list stands at, other than the last comer's (xterroist); -1
	 * when there is none.
	 */
	static int freeRow(PlayScreen ps) {
		int start = rnd.nextInt(ps.map.length);
		for (int i = 0; i < ps.map.length; i++) {
			int row = (start + i) % ps.map.length;
			boolean used = row == ps.xterroist;
			for (Character chara : arrCharacter)
				used |= chara.index == row;
			if (!used)
				return row;
		}
		return -1;
	}

	static CHARA_TYPE typeOf(PlayScreen ps) {
		for (int k : ps.arrHostage) {
			if (k == ps.currentTeroist)
				return CHARA_TYPE.HOSTAGE;
		}
		return rnd.nextInt(3) == 0 ? CHARA_TYPE.TEROIST2 : CHARA_TYPE.TEROIST1;
	}

	/**
	 * Returns true once the character has gone back behind the cover, or lain shot for DIE_TIME.
	 */
	boolean update(float dt, PlayScreen ps) {
		etime += dt;
		if (state == CHARA_STATE.DIE)
			return etime >= DIE_TIME;
		if (state == CHARA_STATE.GO_OUT && etime >= STEP_TIME) {
			etime = 0;
			state = CHARA_STATE.STAND;
		} else if (state == CHARA_STATE.STAND && etime >= STAND_TIME) {
			etime = 0;
			state = CHARA_STATE.GO_IN;
			if (type != CHARA_TYPE.HOSTAGE) {
				exploded = true;
				ps.spriteexplodesion_terroist.setPosition(
						rectB.x + rectB.width / 2 - ps.spriteexplodesion_terroist.getWidth() / 2,
						rectB.y + rectB.height * 0.6f);
				ps.INJURY = true;
				ps.checkDie();
			}
		} else if (state == CHARA_STATE.GO_IN && etime >= STEP_TIME) {
			return true;
		}
		float out = state == CHARA_STATE.GO_OUT ? etime / STEP_TIME
				: state == CHARA_STATE.GO_IN ? 1 - etime / STEP_TIME : 1;
		rectB.setPosition(x0 + dx * out, y0 + dy * out);
		return false;
	}
}
