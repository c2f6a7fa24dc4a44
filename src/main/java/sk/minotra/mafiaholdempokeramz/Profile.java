package sk.minotra.mafiaholdempokeramz;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.mafiaholdempokeramz.graphics.GFont;
import sk.minotra.mafiaholdempokeramz.text.PreparedText;
import sk.minotra.mafiaholdempokeramz.util.Rectangle;

/**
 * The user's statistics from Scores, drawn in pages (sites) inside the pause dialog. Sites 0 and
 * 1 are lines of text; the last site lists the combinations, each with an achievement icon of
 * sprite 2: frame 0 while it has not won a hand yet, frame comb once it has.
 */
public class Profile {
	static final int SITES = 3;

	GFont font;
	GFont fontBig;
	String[] strCombination;

	int site = 0;
	String strTitle;

	Rectangle rectInfo;
	Rectangle[] rectArrows;
	PreparedText preparedText;

	/**
	 * strCombination holds the combination names at indices 1-10, as ScreenGame.STR_COMBINATION.
	 */
	public Profile(GFont font, GFont fontBig, String[] strCombination) {
		this.font = font;
		this.fontBig = fontBig;
		this.strCombination = strCombination;
	}

	public void initSite() {
		site = 0;
	}

	/**
	 * Takes the dialog's areas: the text area, the left and right arrows, and the prepared text
	 * (in the small font) that holds the lines of the site.
	 */
	public void set(Rectangle rectDialog, Rectangle rectInfo, Rectangle[] rectArrows, PreparedText preparedText) {
		this.rectInfo = rectInfo;
		this.rectArrows = rectArrows;
		this.preparedText = preparedText;
		prepareSite();
	}

	public void previousSite() {
		if (site > 0) {
			site--;
			prepareSite();
		}
	}

	public void nextSite() {
		if (site < SITES - 1) {
			site++;
			prepareSite();
		}
	}

	void prepareSite() {
		String s = "";
		strTitle = getText(15);
		if (site == 0) {
			s = getText(110) + " " + (Scores.level + 1) + "\n" + Scores.xp + " " + getText(111) + "\n\n"
					+ getText(120) + ": " + Scores.gamesPlayed + "\n"
					+ getText(121) + ": " + Scores.gamesWon + "\n"
					+ getText(122) + ": " + Scores.bestGamesWonInRow;
		} else if (site == 1) {
			s = getText(123) + ": " + Scores.handsPlayed + "\n"
					+ getText(124) + ": " + Scores.handsWon + "\n"
					+ getText(125) + ": " + Scores.bestHandsWonInRow + "\n\n"
					+ getText(126) + ": " + Pom.getFormatedValue(Scores.biggestWin) + "\n"
					+ getText(127) + ": " + Pom.getFormatedTime((int) (Scores.time / 1000));
		} else {
			strTitle = getText(128);
		}
		preparedText.setTextOffsetY(0);
		preparedText.prepareText(s, rectInfo.width);
	}

	String getText(int id) {
		return Resources.resTexts[0].getHashedString(id);
	}

	public void paint(Graphics g) {
		Sprite sprAchievs = Resources.resSprs[2];
		int lineHeight = font.getHeight();
		int rowHeight = lineHeight;
		int rows = preparedText.getTextHeight() / lineHeight;
		if (site == SITES - 1) {
			rowHeight = Math.max(lineHeight, sprAchievs.getHeight());
			rows = strCombination.length - 1;
		}
		// The title, one empty line and the rows are centred vertically in the text area.
		int y = rectInfo.getCenterY() - ((fontBig.getHeight() + lineHeight + rows * rowHeight) >> 1);
		fontBig.drawString(g, strTitle.toCharArray(), rectInfo.getCenterX(), y, Graphics.TOP | Graphics.HCENTER);
		y += fontBig.getHeight() + lineHeight;

		if (site == SITES - 1) {
			for (int i = 1; i <= rows; i++) {
				if ((Scores.winCombinations & (1 << i)) != 0) {
					sprAchievs.setFrame(i);
				} else {
					sprAchievs.setFrame(0);
				}
				sprAchievs.setPosition(rectInfo.x, y + ((rowHeight - sprAchievs.getHeight()) >> 1));
				sprAchievs.paint(g);
				font.drawString(g, strCombination[i].toCharArray(), rectInfo.x + sprAchievs.getWidth() + font.getSpaceWidth(), y + ((rowHeight - lineHeight) >> 1), Graphics.TOP | Graphics.LEFT);
				y += rowHeight;
			}
		} else {
			for (int i = 0; i < rows; i++) {
				font.drawString(g, preparedText.getText(i).toCharArray(), rectInfo.getCenterX(), y, Graphics.TOP | Graphics.HCENTER);
				y += lineHeight;
			}
		}

		// frame 2 is the left arrow, frame 3 the right one; inactive where there is no site
		paintArrow(g, rectArrows[0], 2, site > 0);
		paintArrow(g, rectArrows[1], 3, site < SITES - 1);
	}

	void paintArrow(Graphics g, Rectangle rA, int iFrame, boolean bActive) {
		Sprite spr = Resources.resSprs[bActive ? 3 : 4];
		spr.setFrame(iFrame);
		spr.setPosition(rA.x, rA.y);
		spr.paint(g);
	}
}
