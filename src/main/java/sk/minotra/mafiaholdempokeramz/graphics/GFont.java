package sk.minotra.mafiaholdempokeramz.graphics;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A font of the game: a MIDP font drawn in one colour. Text is always top aligned; the LEFT,
 * RIGHT and HCENTER bits of the anchor place it horizontally.
 */
public class GFont {
	Font font;
	int color;

	public GFont(int size, int color) {
		this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, size);
		this.color = color;
	}

	public void drawString(Graphics g, char[] text, int x, int y, int anchor) {
		int horizontal = anchor & (Graphics.LEFT | Graphics.RIGHT | Graphics.HCENTER);
		if (horizontal == 0) {
			horizontal = Graphics.LEFT;
		}
		g.setFont(font);
		g.setColor(color);
		g.drawChars(text, 0, text.length, x, y, Graphics.TOP | horizontal);
	}

	public int getHeight() {
		return font.getHeight();
	}

	public int getSpaceWidth() {
		return font.charWidth(' ');
	}

	public int stringWidth(char[] text) {
		return font.charsWidth(text, 0, text.length);
	}
}
