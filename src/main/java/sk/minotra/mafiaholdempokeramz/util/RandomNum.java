package sk.minotra.mafiaholdempokeramz.util;

import java.util.Random;

public class RandomNum {
	static Random random = new Random();

	/**
	 * Returns a value from 0 to n - 1.
	 */
	public static int getRandomUInt(int n) {
		return random.nextInt(n);
	}
}
