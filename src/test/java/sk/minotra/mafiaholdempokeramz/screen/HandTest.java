package sk.minotra.mafiaholdempokeramz.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.junit.Test;

import sk.minotra.mafiaholdempokeramz.Emulator;
import sk.minotra.mafiaholdempokeramz.GameDefines;
import sk.minotra.mafiaholdempokeramz.util.Rectangle;

public class HandTest {

	static int players() {
		return Table.read(g -> g.players);
	}

	static int blinds() {
		return Table.read(g -> g.blindsPointer);
	}

	@Test
	public void aNewGameAsksForTheRivalsThenTheBlinds() throws Exception {
		Table.open(1);
		assertEquals(5, players());
		// the up-arrow at 4 rivals and the down-arrow at 1 rival only click
		Table.tap(g -> g.rectArrowsDialog[1]);
		assertEquals(5, players());
		for (int rivals = 3; rivals >= 1; rivals--) {
			Table.tap(g -> g.rectArrowsDialog[0]);
			assertEquals(rivals + 1, players());
			assertEquals("" + rivals, Table.read(g -> g.prepText2.getText(0)));
		}
		Table.tap(g -> g.rectArrowsDialog[0]);
		assertEquals(2, players());
		Table.tap(g -> g.rectArrowsDialog[1]);
		assertEquals(3, players());
		Table.tap(g -> g.rectControls[0]);

		Table.until(g -> g.step == ScreenGame.STEP_VALUE_OF_BLINDS && g.bDialogActive, 100);
		int max = Table.read(g -> g.maxBlinds);
		assertTrue(max > 0);
		assertEquals(Math.min(3, max), blinds());
		int down = blinds();
		for (int i = 0; i <= down; i++) {
			if (i > 0) {
				Table.tap(g -> g.rectArrowsDialog[0]);
			}
			assertBlinds(down - i);
		}
		Table.tap(g -> g.rectArrowsDialog[0]);
		assertBlinds(0);
		for (int i = 1; i <= max + 1; i++) {
			Table.tap(g -> g.rectArrowsDialog[1]);
			assertBlinds(Math.min(i, max));
		}
		Table.tap(g -> g.rectControls[0]);
		Table.until(g -> g.step >= ScreenGame.STEP_MARK_DEALER, 100);
		assertFalse(Table.read(g -> g.bDialogActive));
		assertBlinds(max);
		assertEquals(3, (int) Table.read(g -> ScreenGame.CHIPS.length));

		// the choice reaches the highest level whose big blind the smallest stack can post
		int[] levels = Table.read(g -> {
			ScreenGame.CHIPS = new int[] {3000, 100, 2000};
			g.closeDialog();
			g.initBlinds();
			int[] v = {g.maxBlinds, g.blindsPointer, g.bDialogActive ? 1 : 0, 0, 0, 0};
			ScreenGame.CHIPS[1] = 30;
			g.closeDialog();
			g.initBlinds();
			v[3] = g.maxBlinds;
			v[4] = g.sbValue;
			v[5] = g.bDialogActive ? 1 : 0;
			return v;
		});
		assertArrayEquals(new int[] {3, 3, 1, 0, GameDefines.BLINDS[0], 0}, levels);
	}

	@Test
	public void aHandMarksTheSeatsPostsTheBlindsDealsAndRunsFourBettingRounds() throws Exception {
		Table.toFirstTurn(SEED);
		// the first hand: dealer, small and big blind on the last three seats, the user first to act
		assertMarkers(2, 3, 4);
		int[] posted = {0, 0, 0, Table.read(g -> g.sbValue), Table.read(g -> g.bbValue)};
		Set<Byte> cards = new HashSet<Byte>();
		for (int i = 0; i < 5; i++) {
			assertEquals(posted[i], ScreenGame.BET[i] + ScreenGame.BETS[i]);
			assertEquals(ScreenGame.BUY_IN[i] - posted[i], ScreenGame.CHIPS[i]);
			cards.add(ScreenGame.HOLE_CARDS[2 * i]);
			cards.add(ScreenGame.HOLE_CARDS[2 * i + 1]);
			assertEquals(-1, ScreenGame.COMMUNITY_CARDS[i]);
		}
		cards.remove((byte) -1);
		assertEquals(10, cards.size());

		// the user calls or checks at every turn, hand after hand, until he has played all four
		// rounds of one; the community cards are counted at his turns
		Set<Integer> acted = new HashSet<Integer>();
		int[] community = new int[ScreenGame.STEP_RIVER_BETTING + 1];
		for (int hand = 0; hand < 4 && acted.size() < 4; hand++) {
			acted.clear();
			while (Table.turn(3000, null)) {
				int step = Table.read(g -> g.step);
				boolean raised = Table.read(g -> g.bRaise);
				// no card lies twice on the table
				cards.clear();
				int dealt = 0;
				community[step] = 0;
				for (byte c : ScreenGame.COMMUNITY_CARDS) {
					community[step] += c == -1 ? 0 : 1;
					cards.add(c);
				}
				for (byte c : ScreenGame.HOLE_CARDS) {
					dealt += c == -1 ? 0 : 1;
					cards.add(c);
				}
				cards.remove((byte) -1);
				assertEquals(community[step] + dealt, cards.size());
				Table.tap(g -> g.rectControls[0]);
				int action = ScreenGame.ACTION[0];
				assertTrue(raised ? action == ScreenGame.ACTION_CALL || action == ScreenGame.ACTION_ALL_IN
						: action == ScreenGame.ACTION_CHECK);
				if (action == ScreenGame.ACTION_ALL_IN) {
					assertEquals(0, ScreenGame.CHIPS[0]);
				} else {
					assertEquals((int) Table.read(g -> g.highestBet), ScreenGame.BET[0] + ScreenGame.BETS[0]);
				}
				acted.add(step);
			}
			if (hand == 0) {
				// the next hand moves the button one seat on
				assertMarkers(3, 4, 0);
			}
		}
		assertEquals(new HashSet<Integer>(java.util.Arrays.asList(8, 10, 12, 14)), acted);
		assertEquals(0, community[8]);
		assertEquals(3, community[10]);
		assertEquals(4, community[12]);
		assertEquals(5, community[14]);
	}

	@Test
	public void theUserPicksAndSizesHisActionsInTheContextMenuAndSkipsAfterFolding() throws Exception {
		Table.toFirstTurn(SEED);
		// preflop, facing the big blind: call, raise, fold round the arrows
		assertEquals(ScreenGame.ACTION_CALL, selection());
		int[] right = {ScreenGame.ACTION_RAISE, ScreenGame.ACTION_FOLD, ScreenGame.ACTION_CALL};
		for (int s : right) {
			Table.tap(g -> g.rectArrowsContext[1]);
			assertEquals(s, selection());
		}
		Table.tap(g -> g.rectArrowsContext[0]);
		assertEquals(ScreenGame.ACTION_FOLD, selection());
		Table.tap(g -> g.rectArrowsContext[0]);
		assertEquals(ScreenGame.ACTION_RAISE, selection());

		// the raise value: tapped one small blind at a time, held to its bounds
		int min = Table.read(g -> g.minRaiseValue);
		int max = Table.read(g -> g.maxRaiseValue);
		int sb = Table.read(g -> g.sbValue);
		assertEquals(min, raise());
		Table.tap(g -> g.rectArrowsContextRaise[0]);
		assertEquals(min + sb, raise());
		Table.tap(g -> g.rectArrowsContextRaise[1]);
		assertEquals(min, raise());
		Table.tap(g -> g.rectArrowsContextRaise[1]);
		assertEquals(min, raise());
		hold(g -> g.rectArrowsContextRaise[0], 15);
		assertTrue(raise() > min + sb && raise() < max);
		hold(g -> g.rectArrowsContextRaise[0], 300);
		assertEquals(max, raise());
		Emulator.tick(30);
		assertEquals(max, raise());
		Table.tap(g -> g.rectArrowsContextRaise[1]);
		assertEquals((max - sb) / sb * sb, raise());
		hold(g -> g.rectArrowsContextRaise[1], 300);
		assertEquals(min, raise());
		Table.tap(g -> g.rectArrowsContextRaise[0]);
		Table.tap(g -> g.rectControls[0]);
		assertEquals(ScreenGame.ACTION_RAISE, ScreenGame.ACTION[0]);
		assertEquals(min + sb, ScreenGame.BET[0] + ScreenGame.BETS[0]);
		assertEquals(ScreenGame.BUY_IN[0] - min - sb, ScreenGame.CHIPS[0]);
		assertEquals(min + sb, (int) Table.read(g -> g.highestBet));

		// a later round with nothing to call: fold, then bet, the big blind at least
		Table.play(false, g -> Table.usersTurn(g) && g.step > ScreenGame.STEP_PREFLOP
				&& g.playersSelection == ScreenGame.ACTION_CHECK && ScreenGame.CHIPS[0] > 0 && g.getRemainingBettingPlayers() > 1, 20);
		Table.tap(g -> g.rectArrowsContext[0]);
		assertEquals(ScreenGame.ACTION_FOLD, selection());
		Table.tap(g -> g.rectArrowsContext[0]);
		assertEquals(ScreenGame.ACTION_BET, selection());
		int before = ScreenGame.CHIPS[0];
		Table.tap(g -> g.rectControls[0]);
		assertEquals(ScreenGame.ACTION_BET, ScreenGame.ACTION[0]);
		assertEquals((int) Table.read(g -> g.bbValue), before - ScreenGame.CHIPS[0]);

		// fold while two rivals still play; the skip button then hurries the rest of the hand
		Table.play(false, g -> Table.usersTurn(g) && g.getRemainingBettingPlayers() > 2, 20);
		Table.tap(g -> g.rectArrowsContext[0]);
		assertEquals(ScreenGame.ACTION_FOLD, selection());
		Table.tap(g -> g.rectControls[0]);
		assertEquals(ScreenGame.ACTION_FOLD, ScreenGame.ACTION[0]);
		Table.until(g -> g.showSkipButton(), 100);
		Table.tap(g -> g.rectControls[0]);
		assertTrue(Table.read(g -> g.bSkip));
		final int hand = Table.read(g -> g.hand);
		Table.until(g -> g.hand != hand, 3000, g -> {
			if (g.bSkip) {
				assertTrue(g.nextStepCounter <= 3 && g.makeChoiceCounter <= 3 && g.nextPlayerCounter <= 3);
			}
		});

		// all-in: the raise held up to the user's whole stack, where a rival can match it
		Table.play(false, g -> Table.usersTurn(g) && g.maxRaiseValue == ScreenGame.CHIPS[0]
				&& g.getRemainingBettingPlayers() > 1 && ScreenGame.CHIPS[0] + ScreenGame.BETS[0] > g.highestBet, 20);
		Table.tap(g -> g.rectArrowsContext[1]);
		hold(g -> g.rectArrowsContextRaise[0], 300);
		assertEquals(ScreenGame.CHIPS[0], raise());
		Table.tap(g -> g.rectControls[0]);
		assertEquals(ScreenGame.ACTION_ALL_IN, ScreenGame.ACTION[0]);
		assertEquals(0, ScreenGame.CHIPS[0]);
	}

	@Test
	public void theRivalsDecideByTheirModeAndBetWithinTheirChips() throws Exception {
		Table.toFirstTurn(SEED);
		// one draw for all: 5 of 8 raises when easy, 5 of 12 calls when medium, 3 of 4 folds when hard
		Emulator.run(() -> {
			ScreenGame.PLAYERS_MODE[1] = ScreenGame.MODE_EASY;
			ScreenGame.PLAYERS_MODE[2] = ScreenGame.MODE_MEDIUM;
			ScreenGame.PLAYERS_MODE[3] = ScreenGame.MODE_MEDIUM;
			ScreenGame.PLAYERS_MODE[4] = ScreenGame.MODE_HARD;
		});
		Table.random(Table.fixed(5));
		Table.tap(g -> g.rectControls[0]);
		assertTrue(Table.turn(1000, null));
		assertEquals(ScreenGame.ACTION_RAISE, ScreenGame.ACTION[1]);
		assertEquals(ScreenGame.ACTION_CALL, ScreenGame.ACTION[2]);
		assertEquals(ScreenGame.ACTION_CALL, ScreenGame.ACTION[3]);
		assertEquals(ScreenGame.ACTION_FOLD, ScreenGame.ACTION[4]);

		// the user folds; in the hands that follow no rival stakes more than it holds
		Table.random(new java.util.Random(SEED));
		Table.tap(g -> g.rectArrowsContext[0]);
		Table.tap(g -> g.rectControls[0]);
		Table.Watch within = g -> {
			for (int i = 1; i < g.players; i++) {
				assertTrue(ScreenGame.CHIPS[i] >= 0);
				assertTrue(ScreenGame.BET[i] + ScreenGame.BETS[i] <= ScreenGame.BUY_IN[i]);
			}
		};
		while (Table.read(g -> g.hand < 4 && g.step != ScreenGame.STEP_END_OF_GAME)) {
			if (Table.turn(3000, within)) {
				Table.tap(g -> g.rectControls[0]);
			}
		}
	}

	@Test
	public void theChipsOnTheTableStayTheSameThroughEveryHand() throws Exception {
		// seed 2 has all-ins and side pots in its first hand, seed 26 two equal stacks in its third
		for (long seed : new long[] {2, 26}) {
			Table.toFirstTurn(seed);
			final int total = Table.read(g -> Table.chips());
			// stacks, bets and pot from the blinds to the showdown; the stacks alone between hands
			Table.Watch same = g -> {
				if (g.step >= ScreenGame.STEP_MARK_DEALER && g.step <= ScreenGame.STEP_SHOWDOWN) {
					assertEquals(total, Table.chips());
				}
			};
			while (Table.read(g -> g.hand < 3 && g.step != ScreenGame.STEP_END_OF_GAME)) {
				if (Table.turn(3000, same)) {
					Table.tap(g -> g.rectControls[0]);
				} else {
					assertEquals(total, (int) Table.read(g -> Table.chips()));
				}
			}
		}
		// the pot takes all that can be matched when stacks are equal
		final ScreenGame g = Table.heldTable(4);
		Emulator.run(() -> {
			g.players = 5;
			g.activePlayers = 5;
			g.bbValue = 100;
			g.pot = 0;
			ScreenGame.CHIPS = new int[] {2300, 2300, 3850, 5000, 5000};
			ScreenGame.BUY_IN = ScreenGame.CHIPS.clone();
			ScreenGame.ACTIVE = new byte[] {1, 1, 1, 1, 1};
			g.initPotArrays();
			g.addPot(2 * 2300 + 3850 + 2 * 5000);
			assertEquals(18450, g.pot);
			assertEquals(18450, java.util.Arrays.stream(ScreenGame.POT).sum());
		});
	}

	@Test
	public void theRaiseStaysBetweenTheMinimumAndWhatTheOthersCanMatch() throws Exception {
		final ScreenGame g = Table.heldTable(2);
		Emulator.run(() -> {
			g.players = 3;
			g.sbValue = 10;
			g.bbValue = 20;
			ScreenGame.ACTIVE = new byte[] {1, 1, 1};
			ScreenGame.ACTION = new byte[] {0, 0, 0};
			ScreenGame.BET = new int[] {0, 0, 0};
			ScreenGame.BETS = new int[] {0, 0, 0};
			ScreenGame.CHIPS = new int[] {1000, 300, 500};
			// nothing bet: the big blind up to the biggest stack the others hold
			interval(g, 0, false, 20, 500);
			// a bet to answer: one small blind over it, yet at least small plus big blind
			ScreenGame.BETS[1] = 40;
			interval(g, 40, true, 50, 500);
			interval(g, 10, true, 30, 500);
			// a folded seat matches nothing, the user's own stack caps what the others can match
			ScreenGame.ACTION[2] = ScreenGame.ACTION_FOLD;
			interval(g, 40, true, 50, 340);
			ScreenGame.CHIPS[0] = 200;
			interval(g, 40, true, 50, 200);
			// a stack short of the minimum may raise it all and no less
			ScreenGame.CHIPS[0] = 25;
			interval(g, 40, true, 25, 25);

			// a rival's draw: rounded down to the small blind, never under the two floors
			ScreenGame.CHIPS = new int[] {1000, 4000, 500};
			g.highestBet = 20;
			draw(g, 1234, 1230);
			draw(g, 3, 30);
			g.highestBet = 45;
			draw(g, 0, 55);
			// a rival short of 16 chips: its sixteenth is none, so the draw is nothing
			ScreenGame.CHIPS[1] = 12;
			Table.random(new Random(0));
			assertEquals(55, g.getRaiseValue(1));

			// a rival's raise: no more than the others can match, no more than it holds (all-in)
			g.actualPlayer = 1;
			g.highestBet = 100;
			ScreenGame.ACTION = new byte[] {0, 0, 1};
			ScreenGame.BETS = new int[] {100, 0, 0};
			ScreenGame.CHIPS = new int[] {50, 1000, 500};
			Table.random(Table.fixed(1234));
			g.raise();
			assertEquals(ScreenGame.ACTION_RAISE, ScreenGame.ACTION[1]);
			assertEquals(150, ScreenGame.BET[1]);
			assertEquals(850, ScreenGame.CHIPS[1]);
			assertEquals(150, g.highestBet);
			ScreenGame.BET = new int[] {0, 0, 0};
			ScreenGame.CHIPS = new int[] {1000, 100, 500};
			Table.random(Table.fixed(0));
			g.raise();
			assertEquals(ScreenGame.ACTION_ALL_IN, ScreenGame.ACTION[1]);
			assertEquals(100, ScreenGame.BET[1]);
			assertEquals(0, ScreenGame.CHIPS[1]);

			// the user's raise over an all-in that the one still betting cannot cover: a call
			g.actualPlayer = 0;
			g.highestBet = 1500;
			ScreenGame.ACTION = new byte[] {0, ScreenGame.ACTION_ALL_IN, 0};
			ScreenGame.BET = new int[] {0, 0, 0};
			ScreenGame.BETS = new int[] {0, 1500, 0};
			ScreenGame.CHIPS = new int[] {3000, 0, 400};
			g.pomRaiseValue = 1500;
			g.raise();
			assertEquals(1500, ScreenGame.BET[0]);
			assertEquals(1500, ScreenGame.CHIPS[0]);
		});
	}

	static void interval(ScreenGame g, int highestBet, boolean raised, int min, int max) {
		g.highestBet = highestBet;
		g.bRaise = raised;
		g.setRaiseValueInterval();
		assertEquals(min, g.minRaiseValue);
		assertEquals(max, g.maxRaiseValue);
		g.checkMaxRaiseValue();
		assertEquals(min, g.minRaiseValue);
		assertEquals(max, g.maxRaiseValue);
	}

	static void draw(ScreenGame g, int drawn, int raise) {
		Table.random(Table.fixed(drawn));
		assertEquals(raise, g.getRaiseValue(1));
	}

	static final long SEED = 3;

	static int selection() {
		return Table.read(g -> g.playersSelection);
	}

	static int raise() {
		return Table.read(g -> g.pomRaiseValue);
	}

	/**
	 * Presses p, gives the game ticks updates, then releases.
	 */
	static void hold(Table.Pick p, int ticks) {
		final Rectangle r = Table.read(g -> p.of(g));
		Emulator.run(() -> Table.game.pointerPressed(r.getCenterX(), r.getCenterY()));
		Emulator.tick(ticks);
		Emulator.run(() -> Table.game.pointerReleased(r.getCenterX(), r.getCenterY()));
	}

	static void assertMarkers(int dealer, int small, int big) {
		Table.until(g -> !g.bMovingChips, 1000);
		int[] seats = {dealer, small, big};
		int[] marked = Table.read(g -> new int[] {g.dealer, g.smallBlind, g.bigBlind});
		for (int k = 0; k < 3; k++) {
			final int seat = seats[k];
			assertEquals(seat, marked[k]);
			assertEquals((int) Table.read(g -> g.pPlayer[seat].getChipCenterX() - (g.sprChips.getWidth() >> 1)), ScreenGame.CHIP_X[k]);
			assertEquals((int) Table.read(g -> g.pPlayer[seat].getChipCenterY() - (g.sprChips.getHeight() >> 1)), ScreenGame.CHIP_Y[k]);
		}
	}

	static void assertBlinds(int pointer) {
		assertEquals(pointer, blinds());
		int sb = GameDefines.BLINDS[pointer];
		assertEquals(sb, (int) Table.read(g -> g.sbValue));
		assertEquals(2 * sb, (int) Table.read(g -> g.bbValue));
		if (Table.read(g -> g.bDialogActive)) {
			assertEquals(sb + "/" + (2 * sb), Table.read(g -> g.prepText2.getText(0)));
		}
	}
}
