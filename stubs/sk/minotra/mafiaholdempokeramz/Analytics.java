package sk.minotra.mafiaholdempokeramz;

/**
 * Stand-in for the analytics service, which cannot be had here: it sends nothing.
 */
public class Analytics {

	public void sendGameScreen() {
	}
}
