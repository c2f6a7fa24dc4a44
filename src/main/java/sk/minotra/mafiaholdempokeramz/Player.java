/*
 * Lays out and draws one seat at the card table: two card placeholders, a chip position, a name
 * and chip label, and either the user's big and long boxes with arrow sprites (id 0) or a rival's
 * face picture (other ids). The constructor loads every image it needs from Resources and derives
 * profileWidth and profileHeight. The position getters compute from x, y, those sizes and the
 * image dimensions, so only the context arrow coordinates are stored. Callers draw through
 * paintUser for id 0 and paintRival otherwise, and userShiftY, set only for id 0, lifts all of the
 * user's drawing by the same amount.
 */
package sk.minotra.mafiaholdempokeramz;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.mafiaholdempokeramz.graphics.GFont;

public class Player {

    /**
     * Zero selects the user layout (big, long and slim boxes, arrows, chip sprite); any other
     * value selects the rival layout with a face image.
     */
    int id;
    int x;
    int y;
    /**
     * Used only by rival geometry: 0 puts the face at the left edge and the label at the right;
     * any other value mirrors both.
     */
    int orientation;
    int betX;
    int betY;
    GFont fontBlack;
    GFont fontGold;
    GFont fontBlackBig;
    GFont fontGoldBig;
    int cardWidth;
    int cardHeight;
    int cardPlaceholderWidth;
    int cardPlaceholderHeight;
    Image imgCardPlaceholder;
    Image imgBoxBig;
    Image imgBoxBigSelected;
    Image imgBoxLong;
    Image imgBoxLongSelected;
    Image imgPlayerBoxSelector;
    Sprite sprArrows;
    Sprite sprArrowsInactive;
    Sprite sprChips;
    String strName;
    Image imgBoxSlimSelected;
    /**
     * Horizontal gap between the placeholders, the face and the big box, and also the vertical gap
     * between the placeholder row and the label box.
     */
    int cardSpace;
    int profileWidth;
    int profileHeight;
    /**
     * Stored without the user shift; getContextArrowsY and paintLabelLong subtract userShiftY when
     * they read it.
     */
    int contextArrowsY;
    int contextArrowsX1;
    int contextArrowsX2;
    Image imgBoxShort;
    Image imgBoxShortSelected;
    Image imgFaceSelector;
    Image imgFace;
    String strAction;
    /**
     * Stays 0 for rivals because setUserShiftY ignores non-zero ids, so the subtractions in the
     * shared paint code do nothing for them.
     */
    int userShiftY = 0;
    /**
     * Looked up once per Player; paintLabelLong compares the action text against these two strings
     * to choose its two-column layout.
     */
    String strRaise = Resources.resTexts[0].getHashedString(54);
    String strBet = Resources.resTexts[0].getHashedString(52);

    public Player(int id, byte playersFace, int x, int y, int orientation, int betX, int betY) {

        this.id = id;
        this.x = x;
        this.y = y;
        this.orientation = orientation;
        this.betX = betX;
        this.betY = betY;

        fontBlack = Resources.resGFonts[0];
        fontGold = Resources.resGFonts[1];
        fontBlackBig = Resources.resGFonts[2];
        fontGoldBig = Resources.resGFonts[3];

        // Card size is taken from sprite 5 while placeholder size comes from image 17; the getters
        // center the card inside the placeholder.
        Resources.loadSprite(5);
        cardWidth = Resources.resSprs[5].getWidth();
        cardHeight = Resources.resSprs[5].getHeight();

        Resources.loadImage(17);
        cardPlaceholderWidth = Resources.resImgs[17].getWidth();
        cardPlaceholderHeight = Resources.resImgs[17].getHeight();

        Resources.loadImage(17);
        imgCardPlaceholder = Resources.resImgs[17];

        // Fields loaded only in this branch stay null for rivals, so getLabelBig*, getLabelLong*,
        // getChip* for id 0, paintLabelBig and paintLabelLong need id 0.
        if (id == 0) {//me
            Resources.loadImages(new int[]{10, 11, 6, 7,
                        28});
            imgBoxBig = Resources.resImgs[10];
            imgBoxBigSelected = Resources.resImgs[11];
            imgBoxLong = Resources.resImgs[6];
            imgBoxLongSelected = Resources.resImgs[7];
            imgPlayerBoxSelector = Resources.resImgs[28];

            Resources.loadSprites(new int[]{3, 4, 6});
            sprArrows = Resources.resSprs[3];
            sprArrowsInactive = Resources.resSprs[4];
            sprChips = Resources.resSprs[6];

            strName = Resources.resTexts[0].getHashedString(33);

        } else {//rival
            Resources.loadImages(new int[]{8, 9, 27});
            imgBoxShort = Resources.resImgs[8];
            imgBoxShortSelected = Resources.resImgs[9];
            imgFaceSelector = Resources.resImgs[27];

            // playersFace must be 0 to 7: it also indexes GameDefines.STR_FACE, and imgFace is
            // dereferenced below when computing profileWidth.
            switch (playersFace) {
                case 0:
                    Resources.loadImage(19);
                    imgFace = Resources.resImgs[19];
                    break;
                case 1:
                    Resources.loadImage(20);
                    imgFace = Resources.resImgs[20];
                    break;
                case 2:
                    Resources.loadImage(21);
                    imgFace = Resources.resImgs[21];
                    break;
                case 3:
                    Resources.loadImage(22);
                    imgFace = Resources.resImgs[22];
                    break;
                case 4:
                    Resources.loadImage(23);
                    imgFace = Resources.resImgs[23];
                    break;
                case 5:
                    Resources.loadImage(24);
                    imgFace = Resources.resImgs[24];
                    break;
                case 6:
                    Resources.loadImage(25);
                    imgFace = Resources.resImgs[25];
                    break;
                case 7:
                    Resources.loadImage(26);
                    imgFace = Resources.resImgs[26];
                    break;
            }

            strName = GameDefines.STR_FACE[playersFace];
        }

//      rival and me
        Resources.loadImages(new int[]{13});
        imgBoxSlimSelected = Resources.resImgs[13];

        // One sixteenth of the card width, clamped to at least 1 pixel; e.g. a 40-pixel card gives
        // 2, and a 12-pixel card gives 0, which becomes 1.
        cardSpace = cardWidth >> 4;
        if (cardSpace < 1) {
            cardSpace = 1;
        }

        if (id == 0) {
            profileWidth = imgBoxLong.getWidth();
            // The user profile stacks the placeholder row, a cardSpace gap and the long box, so
            // its width is just the long box width.
            profileHeight = imgBoxLong.getHeight() + cardSpace + cardPlaceholderHeight;

            // Centers the arrow sprite vertically on the long box; userShiftY is still 0 during
            // construction, so the real shift is applied when the value is read.
            contextArrowsY = getLabelLongY() + (imgBoxLong.getHeight() >> 1) - (sprArrows.getHeight() >> 1) - userShiftY;
            contextArrowsX1 = getLabelLongX();
            // The right arrow is flush with the long box's right edge, the left arrow with its
            // left edge.
            contextArrowsX2 = getLabelLongX() + imgBoxLong.getWidth() - sprArrows.getWidth();

        } else {
            // A rival row is face, gap, placeholder, gap, placeholder; e.g. face 50, placeholders
            // 30 and cardSpace 2 give 50 + 4 + 60 = 114.
            profileWidth = imgFace.getWidth() + (cardSpace << 1) + (cardPlaceholderWidth << 1);
            profileHeight = imgBoxShort.getHeight() + cardSpace + cardPlaceholderHeight;
        }
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return profileWidth;
    }

    public int getHeight() {
        return profileHeight;
    }

    public int getRight() {
        return x + profileWidth;
    }

    public int getLeft() {
        return x;
    }

    public int getCenterX() {
        return x + (profileWidth >> 1);
    }

    public int getCenterY() {
        return y + (profileHeight >> 1);
    }

    public int getTop() {
        return y;
    }

    public int getBottom() {
        return y + profileHeight;
    }

    public int getCard1X() {
        int pomWidth;

        // For the user, the row of two placeholders, two gaps and the big box (pomWidth) is
        // centered in the profile, and the card is centered in the first placeholder; e.g.
        // profileWidth 200, placeholders 30, cardSpace 2 and a big box of 80 give pomWidth 144 and
        // a row start of x + 28, so 24-pixel cards start at x + 28 + 15 - 12 = x + 31.
        if (id == 0) {
            pomWidth = (cardPlaceholderWidth << 1) + (cardSpace << 1) + imgBoxBig.getWidth();
            return x + (profileWidth >> 1) - (pomWidth >> 1) + (cardPlaceholderWidth >> 1) - (cardWidth >> 1);
        } else {
            // Orientation 0 puts the first card after the face and a gap; otherwise the
            // placeholders start at x and the face sits at the right end.
            if (orientation == 0) {
                return (x + imgFace.getWidth() + cardSpace + (cardPlaceholderWidth >> 1) - (cardWidth >> 1));
            } else {
                return (x + (cardPlaceholderWidth >> 1) - (cardWidth >> 1));
            }
        }
    }

    public int getCard2X() {
        int pomWidth;
        if (id == 0) {
            pomWidth = (cardPlaceholderWidth << 1) + (cardSpace << 1) + imgBoxBig.getWidth();
            // One placeholder and one gap further on than card 1; with the numbers from getCard1X
            // this is x + 28 + 32 + 3 = x + 63.
            return x + (profileWidth >> 1) - (pomWidth >> 1) + cardPlaceholderWidth + cardSpace + (cardPlaceholderWidth >> 1) - (cardWidth >> 1);
        } else {
            if (orientation == 0) {
                return (x + imgFace.getWidth() + (cardSpace << 1) + cardPlaceholderWidth + (cardPlaceholderWidth >> 1) - (cardWidth >> 1));
            } else {
                return (x + cardPlaceholderWidth + cardSpace + (cardPlaceholderWidth >> 1) - (cardWidth >> 1));
            }
        }
    }

    public int getCardY() {
        // Cards sit in the top row of the profile, centered vertically inside the placeholder
        // height.
        return y + (cardPlaceholderHeight >> 1) - (cardHeight >> 1);
    }

    public int getFaceX() {
        if (orientation == 0) {
            return x;
        } else {
            // Mirrored layout: the face is flush with the right edge of the profile.
            return x + profileWidth - imgFace.getWidth();
        }
    }

    public int getFaceY() {
        // The face is centered on the full profile height, which spans the placeholder row and the
        // label.
        return y + (profileHeight >> 1) - (imgFace.getHeight() >> 1);
    }

    public int getFaceWidth() {
        return imgFace.getWidth();
    }

    public int getFaceHeight() {
        return imgFace.getHeight();
    }

    public int getLabelX() {
        if (orientation == 0) {
            // The label sits opposite the face: with orientation 0 it is right-aligned, otherwise
            // it starts at x.
            return x + profileWidth - imgBoxShort.getWidth();
        } else {
            return x;
        }
    }

    public int getLabelY() {
        // Bottom-aligned in the profile, below the placeholder row.
        return y + profileHeight - imgBoxShort.getHeight();
    }

    public int getLabelBigX() {
        int pomWidth = (cardPlaceholderWidth << 1) + (cardSpace << 1) + imgBoxBig.getWidth();
        // The right end of the centered row from getCard1X, minus the box width; with those
        // numbers x + 100 + 72 - 80 = x + 92, exactly after two placeholders and two gaps.
        return x + (profileWidth >> 1) + (pomWidth >> 1) - imgBoxBig.getWidth();
    }

    public int getLabelBigY() {
        // Bottom-aligned with the placeholder row, so the big box shares the top row with the
        // cards, while the long box sits below.
        return y + cardPlaceholderHeight - imgBoxBig.getHeight();
    }

    public int getLabelBigRight() {
        int pomWidth = (cardPlaceholderWidth << 1) + (cardSpace << 1) + imgBoxBig.getWidth();
        return x + (profileWidth >> 1) + (pomWidth >> 1);
    }

    public int getLabelLongX() {
        return x;
    }

    public int getLabelLongY() {
        return y + profileHeight - imgBoxLong.getHeight();
    }

    public int getChipCenterX() {
        if (id == 0) {
            // The user's chip center lies half a chip sprite in from the big box's left edge.
            return getLabelBigX() + (sprChips.getWidth() >> 1);
        } else {
            if (orientation == 0) {
                // Orientation 0: midway between the face's left edge and the label's left edge;
                // mirrored: midway between the label's right edge and the face's right edge.
                return getFaceX() + ((getLabelX() - getFaceX()) >> 1);
            } else {
                return getLabelX() + imgBoxShort.getWidth() + (((getFaceX() + imgFace.getWidth()) - (getLabelX() + imgBoxShort.getWidth())) >> 1);
            }
        }
    }

    public int getChipCenterY() {
        if (id == 0) {
            // Raised above the big box's top by an eighth of the chip sprite height.
            return getLabelBigY() - (sprChips.getHeight() >> 3);
        } else {
            return getFaceY() + imgFace.getHeight();
        }
    }

    public int getChipsValueX() {
        if (id == 0) {
            // Top-left at which a slim box would be centered inside the big or the short label.
            return getLabelBigX() + ((imgBoxBig.getWidth() - imgBoxSlimSelected.getWidth()) >> 1);
        } else {
            return getLabelX() + ((imgBoxShort.getWidth() - imgBoxSlimSelected.getWidth()) >> 1);
        }
    }

    public int getChipsValueY() {
        if (id == 0) {
            return getLabelBigY() + ((imgBoxBig.getHeight() - imgBoxSlimSelected.getHeight()) >> 1);
        } else {
            return getLabelY() + ((imgBoxShort.getHeight() - imgBoxSlimSelected.getHeight()) >> 1);
        }
    }

    public int getBetX() {
        return betX;
    }

    public int getBetY() {
        return betY;
    }

    public void setUserShiftY(int shiftY) {
        if (id == 0) {//me
            userShiftY = shiftY;
        }
    }

    public int getContextArrowsX(int type) {
        // 0 gives the left arrow position; any other value gives the right one.
        if (type == 0) {
            return contextArrowsX1;
        } else {
            return contextArrowsX2;
        }
    }

    public int getContextArrowsY() {
        return contextArrowsY - userShiftY;
    }

    public void paintUser(Graphics g, int chips, boolean bPlayersTurn, String action, String pomAction, int pomRaiseValue, boolean bWin) {
        // Draw order: placeholders first, then the big label with its turn selector on top, then
        // the long action bar with its arrows.
        paintCardPlaceholders(g);
        paintLabelBig(g, chips, bPlayersTurn, action, bWin);
        paintLabelLong(g, pomAction, pomRaiseValue);
    }

    public void paintRival(Graphics g, int chips, boolean bPlayersTurn, String action, boolean bWin) {
        // The face and its turn selector are drawn before the placeholders and the label.
        paintFace(g, bPlayersTurn);
        paintCardPlaceholders(g);
        paintLabel(g, chips, action, bWin);
    }

    private void paintCardPlaceholders(Graphics g) {
        // Reverses the centering done in getCard1X, getCard2X and getCardY to recover each
        // placeholder's top-left; both placeholders share one y.
        int x1 = getCard1X() + (cardWidth >> 1) - (imgCardPlaceholder.getWidth() >> 1);
        int x2 = getCard2X() + (cardWidth >> 1) - (imgCardPlaceholder.getWidth() >> 1);
        int y1 = getCardY() + (cardHeight >> 1) - (imgCardPlaceholder.getHeight() >> 1);
        int y2 = getCardY() + (cardHeight >> 1) - (imgCardPlaceholder.getHeight() >> 1);
        g.drawImage(imgCardPlaceholder, x1, y1 - userShiftY, Graphics.TOP | Graphics.LEFT);
        g.drawImage(imgCardPlaceholder, x2, y2 - userShiftY, Graphics.TOP | Graphics.LEFT);
    }

    private void paintFace(Graphics g, boolean bPlayersTurn) {
        g.drawImage(imgFace, getFaceX(), getFaceY(), Graphics.TOP | Graphics.LEFT);
        if (bPlayersTurn) {
            // On this player's turn the selector is drawn over the face at the same top-left.
            g.drawImage(imgFaceSelector, getFaceX(), getFaceY(), Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * An empty action shows name and chip count, and bWin switches to the highlighted box and
     * black fonts. Any other action shows the action text over the chip count on the highlighted
     * box. action must be non-null.
     */
    private void paintLabel(Graphics g, int chips, String action, boolean bWin) {
        int stringWidth,  x,  y,  height;

        if (action.length() == 0) {
            if (bWin) {
                g.drawImage(imgBoxShortSelected, getLabelX(), getLabelY(), Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawImage(imgBoxShort, getLabelX(), getLabelY(), Graphics.TOP | Graphics.LEFT);
            }

            // Two text lines overlapped by 3/8 of the small font height; e.g. fonts 16 and 24 give
            // 16 + 24 - 4 - 2 = 34, and screens under 320 pixels tall add 2 for 36.
            height = fontGold.getHeight() + fontGoldBig.getHeight() - (fontGold.getHeight() >> 2) - (fontGold.getHeight() >> 3);
            if (MainCanvas.HEIGHT < 320) {
                height = height + (fontGold.getHeight() >> 3);
            }

//        draw player's name
            stringWidth = fontGold.stringWidth(strName.toCharArray());
            x = getLabelX() + (imgBoxShort.getWidth() >> 1) - (stringWidth >> 1);
            // The block is centered in the box: the name goes at its top, and the chips are placed
            // below so that their bottom meets the block's bottom.
            y = getLabelY() + (imgBoxShort.getHeight() >> 1) - (height >> 1);
            if (MainCanvas.HEIGHT < 320) {
                // Small screens move the name up one pixel, while taller screens move the chips
                // down one pixel instead.
                y--;
            }
            if (bWin) {
                fontBlack.drawString(g, strName.toCharArray(), x, y, Graphics.TOP | Graphics.LEFT);
            } else {
                fontGold.drawString(g, strName.toCharArray(), x, y, Graphics.TOP | Graphics.LEFT);
            }
//        draw player's chips
            stringWidth = fontGoldBig.stringWidth(String.valueOf(chips).toCharArray());
            x = getLabelX() + (imgBoxShort.getWidth() >> 1) - (stringWidth >> 1);
            y = getLabelY() + (imgBoxShort.getHeight() >> 1) + (height >> 1) - fontGoldBig.getHeight();
            if (MainCanvas.HEIGHT >= 320) {
                y++;
            }
            if (bWin) {
                fontBlackBig.drawString(g, String.valueOf(chips).toCharArray(), x, y, Graphics.TOP | Graphics.LEFT);
            } else {
                fontGoldBig.drawString(g, String.valueOf(chips).toCharArray(), x, y, Graphics.TOP | Graphics.LEFT);
            }
        } else {//players action
            g.drawImage(imgBoxShortSelected, getLabelX(), getLabelY(), Graphics.TOP | Graphics.LEFT);

            // Action block: a big line plus a small line, overlapped by half the small font height
            // and lifted by a further quarter of it.
            height = fontBlackBig.getHeight() + fontBlack.getHeight() - (fontBlack.getHeight() >> 1);
//        draw player's action
            stringWidth = fontBlackBig.stringWidth(action.toCharArray());
            x = getLabelX() + (imgBoxShortSelected.getWidth() >> 1) - (stringWidth >> 1);
            y = getLabelY() + (imgBoxShortSelected.getHeight() >> 1) - (height >> 1) - (fontBlack.getHeight() >> 2);
            fontBlackBig.drawString(g, action.toCharArray(), x, y, Graphics.TOP | Graphics.LEFT);
//        draw player's chips
            stringWidth = fontBlack.stringWidth(String.valueOf(chips).toCharArray());
            x = getLabelX() + (imgBoxShortSelected.getWidth() >> 1) - (stringWidth >> 1);
            y = getLabelY() + (imgBoxShortSelected.getHeight() >> 1) + (height >> 1) - fontBlack.getHeight();
            // Only a one-pixel nudge: down on screens under 320 pixels tall, up on all others.
            if (MainCanvas.HEIGHT < 320) {
                y++;
            } else if (MainCanvas.HEIGHT >= 320) {
                y--;
            }
            fontBlack.drawString(g, String.valueOf(chips).toCharArray(), x, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    public void paintLabelBig(Graphics g, int chips, boolean bPlayersTurn, String action, boolean bWin) {
        int stringWidth,  x,  y,  pomHeight;

        if (action.length() == 0) {
            if (bWin) {
                g.drawImage(imgBoxBigSelected, getLabelBigX(), getLabelBigY() - userShiftY, Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawImage(imgBoxBig, getLabelBigX(), getLabelBigY() - userShiftY, Graphics.TOP | Graphics.LEFT);
            }

            // The space left after both lines is split into thirds (at least 1 pixel), and one
            // third becomes the gap between them; e.g. a box of 60 with fonts 16 and 24 gives (60
            // - 40) / 3 = 6 and a block of 46, so the name starts 23 pixels above the box center.
            pomHeight = ((imgBoxBig.getHeight() - fontGold.getHeight() - fontGoldBig.getHeight()) / 3);
            if (pomHeight < 1) {
                pomHeight = 1;
            }
            pomHeight = fontGold.getHeight() + fontGoldBig.getHeight() + pomHeight;

//        draw player's name
            stringWidth = fontGold.stringWidth(strName.toCharArray());
            x = getLabelBigX() + (imgBoxBig.getWidth() >> 1) - (stringWidth >> 1);
            y = getLabelBigY() + (imgBoxBig.getHeight() >> 1) - (pomHeight >> 1);
            if (bWin) {
                fontBlack.drawString(g, strName.toCharArray(), x, y - userShiftY, Graphics.TOP | Graphics.LEFT);
            } else {
                fontGold.drawString(g, strName.toCharArray(), x, y - userShiftY, Graphics.TOP | Graphics.LEFT);
            }
//        draw player's chips
            stringWidth = fontGoldBig.stringWidth(String.valueOf(chips).toCharArray());
            x = getLabelBigX() + (imgBoxBig.getWidth() >> 1) - (stringWidth >> 1);
            y = getLabelBigY() + (imgBoxBig.getHeight() >> 1) + (pomHeight >> 1) - fontGoldBig.getHeight();
            if (bWin) {
                fontBlackBig.drawString(g, String.valueOf(chips).toCharArray(), x, y - userShiftY, Graphics.TOP | Graphics.LEFT);
            } else {
                fontGoldBig.drawString(g, String.valueOf(chips).toCharArray(), x, y - userShiftY, Graphics.TOP | Graphics.LEFT);
            }

            if (bPlayersTurn) {
                // Drawn after the text so it sits on top; it appears only with the idle label, not
                // while an action is shown.
                g.drawImage(imgPlayerBoxSelector, getLabelBigX(), getLabelBigY() - userShiftY, Graphics.TOP | Graphics.LEFT);
            }
        } else {//action
            // An action always uses the highlighted box whatever bWin is, with the action text
            // above and the chips in the small black font below.
            g.drawImage(imgBoxBigSelected, getLabelBigX(), getLabelBigY() - userShiftY, Graphics.TOP | Graphics.LEFT);

            pomHeight = ((imgBoxBigSelected.getHeight() - fontBlackBig.getHeight() - fontBlack.getHeight()) / 3);
            if (pomHeight < 1) {
                pomHeight = 1;
            }
            pomHeight = fontBlackBig.getHeight() + fontBlack.getHeight() + pomHeight;
//        draw player's action
            stringWidth = fontBlackBig.stringWidth(action.toCharArray());
            x = getLabelBigX() + (imgBoxBigSelected.getWidth() >> 1) - (stringWidth >> 1);
            y = getLabelBigY() + (imgBoxBigSelected.getHeight() >> 1) - (pomHeight >> 1);
            fontBlackBig.drawString(g, action.toCharArray(), x, y - userShiftY, Graphics.TOP | Graphics.LEFT);
//        draw player's bet value
            stringWidth = fontBlack.stringWidth(String.valueOf(chips).toCharArray());
            x = getLabelBigX() + (imgBoxBigSelected.getWidth() >> 1) - (stringWidth >> 1);
            y = getLabelBigY() + (imgBoxBigSelected.getHeight() >> 1) + (pomHeight >> 1) - fontBlack.getHeight();
            fontBlack.drawString(g, String.valueOf(chips).toCharArray(), x, y - userShiftY, Graphics.TOP | Graphics.LEFT);
        }
    }

    public void paintLabelLong(Graphics g, String action, int raiseValue) {
        g.drawImage(imgBoxLong, getLabelLongX(), getLabelLongY() - userShiftY, Graphics.TOP | Graphics.LEFT);

        int stringWidth;
        int x;
        int y;

        int pomShiftY = 0;
        int pomWidth;

        // On these screen sizes the smaller gold font is used, and pomShiftY moves it down by half
        // the font height difference; shift binds looser than subtraction, so heights 24 and 16
        // give 4.
        if ((MainCanvas.WIDTH >= 480 && MainCanvas.HEIGHT >= 640 && MainCanvas.WIDTH < 540) || (MainCanvas.HEIGHT >= 1280 && MainCanvas.HEIGHT <= 1440)) {
            pomShiftY = (fontGoldBig.getHeight() - fontGold.getHeight() >> 1);
        }

        // Text column width: the long box minus two and a half arrow widths, widened by a quarter
        // arrow when the big font is used; e.g. a box of 200 with 20-pixel arrows gives 150, or
        // 155.
        pomWidth = imgBoxLong.getWidth() - (sprArrows.getWidth() << 1) - (sprArrows.getWidth() >> 1);
        if (pomShiftY <= 0) {
            pomWidth = pomWidth + (sprArrows.getWidth() >> 2);
        }

        int height = fontGoldBig.getHeight();
        y = getLabelLongY() + (imgBoxLong.getHeight() >> 1) - (height >> 1);

        // Raise and Bet use two columns: the action text is left-aligned at the column's left end
        // and raiseValue is right-aligned, through the RIGHT anchor, at its right end.
        if (action.compareTo(strRaise) == 0 || action.compareTo(strBet) == 0) {
            x = (getLabelLongX() + (imgBoxLong.getWidth() >> 1)) - (pomWidth >> 1);
            if (pomShiftY > 0) {
                fontGold.drawString(g, action.toCharArray(), x, y - userShiftY + pomShiftY, Graphics.TOP | Graphics.LEFT);
            } else {
                fontGoldBig.drawString(g, action.toCharArray(), x, y - userShiftY, Graphics.TOP | Graphics.LEFT);
            }

            x = (getLabelLongX() + (imgBoxLong.getWidth() >> 1)) + (pomWidth >> 1);
            if (pomShiftY > 0) {
                fontGold.drawString(g, String.valueOf(raiseValue).toCharArray(), x, y - userShiftY + pomShiftY, Graphics.TOP | Graphics.RIGHT);
            } else {
                fontGoldBig.drawString(g, String.valueOf(raiseValue).toCharArray(), x, y - userShiftY, Graphics.TOP | Graphics.RIGHT);
            }
        } else {

            // Any other action is centered on the box and measured with the same font it is drawn
            // in.
            if (pomShiftY > 0) {
                stringWidth = fontGold.stringWidth(action.toCharArray());
            } else {
                stringWidth = fontGoldBig.stringWidth(action.toCharArray());
            }
            x = (getLabelLongX() + (imgBoxLong.getWidth() >> 1)) - (stringWidth >> 1);
            if (pomShiftY > 0) {
                fontGold.drawString(g, action.toCharArray(), x, y - userShiftY + pomShiftY, Graphics.TOP | Graphics.LEFT);
            } else {
                fontGoldBig.drawString(g, action.toCharArray(), x, y - userShiftY, Graphics.TOP | Graphics.LEFT);
            }

        }

//        arrows

        sprArrows.setFrame(2);
        sprArrows.setPosition(contextArrowsX1, contextArrowsY - userShiftY);
        sprArrows.paint(g);

        sprArrows.setFrame(3);
        sprArrows.setPosition(contextArrowsX2, contextArrowsY - userShiftY);
        sprArrows.paint(g);

    }

    public void paintRaiseArrow(Graphics g, int type, boolean bActive, int x, int y) {//type - up/down

        // Frames 0 and 1 pick the arrow for type 0 and for any other type; the active and inactive
        // sprites use the same frame numbers, and x, y are the sprite's top-left.
        if (bActive) {

            if (type == 0) {
                sprArrows.setFrame(0);
            } else {
                sprArrows.setFrame(1);
            }
            sprArrows.setPosition(x, y);
            sprArrows.paint(g);

        } else {

            if (type == 0) {
                sprArrowsInactive.setFrame(0);
            } else {
                sprArrowsInactive.setFrame(1);
            }
            sprArrowsInactive.setPosition(x, y);
            sprArrowsInactive.paint(g);
        }
    }
}
