package sk.minotra.mafiaholdempokeramz;

/**
 * Stand-in for the promotion button of the host platform: there is no button to hide.
 */
public class InGameButton {

	public void hideButton() {
	}
}
