package sk.minotra.mafiaholdempokeramz.util;

/**
 * Game actions held down, recorded by MainCanvas: action 1 is up, 2 is down.
 */
public class Keys {
	public static final int ACTION_UP = 1;
	public static final int ACTION_DOWN = 2;

	static boolean[] bPressed = new boolean[3];

	public static void setActionPressed(int action, boolean pressed) {
		bPressed[action] = pressed;
	}

	public static boolean isActionPressed(int action) {
		return bPressed[action];
	}
}
