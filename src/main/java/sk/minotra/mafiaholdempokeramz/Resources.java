/*
 * Loads images, sprite sheets, fonts and the text table into fixed static arrays indexed by id.
 * Each loader skips an id that is already filled, so repeated calls cost nothing and never replace
 * an object in use. Images come from /img/<id>.png and sprites from /spr/<id>.png, and a missing
 * file stops with a RuntimeException naming the path.
 */
package sk.minotra.mafiaholdempokeramz;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.mafiaholdempokeramz.graphics.GFont;
import sk.minotra.mafiaholdempokeramz.text.Text;

/**
 * The game's images, sprites, fonts and text table, each loaded once by its id.
 */
public class Resources {
	public static String langCode = "en";

	/**
	 * The array sizes bound the ids: an image id must be 0-32, a sprite id 0-8 and a font id 0-3.
	 */
	public static Image[] resImgs = new Image[33];
	public static Sprite[] resSprs = new Sprite[9];
	public static GFont[] resGFonts = new GFont[4];
	public static Text[] resTexts = new Text[1];

	/**
	 * Frame width and height of each sprite sheet /spr/&lt;id&gt;.png, by id.
	 */
	static final int[][] SPRITE_FRAMES = {
		null, {40, 40}, {24, 24}, {24, 24}, {24, 24}, {28, 40}, {16, 16}, {16, 16}, {32, 32} };

	/**
	 * Font 0 black, 1 gold, 2 black big, 3 gold big.
	 */
	static final int[][] FONTS = {
		{Font.SIZE_SMALL, 0x000000}, {Font.SIZE_SMALL, 0xFFCC33},
		{Font.SIZE_MEDIUM, 0x000000}, {Font.SIZE_MEDIUM, 0xFFCC33} };

	public static void loadTexts() throws IOException {
		if (resTexts[0] == null) {
			resTexts[0] = new Text(langCode);
		}
	}

	public static void loadImage(int id) {
		if (resImgs[id] == null) {
			resImgs[id] = createImage("/img/" + id + ".png");
		}
	}

	public static void loadImages(int[] ids) {
		for (int i = 0; i < ids.length; i++) {
			loadImage(ids[i]);
		}
	}

	public static void loadSprite(int id) {
		if (resSprs[id] == null) {
			// For id 5, for example, the sheet is cut into frames 28 pixels wide and 40 high.
			resSprs[id] = new Sprite(createImage("/spr/" + id + ".png"), SPRITE_FRAMES[id][0], SPRITE_FRAMES[id][1]);
		}
	}

	public static void loadSprites(int[] ids) {
		for (int i = 0; i < ids.length; i++) {
			loadSprite(ids[i]);
		}
	}

	public static void loadGFonts(int[] ids) {
		for (int i = 0; i < ids.length; i++) {
			if (resGFonts[ids[i]] == null) {
				// For id 3 this builds a medium-size font drawn in colour 0xFFCC33.
				resGFonts[ids[i]] = new GFont(FONTS[ids[i]][0], FONTS[ids[i]][1]);
			}
		}
	}

	static Image createImage(String path) {
		try {
			return Image.createImage(path);
		} catch (IOException e) {
			throw new RuntimeException(path);
		}
	}
}
