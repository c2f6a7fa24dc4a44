package sk.minotra.mafiaholdempokeramz;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * The user's statistics, XP and level, kept in the record store "scores". The level starts at 0
 * and is shown one higher.
 */
public class Scores {
	/**
	 * XP needed for each next level: LEVELS_XP[i] takes level i to level i + 1.
	 */
	static final int[] LEVELS_XP = {
		100, 250, 500, 1000, 1750, 2750, 4000, 5500, 7500, 10000,
		13000, 16500, 20500, 25000, 30000, 36000, 43000, 51000, 60000, 70000 };

	public static int level = 0;
	public static int xp = 0;

	static int gamesPlayed;
	static int gamesWon;
	static int actualGamesWonInRow;
	static int bestGamesWonInRow;
	static int handsPlayed;
	static int handsWon;
	static int actualHandsWonInRow;
	static int bestHandsWonInRow;
	static int biggestWin;
	/**
	 * Play time in milliseconds.
	 */
	static long time;
	/**
	 * Bit comb (1-10) is set once the user has won a hand with that combination.
	 */
	static int winCombinations;

	/**
	 * What the user won in the current hand; not saved.
	 */
	static int winsSum;
	/**
	 * Whether the user ended the game with the most chips; not saved.
	 */
	static boolean absoluteWinner;

	public static void save() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(level);
			out.writeInt(xp);
			out.writeInt(gamesPlayed);
			out.writeInt(gamesWon);
			out.writeInt(actualGamesWonInRow);
			out.writeInt(bestGamesWonInRow);
			out.writeInt(handsPlayed);
			out.writeInt(handsWon);
			out.writeInt(actualHandsWonInRow);
			out.writeInt(bestHandsWonInRow);
			out.writeInt(biggestWin);
			out.writeLong(time);
			out.writeInt(winCombinations);
			RMS.write("scores", bytes.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void load() {
		try {
			byte[] data = RMS.read("scores");
			if (data != null) {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
				level = in.readInt();
				xp = in.readInt();
				gamesPlayed = in.readInt();
				gamesWon = in.readInt();
				actualGamesWonInRow = in.readInt();
				bestGamesWonInRow = in.readInt();
				handsPlayed = in.readInt();
				handsWon = in.readInt();
				actualHandsWonInRow = in.readInt();
				bestHandsWonInRow = in.readInt();
				biggestWin = in.readInt();
				time = in.readLong();
				winCombinations = in.readInt();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void addGamesPlayed() {
		gamesPlayed++;
	}

	public static void addGamesWon() {
		gamesWon++;
		actualGamesWonInRow++;
		if (actualGamesWonInRow > bestGamesWonInRow) {
			bestGamesWonInRow = actualGamesWonInRow;
		}
	}

	public static void initActualGamesWonInRow() {
		actualGamesWonInRow = 0;
	}

	public static void addHandsPlayed() {
		handsPlayed++;
	}

	public static void addHandsWon() {
		handsWon++;
		actualHandsWonInRow++;
		if (actualHandsWonInRow > bestHandsWonInRow) {
			bestHandsWonInRow = actualHandsWonInRow;
		}
	}

	public static void initActualHandsWonInRow() {
		actualHandsWonInRow = 0;
	}

	/**
	 * Adds the screen's counters, pomTime * 1000000 + time milliseconds, to the play time. The
	 * screen restarts its counters (initTime) after each hand and on unpause, so each call adds
	 * only the time since the one before.
	 */
	public static void addTime(int pomTime, int time) {
		Scores.time += pomTime * 1000000L + time;
	}

	public static void addWinsSum(int value) {
		winsSum += value;
	}

	public static int getWinsSum() {
		return winsSum;
	}

	public static void initWinsSum() {
		winsSum = 0;
	}

	public static void checkBiggestWin() {
		if (winsSum > biggestWin) {
			biggestWin = winsSum;
		}
	}

	public static void setAbsoluteWinner(boolean b) {
		absoluteWinner = b;
	}

	public static boolean getAbsoluteWinner() {
		return absoluteWinner;
	}

	public static void initAbsoluteWinner() {
		absoluteWinner = false;
	}

	public static void addXP(int n) {
		xp += n;
	}

	/**
	 * Raises the level to the one the XP has reached.
	 */
	public static void checkNewLevel() {
		while (level < LEVELS_XP.length && xp >= LEVELS_XP[level]) {
			level++;
		}
	}

	public static void checkAchievWinCombination(int comb) {
		winCombinations |= 1 << comb;
	}
}
