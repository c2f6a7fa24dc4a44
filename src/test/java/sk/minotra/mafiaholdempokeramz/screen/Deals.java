package sk.minotra.mafiaholdempokeramz.screen;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import sk.minotra.mafiaholdempokeramz.Emulator;
import sk.minotra.mafiaholdempokeramz.MainCanvas;
import sk.minotra.mafiaholdempokeramz.SavedGame;
import sk.minotra.mafiaholdempokeramz.util.Rectangle;
import sk.minotra.mafiaholdempokeramz.util.RandomNum;

/**
 * Test helpers for the table: a fresh game, its start dialogs, a stacked deck, playing on with
 * taps and ticks.
 */
class Deals {

	/**
	 * A fresh table (no saved game to continue) at its opponents dialog.
	 */
	static ScreenGame newGame() throws Exception {
		final MainCanvas canvas = Emulator.start();
		random(new Random());
		Emulator.run(() -> {
			SavedGame.delete();
			canvas.changeLastActiveScreen(new ScreenGame(canvas));
		});
		return (ScreenGame) Emulator.screen();
	}

	/**
	 * Chooses the number of opponents and the offered blinds by taps; from then on the rivals draw
	 * 0 from every random choice, so they only check or call.
	 */
	static void begin(final ScreenGame g, int opponents) {
		random(new Random());
		until(() -> g.step == 0 && !g.bNextStep);
		for (int i = 4; i > opponents; i--) {
			tap(() -> g.rectArrowsDialog[0]);
		}
		tap(() -> g.rectControls[0]);
		until(() -> g.step == 1 && g.bDialogActive && !g.bNextStep);
		tap(() -> g.rectControls[0]);
		random(new Random() {
			public int nextInt(int n) {
				return 0;
			}
		});
	}

	/**
	 * A table with its seats set and then held (paused, so its updates do nothing), for calling
	 * the rule methods on static tables set by the test.
	 */
	static ScreenGame heldTable(int opponents) throws Exception {
		final ScreenGame g = newGame();
		begin(g, opponents);
		until(() -> g.step >= 2);
		Emulator.run(() -> {
			g.bPause = true;
			g.screen = ScreenGame.SCREEN_PAUSE_MAIN;
		});
		return g;
	}

	/**
	 * Stacks the deck before the hand is dealt: hole cards seat by seat, then the board, e.g.
	 * deal(g, "Ah Kd", "9c 9s", "2h 3h 4h 5h 6h").
	 */
	static void deal(final ScreenGame g, final String... cards) {
		until(() -> {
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
		});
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

	/**
	 * Plays on until stop holds (checked first), answering each of the user's turns by fold or by
	 * the offered check/call.
	 */
	static void play(final ScreenGame g, final boolean fold, final BooleanSupplier stop) {
		final int[] state = new int[1];
		for (int i = 0; i < 50000; i++) {
			Emulator.run(() -> state[0] = stop.getAsBoolean() ? 2
					: g.bWaitingForPlayer && g.actualPlayer == 0 && !g.bContextMenuIn ? 1 : 0);
			if (state[0] == 2) {
				return;
			}
			if (state[0] == 0) {
				Emulator.tick(1);
				continue;
			}
			while (fold && get(() -> g.playersSelection != ScreenGame.ACTION_FOLD)) {
				tap(() -> g.rectArrowsContext[0]);
			}
			tap(() -> g.rectControls[0]);
		}
		throw new AssertionError("the table never got there");
	}

	static void until(BooleanSupplier stop) {
		for (int i = 0; i < 50000; i++) {
			if (get(stop::getAsBoolean)) {
				return;
			}
			Emulator.tick(1);
		}
		throw new AssertionError("the table never got there");
	}

	static <T> T get(final Supplier<T> s) {
		final Object[] v = new Object[1];
		Emulator.run(() -> v[0] = s.get());
		@SuppressWarnings("unchecked")
		T t = (T) v[0];
		return t;
	}

	static void tap(Supplier<Rectangle> r) {
		Rectangle rect = get(r);
		Emulator.tap(rect.getCenterX(), rect.getCenterY());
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

	static void random(Random r) {
		try {
			Field f = RandomNum.class.getDeclaredField("random");
			f.setAccessible(true);
			f.set(null, r);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
