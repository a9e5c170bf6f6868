/*
 * Plays the game through GameStart and checks score, hp, lives, the shop and the game state.
 * playing() goes straight to PLAY with comers held back. stand() puts one chosen character,
 * already stepped out, at row 0 for as long as the test needs. shoot() taps it and runs frames
 * until the gun recoils, so each test reads the result of a single shot.
 */
package com.dravilin.zombie.pirate.kingdom.killer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Rectangle;
import com.dravilin.zombie.pirate.kingdom.killer.Character.CHARA_STATE;
import com.dravilin.zombie.pirate.kingdom.killer.Character.CHARA_TYPE;
import com.dravilin.zombie.pirate.kingdom.killer.PlayScreen.GAME_STATE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameplayTest {

	GameStart g = new GameStart();
	PlayScreen ps;

	@Test
	public void survivalFromTheMenuThroughTheShopAndATerroristShot() {
		g.start();
		g.step("wait 2");
		g.step("tap 150 380");
		g.step("wait 2.5");
		ps = g.game.playScreen;
		assertSame(ps, g.game.getScreen());
		assertEquals(GAME_STATE.SHOP, ps.gamestate);
		g.step("tap 550 175");
		g.step("wait 1");
		assertEquals(GAME_STATE.PLAY, ps.gamestate);

		Character target = null;
		// Runs up to 20 s of frames, waiting for a TEROIST1 that has just stepped out; with under
		// 0.2 s of its 2 s stand gone, it cannot fire before the shot lands.
		for (int i = 0; i < 60 * 20 && target == null; i++) {
			g.frame();
			for (Character c : Character.arrCharacter)
				if (c.type == CHARA_TYPE.TEROIST1 && c.state == CHARA_STATE.STAND && c.etime < 0.2f)
					target = c;
		}
		shoot(target, true);
		assertEquals(100, Settings.score);
		assertEquals(CHARA_STATE.DIE, target.state);
		g.step("wait 1");
		assertFalse(Character.arrCharacter.contains(target));
		assertTrue(g.printed.contains("ends: TEROIST1 row " + target.index + " shot"));
	}

	@Test
	public void headAndBodyShotsScoreAndTakeHp() {
		playing(0, false);
		Character c = stand(CHARA_TYPE.TEROIST2);
		shoot(c, false);
		// A body shot on a TEROIST2 scores 50 and takes 50 of its 200 hp.
		assertEquals(50, Settings.score);
		assertEquals(150, c.hp);
		assertEquals(CHARA_STATE.STAND, c.state);

		Settings.hasX2Score = true;
		shoot(c, true);
		assertEquals(250, Settings.score);
		assertEquals(CHARA_STATE.DIE, c.state);

		// An M4A1 burst kills outright, whatever hp is left.
		Settings.hasM4A1 = true;
		c = stand(CHARA_TYPE.TEROIST2);
		shoot(c, false);
		// hasX2Score is still on, so the body shot's 50 counts twice: 250 + 100 = 350.
		assertEquals(350, Settings.score);
		assertEquals(100, c.hp);
		assertEquals(CHARA_STATE.DIE, c.state);
	}

	@Test
	public void shootingAHostageCostsScoreAndALife() {
		playing(0, false);
		Settings.score = 100;
		Character c = stand(CHARA_TYPE.HOSTAGE);
		shoot(c, true);
		assertEquals(80, Settings.score);
		assertEquals(4, ps.numLife);
		assertEquals(CHARA_STATE.DIE, c.state);
	}

	@Test
	public void aTerroristWhoseTimeIsUpFiresAndTheLastLifeLoses() {
		playing(0, false);
		Character c = stand(CHARA_TYPE.TEROIST1);
		// With etime at STAND_TIME, a single updateAll turns STAND into GO_IN, so the terrorist
		// fires at once.
		c.etime = Character.STAND_TIME;
		Character.updateAll(ps);
		assertTrue(c.exploded);
		assertTrue(ps.INJURY);
		assertEquals(4, ps.numLife);
		g.frame();
		assertFalse("the blood overlay was drawn", ps.INJURY);

		// A hostage never fires.
		Character h = stand(CHARA_TYPE.HOSTAGE);
		h.etime = Character.STAND_TIME;
		Character.updateAll(ps);
		assertFalse(h.exploded);
		assertEquals(4, ps.numLife);

		// With one life left and a TEROIST2 about to fire, the level is lost within half a second.
		// Tap 420 280 then returns to the menu, with the score of 150 sent.
		ps.numLife = 1;
		Settings.score = 150;
		stand(CHARA_TYPE.TEROIST2).etime = Character.STAND_TIME;
		g.step("wait 0.5");
		assertEquals(GAME_STATE.LOSE, ps.gamestate);
		g.step("tap 420 280");
		g.step("wait 1");
		assertSame(g.game.menuScreen, g.game.getScreen());
		g.game.onViewScore();
		g.frame();
		assertTrue("the score was sent", g.printed.contains("dialog: Scores | Best score: 150 | no=OK"));
	}

	@Test
	public void theShopSellsWithinTheCoinsAndContinueNeedsALife() {
		playing(0, false);
		ps.gamestate = GAME_STATE.SHOP;
		Settings.coins = 5000;
		ps.numLife = 4;
		g.step("wait 0.1");
		g.step("tap 200 320");
		g.step("tap 200 320");
		assertTrue(Settings.hasM4A1);
		assertEquals(3500, Settings.coins);
		g.step("tap 600 320");
		g.step("tap 600 320");
		assertEquals(5, ps.numLife);
		assertEquals(2300, Settings.coins);
		g.step("tap 400 320");
		assertTrue(Settings.hasX2Score);
		assertEquals(100, Settings.coins);

		Settings.hasM4A1 = false;
		// With 100 coins nothing is bought, and the refusal shows a single toast and a single
		// coins dialog.
		g.step("tap 200 320");
		g.step("wait 0.1");
		assertFalse(Settings.hasM4A1);
		assertEquals(100, Settings.coins);
		assertEquals(1, count("toast:"));
		assertEquals(1, count("dialog: Coins"));

		ps.numLife = 0;
		g.step("tap 550 175");
		g.step("wait 1");
		assertEquals(GAME_STATE.SHOP, ps.gamestate);
		assertEquals(2, count("toast:"));
		ps.numLife = 1;
		g.step("tap 550 175");
		g.step("wait 1");
		assertEquals(GAME_STATE.PLAY, ps.gamestate);
	}

	@Test
	public void backOrThePauseButtonPausesResumeAndMenuSendsTheScore() {
		playing(0, false);
		g.step("back");
		assertEquals(GAME_STATE.PAUSE, ps.gamestate);
		// Sent to the background while paused, it still resumes to play.
		g.step("home");
		g.step("wait 0.2");
		// Tap 440 190 on the pause panel resumes play. Later, tap 50 150 is the pause button, and
		// tap 440 270 goes to the menu, sending the score.
		g.step("tap 440 190");
		g.step("wait 1");
		assertEquals(GAME_STATE.PLAY, ps.gamestate);
		Settings.score = 420;
		g.step("wait 2");
		g.step("tap 50 150");
		g.step("wait 1");
		assertEquals(GAME_STATE.PAUSE, ps.gamestate);
		g.step("tap 440 270");
		g.step("wait 1");
		assertSame(g.game.menuScreen, g.game.getScreen());
		g.game.onViewScore();
		g.frame();
		assertTrue(g.printed.contains("dialog: Scores | Best score: 420 | no=OK"));
	}

	@Test
	public void theLastOneGoneWinsOnceAndNextWrapsToTheFirstLevel() {
		playing(7, false);
		Settings.coins = 1000;
		Settings.levelPass = 7;
		// Nobody is on screen and every comer has been counted, so the next updateAll wins the
		// last level.
		ps.currentTeroist = ps.numTeroist;
		g.step("wait 1");
		assertEquals(GAME_STATE.WIN, ps.gamestate);
		g.step("wait 1");
		assertEquals(1300, Settings.coins);
		assertEquals(8, Settings.levelPass);
		// During the win, the shop background is drawn at half its region's width; it is back to
		// full width in the new level's shop.
		assertEquals(ps.spritebgShop.getRegionWidth() / 2, ps.spritebgShop.getWidth(), 0);
		g.step("tap 400 280");
		g.step("wait 1");
		assertEquals(0, g.game.level);
		assertEquals(GAME_STATE.SHOP, ps.gamestate);
		assertEquals(ps.spritebgShop.getRegionWidth(), ps.spritebgShop.getWidth(), 0);
	}

	@Test
	public void survivalNeverWinsAndPeopleKeepComing() {
		playing(0, true);
		// Comers are let through again. In survival, updateAll brings them past numTeroist and
		// never calls winLevel, and with a 1.5 s gap the test expects more to come within 3 s.
		ps.etime_terroist = 0;
		ps.currentTeroist = ps.numTeroist;
		g.step("wait 3");
		assertEquals(GAME_STATE.PLAY, ps.gamestate);
		assertTrue(ps.currentTeroist > ps.numTeroist);
	}

	long count(String prefix) {
		return g.printed.stream().filter(line -> line.startsWith(prefix)).count();
	}

	/** Starts the game and plays the level at once, with nobody coming but those that the test places. */
	void playing(int level, boolean survival) {
		g.start();
		ps = g.game.playScreen;
		g.game.level = level;
		ps.setLifeOrDie(survival);
		ps.reload();
		g.game.setScreen(ps);
		// One frame shows the play screen before gamestate is forced to PLAY, which skips the
		// shop. etime_terroist at -1000 keeps updateAll from bringing anyone for about 1000 s.
		g.frame();
		ps.gamestate = GAME_STATE.PLAY;
		ps.etime_terroist = -1000;
	}

	/** Places one of the type at row 0, stepped out and staying until the test says otherwise. */
	Character stand(CHARA_TYPE type) {
		Character c = new Character(type, 0, ps.map[0]);
		c.state = CHARA_STATE.STAND;
		// etime -1000 keeps the character standing for about 1002 s, and rectB is set where update
		// puts a fully stepped-out character: x0 + dx, y0 + dy.
		c.etime = -1000;
		c.rectB.setPosition(c.x0 + c.dx, c.y0 + c.dy);
		Character.arrCharacter.add(c);
		return c;
	}

	/** Taps the head or the body and lets the gun move there, fire and recoil. */
	void shoot(Character c, boolean head) {
		Rectangle r = c.rectB;
		// rectB's origin is bottom left, so the tap's y is 480 minus it. The row {253, 374, 1, 4}
		// gives rectB at 333, 106, 65 by 110, so a head tap lands at 365.5, 480 - 205.17 = 274.83.
		float y = head ? r.y + r.height - r.width / 6 : r.y + r.height / 3;
		g.step("tap " + (r.x + r.width / 2) + " " + (480 - y));
		// Runs up to 3 s of frames until the play screen reaches GUN_SHOCK.
		for (int i = 0; i < 60 * 3 && ps.state != PlayScreen.STATE.GUN_SHOCK; i++)
			g.frame();
	}
}
