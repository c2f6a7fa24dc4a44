package sk.minotra.mafiaholdempokeramz;

/**
 * Constants of the game.
 */
public class GameDefines {

	/**
	 * Small blinds in ascending order; the big blind is twice the small one.
	 */
	public static final int[] BLINDS = {10, 20, 25, 50, 75, 100, 150, 200};

	/**
	 * Names of the eight rivals, indexed by face.
	 */
	public static final String[] STR_FACE = {"Tony", "Vito", "Sal", "Carlo", "Luca", "Nico", "Enzo", "Rocco"};
}
