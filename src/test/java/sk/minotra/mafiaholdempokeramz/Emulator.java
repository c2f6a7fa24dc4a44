package sk.minotra.mafiaholdempokeramz;

import javax.microedition.lcdui.Display;

import org.microemu.app.Headless;

import sk.minotra.mafiaholdempokeramz.screen.IScreen;

/**
 * Starts the MIDlet headless in this JVM (once) and gives the tests the canvas's own event
 * thread, so that what a test does never races the canvas's update loop.
 */
public class Emulator {

	public static MainCanvas start() throws Exception {
		if (X.singleton == null) {
			System.setProperty("java.awt.headless", "true");
			Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
					"--resizableDevice", "320", "480", "sk.minotra.mafiaholdempokeramz.X"});
		}
		long end = System.currentTimeMillis() + 30000;
		while (X.singleton == null || X.singleton.mainCanvas == null || X.singleton.mainCanvas.activeScreen == null) {
			if (System.currentTimeMillis() > end) {
				throw new IllegalStateException("the MIDlet did not start");
			}
			Thread.sleep(50);
		}
		return X.singleton.mainCanvas;
	}

	public static MainCanvas canvas() {
		return X.singleton.mainCanvas;
	}

	public static IScreen screen() {
		return X.singleton.mainCanvas.activeScreen;
	}

	/**
	 * Runs r on the event thread and waits for it; an exception thrown there is thrown here.
	 */
	public static void run(final Runnable r) {
		final Throwable[] thrown = new Throwable[1];
		final boolean[] done = new boolean[1];
		Display.getDisplay(X.singleton).callSerially(new Runnable() {
			public void run() {
				try {
					r.run();
				} catch (Throwable t) {
					thrown[0] = t;
				}
				synchronized (done) {
					done[0] = true;
					done.notifyAll();
				}
			}
		});
		synchronized (done) {
			while (!done[0]) {
				try {
					done.wait();
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			}
		}
		if (thrown[0] instanceof RuntimeException) {
			throw (RuntimeException) thrown[0];
		}
		if (thrown[0] != null) {
			throw new RuntimeException(thrown[0]);
		}
	}

	/**
	 * Gives the active screen n updates.
	 */
	public static void tick(final int n) {
		run(new Runnable() {
			public void run() {
				for (int i = 0; i < n; i++) {
					canvas().activeScreen.update(i);
				}
			}
		});
	}

	public static void tap(final int x, final int y) {
		run(new Runnable() {
			public void run() {
				canvas().pointerPressed(x, y);
				canvas().pointerReleased(x, y);
			}
		});
	}

	public static void key(final int keyCode) {
		run(new Runnable() {
			public void run() {
				canvas().keyPressed(keyCode);
				canvas().keyReleased(keyCode);
			}
		});
	}

	public static void hide() {
		run(new Runnable() {
			public void run() {
				canvas().hideNotify();
			}
		});
	}

	public static void show() {
		run(new Runnable() {
			public void run() {
				canvas().showNotify();
			}
		});
	}
}
