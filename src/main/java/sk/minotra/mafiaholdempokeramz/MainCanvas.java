package sk.minotra.mafiaholdempokeramz;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import sk.minotra.mafiaholdempokeramz.fx.SoundManager;
import sk.minotra.mafiaholdempokeramz.screen.IScreen;
import sk.minotra.mafiaholdempokeramz.util.Keys;

/**
 * The full-screen canvas. A loop thread asks the display about 30 times a second to update the
 * active screen; the update runs on the display's event thread, like painting and input, so the
 * screen is never touched by two threads at once.
 */
public class MainCanvas extends Canvas implements Runnable {
	public static int WIDTH;
	public static int HEIGHT;
	public static SoundManager soundManager;
	public static InGameButton inGameButton = new InGameButton();
	public static int lastPointerPressedY;

	static final int TICK_MILLIS = 33;

	Display display;
	IScreen activeScreen;
	boolean bInterrupted = false;
	boolean bUpdateQueued = false;
	long lTick = 0;

	Runnable updater = new Runnable() {
		public void run() {
			bUpdateQueued = false;
			if (activeScreen != null) {
				activeScreen.update(lTick++);
			}
		}
	};

	public MainCanvas(Display display) {
		this.display = display;
		setFullScreenMode(true);
		WIDTH = getWidth();
		HEIGHT = getHeight();
		soundManager = new SoundManager();
		new Thread(this).start();
	}

	public void run() {
		while (true) {
			long start = System.currentTimeMillis();
			if (!bUpdateQueued) {
				bUpdateQueued = true;
				display.callSerially(updater);
			}
			long wait = TICK_MILLIS - (System.currentTimeMillis() - start);
			try {
				Thread.sleep(wait > 1 ? wait : 1);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/**
	 * Hides the active screen and shows the new one.
	 */
	public void changeLastActiveScreen(IScreen screen) {
		if (activeScreen != null) {
			activeScreen.afterHide();
		}
		screen.beforeShow();
		activeScreen = screen;
	}

	public boolean isInterrupted() {
		return bInterrupted;
	}

	protected void paint(Graphics g) {
		if (activeScreen != null) {
			activeScreen.paint(g);
		}
	}

	protected void keyPressed(int keyCode) {
		if (activeScreen == null) {
			return;
		}
		switch (getAction(keyCode)) {
			case UP:
				Keys.setActionPressed(Keys.ACTION_UP, true);
				activeScreen.up();
				break;
			case DOWN:
				Keys.setActionPressed(Keys.ACTION_DOWN, true);
				activeScreen.down();
				break;
			case FIRE:
				activeScreen.confirm();
				break;
		}
		activeScreen.keyPressed(keyCode);
	}

	protected void keyReleased(int keyCode) {
		if (activeScreen == null) {
			return;
		}
		switch (getAction(keyCode)) {
			case UP:
				Keys.setActionPressed(Keys.ACTION_UP, false);
				break;
			case DOWN:
				Keys.setActionPressed(Keys.ACTION_DOWN, false);
				break;
		}
		activeScreen.keyReleased(keyCode);
	}

	/**
	 * The game action of a key, or 0 for a key without one (such as the soft keys).
	 */
	int getAction(int keyCode) {
		try {
			return getGameAction(keyCode);
		} catch (IllegalArgumentException e) {
			return 0;
		}
	}

	protected void pointerPressed(int x, int y) {
		lastPointerPressedY = y;
		if (activeScreen != null) {
			activeScreen.pointerPressed(x, y);
		}
	}

	protected void pointerDragged(int x, int y) {
		if (activeScreen != null) {
			activeScreen.pointerDragged(x, y);
		}
	}

	protected void pointerReleased(int x, int y) {
		if (activeScreen != null) {
			activeScreen.pointerReleased(x, y);
		}
	}

	protected void hideNotify() {
		bInterrupted = true;
		if (activeScreen != null) {
			activeScreen.beforeInteruption();
		}
	}

	protected void showNotify() {
		bInterrupted = false;
		if (activeScreen != null) {
			activeScreen.afterInteruption();
		}
	}
}
