/*
 * Plays whole hands on the emulated table through Table's helpers to check how a game moves from
 * hand to hand and how it ends. The first test folds every hand, cuts one rival below the big
 * blind, and checks the ad flags, that the rival drops out with no hole cards, and that the blinds
 * rise at the fifth hand. The second drives initBlinds and nextHand directly over chosen stacks.
 * The third forces a loss and then a win, and end checks the final dialog, the score counters, XP
 * and the saved-game flag.
 */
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
		// from the deal on the rivals only check or call
		final ScreenGame g = Table.begin(1, 2);
		Table.random(Table.fixed(0));
		final int blinds = g.blindsPointer;
		final int sb = g.sbValue;
		// Cleared so the later assertNotNull shows the hands themselves set a new listener.
		Heyzap.getInstance().onFullCloseListener = null;
		// The user folds every hand; after the first one rival 2 is left short of the big blind.
		Table.play(true, t -> {
			if (t.bDropingCards) {
				// Cut when the predicate stops play, one chip short of the big blind, so the next
				// deal finds rival 2 unable to pay.
				ScreenGame.CHIPS[2] = t.bbValue - 1;
			}
			return t.bDropingCards;
		}, 50);
		Table.play(true, t -> t.hand == 1 && t.step >= ScreenGame.STEP_PREFLOP, 50);
		Emulator.run(() -> {
			assertTrue(ScreenMenu.showAD);
			assertNotNull(Heyzap.getInstance().onFullCloseListener);
			assertFalse(Heyzap.getInstance().fullIsOpened);
			assertFalse(g.bPause);
			assertEquals(0, ScreenGame.ACTIVE[2]);
			assertEquals(2, g.activePlayers);
			// Each seat has two hole-card slots, so seat 2 uses 4 and 5. -1 means no card.
			assertEquals(-1, ScreenGame.HOLE_CARDS[4]);
			assertEquals(-1, ScreenGame.HOLE_CARDS[5]);
		});
		Table.play(true, t -> t.hand == 4 && t.step >= ScreenGame.STEP_PREFLOP, 50);
		// After four hands the blinds are unchanged. At hand 5 they reach the next BLINDS level,
		// with the big blind twice the small.
		assertEquals(sb, g.sbValue);
		Table.play(true, t -> t.hand == 5 && t.step >= ScreenGame.STEP_PREFLOP, 50);
		assertEquals(GameDefines.BLINDS[blinds + 1], g.sbValue);
		assertEquals(GameDefines.BLINDS[blinds + 1] * 2, g.bbValue);
	}

	@Test
	public void theBlindsOfferedFollowTheSmallestStackAndRiseOnlyWhenAllCanPay() throws Exception {
		final ScreenGame g = Table.heldTable(2);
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
			// The first four calls keep the small blind at 50, and the fifth raises it to 75.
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
			// With the pointer already at maxBlinds, no raise happens.
			assertEquals(4, g.blindsPointer);
		});
	}

	@Test
	public void theGameEndsWhenTheUserCannotPayOrIsTheLastOneLeft() throws Exception {
		// Lost: two rivals can still pay, the user cannot; rival 2 holds the most.
		final ScreenGame g = Table.begin(1, 2);
		Table.random(Table.fixed(0));
		Table.play(false, Table::usersTurn, 50);
		Table.tap(t -> t.rectControls[1]);
		// The first tap on control 1 at the user's turn leaves the game saved. end later checks
		// that the flag is cleared.
		assertTrue(SavedGame.bSaved);
		Table.tap(t -> t.rectControls[1]);
		Table.play(true, t -> {
			if (t.bDropingCards) {
				// The user is one chip short of the big blind. Rival 2 is given 1000 more than
				// rival 1, so it holds the most and is named the winner.
				ScreenGame.CHIPS[0] = t.bbValue - 1;
				ScreenGame.CHIPS[2] = ScreenGame.CHIPS[1] + 1000;
			}
			return t.bDropingCards;
		}, 50);
		String rival = GameDefines.STR_FACE[ScreenGame.PLAYERS_FACE[2]];
		// The dialog lines are joined by '|', with an empty line between the user's result and the
		// winner's.
		end(g, ScreenGame.strPlayer + "|" + ScreenGame.strLosesGame + "||" + rival + "|" + ScreenGame.strWinsGame, false);

		// Won: the only rival is left with nothing.
		final ScreenGame g2 = Table.begin(1, 1);
		Table.random(Table.fixed(0));
		Table.play(true, t -> {
			if (t.bDropingCards) {
				// With the only rival emptied, the user is the last player left.
				ScreenGame.CHIPS[1] = 0;
			}
			return t.bDropingCards;
		}, 50);
		end(g2, ScreenGame.strPlayer + "|" + ScreenGame.strWinsGame, true);
	}

	/**
	 * Waits for the end-of-game dialog, checks its text, taps it away and checks the scores.
	 */
	static void end(final ScreenGame g, String text, boolean won) throws Exception {
		Table.until(t -> t.step == ScreenGame.STEP_END_OF_GAME && t.bDialogActive, 5000);
		assertEquals(text, Table.read(Table::text));
		// These are read before the tap because the assertions show the counters and XP change
		// only once the dialog is dismissed.
		int played = score("gamesPlayed");
		int wins = score("gamesWon");
		int xp = Scores.xp;
		Table.tap(t -> t.rectDialog);
		// Dismissing the dialog brings a fresh ScreenGame, not the menu.
		Table.until(t -> Emulator.screen() != g, 5000);
		assertTrue(Emulator.screen() instanceof ScreenGame);
		assertNotSame(g, Emulator.screen());
		assertEquals(played + 1, score("gamesPlayed"));
		assertEquals(won ? wins + 1 : wins, score("gamesWon"));
		// A win adds 100 XP and a loss adds 15.
		assertEquals(xp + (won ? 100 : 15), Scores.xp);
		assertFalse(SavedGame.bSaved);
	}

	static int score(String name) throws Exception {
		// Reflection is used because this test is in the screen package, not in the package of
		// Scores.
		Field f = Scores.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.getInt(null);
	}
}
