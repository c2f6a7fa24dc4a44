package sk.minotra.mafiaholdempokeramz.text;

import java.util.Vector;

import sk.minotra.mafiaholdempokeramz.graphics.GFont;

/**
 * A text split into lines for one font and width: at each '\n', and at word breaks where a line
 * would grow wider than the width. The offset scrolls the lines.
 */
public class PreparedText {
	GFont font;
	Vector lines = new Vector();
	int textOffsetY = 0;

	public PreparedText(GFont font) {
		this.font = font;
	}

	public void prepareText(String text, int width) {
		lines.removeAllElements();
		int start = 0;
		while (start <= text.length()) {
			int end = text.indexOf('\n', start);
			if (end < 0) {
				end = text.length();
			}
			wrap(text.substring(start, end), width);
			start = end + 1;
		}
	}

	void wrap(String paragraph, int width) {
		String line = "";
		int start = 0;
		while (start < paragraph.length()) {
			int end = paragraph.indexOf(' ', start);
			if (end < 0) {
				end = paragraph.length();
			}
			String word = paragraph.substring(start, end);
			String longer = line.length() == 0 ? word : line + " " + word;
			if (line.length() > 0 && font.stringWidth(longer.toCharArray()) > width) {
				lines.addElement(line);
				line = word;
			} else {
				line = longer;
			}
			start = end + 1;
		}
		lines.addElement(line);
	}

	public String getText(int line) {
		return (String) lines.elementAt(line);
	}

	public String getText() {
		return getText(0);
	}

	public int getTextHeight() {
		return lines.size() * font.getHeight();
	}

	public int getTextOffsetY() {
		return textOffsetY;
	}

	public void setTextOffsetY(int textOffsetY) {
		this.textOffsetY = textOffsetY;
	}
}
