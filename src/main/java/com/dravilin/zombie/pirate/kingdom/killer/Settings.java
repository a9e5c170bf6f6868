/*
 * Static values shared across screens: the 800 by 480 world size, score, coins, toggles and level
 * progress.
 */
package com.dravilin.zombie.pirate.kingdom.killer;

public class Settings {

	public static int WIDTH = 800, HEIGHT = 480;
	static int score = 0;
	static int coins = 3000;
	static boolean soundEnabled = true, vibrateEnabled = false,hasM4A1 = false,hasX2Score = false;
	public static byte levelPass = 1;
}
