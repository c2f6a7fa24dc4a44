package sk.minotra.mafiaholdempokeramz.screen;

import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.Random;

import sk.minotra.mafiaholdempokeramz.Emulator;
import sk.minotra.mafiaholdempokeramz.MainCanvas;
import sk.minotra.mafiaholdempokeramz.SavedGame;
import sk.minotra.mafiaholdempokeramz.util.RandomNum;
import sk.minotra.mafiaholdempokeramz.util.Rectangle;

/**
 * Shared steps of the table tests: a fresh game, its start dialogs, a stacked deck, taps on its
 * rectangles, updates until a state. Everything that touches the game runs on the canvas's event
 * thread.
 */
class Table {

	interface Check {
		boolean holds(ScreenGame g);
	}

	interface Watch {
		void see(ScreenGame g);
	}

	interface Pick {
		Rectangle of(ScreenGame g);
	}

	static ScreenGame game;

	/**
	 * A fresh game at the opponents dialog, opened as the program opens one after a finished game;
	 * the seed fixes the deck and every draw of the rivals.
	 */
	static ScreenGame open(long seed) throws Exception {
		final MainCanvas canvas = Emulator.start();
		random(new Random(seed));
		Emulator.run(() -> {
			SavedGame.delete();
			canvas.changeLastActiveScreen(new ScreenGame(canvas));
		});
		game = (ScreenGame) Emulator.screen();
		until(g -> g.step == ScreenGame.STEP_NUMBER_OF_OPPONENTS && g.bDialogActive && !g.bNextStep, 100);
		return game;
	}

	/**
	 * Opens a game and chooses the number of opponents and the offered blinds by taps.
	 */
	static ScreenGame begin(long seed, int opponents) throws Exception {
		open(seed);
		for (int i = 4; i > opponents; i--) {
			tap(g -> g.rectArrowsDialog[0]);
		}
		tap(g -> g.rectControls[0]);
		until(g -> g.step == ScreenGame.STEP_VALUE_OF_BLINDS && g.bDialogActive && !g.bNextStep, 100);
		tap(g -> g.rectControls[0]);
		return game;
	}

	/**
	 * Opens a game with 4 rivals and the offered blinds and plays to the user's first turn.
	 */
	static ScreenGame toFirstTurn(long seed) throws Exception {
		begin(seed, 4);
		turn(3000, null);
		return game;
	}

	/**
	 * A table with its seats set and then held (paused, so its updates do nothing), for calling
	 * the rule methods on static tables set by the test; every random draw gives 0.
	 */
	static ScreenGame heldTable(int opponents) throws Exception {
		begin(1, opponents);
		random(fixed(0));
		until(g -> g.step >= ScreenGame.STEP_MARK_DEALER, 100);
		Emulator.run(() -> {
			game.bPause = true;
			game.screen = ScreenGame.SCREEN_PAUSE_MAIN;
		});
		return game;
	}

	/**
	 * Puts r in place of the generator behind RandomNum.
	 */
	static void random(Random r) {
		try {
			Field f = RandomNum.class.getDeclaredField("random");
			f.setAccessible(true);
			f.set(null, r);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A generator that gives value (at most n - 1) for every draw.
	 */
	static Random fixed(final int value) {
		return new Random() {
			public int nextInt(int n) {
				return Math.min(value, n - 1);
			}
		};
	}

	/**
	 * Stacks the deck before the hand is dealt: hole cards seat by seat, then the board, e.g.
	 * deal("Ah Kd", "9c 9s", "2h 3h 4h 5h 6h").
	 */
	static void deal(final String... cards) {
		until(g -> {
			if (g.step < 2 || g.step > 6) {
				return false;
			}
			int top = 51;
			for (int k = 0; k < g.players * 2; k++) {
				int seat = (k + g.smallBlind) % g.players;
				ScreenGame.CARDS[top--] = cards(cards[seat])[k < g.players ? 0 : 1];
			}
			for (byte c : cards(cards[g.players])) {
				ScreenGame.CARDS[top--] = c;
			}
			return true;
		}, 100);
	}

	/**
	 * Card ids: suit * 13 + value, value 0 the ace, 1 the deuce ... 12 the king.
	 */
	static byte[] cards(String s) {
		String[] names = s.split(" ");
		byte[] ids = new byte[names.length];
		for (int i = 0; i < names.length; i++) {
			ids[i] = (byte) ("cdhs".indexOf(names[i].charAt(1)) * 13 + "A23456789TJQK".indexOf(names[i].charAt(0)));
		}
		return ids;
	}

	static void tap(Pick p) {
		final Rectangle r = read(g -> p.of(g));
		Emulator.tap(r.getCenterX(), r.getCenterY());
	}

	static <T> T read(java.util.function.Function<ScreenGame, T> f) {
		final Object[] v = new Object[1];
		Emulator.run(() -> v[0] = f.apply(game));
		@SuppressWarnings("unchecked")
		T t = (T) v[0];
		return t;
	}

	/**
	 * Gives the game updates, one by one in one batch on the event thread, until c holds; w (may
	 * be null) sees the game after each update. Fails after cap updates.
	 */
	static void until(final Check c, final int cap, final Watch w) {
		final boolean[] held = new boolean[1];
		Emulator.run(() -> {
			for (int i = 0; !(held[0] = c.holds(game)) && i < cap; i++) {
				game.update(i);
				if (w != null) {
					w.see(game);
				}
			}
		});
		if (!held[0]) {
			fail("no such state within " + cap + " updates; step " + game.step + ", hand " + game.hand);
		}
	}

	static void until(Check c, int cap) {
		until(c, cap, null);
	}

	static boolean usersTurn(ScreenGame g) {
		return g.bWaitingForPlayer && g.actualPlayer == 0 && !g.bContextMenuIn;
	}

	/**
	 * Plays until the user's context menu stands open, or the hand is over (false).
	 */
	static boolean turn(int cap, Watch w) {
		final int hand = game.hand;
		until(g -> usersTurn(g) || g.hand != hand || g.step == ScreenGame.STEP_END_OF_GAME, cap, w);
		return read(g -> usersTurn(g));
	}

	/**
	 * Plays on until stop holds (checked at every update, first), answering each of the user's
	 * turns by fold or by the offered call or check; fails after that many turns of the user.
	 */
	static void play(boolean fold, Check stop, int turns) {
		for (int i = 0; i < turns; i++) {
			until(g -> stop.holds(g) || usersTurn(g), 5000);
			if (read(g -> stop.holds(g))) {
				return;
			}
			while (fold && read(g -> g.playersSelection != ScreenGame.ACTION_FOLD)) {
				tap(g -> g.rectArrowsContext[0]);
			}
			tap(g -> g.rectControls[0]);
		}
		fail("no such state in " + turns + " turns of the user");
	}

	/**
	 * Sum of every chip on the table: stacks, bets in front of the seats and the pot.
	 */
	static int chips() {
		int sum = game.pot;
		for (int i = 0; i < ScreenGame.CHIPS.length; i++) {
			sum += ScreenGame.CHIPS[i] + ScreenGame.BET[i] + ScreenGame.BETS[i];
		}
		return sum;
	}

	/**
	 * The dialog's text, its lines joined by "|" (call it on the event thread).
	 */
	static String text(ScreenGame g) {
		String s = g.prepText1.getText(0);
		for (int i = 1; i < g.prepText1.getTextHeight() / g.fontGoldBig.getHeight(); i++) {
			s += "|" + g.prepText1.getText(i);
		}
		return s;
	}
}
