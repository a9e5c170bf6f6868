package com.dravilin.zombie.pirate.kingdom.killer;

/**
 * Where each level's people stand. A row is {x, y measured down from the top, scale, shift}: the
 * figure is 65 by 110 times scale, hidden behind the level mask's cover at (x, 480 - y), and steps
 * out by the shift: 2 raises it 20, any other shift moves it right 20 times the shift.
 */
public class Map {

	public static float[][] map1 = {
		{ 253, 374, 1f, 4 },
		{ 122, 374, 1f, -4 },
		{ 482, 374, 1f, -4 },
		{ 613, 374, 1f, 4 }
	};

	public static float[][] map2 = {
		{ 213, 394, 1f, 4 },
		{ 102, 394, 1f, -4 },
		{ 382, 274, 0.75f, -3 },
		{ 479, 274, 0.75f, 3 },
		{ 612, 394, 1f, -4 }
	};

	public static float[][] map3 = {
		{ 182, 401, 1f, 2 },
		{ 253, 414, 1f, 4 },
		{ 432, 264, 0.7f, -3 },
		{ 532, 264, 0.7f, 3 },
		{ 602, 414, 1f, -4 },
		{ 648, 391, 1f, 2 }
	};

	public static float[][] map4 = {
		{ 189, 274, 0.75f, 3 },
		{ 82, 274, 0.75f, -3 },
		{ 332, 404, 1f, -4 },
		{ 392, 371, 1f, 2 },
		{ 453, 404, 1f, 4 },
		{ 602, 274, 0.75f, -3 }
	};

	public static float[][] map5 = {
		{ 143, 384, 1f, 4 },
		{ 302, 254, 0.65f, -3 },
		{ 406, 254, 0.65f, 3 },
		{ 354, 232, 0.65f, 2 },
		{ 562, 384, 1f, -4 },
		{ 612, 351, 1f, 2 }
	};

	public static float[][] map6 = {
		{ 209, 244, 0.6f, 3 },
		{ 122, 244, 0.6f, -3 },
		{ 422, 244, 0.6f, -3 },
		{ 509, 244, 0.6f, 3 },
		{ 263, 414, 1f, 4 },
		{ 208, 391, 1f, 2 },
		{ 542, 414, 1f, -4 },
		{ 598, 391, 1f, 2 }
	};

	public static float[][] map7 = {
		{ 133, 404, 1f, 4 },
		{ 92, 371, 1f, 2 },
		{ 302, 294, 0.8f, -3 },
		{ 406, 294, 0.8f, 3 },
		{ 562, 224, 0.6f, -3 },
		{ 639, 224, 0.6f, 3 },
		{ 602, 414, 1f, -4 }
	};

	public static float[][] map8 = {
		{ 172, 254, 0.7f, 3 },
		{ 82, 254, 0.7f, -3 },
		{ 342, 414, 1f, -4 },
		{ 443, 414, 1f, 4 },
		{ 392, 391, 1f, 2 },
		{ 562, 254, 0.7f, -3 },
		{ 652, 254, 0.7f, 3 },
		{ 678, 391, 1f, 2 }
	};

	/**
	 * How many people each level sends, level 0 first.
	 */
	public static int[] numsTeroist = { 6, 8, 10, 12, 14, 16, 18, 20 };
}
