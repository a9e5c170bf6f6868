/*
 * Robolectric tests that start the game through GameStart, drive it with scripted steps ("wait"
 * seconds, "tap x y", "back"), and then check the current screen, Settings flags, printed lines
 * and the host calls noted by record().
 */
package com.dravilin.zombie.pirate.kingdom.killer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dravilin.zombie.pirate.kingdom.interfacedilaog.RequestHandler;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelChoiceTest {

	/**
	 * JUnit builds a new test instance for each test method, so each test gets a fresh game and an
	 * empty call list.
	 */
	GameStart g = new GameStart();
	List<String> calls = new ArrayList<String>();

	@Test
	public void anOpenLevelPlaysAClosedOneStaysClosedAndBackReturns() {
		g.start();
		g.step("wait 2");
		g.step("tap 150 260");
		g.step("wait 2.5");
		assertSame(g.game.chooseLevelScreen, g.game.getScreen());
		// This spot opens play only after Settings.levelPass is set below; here the screen stays
		// on level choice.
		g.step("tap 320 170");
		assertSame(g.game.chooseLevelScreen, g.game.getScreen());
		g.step("back");
		assertSame(g.game.menuScreen, g.game.getScreen());

		Settings.levelPass = 1;
		// Set to true so the assertion below shows that opening a level resets it to false.
		g.game.playScreen.setLifeOrDie(true);
		g.game.setScreen(g.game.chooseLevelScreen);
		g.step("wait 0.1");
		g.step("tap 320 170");
		assertSame(g.game.playScreen, g.game.getScreen());
		assertEquals(1, g.game.level);
		assertFalse(g.game.playScreen.isLifeOrDie);
		assertEquals(Map.numsTeroist[1], g.game.playScreen.numTeroist);
	}

	@Test
	public void theMenuColumnReachesEachScreenAndCall() {
		g.start();
		record();
		g.step("wait 2");
		// Steps of 72 from 112 give five taps, at 112, 184, 256, 328 and 400, one for each
		// expected call in order.
		for (int y = 112; y <= 400; y += 72)
			g.step("tap 750 " + y);
		assertEquals(Arrays.asList("onInfo", "onViewScore", "onDownload", "onShare", "onExit"), calls);
		g.step("tap 750 40");
		g.step("wait 2.5");
		assertSame(g.game.optionScreen, g.game.getScreen());
	}

	@Test
	public void backOnTheMenuAsksOnceToExit() {
		g.start();
		record();
		g.step("back");
		g.step("wait 0.5");
		assertEquals(Arrays.asList("confirm"), calls);
		assertTrue(g.printed.stream().anyMatch(line -> line.startsWith("dialog:") && line.endsWith("yes=Yes no=No")));
	}

	@Test
	public void optionsToggleSoundAndVibrateSaveThemAndGoBack() {
		g.start();
		record();
		g.game.setScreen(g.game.optionScreen);
		g.step("wait 2");
		g.step("tap 70 300");
		g.step("wait 0.8");
		assertFalse(Settings.soundEnabled);
		g.step("tap 70 370");
		g.step("wait 0.8");
		assertFalse(Settings.vibrateEnabled);
		assertEquals(Arrays.asList("saveSoundState false", "saveVibrateState false"), calls);
		g.step("back");
		g.step("wait 2");
		assertSame(g.game.menuScreen, g.game.getScreen());
	}

	/** Notes each call that the game makes to the host, other than those that only read or show ads. */
	void record() {
		RequestHandler host = g.game.requestHandler;
		// The proxy passes each call on to the earlier handler held in host, so the game behaves
		// as before while its calls are noted.
		g.game.requestHandler = (RequestHandler) Proxy.newProxyInstance(RequestHandler.class.getClassLoader(),
				new Class<?>[] { RequestHandler.class }, (proxy, method, args) -> {
					String name = method.getName();
					if (!name.startsWith("get") && !name.contains("Admo") && !name.equals("showPopup"))
						calls.add(name + (name.startsWith("save") ? " " + args[0] : ""));
					return method.invoke(host, args);
				});
	}
}
