/*
 * Declares the callbacks a screen gets: a per-tick update and paint, raw key and pointer events,
 * up, down and confirm actions, and hooks around being shown, hidden and interrupted.
 */
package sk.minotra.mafiaholdempokeramz.screen;

import javax.microedition.lcdui.Graphics;

/**
 * What MainCanvas calls on the active screen.
 */
public interface IScreen {

	public void update(long lTick);

	public void paint(Graphics g);

	public void keyPressed(int keyCode);

	public void keyReleased(int keyCode);

	public void pointerPressed(int x, int y);

	public void pointerDragged(int x, int y);

	public void pointerReleased(int x, int y);

	public void up();

	public void down();

	public void confirm();

	public void beforeShow();

	public void afterHide();

	public void beforeInteruption();

	public void afterInteruption();
}
