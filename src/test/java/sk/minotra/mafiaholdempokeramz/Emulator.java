package sk.minotra.mafiaholdempokeramz;

import java.util.Map;

import javax.microedition.lcdui.Display;

import org.microemu.app.Headless;

import sk.minotra.mafiaholdempokeramz.screen.IScreen;

/**
 * Starts the MIDlet headless in this JVM (once), stops the canvas's update loop and gives the
 * tests the canvas's own event thread: only the tests' own updates move the game, so a state
 * reached in one step of a test is still there in the next, however busy the machine.
 */
public class Emulator {

	static boolean loopStopped = false;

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
		while (!loopStopped) {
			stopLoop(end);
		}
		return X.singleton.mainCanvas;
	}

	/**
	 * Interrupts the thread in MainCanvas.run, which then ends, and waits for it; an update it
	 * queued before runs before start returns.
	 */
	static void stopLoop(long end) throws InterruptedException {
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement frame : e.getValue()) {
				if (frame.getClassName().equals(MainCanvas.class.getName()) && frame.getMethodName().equals("run")) {
					e.getKey().interrupt();
					e.getKey().join(30000);
					loopStopped = !e.getKey().isAlive();
				}
			}
		}
		if (System.currentTimeMillis() > end) {
			throw new IllegalStateException("the canvas's loop did not stop");
		}
		run(() -> {
		});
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
