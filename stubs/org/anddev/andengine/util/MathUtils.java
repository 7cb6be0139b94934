/* Stand-in for the 2D engine that no registry serves: random numbers from one source, which a test may replace. */
package org.anddev.andengine.util;

import java.util.Random;

public class MathUtils {

	public static Random RANDOM = new Random();

	/** Both ends included. */
	public static int random(int pMin, int pMax) {
		return pMin + RANDOM.nextInt(pMax - pMin + 1);
	}

	public static float random(float pMin, float pMax) {
		return pMin + RANDOM.nextFloat() * (pMax - pMin);
	}
}
