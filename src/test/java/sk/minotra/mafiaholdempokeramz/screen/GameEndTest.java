package sk.minotra.mafiaholdempokeramz.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import sk.minotra.mafiaholdempokeramz.Emulator;
import sk.minotra.mafiaholdempokeramz.GameDefines;
import sk.minotra.mafiaholdempokeramz.Heyzap;
import sk.minotra.mafiaholdempokeramz.SavedGame;
import sk.minotra.mafiaholdempokeramz.Scores;

public class GameEndTest {

	@Test
	public void handAfterHandIsDealtBrokePlayersDropOutAndBlindsRiseAfterFiveHands() throws Exception {
		final ScreenGame g = Deals.newGame();
		Deals.begin(g, 2);
		final int blinds = g.blindsPointer;
		final int sb = g.sbValue;
		Heyzap.getInstance().onFullCloseListener = null;
		// The user folds every hand; after the first one rival 2 is left short of the big blind.
		Deals.play(g, true, () -> {
			if (g.bDropingCards) {
				ScreenGame.CHIPS[2] = g.bbValue - 1;
			}
			return g.bDropingCards;
		});
		Deals.play(g, true, () -> g.hand == 1 && g.step >= ScreenGame.STEP_PREFLOP);
		Emulator.run(() -> {
			assertTrue(ScreenMenu.showAD);
			assertNotNull(Heyzap.getInstance().onFullCloseListener);
			assertFalse(Heyzap.getInstance().fullIsOpened);
			assertFalse(g.bPause);
			assertEquals(0, ScreenGame.ACTIVE[2]);
			assertEquals(2, g.activePlayers);
			assertEquals(-1, ScreenGame.HOLE_CARDS[4]);
			assertEquals(-1, ScreenGame.HOLE_CARDS[5]);
		});
		Deals.play(g, true, () -> g.hand == 4 && g.step >= ScreenGame.STEP_PREFLOP);
		assertEquals(sb, g.sbValue);
		Deals.play(g, true, () -> g.hand == 5 && g.step >= ScreenGame.STEP_PREFLOP);
		assertEquals(GameDefines.BLINDS[blinds + 1], g.sbValue);
		assertEquals(GameDefines.BLINDS[blinds + 1] * 2, g.bbValue);
	}

	@Test
	public void theBlindsOfferedFollowTheSmallestStackAndRiseOnlyWhenAllCanPay() throws Exception {
		final ScreenGame g = Deals.heldTable(2);
		Emulator.run(() -> {
			// smallest stack -> highest level offered, level offered first
			int[][] cases = {{19, 0, 0}, {40, 1, 1}, {50, 2, 2}, {100, 3, 3}, {299, 5, 3}, {300, 6, 3}, {5000, 6, 3}};
			for (int[] c : cases) {
				ScreenGame.CHIPS = new int[] {5000, c[0], 3000};
				g.initBlinds();
				assertEquals("stack " + c[0], c[1], g.maxBlinds);
				assertEquals("stack " + c[0], c[2], g.blindsPointer);
				assertEquals(GameDefines.BLINDS[c[2]], g.sbValue);
				assertEquals(GameDefines.BLINDS[c[2]] * 2, g.bbValue);
			}

			ScreenGame.CHIPS = new int[] {3000, 3000, 3000};
			g.initBlinds();
			for (int hand = 1; hand < 5; hand++) {
				g.nextHand();
				assertEquals(50, g.sbValue);
			}
			g.nextHand();
			assertEquals(75, g.sbValue);
			assertEquals(150, g.bbValue);

			// five hands on, but one stack cannot pay the next big blind (200) yet
			g.raiseBlindsCounter = 4;
			ScreenGame.CHIPS[1] = 199;
			g.nextHand();
			assertEquals(75, g.sbValue);
			ScreenGame.CHIPS[1] = 200;
			g.nextHand();
			assertEquals(100, g.sbValue);

			// the highest level offered is never passed
			g.maxBlinds = 4;
			g.raiseBlindsCounter = 4;
			ScreenGame.CHIPS[1] = 3000;
			g.blindsPointer = 4;
			g.nextHand();
			assertEquals(4, g.blindsPointer);
		});
	}

	@Test
	public void theGameEndsWhenTheUserCannotPayOrIsTheLastOneLeft() throws Exception {
		// Lost: two rivals can still pay, the user cannot; rival 2 holds the most.
		final ScreenGame g = Deals.newGame();
		Deals.begin(g, 2);
		Deals.play(g, false, () -> g.bWaitingForPlayer && g.actualPlayer == 0 && !g.bContextMenuIn);
		Deals.tap(() -> g.rectControls[1]);
		assertTrue(SavedGame.bSaved);
		Deals.tap(() -> g.rectControls[1]);
		Deals.play(g, true, () -> {
			if (g.bDropingCards) {
				ScreenGame.CHIPS[0] = g.bbValue - 1;
				ScreenGame.CHIPS[2] = ScreenGame.CHIPS[1] + 1000;
			}
			return g.bDropingCards;
		});
		String rival = GameDefines.STR_FACE[ScreenGame.PLAYERS_FACE[2]];
		end(g, ScreenGame.strPlayer + "|" + ScreenGame.strLosesGame + "||" + rival + "|" + ScreenGame.strWinsGame, false);

		// Won: the only rival is left with nothing.
		final ScreenGame g2 = Deals.newGame();
		Deals.begin(g2, 1);
		Deals.play(g2, true, () -> {
			if (g2.bDropingCards) {
				ScreenGame.CHIPS[1] = 0;
			}
			return g2.bDropingCards;
		});
		end(g2, ScreenGame.strPlayer + "|" + ScreenGame.strWinsGame, true);
	}

	/**
	 * Waits for the end-of-game dialog, checks its text, taps it away and checks the scores.
	 */
	static void end(final ScreenGame g, String text, boolean won) throws Exception {
		Deals.until(() -> g.step == ScreenGame.STEP_END_OF_GAME && g.bDialogActive);
		assertEquals(text, Deals.get(() -> Deals.text(g)));
		int played = score("gamesPlayed");
		int wins = score("gamesWon");
		int xp = Scores.xp;
		Deals.tap(() -> g.rectDialog);
		Deals.until(() -> Emulator.screen() != g);
		assertTrue(Emulator.screen() instanceof ScreenGame);
		assertNotSame(g, Emulator.screen());
		assertEquals(played + 1, score("gamesPlayed"));
		assertEquals(won ? wins + 1 : wins, score("gamesWon"));
		assertEquals(xp + (won ? 100 : 15), Scores.xp);
		assertFalse(SavedGame.bSaved);
	}

	static int score(String name) throws Exception {
		Field f = Scores.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.getInt(null);
	}
}
