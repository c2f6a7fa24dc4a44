package sk.minotra.mafiaholdempokeramz.util;

import java.util.Random;

public class RandomNum {
	static Random random = new Random();

	/**
	 * Returns a value from 0 to n - 1, or 0 where n is 0 (a share of a stack too small to split).
	 */
	public static int getRandomUInt(int n) {
		return n > 0 ? random.nextInt(n) : 0;
	}
}
