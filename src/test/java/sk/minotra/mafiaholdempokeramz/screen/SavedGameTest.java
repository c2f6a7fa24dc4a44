/*
 * Checks that the saved game holds a hand exactly by comparing, as maps, every instance field
 * SavedGame declares, read by name from either a SavedGame or a ScreenGame. One test pauses a real
 * hand, quits to the menu and plays again; the other fills each field with a distinct value and
 * round-trips it through save and load.
 */
package sk.minotra.mafiaholdempokeramz.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import sk.minotra.mafiaholdempokeramz.Emulator;
import sk.minotra.mafiaholdempokeramz.SavedGame;

public class SavedGameTest {

	/**
	 * The value in from of every field SavedGame keeps, by name; arrays as lists.
	 */
	static Map<String, Object> state(Object from) throws Exception {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (Field f : SavedGame.class.getDeclaredFields()) {
			if (!Modifier.isStatic(f.getModifiers())) {
				// The same name is looked up on the other class, so a saved field with no
				// counterpart in the game throws and fails the test; static fields there are read
				// with no instance.
				Field g = from.getClass().getDeclaredField(f.getName());
				g.setAccessible(true);
				Object v = g.get(Modifier.isStatic(g.getModifiers()) ? null : from);
				// Arrays become lists so that map equality compares their contents rather than
				// array identity.
				if (v != null && v.getClass().isArray()) {
					Object[] a = new Object[Array.getLength(v)];
					for (int i = 0; i < a.length; i++) {
						a[i] = Array.get(v, i);
					}
					v = Arrays.asList(a);
				}
				m.put(f.getName(), v);
			}
		}
		return m;
	}

	@Test
	public void aPausedHandComesBackWholeAfterQuitAndPlay() throws Exception {
		// paused while the user's context menu still slides in, as a loaded game slides it in again
		final ScreenGame g = Table.begin(3, 4);
		Table.until(t -> t.bWaitingForPlayer && t.actualPlayer == 0, 3000);
		Table.tap(t -> t.rectControls[1]);
		assertTrue(SavedGame.bSaved);
		Map<String, Object> paused = state(g);
		assertEquals(paused, state(SavedGame.pInstance));

		Table.tap(t -> t.rectMenu[3]);
		Emulator.tick(3);
		assertEquals(ScreenGame.SCREEN_PAUSE_QUIT_TO_MENU, g.screen);
		Table.tap(t -> t.rectControls[0]);
		assertTrue(Emulator.screen() instanceof ScreenMenu);

		final Object[] loaded = new Object[2];
		// Confirm and the read share one run, so the loaded game is measured before any update
		// moves it on.
		Emulator.run(new Runnable() {
			public void run() {
				// what FIRE or a tap on Play does
				((ScreenMenu) Emulator.screen()).confirm();
				try {
					loaded[0] = Emulator.screen();
					loaded[1] = state(loaded[0]);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		ScreenGame h = (ScreenGame) loaded[0];
		assertFalse(h == g);
		assertFalse(h.bPause);
		assertEquals(ScreenGame.STEP_PREFLOP, h.step);
		assertEquals(paused, loaded[1]);
	}

	@Test
	public void everyFieldSurvivesSaveAndLoad() throws Exception {
		Emulator.start();
		Field[] fields = SavedGame.class.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			Field f = fields[i];
			if (Modifier.isStatic(f.getModifiers())) {
				continue;
			}
			Class<?> t = f.getType();
			// Each value comes from the field's index i, so no two fields match; for i = 5 an int
			// gets 5, an int array {5, -5, 1000005}, any other field the bytes {5, -5}, so
			// negatives and values past 16 bits must come back whole.
			if (t == int.class) {
				f.setInt(SavedGame.pInstance, i);
			} else if (t == boolean.class) {
				f.setBoolean(SavedGame.pInstance, i % 2 == 0);
			} else if (t == int[].class) {
				f.set(SavedGame.pInstance, new int[] {i, -i, 1000000 + i});
			} else {
				f.set(SavedGame.pInstance, new byte[] {(byte) i, (byte) -i});
			}
		}
		Map<String, Object> saved = state(SavedGame.pInstance);
		SavedGame.save();
		// A fresh instance and a cleared flag, so only load can make both match again.
		SavedGame.pInstance = new SavedGame();
		SavedGame.bSaved = false;
		SavedGame.load();
		assertTrue(SavedGame.bSaved);
		assertEquals(saved, state(SavedGame.pInstance));
		SavedGame.delete();
		SavedGame.load();
		assertFalse(SavedGame.bSaved);
	}
}
