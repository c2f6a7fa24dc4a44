/*
 * Pauses a hand at the user's first turn, works the pause menu by taps, keys and direct pointer
 * calls, and checks that the hand resumes unchanged. Each test deletes the saved game first, so a
 * true SavedGame.bSaved afterwards can only come from the pause. The second test pauses by hiding
 * the canvas and checks that updates wait until it is shown again.
 */
package sk.minotra.mafiaholdempokeramz.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import sk.minotra.mafiaholdempokeramz.Emulator;
import sk.minotra.mafiaholdempokeramz.MainCanvas;
import sk.minotra.mafiaholdempokeramz.SavedGame;
import sk.minotra.mafiaholdempokeramz.Settings;

/**
 * Name order runs a_ before b_, so the static state both tests touch is met in the same sequence
 * on every run.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PauseTest {

	@Test
	public void a_pauseMenuSoundProfileInstructionsAndBackToTheHand() throws Exception {
		final ScreenGame g = Table.toFirstTurn(3);
		int step = g.step;
		// Copied, so the check after resuming compares against the stacks as they were at the
		// pause and not against the same array.
		int[] chips = ScreenGame.CHIPS.clone();
		SavedGame.delete();

		Table.tap(t -> t.rectControls[1]);
		assertTrue(g.bPause);
		assertEquals(ScreenGame.SCREEN_PAUSE_MAIN, g.screen);
		assertTrue(SavedGame.bSaved);

		// Sound: the label follows and the setting is stored.
		assertTrue(Settings.soundsOn);
		Table.tap(t -> t.rectMenu[0]);
		Emulator.tick(3);
		assertFalse(Settings.soundsOn);
		assertEquals("Sound Off", ScreenGame.STR_PAUSE_MENU[0]);
		// Flipping the field and reloading proves the toggle was stored, not only shown on the
		// label.
		Settings.soundsOn = true;
		Settings.load();
		assertFalse(Settings.soundsOn);
		Table.tap(t -> t.rectMenu[0]);
		Emulator.tick(3);
		assertEquals("Sound On", ScreenGame.STR_PAUSE_MENU[0]);
		Settings.soundsOn = false;
		Settings.load();
		assertTrue(Settings.soundsOn);

		// Profile: the arrows turn the pages and stop at both ends.
		Table.tap(t -> t.rectMenu[1]);
		Emulator.tick(3);
		assertEquals(ScreenGame.SCREEN_PAUSE_PROFILE, g.screen);
		assertTrue(g.preparedTextInfo.getText(0).startsWith("Level "));
		// Trace: back on the first page stays on Level; forward goes to Hands played, again to a
		// last page with an empty first line, and a further forward stays there, so one back
		// returns to Hands played.
		Table.tap(t -> t.rectArrowsDialog[0]);
		assertTrue(g.preparedTextInfo.getText(0).startsWith("Level "));
		Table.tap(t -> t.rectArrowsDialog[1]);
		assertTrue(g.preparedTextInfo.getText(0).startsWith("Hands played: "));
		Table.tap(t -> t.rectArrowsDialog[1]);
		Table.tap(t -> t.rectArrowsDialog[1]);
		assertEquals("", g.preparedTextInfo.getText(0));
		Table.tap(t -> t.rectArrowsDialog[0]);
		assertTrue(g.preparedTextInfo.getText(0).startsWith("Hands played: "));
		// -7 is the right soft key; it leaves the profile for the pause main menu.
		Emulator.key(-7);
		Emulator.tick(3);
		assertEquals(ScreenGame.SCREEN_PAUSE_MAIN, g.screen);

		// Instructions: the arrows scroll one line, a drag moves the text by its length.
		Table.tap(t -> t.rectMenu[2]);
		Emulator.tick(3);
		assertEquals(ScreenGame.SCREEN_PAUSE_INSTRUCTIONS, g.screen);
		Table.tap(t -> t.rectArrowsInstructions[1]);
		assertEquals(g.fontGold.getHeight(), g.preparedTextInfo.getTextOffsetY());
		Table.tap(t -> t.rectArrowsInstructions[0]);
		assertEquals(0, g.preparedTextInfo.getTextOffsetY());
		Table.tap(t -> t.rectArrowsInstructions[0]);
		assertEquals(0, g.preparedTextInfo.getTextOffsetY());
		// The offset follows the distance from the press point, not the sum of the moves: 30 up
		// gives 30, then 20 up gives 20, not 50.
		final int x = g.rectDialog.getCenterX();
		final int y = g.rectDialog.getCenterY();
		Emulator.run(new Runnable() {
			public void run() {
				MainCanvas.lastPointerPressedY = y;
				g.pointerPressed(x, y);
				g.pointerDragged(x, y - 30);
				g.update(0);
			}
		});
		assertEquals(30, g.preparedTextInfo.getTextOffsetY());
		Emulator.run(new Runnable() {
			public void run() {
				g.pointerDragged(x, y - 20);
				g.update(0);
				g.pointerReleased(x, y - 20);
			}
		});
		assertEquals(20, g.preparedTextInfo.getTextOffsetY());
		Table.tap(t -> t.rectControls[1]);
		Emulator.tick(3);
		assertEquals(ScreenGame.SCREEN_PAUSE_MAIN, g.screen);

		// Back: the hand goes on where it was.
		Table.tap(t -> t.rectControls[1]);
		assertFalse(g.bPause);
		assertEquals(ScreenGame.SCREEN_GAME, g.screen);
		assertEquals(step, g.step);
		assertArrayEquals(chips, ScreenGame.CHIPS);
		assertTrue(g.bWaitingForPlayer);
	}

	@Test
	public void b_anInterruptionPausesAndSavesTheHandUntilShown() throws Exception {
		final ScreenGame g = Table.toFirstTurn(3);
		SavedGame.delete();
		Emulator.hide();
		assertTrue(g.bPause);
		assertEquals(ScreenGame.SCREEN_PAUSE_MAIN, g.screen);
		assertTrue(SavedGame.bSaved);
		// No audio device here: Play leaves the music player null, so its stop is not observable.

		// While hidden nothing updates; once shown, the pause menu runs again.
		Table.tap(t -> t.rectMenu[1]);
		Emulator.tick(5);
		assertEquals(ScreenGame.SCREEN_PAUSE_MAIN, g.screen);
		Emulator.show();
		Emulator.tick(3);
		assertEquals(ScreenGame.SCREEN_PAUSE_PROFILE, g.screen);
		assertTrue(g.bPause);
	}
}
