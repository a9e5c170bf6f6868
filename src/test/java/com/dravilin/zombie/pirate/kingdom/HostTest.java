/*
 * Checks the Android side of the game through GameStart: values saved across two launches, the
 * banner and popup ads, the score dialog, the menu's dialogs and intents, and buying coins. Each
 * test drives steps and then reads back the lines GameStart printed, newest first, through last.
 */
package com.dravilin.zombie.pirate.kingdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dravilin.zombie.pirate.kingdom.killer.GameStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HostTest {

	GameStart g = new GameStart();

	@Test
	public void valuesSetInOneLaunchAreReadInTheNext() {
		g.start();
		g.step("wait 2");
		g.step("tap 150 380");
		g.step("wait 2.5");
		g.step("tap 400 320");
		assertTrue(lastState().contains("coins=7800"));
		g.activity.saveLife((byte) 3);
		g.activity.saveLevelPass((byte) 2);
		g.activity.saveSoundState(false);
		g.activity.saveVibrateState(false);

		// A second GameStart is a fresh launch within the same test, and it must read back what
		// the first one saved.
		g = new GameStart();
		g.start();
		// Lives are read from the play screen, so it is reloaded and a frame is run before the
		// state line is checked.
		g.game.playScreen.reload();
		g.step("wait 0.1");
		assertTrue(lastState(), lastState().endsWith("coins=7800 lives=3 score=0 level=0 levelPass=2 sound=false vibrate=false"));
	}

	@Test
	public void theBannerHidesInPlayAndShowsInOptionsAndThePopupShows() {
		g.start();
		g.step("wait 2");
		g.step("tap 150 380");
		g.step("wait 2.5");
		assertEquals(View.INVISIBLE, g.activity.adView.getVisibility());
		g.game.setScreen(g.game.optionScreen);
		g.step("wait 0.1");
		assertEquals(View.VISIBLE, g.activity.adView.getVisibility());
		g.activity.showPopup();
		g.step("wait 0.1");
		assertTrue(g.printed.contains("ad: interstitial shown for " + MainActivity.CODE_POPUP));
	}

	@Test
	public void theBestScoreIsKeptAndShown() {
		g.start();
		// The lower score sent later does not replace the best one, so the score dialog shows 500.
		g.activity.sendScore(500);
		g.activity.sendScoreWhenDie(300);
		g.step("wait 2");
		g.step("tap 750 184");
		assertTrue(g.printed.contains("dialog: Scores | Best score: 500 | no=OK"));
	}

	@Test
	public void dialogsShareAndMoreGames() {
		g.start();
		g.step("wait 2");
		g.step("back");
		assertTrue(g.printed.contains("dialog: Thông báo | Bạn muốn thoát game? | yes=Yes no=No"));
		g.step("button no");
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		g.step("tap 750 112");
		assertTrue(lastDialog().startsWith("dialog: Killer | Tap where you want to shoot"));
		g.step("button neutral");
		// One tap starts two activities, the store page and a share chooser; report prints the
		// chooser's inner SEND action and its text.
		g.step("tap 750 328");
		assertTrue(g.printed.contains("intent: android.intent.action.VIEW market://details?id=" + g.activity.getPackageName()));
		assertTrue(g.printed.contains("intent: android.intent.action.CHOOSER android.intent.action.SEND Come and play Killer: market://details?id="
				+ g.activity.getPackageName()));
		g.step("tap 750 400");
		assertTrue(lastDialog().startsWith("dialog:  | Do you want to quit the game? | yes=OK"));
		g.step("button no");
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Back's exit dialog only finishes the activity, while the quit button's yes kills the
		// process.
		g.step("back");
		g.step("button yes");
		assertTrue(g.activity.isFinishing());
		g.step("tap 750 400");
		g.step("button yes");
		assertTrue(g.printed.contains("exit: the process is killed"));
	}

	@Test
	public void buyingCoinsIsRefusedUnpaidAndAddsTheCoinsWhenPaid() {
		g.start();
		g.step("wait 2");
		g.step("tap 150 380");
		g.step("wait 2.5");
		g.game.setCoins(100);
		g.step("tap 200 320");
		assertTrue(lastDialog().equals("dialog: Coins | Buy 5000 coins? | yes=Yes no=No"));
		g.step("button yes");
		assertTrue(g.printed.contains("toast: The purchase did not go through."));
		assertEquals(100, g.game.getCoins());

		// Unpaid, the purchase leaves the 100 coins and shows a toast; once paid, 5000 are added
		// to both the game's count and the activity's.
		g.activity.billing.setPaid(true);
		g.step("tap 200 320");
		g.step("button yes");
		assertEquals(5100, g.game.getCoins());
		assertEquals(5100, g.activity.getCoins());
	}

	String lastState() {
		return last("state:");
	}

	String lastDialog() {
		return last("dialog:");
	}

	String last(String prefix) {
		for (int i = g.printed.size() - 1; i >= 0; i--)
			if (g.printed.get(i).startsWith(prefix))
				return g.printed.get(i);
		return null;
	}
}
