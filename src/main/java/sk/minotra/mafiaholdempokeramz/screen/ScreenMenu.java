/*
 * Shows the main menu and starts a game. beforeShow loads images, fonts and the play label from
 * Resources, places the play button, and starts the menu music unless the canvas is interrupted.
 * Pointer events record whether the touch is over the button, and paint draws the selected or the
 * normal box from that flag. A release inside the button calls confirm, which plays a sound and
 * hands the canvas a new ScreenGame. The interruption hooks stop the music and start it again.
 */
package sk.minotra.mafiaholdempokeramz.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import sk.minotra.mafiaholdempokeramz.MainCanvas;
import sk.minotra.mafiaholdempokeramz.Resources;
import sk.minotra.mafiaholdempokeramz.Sounds;
import sk.minotra.mafiaholdempokeramz.fx.SoundManager;
import sk.minotra.mafiaholdempokeramz.graphics.GFont;
import sk.minotra.mafiaholdempokeramz.util.Rectangle;

/**
 * The main menu: the logo and one button that opens the table, by a tap or FIRE.
 */
public class ScreenMenu implements IScreen {

	/**
	 * Ad state shared with ScreenGame, which decides between hands whether a full-screen ad is
	 * due.
	 */
	public static boolean showAD = false;
	public static boolean shouldShowAd = false;
	public static long AdTimeMillis = 0;

	MainCanvas mainCanvas;

	Image imgBg;
	Image imgLogoMenu;
	Image imgBoxLong;
	Image imgBoxLongSelected;

	GFont fontGoldBig;
	GFont fontBlackBig;

	String strPlay;
	Rectangle rectPlay;
	boolean bPressed = false;

	public ScreenMenu(MainCanvas mainCanvas) {
		this.mainCanvas = mainCanvas;
	}

	public void beforeShow() {
		// These images and fonts must be loaded before the resImgs and resGFonts slots below are
		// read.
		Resources.loadImages(new int[] {3, 4, 6, 7});
		imgBg = Resources.resImgs[3];
		imgLogoMenu = Resources.resImgs[4];
		imgBoxLong = Resources.resImgs[6];
		imgBoxLongSelected = Resources.resImgs[7];
		Resources.loadGFonts(new int[] {2, 3});
		fontBlackBig = Resources.resGFonts[2];
		fontGoldBig = Resources.resGFonts[3];
		strPlay = Resources.resTexts[0].getHashedString(112);

		// Example: with WIDTH 320 and a box 200 wide, x = 160 - 100 = 60, so the box spans 60 to
		// 259. Its top is at half the height, which is 240 on a 480-high screen.
		rectPlay = new Rectangle((MainCanvas.WIDTH >> 1) - (imgBoxLong.getWidth() >> 1), MainCanvas.HEIGHT >> 1,
				imgBoxLong.getWidth(), imgBoxLong.getHeight());
		if (!mainCanvas.isInterrupted()) {
			MainCanvas.soundManager.Stop();
			MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
		}
	}

	public void afterHide() {
	}

	public void update(long lTick) {
		if (!mainCanvas.isInterrupted()) {
			// The menu keeps no animation state, so an update only asks for a repaint, and only
			// while the canvas is not interrupted.
			mainCanvas.repaint();
		}
	}

	public void paint(Graphics g) {
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		g.drawImage(imgBg, MainCanvas.WIDTH >> 1, 0, Graphics.TOP | Graphics.HCENTER);
		g.drawImage(imgLogoMenu, MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 3, Graphics.TOP | Graphics.HCENTER);
		if (bPressed) {
			g.drawImage(imgBoxLongSelected, rectPlay.x, rectPlay.y, Graphics.TOP | Graphics.LEFT);
			// GFont always draws top-aligned, so the label is centred vertically by subtracting
			// half the font height from the box centre.
			fontBlackBig.drawString(g, strPlay.toCharArray(), rectPlay.getCenterX(), rectPlay.getCenterY() - (fontBlackBig.getHeight() >> 1), Graphics.TOP | Graphics.HCENTER);
		} else {
			g.drawImage(imgBoxLong, rectPlay.x, rectPlay.y, Graphics.TOP | Graphics.LEFT);
			fontGoldBig.drawString(g, strPlay.toCharArray(), rectPlay.getCenterX(), rectPlay.getCenterY() - (fontGoldBig.getHeight() >> 1), Graphics.TOP | Graphics.HCENTER);
		}
	}

	public void keyPressed(int keyCode) {
	}

	public void keyReleased(int keyCode) {
	}

	public void pointerPressed(int x, int y) {
		bPressed = rectPlay.contains(x, y);
	}

	public void pointerDragged(int x, int y) {
		// Dragging off the button clears the flag, so a later release outside it does nothing.
		bPressed = rectPlay.contains(x, y);
	}

	public void pointerReleased(int x, int y) {
		// Both checks are needed: the touch must still be on the button, and the release must also
		// fall inside it.
		if (bPressed && rectPlay.contains(x, y)) {
			confirm();
		}
		bPressed = false;
	}

	public void up() {
	}

	public void down() {
	}

	public void confirm() {
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_MENU_YES]);
		mainCanvas.changeLastActiveScreen(new ScreenGame(mainCanvas));
	}

	public void beforeInteruption() {
		MainCanvas.soundManager.Stop();
	}

	public void afterInteruption() {
		// The music starts again only if the canvas no longer reports an interruption.
		if (!mainCanvas.isInterrupted()) {
			MainCanvas.soundManager.Stop();
			MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
		}
	}
}
