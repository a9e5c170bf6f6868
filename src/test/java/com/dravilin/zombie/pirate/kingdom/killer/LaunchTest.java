/*
 * Launches once and checks the finished start. The main frame must hold the game view and an
 * AdView, with the banner at bottom centre. The loading screen must come before the menu, every
 * asset and screen must be made, and a ShowMap must open for each of the eight levels, with no
 * uncaught error printed.
 */
package com.dravilin.zombie.pirate.kingdom.killer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.dravilin.zombie.pirate.kingdom.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchLoadsEveryAssetAndShowsTheMenu() {
		GameStart g = new GameStart();
		g.start();

		FrameLayout frame = g.activity.findViewById(R.id.main_frame);
		assertEquals(2, frame.getChildCount());
		assertSame(g.view, frame.getChildAt(0));
		assertTrue(frame.getChildAt(1) instanceof AdView);
		// The banner sits at the bottom centre.
		assertEquals(frame.getHeight(), frame.getChildAt(1).getBottom());
		// Equal gaps on the left and right put the banner in the horizontal centre.
		assertEquals(frame.getWidth() - frame.getChildAt(1).getRight(), frame.getChildAt(1).getLeft());
		assertTrue(g.printed.get(1).startsWith("ad: banner loaded"));
		assertTrue(g.printed.indexOf("screen: LoadingScreen") < g.printed.indexOf("screen: MenuScreen"));
		assertSame(g.game.menuScreen, g.game.getScreen());

		for (Object asset : new Object[] { Assets.logo, Assets.bg, Assets.bg2, Assets.bgpause, Assets.music,
				Assets.musicplay, Assets.hit1, Assets.hit2, Assets.shot1, Assets.shot2, Assets.choose, Assets.win,
				Assets.lose, Assets.mission, Assets.bloodParticle, Assets.atlas, Assets.atlas1, Assets.atlas2,
				Assets.atlas_menu, Assets.atlas_data, Assets.atlas_win, Assets.fontplay, Assets.fontmission,
				Assets.texutureBlood0 })
			assertNotNull(asset);
		// Their constructors take every region they draw: a missing one stops them.
		assertNotNull(g.game.optionScreen);
		assertNotNull(g.game.playScreen);
		assertNotNull(g.game.chooseLevelScreen);
		for (int level = 0; level < 8; level++) {
			// Each step replaces the shown ShowMap with a new one and disposes of the old one.
			g.step("map " + level);
			assertTrue(g.game.getScreen() instanceof ShowMap);
		}
		// GameStart's default handler prints any uncaught exception, from any thread, as an error
		// line.
		assertTrue(g.printed.stream().noneMatch(line -> line.startsWith("error:")));
	}
}
