/*
 * Checks how a hand is judged and paid: the showdown text, the combination and counting cards
 * found for seven cards, kickers and split pots, and side pots for short all-in stacks. The first
 * test plays a stacked heads-up hand; the rest take a held table and call the rule methods
 * directly on static arrays set by seats and show, inside one Emulator.run on the event thread.
 */
package sk.minotra.mafiaholdempokeramz.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import sk.minotra.mafiaholdempokeramz.Emulator;
import sk.minotra.mafiaholdempokeramz.GameDefines;

public class ShowdownTest {

	@Test
	public void theShowdownDialogNamesTheWinnerAndHisCombinationAndPaysHim() throws Exception {
		// the rivals only check or call
		Table.begin(1, 1);
		Table.random(Table.fixed(0));
		// The rival's Ah Kh makes a heart flush with Qh Jh 3h and beats the user's three nines.
		Table.deal("9d 9c", "Ah Kh", "Qh Jh 3h 9s 4c");
		Table.play(false, g -> g.step == ScreenGame.STEP_EVALUATION && g.bDialogActive, 50);
		// With every bet only called or checked, each of the two seats puts in one big blind.
		int pot = Table.read(g -> g.bbValue * 2);
		int chips = Table.read(g -> ScreenGame.CHIPS[1]);
		String rival = GameDefines.STR_FACE[ScreenGame.PLAYERS_FACE[1]];
		assertEquals(rival + "|wins " + pot + "!||" + ScreenGame.STR_COMBINATION[6], Table.read(Table::text));

		Table.until(g -> g.bDropingCards, 1000);
		assertEquals(chips + pot, (int) Table.read(g -> ScreenGame.CHIPS[1]));
	}

	@Test
	public void eachCombinationFromHighCardToRoyalFlushIsFoundWithItsKickers() throws Exception {
		final ScreenGame g = Table.heldTable(1);
		// hole cards, board, combination, the five cards that count (values)
		final String[][] hands = {
				{"Ah 9c", "Kd Jh 7s 4c 2d", "1", "AKJ97"},
				{"4c 9c", "9d Jh 7s Ah 2d", "2", "99AJ7"},
				{"Ah 9c", "9d Jh Js 4c Ad", "3", "AAJJ9"},
				{"7h 7c", "7d Kh 2s 4c Qd", "4", "777KQ"},
				{"5h 6c", "7d 8h 9s Kc 4d", "5", "98765"},
				{"Ah 2c", "3d 4h 5s Kc 9d", "5", "5432A"},
				{"Ah 2h", "9h Kh 4h 7h Qc", "6", "AK974"},
				{"Kh Kc", "Kd 7h 7s 7c 2d", "7", "KKK77"},
				{"5h 5c", "5d 5s Ah Kd 2c", "8", "5555A"},
				{"5h 6h", "7h 8h 9h Th Ac", "9", "T9876"},
				{"Ah 2h", "3h 4h 5h Kc 9d", "9", "5432A"},
				{"Ah Kh", "Qh Jh Th 9h 2c", "10", "AKQJT"},
		};
		Emulator.run(() -> {
			g.players = 1;
			for (String[] hand : hands) {
				ScreenGame.HOLE_CARDS = Table.cards(hand[0]);
				ScreenGame.COMMUNITY_CARDS = Table.cards(hand[1]);
				g.initCardsAnalysis();
				g.setCombination(0);
				String best = "";
				for (int i = 0; i < 5; i++) {
					// Card values run from 0 for the ace to 12 for the king, so the same string
					// indexes them; a wheel such as 5432A keeps the ace last.
					best += "A23456789TJQK".charAt(g.getValue(ScreenGame.SORTED_CARDS[i]));
				}
				assertEquals(hand[0] + " " + hand[1], hand[2] + " " + hand[3],
						ScreenGame.COMBINATION_INFO[0] + " " + best);
			}
		});
	}

	/**
	 * Seats in the hand with these stacks at its start, one a stack; the user is all in.
	 */
	static void seats(ScreenGame g, int... chips) {
		g.players = chips.length;
		g.activePlayers = chips.length;
		g.bbValue = 20;
		g.pot = 0;
		g.bOneActivePlayer = false;
		// Stacks double as the buy-ins, from which initPotArrays sets the pot limits and the seats
		// in each pot.
		ScreenGame.CHIPS = chips.clone();
		ScreenGame.BUY_IN = chips.clone();
		ScreenGame.ACTIVE = new byte[chips.length];
		ScreenGame.ACTION = new byte[chips.length];
		ScreenGame.WINNER = new byte[chips.length];
		for (int i = 0; i < chips.length; i++) {
			ScreenGame.ACTIVE[i] = 1;
			ScreenGame.ACTION[i] = (byte) (i == 0 ? 6 : 4);
			ScreenGame.WINNER[i] = -1;
		}
		g.initPotArrays();
	}

	static void show(ScreenGame g, String board, String... holes) {
		ScreenGame.COMMUNITY_CARDS = Table.cards(board);
		// Hole cards go in seat order, two per seat, so HOLE_CARDS holds 2 × holes.length cards.
		ScreenGame.HOLE_CARDS = Table.cards(String.join(" ", holes));
		g.initCardsAnalysis();
		for (int i = 0; i < holes.length; i++) {
			g.setCombination(i);
		}
	}

	@Test
	public void kickersDecideBetweenEqualCombinationsAndEqualHandsSplitThePot() throws Exception {
		final ScreenGame g = Table.heldTable(2);
		Emulator.run(() -> {
			seats(g, 1000, 1000, 1000);
			g.addPot(300);
			// Both kings pair; the user's queen kicker beats the jack.
			show(g, "Ks 9d 5c 3h 2s", "Kh Qc", "Kd Jc", "7h 8c");
			g.identifyWinners(false);
			assertArrayEquals(new byte[] {1, -1, -1}, ScreenGame.WINNER);
			assertEquals(ScreenGame.strPlayer + "|wins 300!||" + ScreenGame.STR_COMBINATION[2], Table.text(g));

			seats(g, 1000, 1000, 1000);
			g.addPot(300);
			// A pair of kings with 9 5 4 behind on both hands is a tie, so 300 splits into 150
			// each.
			show(g, "Ks 9d 5c 3h 2s", "Kh 4c", "Kd 4h", "7h 8c");
			g.identifyWinners(false);
			assertArrayEquals(new byte[] {1, 1, -1}, ScreenGame.WINNER);
			assertEquals(ScreenGame.strPlayer + " " + ScreenGame.strAnd + " "
					+ GameDefines.STR_FACE[ScreenGame.PLAYERS_FACE[1]] + "|" + ScreenGame.strWin + " 150!||"
					+ ScreenGame.STR_COMBINATION[2], Table.text(g));
			g.initMovePot();
			assertEquals(150, g.movingPotValue);
		});
	}

	@Test
	public void anAllInPlayerWinsOnlyThePotsHePaidInto() throws Exception {
		final ScreenGame g = Table.heldTable(2);
		Emulator.run(() -> {
			seats(g, 300, 1000, 2000);
			// main pot 3 x 300, side pot 2 x 700; the user (300) is in the main pot only
			assertArrayEquals(new int[] {900, 1400}, ScreenGame.LIMITS);
			assertArrayEquals(new byte[] {2, 1, 0, 2, 1, -1}, ScreenGame.POT_PLAYERS);
			g.addPot(300);
			g.addPot(1000);
			g.addPot(1000);
			assertArrayEquals(new int[] {900, 1400}, ScreenGame.POT);

			show(g, "Qs 9d 5c 3h 2s", "5h 5d", "Qh Jc", "7h 8c");
			String rival = GameDefines.STR_FACE[ScreenGame.PLAYERS_FACE[1]];
			// The user's three fives are best, but the first call pays the side pot the user never
			// reached to the rival's pair of queens; only after the rival is cleared does the main
			// pot go to the user.
			g.identifyWinners(false);
			assertArrayEquals(new byte[] {-1, 1, -1}, ScreenGame.WINNER);
			assertEquals(rival + "|wins 1400!||" + ScreenGame.STR_COMBINATION[2], Table.text(g));

			ScreenGame.WINNER[1] = -1;
			g.identifyWinners(false);
			assertArrayEquals(new byte[] {1, -1, -1}, ScreenGame.WINNER);
			assertEquals(ScreenGame.strPlayer + "|wins 900!||" + ScreenGame.STR_COMBINATION[4], Table.text(g));
			assertArrayEquals(new int[] {0, 0}, ScreenGame.POT);
		});
	}

	@Test
	public void theBackKeyDuringTheResultPaysEachPotOnce() throws Exception {
		final ScreenGame g = Table.heldTable(2);
		Emulator.run(() -> {
			seats(g, 300, 1000, 2000);
			g.addPot(300);
			g.addPot(1000);
			g.addPot(1000);
			// Stacks after everyone is all in: the user and the rival have nothing left, and seat
			// 2 keeps the 1000 no one could match.
			ScreenGame.CHIPS = new int[] {0, 0, 1000};
			show(g, "Qs 9d 5c 3h 2s", "5h 5d", "Qh Jc", "7h 8c");
			g.initParams();
			g.bPause = false;
			g.screen = ScreenGame.SCREEN_GAME;
			g.step = ScreenGame.STEP_EVALUATION;
			g.initEvaluation();
		});
		// the rival's side pot of 1400 is shown first; the right soft key is pressed on it
		Table.until(x -> x.bDialogActive && x.endDialogPointer == 2, 1000);
		Emulator.key(-7);
		Table.until(x -> x.bDropingCards, 5000);
		// 900 and 1400 land once each although the key cut the result short.
		assertArrayEquals(new int[] {900, 1400, 1000}, ScreenGame.CHIPS);
		assertEquals(0, (int) Table.read(x -> x.pot));
	}

	@Test
	public void twoEqualSmallestStacksLeaveTheSidePotWhole() throws Exception {
		final ScreenGame g = Table.heldTable(3);
		Emulator.run(() -> {
			seats(g, 300, 300, 1000, 2000);
			// main pot 4 x 300, an empty pot for the equal stacks, side pot 2 x 700
			assertArrayEquals(new int[] {1200, 0, 1400}, ScreenGame.LIMITS);
			g.addPot(300);
			g.addPot(300);
			g.addPot(1000);
			g.addPot(1000);
			assertEquals(2600, g.pot);
			assertArrayEquals(new int[] {1200, 0, 1400}, ScreenGame.POT);
		});
	}
}
