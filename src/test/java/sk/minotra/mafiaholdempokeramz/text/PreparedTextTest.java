/*
 * Checks how PreparedText breaks text into lines for a GFont, at each newline and between words
 * once a line would pass the width, and that texts from the resource table keep their breaks.
 */
package sk.minotra.mafiaholdempokeramz.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sk.minotra.mafiaholdempokeramz.Emulator;
import sk.minotra.mafiaholdempokeramz.Resources;
import sk.minotra.mafiaholdempokeramz.graphics.GFont;

public class PreparedTextTest {

	static GFont font() throws Exception {
		Emulator.start();
		Resources.loadGFonts(new int[] {0});
		return Resources.resGFonts[0];
	}

	static void assertLines(PreparedText p, String... lines) {
		for (int i = 0; i < lines.length; i++) {
			assertEquals(lines[i], p.getText(i));
		}
		// Height is the line count times the font height, so empty lines count too.
		assertEquals(lines.length * p.font.getHeight(), p.getTextHeight());
	}

	@Test
	public void textsSplitAtLineBreaksAndWrapWordsToTheWidth() throws Exception {
		GFont font = font();
		PreparedText p = new PreparedText(font);
		// Exactly the width of "ab ab": one pixel less leaves room for only one word a line.
		int width = font.stringWidth("ab ab".toCharArray());

		p.prepareText("ab ab\nab", width);
		assertLines(p, "ab ab", "ab");
		p.prepareText("ab ab ab", width);
		assertLines(p, "ab ab", "ab");
		p.prepareText("ab ab ab", width - 1);
		assertLines(p, "ab", "ab", "ab");
		// A word wider than the width stands alone on its line.
		p.prepareText("ab abababababab ab", width);
		assertLines(p, "ab", "abababababab", "ab");
		p.prepareText("aa\n\ncc", 1000);
		assertLines(p, "aa", "", "cc");
	}

	@Test
	public void textsComeFromTheTableWithTheirLineBreaks() throws Exception {
		GFont font = font();
		Text t = Resources.resTexts[0];
		assertEquals("Play", t.getHashedString(112));
		assertEquals("Sound", t.getHashedString(20));
		PreparedText p = new PreparedText(font);
		p.prepareText(t.getHashedString(46), 1000);
		assertEquals("COMBINATIONS", p.getText(0));
		assertEquals("From the best to the weakest:", p.getText(1));
		// More than ten lines, so the table's line breaks survive preparation.
		assertTrue(p.getTextHeight() > 10 * font.getHeight());
	}
}
