/*
 * Checks the Scores rules and their persistence: XP thresholds and levels, runs of hands and games
 * won, the biggest win, the combination bit mask and play time. It then checks that save followed
 * by load brings back every field, and that Pom formats numbers and durations as expected. Each
 * test starts the emulator first.
 */
package sk.minotra.mafiaholdempokeramz;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScoresTest {

	@Test
	public void theRulesAndTheirResultsSurviveSaveAndLoad() throws Exception {
		Emulator.start();
		// XP to level: each threshold of LEVELS_XP passed raises the level, up to the last.
		Scores.level = 0;
		Scores.xp = 0;
		// 99 XP stays at level 0, the hundredth point reaches level 1, and 500 in total reaches
		// level 3.
		Scores.addXP(99);
		Scores.checkNewLevel();
		assertEquals(0, Scores.level);
		Scores.addXP(1);
		Scores.checkNewLevel();
		assertEquals(1, Scores.level);
		Scores.addXP(400);
		Scores.checkNewLevel();
		assertEquals(3, Scores.level);

		// Won in a row: a loss ends the run, the best run stays.
		Scores.addHandsWon();
		Scores.addHandsWon();
		Scores.addHandsWon();
		// Resetting the current run after three wins keeps the best run at 3, while the new run is
		// 1 and the total is 4.
		Scores.initActualHandsWonInRow();
		Scores.addHandsWon();
		assertEquals(4, Scores.handsWon);
		assertEquals(1, Scores.actualHandsWonInRow);
		assertEquals(3, Scores.bestHandsWonInRow);
		Scores.addGamesWon();
		Scores.addGamesWon();
		Scores.initActualGamesWonInRow();
		Scores.addGamesWon();
		assertEquals(2, Scores.bestGamesWonInRow);

		// Biggest win: only a larger hand's winnings replace it.
		Scores.initWinsSum();
		Scores.addWinsSum(300);
		// One hand's sum is 300 + 200 = 500, which becomes the biggest win. The later 400 does not
		// replace it.
		Scores.addWinsSum(200);
		Scores.checkBiggestWin();
		Scores.initWinsSum();
		Scores.addWinsSum(400);
		Scores.checkBiggestWin();
		assertEquals(500, Scores.biggestWin);

		Scores.checkAchievWinCombination(1);
		Scores.checkAchievWinCombination(10);
		// Repeating combination 1 leaves the mask unchanged, with only bits 1 and 10 set.
		Scores.checkAchievWinCombination(1);
		assertEquals((1 << 1) | (1 << 10), Scores.winCombinations);
		Scores.addTime(2, 500);
		Scores.addHandsPlayed();
		Scores.addGamesPlayed();

		Scores.save();
		// Every field is zeroed before load, so each assertion below proves its value came back
		// from storage.
		Scores.level = Scores.xp = Scores.gamesPlayed = Scores.gamesWon = Scores.actualGamesWonInRow = 0;
		Scores.bestGamesWonInRow = Scores.handsPlayed = Scores.handsWon = Scores.actualHandsWonInRow = 0;
		Scores.bestHandsWonInRow = Scores.biggestWin = Scores.winCombinations = 0;
		Scores.time = 0;
		Scores.load();
		assertEquals(3, Scores.level);
		assertEquals(500, Scores.xp);
		assertEquals(1, Scores.gamesPlayed);
		assertEquals(3, Scores.gamesWon);
		assertEquals(1, Scores.actualGamesWonInRow);
		assertEquals(2, Scores.bestGamesWonInRow);
		assertEquals(1, Scores.handsPlayed);
		assertEquals(4, Scores.handsWon);
		assertEquals(1, Scores.actualHandsWonInRow);
		assertEquals(3, Scores.bestHandsWonInRow);
		assertEquals(500, Scores.biggestWin);
		// The addTime(2, 500) call above loads back as 2000500.
		assertEquals(2000500L, Scores.time);
		assertEquals((1 << 1) | (1 << 10), Scores.winCombinations);
		Scores.addXP(1000000);
		Scores.checkNewLevel();
		// Past the last threshold the level stops at LEVELS_XP.length.
		assertEquals(Scores.LEVELS_XP.length, Scores.level);
	}

	@Test
	public void valuesAndTimesAreFormatted() throws Exception {
		Emulator.start();
		assertEquals("999", Pom.getFormatedValue(999));
		// Dots group thousands. Larger values are divided by a thousand with K or by a million
		// with M, dropping the remainder: 45678999 gives 45678, shown as "45.678K".
		assertEquals("1.000", Pom.getFormatedValue(1000));
		assertEquals("12.034", Pom.getFormatedValue(12034));
		assertEquals("1.005K", Pom.getFormatedValue(1005000));
		assertEquals("45.678K", Pom.getFormatedValue(45678999));
		assertEquals("2.000M", Pom.getFormatedValue(2000000000));
		assertEquals("2.147M", Pom.getFormatedValue(Integer.MAX_VALUE));
		// 3725 s is 1 h, 2 min and 5 s. Minutes and seconds are padded to two digits, hours are
		// not.
		assertEquals("1 h 02 min 05 s", Pom.getFormatedTime(3725));
		assertEquals("0 h 00 min 59 s", Pom.getFormatedTime(59));
	}
}
