package sk.minotra.mafiaholdempokeramz.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import sk.minotra.mafiaholdempokeramz.MainCanvas;
import sk.minotra.mafiaholdempokeramz.Profile;
import sk.minotra.mafiaholdempokeramz.Resources;
import sk.minotra.mafiaholdempokeramz.Scores;
import sk.minotra.mafiaholdempokeramz.Settings;
import sk.minotra.mafiaholdempokeramz.Sounds;
import sk.minotra.mafiaholdempokeramz.graphics.GFont;
import sk.minotra.mafiaholdempokeramz.text.PreparedText;
import sk.minotra.mafiaholdempokeramz.util.Rectangle;

public class ScreenGame implements IScreen {

	Rectangle rectDialog;
	Sprite sprDialog;
	Sprite sprArrows;
	Sprite sprArrowsInactive;
	Image imgLogoMenu;
	int 	iLogoY;
	Rectangle rectInfo;
	PreparedText preparedTextInfo;
	PreparedText preparedTextInfoBig;
	Rectangle[] rectMenu;
	// 1 = pause main, 2 = profile, 3 = instructions, 4 = question
	int screen;
	Rectangle[] rectArrowsDialog;
	Rectangle[] rectArrowsInstructions;
	public static String[] STR_COMBINATION;
	public static String[] STR_PAUSE_MENU;
	public static String strXP;
	public static String strLevel;
	int iBookedSpaceY;
	int cardWidth;
	int cardHeight;
	GFont fontBlack;
	GFont fontGold;
	GFont fontGoldBig;
	GFont fontBlackBig;
	Image imgCardPlaceholderTable;
	Image imgTable;
	int playgroundCenterY; 
	Sprite sprIcons;
	int controlsBarHeight;
	int statusBarHeight;
	int selectedItem;
	boolean bPause;
	Profile pProfile;
	Image imgBoxLong;
	Image imgBoxShort;
	Image imgBoxLongSelected;
	Image imgBoxShortSelected;
	Image imgPotBoxBlack;
	Image imgPotBoxGold;
	int potX;
	int potY;
	public static String strPot;
	Image imgBg;
	int step;
	int pot;
	boolean bPotBlink;
	boolean bPressed;
	private int pointerY;
	private int textShift;




	public void calculatePositions() {
		if(screen == 2 || screen == 3) {
			int x;
			int y = iBookedSpaceY;
			// Below the booked header space, the dialog keeps clear of the controls bar and a
			// quarter of the icon height. Screens under 320 pixels tall give up only a sixteenth
			// of it.
			int height = MainCanvas.HEIGHT - iBookedSpaceY - controlsBarHeight - (sprIcons.getHeight() >> 2);
			if(MainCanvas.HEIGHT < 320) {
				height = MainCanvas.HEIGHT - iBookedSpaceY - controlsBarHeight - (sprIcons.getHeight() >> 4);
			}
			// The dialog takes 31/32 of the width, so 240 gives 233 and x = 120 - 116 = 4. In
			// landscape it is sized from the height so it stays near square.
			int width = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 5);
			if(MainCanvas.WIDTH > MainCanvas.HEIGHT) {
				width = MainCanvas.HEIGHT - (MainCanvas.HEIGHT >> 5);
			}
			x = (MainCanvas.WIDTH >> 1) - (width >> 1);
			
			
			
			rectDialog = new Rectangle(x, y, width, height);
			// The text area is inset by two space widths in total, split evenly above and below by
			// the centering that follows.
			height -= (fontBlack.getSpaceWidth() << 1);
			
			if(screen == 3) {
				// This reserves two and a half arrow heights for the up and down scroll arrows.
				// Each arrow uses its height plus an eighth, placed above and below rectInfo.
				height -= (sprArrows.getHeight() << 1) + (sprArrows.getHeight() >> 1);
			}
			width = rectDialog.width - (rectDialog.width >> 4);
			
			if(screen == 2) {
				// This reserves three arrow widths for the left and right page arrows. Each is
				// placed about one and a half widths out from rectInfo.
				width -= (sprArrows.getWidth() << 1) + sprArrows.getWidth();
			}

			x = rectDialog.getCenterX() - (width >> 1);
			y = rectDialog.getCenterY() - (height >> 1);
			rectInfo = new Rectangle(x, y, width, height);
			
		} else if(screen == 4) {
			
			int height = MainCanvas.HEIGHT - iBookedSpaceY - sprIcons.getHeight() - (sprIcons.getHeight() >> 1);
			
				int y = iBookedSpaceY + (height >> 1) - fontBlackBig.getHeight();
			int width = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 3);
			if(MainCanvas.WIDTH > MainCanvas.HEIGHT) {
				width = MainCanvas.HEIGHT - (MainCanvas.HEIGHT >> 3);
			}
			int x = (MainCanvas.WIDTH >> 1) - (width >> 1);
			rectDialog = new Rectangle(x, y, width, height);
			width = rectDialog.width - (rectDialog.width >> 4);
			x = rectDialog.getCenterX() - (width >> 1);
			y = rectDialog.getCenterY() - (height >> 1);
			rectInfo = new Rectangle(x, y, width, height);
		}

		String sText = "";
		switch(screen) {
			case 1: break;
			case 2:
				if(pProfile == null) {
					pProfile = new Profile(fontGold, fontGoldBig, STR_COMBINATION);
				}
				pProfile.initSite();
			break;
			case 3:
				sText = Resources.resTexts[0].getHashedString(45) + "\n\n\n";
				sText += Resources.resTexts[0].getHashedString(46);
				sText += "\n\n\n" + Resources.resTexts[0].getHashedString(48);
				
				// The drag and scroll state is reset each time the instructions layout is rebuilt,
				// and the text starts again from the top.
				pointerY = -1;
				textShift = 0;

			break;
			case 4:
				sText = Resources.resTexts[0].getHashedString(27);
			break;
		}
		
		if(sText != null) {
			if(screen == 4) {
				preparedTextInfoBig.setTextOffsetY(0);
				preparedTextInfoBig.prepareText(sText, rectInfo.width);
			} else {
				preparedTextInfo.setTextOffsetY(0);
				preparedTextInfo.prepareText(sText, rectInfo.width);
			}
		}
		
		if(screen == 4) {
			 // The question dialog is resized to the wrapped text plus one big-font line of
			 // padding above and below. The height set earlier only served to place it.
			 rectDialog.height = preparedTextInfoBig.getTextHeight() + (fontBlackBig.getHeight() << 1);
			 rectInfo.height = preparedTextInfoBig.getTextHeight();
		} else if(screen == 2) {
			int y = rectInfo.getCenterY() - (sprArrows.getHeight() >> 1);
			if(rectArrowsDialog == null) {
				rectArrowsDialog = new Rectangle[2];
			}
			rectArrowsDialog[0] = new Rectangle(rectInfo.x - sprArrows.getWidth() - (sprArrows.getWidth() >> 1) + (sprArrows.getWidth() >> 3), y, sprArrows.getWidth(), sprArrows.getHeight());
			rectArrowsDialog[1] = new Rectangle(rectInfo.getRight() + (sprArrows.getWidth() >> 1) - (sprArrows.getWidth() >> 3), y, sprArrows.getWidth(), sprArrows.getHeight());
			// On screens at least 1280 tall, the arrows move a further eighth of their width away
			// from the text.
			if(MainCanvas.HEIGHT >= 1280) {
				rectArrowsDialog[0].x -= sprArrows.getWidth() >> 3;
				rectArrowsDialog[1].x += sprArrows.getWidth() >> 3;
			}
			pProfile.set(rectDialog, rectInfo, rectArrowsDialog, preparedTextInfo);
		} else if(screen == 3) {
			int x = rectDialog.getCenterX() - (sprArrows.getWidth() >> 1);
			if(rectArrowsInstructions == null) {
				rectArrowsInstructions = new Rectangle[2];
			}
			rectArrowsInstructions[0] = new Rectangle(x, rectInfo.y - sprArrows.getHeight() - (sprArrows.getHeight() >> 3), sprArrows.getWidth(), sprArrows.getHeight());
			rectArrowsInstructions[1] = new Rectangle(x, rectInfo.getBottom() + (sprArrows.getHeight() >> 3) + 1, sprArrows.getWidth(), sprArrows.getHeight());
			if(MainCanvas.HEIGHT >= 1280) {
				rectArrowsInstructions[0].y -= sprArrows.getHeight() >> 3;
				rectArrowsInstructions[1].y += sprArrows.getHeight() >> 3;
			}
		}
	}
	
	public void changeSound() {
		if(!Settings.soundsOn) {
			soundOn();
		} else {
			soundOff();
		}

		// The label is rebuilt after the toggle, so it shows the new state, not the old one.
		STR_PAUSE_MENU[0] = Resources.resTexts[0].getHashedString(20);
		if(Settings.soundsOn) {
			STR_PAUSE_MENU[0] += " " + Resources.resTexts[0].getHashedString(11);
		} else {
			STR_PAUSE_MENU[0] += " " + Resources.resTexts[0].getHashedString(12);
		}
	}

	public void soundOn() {
		// The guard keeps repeated calls from saving again or restarting the menu music.
		if(!Settings.soundsOn) {
			Settings.soundsOn = true;
			Settings.save();
			MainCanvas.soundManager.SetSoundOn(true);
			MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
			// The click comes after sound is switched on in the manager.
			playSoundClick();
		}
	}
	public void soundOff() {
		if(Settings.soundsOn) {
			Settings.soundsOn = false;
			Settings.save();
			MainCanvas.soundManager.Stop();
			MainCanvas.soundManager.SetSoundOn(false);
		}
	}

	
	@Override
	public void paint(Graphics g) {
		
		// Painting follows back-to-front order, so each call draws over the ones before it. The
		// controls are painted last, over both the pause menu and the table.
		paintBg(g);
		if (bPause){
			this.paintPauseMenu(g);
		} else {
			this.paintTable(g);
			this.paintStatusBar(g);
			this.paintPot(g);
			this.paintPlayersProfiles(g);
			this.paintMarkChips(g);
			this.paintBets(g);
			// Cards are only painted once step reaches 7. Before that, only the table, pot and
			// bets are shown.
			if(step >= 7) {
				this.paintHoleCards(g);
				this.paintCommunityCards(g);
				this.paintMovingHoleCards(g);
				this.paintMovingCommunityCards(g);			
			}
			this.paintMovingPots(g);
			this.paintMovingBets(g);
			this.paintFoldingCards(g);
			this.paintRaiseArrows(g);
			this.paintIngameDialog(g);
			if (step < 0){
				// A negative step lays a shadow over the whole table and any in-game dialog.
				this.paintShadow(g);
			}
		}
		this.paintControls(g);
	}
	
	public void paintBg(Graphics g){
		// The clip is reset to the full screen so that a clip left from an earlier paint cannot
		// cut off the background.
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		g.drawImage(imgBg, MainCanvas.WIDTH >> 1, 0, 80);
	}
	
	public void paintTable(Graphics g){
		g.drawImage(imgTable, MainCanvas.WIDTH >> 1, playgroundCenterY, 96);
		for (int i = 0; i < 5; i++) {
			// The community card positions are the cards' top-left corners, so each placeholder is
			// centered on its card slot.
			g.drawImage(imgCardPlaceholderTable, COMMUNITY_CARDS_RIGHT_POS_X[i] + (cardWidth >> 1) - (imgCardPlaceholderTable.getWidth() >> 1), 
					COMMUNITY_CARDS_RIGHT_POS_Y[i] + (cardHeight >> 1) - (imgCardPlaceholderTable.getHeight() >> 1), 20);
		}
	}
	
	public void paintPauseMenu(Graphics g) {
		paintLogo(g);
		switch (screen) {
			case 1:
				paintPauseMain(g);
				break;
			case 2:
				paintProfile(g);
				break;
			case 3:
				paintInstructions(g);
				break;
			case 4:
				paintQuestion(g);
				break;
			default:
				break;
		}
	}
	
	public void paintLogo(Graphics g) {
		g.drawImage(imgLogoMenu, MainCanvas.WIDTH >> 1, iLogoY, 80);
	}
	
	public void paintPauseMain(Graphics g) {
		for (int i = 0; i < 4; i++) {
			boolean bSelected = false;
			// A button is only highlighted while it is both selected and pressed. Selection alone
			// draws it in the normal style.
			if(i == selectedItem && bPressed) {
				bSelected = true;
			}
			if (bSelected) {
				paintBtn(g, i, true);
				// A null label still gets its button box, just with no text.
				if (STR_PAUSE_MENU[i] != null) {
					fontBlackBig.drawString(g, STR_PAUSE_MENU[i].toCharArray(), rectMenu[i].getCenterX(), rectMenu[i].getCenterY() - (fontBlackBig.getHeight() >> 1), 80);
				}

			} else {
				paintBtn(g, i, false);
				if (STR_PAUSE_MENU[i] != null) {
					fontGoldBig.drawString(g, STR_PAUSE_MENU[i].toCharArray(), rectMenu[i].getCenterX(), rectMenu[i].getCenterY() - (fontGoldBig.getHeight() >> 1), 80);
				}
			}
		}
	}

	public void paintBtn(Graphics g, int id, boolean bSelected) {
		if (bSelected) {
			g.drawImage(imgBoxLongSelected, (MainCanvas.WIDTH >> 1) - (imgBoxLongSelected.getWidth() >> 1), rectMenu[id].y, 20);
		} else {
			g.drawImage(imgBoxLong, (MainCanvas.WIDTH >> 1) - (imgBoxLong.getWidth() >> 1), rectMenu[id].y, 20);
		}
	}

	public void paintDialog(Graphics g) {
		if(rectDialog == null) {
			return;
		}
		// The dialog is a nine-slice sprite: frames 0-2 are the top row, 3-5 the middle and 6-8
		// the bottom. stepsX and stepsY count the middle tiles. For width 100 and a tile width of
		// 16, (100 - 32) / 16 + 1 = 5 tiles are drawn at offsets 16, 32, 48, 64 and then 68.
		int stepsX = (rectDialog.width - (sprDialog.getWidth() << 1)) / sprDialog.getWidth() + 1;
		int stepsY = (rectDialog.height - (sprDialog.getHeight() << 1)) / sprDialog.getHeight() + 1;
		int x = rectDialog.x;
		int y = rectDialog.y;

		sprDialog.setFrame(0);
		sprDialog.setPosition(x, y);
		sprDialog.paint(g);
		
		for(int j = 0; j < stepsY; j++) {
			if(j < stepsY - 1) {
				y += sprDialog.getHeight();
			} else {
				// The last middle tile is snapped to sit just above the bottom corner. It overlaps
				// the tile before it rather than running past the edge when the size is not a
				// whole number of tiles.
				y = rectDialog.getBottom() - (sprDialog.getHeight() << 1);
			}
			
			sprDialog.setFrame(3);
			sprDialog.setPosition(x, y);
			sprDialog.paint(g);
		}
		y = rectDialog.getBottom() - sprDialog.getHeight();
		sprDialog.setFrame(6);
		sprDialog.setPosition(x, y);
		sprDialog.paint(g);

		for(int i = 0; i < stepsX; i++) {
			if(i < stepsX - 1) {
				x += sprDialog.getWidth();
			} else {
				x = rectDialog.getRight() - (sprDialog.getWidth() << 1);
			}
			
			y = rectDialog.y;
			sprDialog.setFrame(1);
			sprDialog.setPosition(x, y);
			sprDialog.paint(g);		
			
			for(int j = 0; j < stepsY; j++) {
				if(j < stepsY - 1) {
					y += sprDialog.getHeight();
				} else {
					y = rectDialog.getBottom() - (sprDialog.getHeight() << 1);
				}
				
				sprDialog.setFrame(4);
				sprDialog.setPosition(x, y);
				sprDialog.paint(g);
			}
			y = rectDialog.getBottom() - sprDialog.getHeight();
			sprDialog.setFrame(7);
			sprDialog.setPosition(x, y);
			sprDialog.paint(g);
		}
		
		x = rectDialog.getRight() - sprDialog.getWidth();
		y = rectDialog.y;
		sprDialog.setFrame(2);
		sprDialog.setPosition(x, y);
		sprDialog.paint(g);
		
		for(int j = 0; j < stepsY; j++) {
			if(j < stepsY - 1) {
				y += sprDialog.getHeight();
			} else {
				y = rectDialog.getBottom() - (sprDialog.getHeight() << 1);
			}
			
			sprDialog.setFrame(5);
			sprDialog.setPosition(x, y);
			sprDialog.paint(g);
		}
		y = rectDialog.getBottom() - sprDialog.getHeight();
		sprDialog.setFrame(8);
		sprDialog.setPosition(x, y);
		sprDialog.paint(g);		
	}

	public void paintProfile(Graphics g) {
		paintDialog(g);
		pProfile.paint(g);
	}
	
	public void paintArrows(Graphics g, Rectangle rA, int iFrame, boolean bActive) {
		if(bActive) {
			sprArrows.setFrame(iFrame);
			sprArrows.setPosition(rA.x, rA.y);
			sprArrows.paint(g);
		} else {
			sprArrowsInactive.setFrame(iFrame);
			sprArrowsInactive.setPosition(rA.x, rA.y);
			sprArrowsInactive.paint(g);
		}
	}

	public void paintInstructions(Graphics g) {
		paintDialog(g);
		if(preparedTextInfo == null || rectInfo == null) return;
		
		int centerX = MainCanvas.WIDTH >> 1;
		g.setClip(rectInfo.x, rectInfo.y, rectInfo.width, rectInfo.height);
		// Lines are stepped at a fixed font height. Only lines that overlap the clipped text area
		// are drawn.
		int steps = preparedTextInfo.getTextHeight() / fontGold.getHeight();
		for(int i = 0; i < steps; i++) {
			if(preparedTextInfo.getTextHeight() <= fontGold.getHeight()) break;

			String str = preparedTextInfo.getText(i);
			int stringY = rectInfo.y + fontGold.getHeight() * i - preparedTextInfo.getTextOffsetY();
			if((stringY + fontGold.getHeight() >= rectInfo.y) && stringY <= rectInfo.getBottom()) {
				fontGold.drawString(g, str.toCharArray(), centerX, stringY, 80);
			}
		}

		
		// The clip is restored before the arrows, because they lie outside rectInfo.
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

		// frame 0 is the up arrow, frame 1 the down arrow
		if(preparedTextInfo.getTextHeight() > rectInfo.height) {
			if(preparedTextInfo.getTextOffsetY() > 0) {
				paintArrows(g, rectArrowsInstructions[0], 0, true);
			} else {
				paintArrows(g, rectArrowsInstructions[0], 0, false);
			}
			if(preparedTextInfo.getTextOffsetY() < (preparedTextInfo.getTextHeight() - rectInfo.height)) {
				paintArrows(g, rectArrowsInstructions[1], 1, true);
			} else {
				paintArrows(g, rectArrowsInstructions[1], 1, false);
			}
		}
	}

	
	public void paintQuestion(Graphics g) {
		paintDialog(g);
		if(preparedTextInfoBig == null || rectDialog == null) return;

		int stringY;
		int stringHeight = preparedTextInfoBig.getTextHeight();
		
		int steps = stringHeight / fontGoldBig.getHeight();
		// The text block is centered vertically on the dialog, and each line is centered
		// horizontally by its measured width.
		stringY = rectDialog.getCenterY() - (stringHeight >> 1);
		for(int i = 0; i < steps; i++) {
			String str = preparedTextInfoBig.getText(i);
			int shiftX = fontGoldBig.stringWidth(str.toCharArray());
			fontGoldBig.drawString(g, str.toCharArray(), rectDialog.getCenterX() - (shiftX >> 1), stringY, 20);
			stringY += fontGoldBig.getHeight();
		}
	}
	
	// game status bar
	public void paintStatusBar(Graphics g){
		int shiftX;
		int x;
		int y = (statusBarHeight >> 1) - (imgBoxLong.getHeight() >> 1);
		shiftX = fontGoldBig.getSpaceWidth();
		// x is a quarter of the width left over after the long and short boxes.
		x = MainCanvas.WIDTH - imgBoxLong.getWidth() - imgBoxShort.getWidth();
		x = x >> 2;
		
		g.drawImage(imgBoxLong, x, y, 20);

		// Anchor 20 is top-left and 24 is top-right. The level is left-aligned and the XP
		// right-aligned inside the long box, and the level is shown one higher than the stored
		// value.
		fontGold.drawString(g, (strLevel + " " + (Scores.level +1)).toCharArray(), x + shiftX, (imgBoxLong.getHeight() >> 1) + y - (fontGold.getHeight() >> 1), 20);
		fontGold.drawString(g, (Scores.xp + " " + strXP).toCharArray(), imgBoxLong.getWidth() + x - shiftX, (imgBoxLong.getHeight() >> 1) +  y - (fontGold.getHeight() >> 1), 24);
	}

	// pot box
	public void paintPot(Graphics g){
		// The pot is hidden until step is above 0. While blinking, the gold box uses black text,
		// and the short box images stand in when the pot images are absent.
		if (step > 0){
			int shiftX = fontGoldBig.getSpaceWidth();
			if (bPotBlink){
				if (imgPotBoxGold != null){
					g.drawImage(imgPotBoxGold, potX, potY, 20);
					fontBlack.drawString(g, strPot.toCharArray(), potX + shiftX, potY + (imgPotBoxGold.getHeight() >> 1) - (fontBlack.getHeight() >> 1), 20);
					fontBlackBig.drawString(g, ("" + pot).toCharArray(), potX + imgPotBoxGold.getWidth() - shiftX, potY + (imgPotBoxGold.getHeight() >> 1) - (fontBlackBig.getHeight() >> 1), 24);
				} else {
					g.drawImage(imgBoxShortSelected, potX, potY, 20);
					fontBlack.drawString(g, strPot.toCharArray(), potX + shiftX, potY + (imgBoxShortSelected.getHeight() >> 1) - (fontBlack.getHeight() >> 1), 20);
					fontBlackBig.drawString(g, ("" + pot).toCharArray(), potX + imgBoxShortSelected.getWidth() - shiftX, potY + (imgBoxShortSelected.getHeight() >> 1) - (fontBlackBig.getHeight() >> 1), 24);
				}
			} else {
				if(imgPotBoxBlack != null) {
					g.drawImage(imgPotBoxBlack, potX, potY, 20);
					fontGold.drawString(g, strPot.toCharArray(), potX + shiftX, potY + (imgPotBoxBlack.getHeight() >> 1) - (fontGold.getHeight() >> 1), 20);
					fontGoldBig.drawString(g, ("" + pot).toCharArray(), potX + imgPotBoxBlack.getWidth() - shiftX, potY + (imgPotBoxBlack.getHeight() >> 1) - (fontGoldBig.getHeight() >> 1), 24);
				} else {
					g.drawImage(imgBoxShort, potX, potY, 20);
					fontGold.drawString(g, strPot.toCharArray(), potX + shiftX, potY + (imgBoxShort.getHeight() >> 1) - (fontGold.getHeight() >> 1), 20);
					fontGoldBig.drawString(g, ("" + pot).toCharArray(), potX + imgBoxShort.getWidth() - shiftX, potY + (imgBoxShort.getHeight() >> 1) - (fontGoldBig.getHeight() >> 1), 24);
				}
			}
		}
	}
	
	public static int[] COMMUNITY_CARDS_RIGHT_POS_X;
	public static int[] COMMUNITY_CARDS_RIGHT_POS_Y;

}
