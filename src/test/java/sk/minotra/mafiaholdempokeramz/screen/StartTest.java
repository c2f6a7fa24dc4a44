/*
 * Starts the program on the emulated canvas at 320 by 480 and checks that FIRE on the menu opens a
 * table which, after five updates, asks for the number of opponents in a dialog.
 */
package sk.minotra.mafiaholdempokeramz.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import sk.minotra.mafiaholdempokeramz.Emulator;
import sk.minotra.mafiaholdempokeramz.MainCanvas;

public class StartTest {

	@Test
	public void theMenuOpensTheTableWithTheOpponentsDialog() throws Exception {
		MainCanvas canvas = Emulator.start();
		assertTrue(Emulator.screen() instanceof ScreenMenu);
		assertEquals(320, MainCanvas.WIDTH);
		assertEquals(480, MainCanvas.HEIGHT);

		// FIRE is a game action, so its key code is taken from the canvas.
		Emulator.key(canvas.getKeyCode(Canvas.FIRE));
		assertTrue(Emulator.screen() instanceof ScreenGame);
		ScreenGame game = (ScreenGame) Emulator.screen();
		Emulator.tick(5);
		assertEquals(ScreenGame.STEP_NUMBER_OF_OPPONENTS, game.step);
		assertTrue(game.bDialogActive);
	}
}
