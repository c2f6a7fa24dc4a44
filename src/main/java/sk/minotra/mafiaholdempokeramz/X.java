/*
 * Sets the game up on the first startApp only, while mainCanvas is still null; a later startApp,
 * such as after a pause, finds it set and returns. A failed text load stops startup with a
 * RuntimeException.
 */
package sk.minotra.mafiaholdempokeramz;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import sk.minotra.mafiaholdempokeramz.screen.ScreenMenu;

/**
 * The MIDlet: loads the settings and the text table, shows the canvas and opens the main menu.
 */
public class X extends MIDlet {
	public static X singleton;

	public Analytics analytics = new Analytics();

	MainCanvas mainCanvas;

	public X() {
		singleton = this;
	}

	protected void startApp() {
		if (mainCanvas == null) {
			// This must come before the canvas, whose SoundManager copies Settings.soundsOn when
			// it is constructed.
			Settings.load();
			try {
				Resources.loadTexts();
			} catch (IOException e) {
				throw new RuntimeException("texts: " + e);
			}
			Display display = Display.getDisplay(this);
			mainCanvas = new MainCanvas(display);
			display.setCurrent(mainCanvas);
			// The menu is set on the display's event thread, where the canvas also runs its
			// updates.
			display.callSerially(new Runnable() {
				public void run() {
					mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas));
				}
			});
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		MainCanvas.soundManager.Stop();
	}
}
