/*
 * Reads the UTF-8 resource one character at a time, ends a line at each '\n' and drops every '\r'.
 * Each line is stored as text under its integer id, and getHashedString looks it up, returning
 * null for an id that is not present.
 */
package sk.minotra.mafiaholdempokeramz.text;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * The text table of one language: lines "id=text" of /texts/&lt;langCode&gt;.txt, where "\n"
 * stands for a line break.
 */
public class Text {
	Hashtable strings = new Hashtable();

	public Text(String langCode) throws IOException {
		InputStream in = getClass().getResourceAsStream("/texts/" + langCode + ".txt");
		InputStreamReader reader = new InputStreamReader(in, "UTF-8");
		StringBuffer line = new StringBuffer();
		int c;
		while ((c = reader.read()) != -1) {
			if (c == '\n') {
				addLine(line.toString());
				line.setLength(0);
			} else if (c != '\r') {
				line.append((char) c);
			}
		}
		// The last line has no trailing newline, so it is added after the loop. If it is empty,
		// addLine skips it.
		addLine(line.toString());
		reader.close();
	}

	void addLine(String line) {
		int i = line.indexOf('=');
		// i > 0 skips lines that have no '=' or that start with '='. Integer.valueOf throws
		// NumberFormatException when the id is not a number.
		if (i > 0) {
			String text = line.substring(i + 1);
			int j;
			// Each backslash-n pair becomes one line break. Example: "a\nb" as four characters
			// becomes "a", a line break, then "b".
			while ((j = text.indexOf("\\n")) >= 0) {
				text = text.substring(0, j) + "\n" + text.substring(j + 2);
			}
			strings.put(Integer.valueOf(line.substring(0, i).trim()), text);
		}
	}

	public String getHashedString(int id) {
		return (String) strings.get(Integer.valueOf(id));
	}
}
