package sk.minotra.mafiaholdempokeramz;

/**
 * Stand-in for the ad network, which cannot be had here: it opens no ad, so fullIsOpened stays
 * false and the close listener is never called.
 */
public class Heyzap {

	public interface OnFullscrenCloseListener {
		public void doThisOnClose();
	}

	static Heyzap instance = new Heyzap();

	public OnFullscrenCloseListener onFullCloseListener;

	public boolean fullIsOpened = false;

	public static Heyzap getInstance() {
		return instance;
	}

	public void showFullAd(boolean bOnStart) {
	}

	public void hideBannerAd() {
	}
}
