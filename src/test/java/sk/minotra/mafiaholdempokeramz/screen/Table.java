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
 * Shared steps of the table tests: a fresh game, taps on its rectangles, updates until a state.
 * Everything that touches the game runs on the canvas's event thread.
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
		until(g -> g.step == ScreenGame.STEP_NUMBER_OF_OPPONENTS && g.bDialogActive, 100);
		return game;
	}

	/**
	 * Opens a game with 4 rivals and the offered blinds and plays to the user's first turn.
	 */
	static ScreenGame toFirstTurn(long seed) throws Exception {
		open(seed);
		tap(g -> g.rectControls[0]);
		until(g -> g.step == ScreenGame.STEP_VALUE_OF_BLINDS && g.bDialogActive, 100);
		tap(g -> g.rectControls[0]);
		turn(3000, null);
		return game;
	}

	/**
	 * Runs body on the event thread with a bare game whose tables body sets (they are shared with
	 * the active game), then opens a fresh game in place of the active one.
	 */
	static void rules(final java.util.function.Consumer<ScreenGame> body) throws Exception {
		final MainCanvas canvas = Emulator.start();
		try {
			Emulator.run(() -> {
				try {
					body.accept(new ScreenGame(canvas));
				} finally {
					canvas.changeLastActiveScreen(new ScreenGame(canvas));
				}
			});
		} finally {
			random(new Random());
			game = (ScreenGame) Emulator.screen();
		}
	}

	/**
	 * Puts r in place of the generator behind RandomNum.
	 */
	static void random(Random r) throws Exception {
		Field f = RandomNum.class.getDeclaredField("random");
		f.setAccessible(true);
		f.set(null, r);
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

	static void tap(Pick p) {
		final Rectangle[] r = new Rectangle[1];
		Emulator.run(() -> r[0] = p.of(game));
		Emulator.tap(r[0].getCenterX(), r[0].getCenterY());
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
	 * Plays the user's turns with the offered call or check until a turn where fits holds.
	 */
	static void play(Check fits, int turns) {
		for (int i = 0; i < turns; i++) {
			if (turn(3000, null)) {
				if (read(g -> fits.holds(g))) {
					return;
				}
				tap(g -> g.rectControls[0]);
			}
		}
		fail("no such turn of the user in " + turns);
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
}
