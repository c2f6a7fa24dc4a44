package sk.minotra.mafiaholdempokeramz.screen;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import sk.minotra.mafiaholdempokeramz.MainCanvas;
import sk.minotra.mafiaholdempokeramz.Player;
import sk.minotra.mafiaholdempokeramz.Resources;
import sk.minotra.mafiaholdempokeramz.Settings;
import sk.minotra.mafiaholdempokeramz.Sounds;
import sk.minotra.mafiaholdempokeramz.graphics.GFont;
import sk.minotra.mafiaholdempokeramz.text.PreparedText;
import sk.minotra.mafiaholdempokeramz.util.RandomNum;
import sk.minotra.mafiaholdempokeramz.util.Rectangle;

public class ScreenGame implements IScreen {

	/* TEXTS */
	public static String[] STR_PAUSE_MENU; /* menu in pause */
	public static String strPlayer;
	public static String[] STR_ACTION; /* player actions */
	public static String strWin;
	public static String strWins;
	public static String strWinGame;
	public static String strWinsGame;
	public static String strAnd;
	public static String strLosesGame;
	public static String strChooseNumberOfOpponents; /* choose number of opponents */
	public static String strChooseBlinds; /* choose blinds */
	public static String[] STR_COMBINATION; /* names of card combinations */
	public static String[] STR_CARD_VALUE; /* names of card values */
	public static String strLevel;
	public static String strXP;
	public static String strPot;

	/* FONTS */
	GFont fontBlack;
	GFont fontGold;
	GFont fontBlackBig;
	GFont fontGoldBig;
	PreparedText preparedTextInfo;
	PreparedText preparedTextInfoBig;
	PreparedText prepText1;
	PreparedText prepText2;

	/* GRAPHICS */
	Image imgBg;

	Image imgLogoMenu;

	Image imgTable;
	Image imgCardBack;
	Image imgCardSelector;
	Image imgCardPlaceholderTable;
	Image imgCardPlaceholderPlayer;

	Image imgBoxShort;
	Image imgBoxShortSelected;
	Image imgBoxLong;
	Image imgBoxLongSelected;
	Image imgBoxBig;
	Image imgBoxBigSelected;
	Image imgBoxSlimSelected;
	Image imgRaiseBox;
	Image imgShadow;
	Image imgPotBoxBlack;
	Image imgPotBoxGold;

	/* SPRITES */
	Sprite sprIcons;
	Sprite sprIconsAchievs;
	Sprite sprArrows;
	Sprite sprArrowsInactive;
	Sprite sprDialog;
	Sprite sprCards;
	Sprite sprChips;
	Sprite sprWinChip;

	/* DIMENSIONS */
	int cardWidth;
	int cardHeight;
	int cardSpace;
	int statusBarHeight;
	int controlsBarHeight;
	int playgroundHeight;
	int playgroundWidth;
	int playgroundCenterY;
	int iBookedSpaceY;
	int iLogoY;

	/* POSITIONS */
	int contextMenuTop;

	/* RECT */
	Rectangle[] rectControls;
	Rectangle[] rectArrowsDialog;
	Rectangle[] rectArrowsContext;
	Rectangle[] rectArrowsContextRaise;
	Rectangle rectDialog;
	Rectangle[] rectMenu;

	boolean bContextMenuIn;
	boolean bContextMenuOut;
	int contextMenuY;

	/* PLAYERS */
	public static byte[] PLAYERS_FACE;
	Player[] pPlayer;

	/* TIME */
	long lastTime;
	int time;
	int pomTime;
	int winChipFrame;
	
	/* OTHER FLAGS */
	boolean bPause;

	MainCanvas mainCanvas;

	int step;

	int players;

	@Override
	public void afterInteruption() {
		// Music restarts only once the interruption has ended. Stopping first prevents two tracks
		// from playing at once.
		if (!mainCanvas.isInterrupted()) {
			MainCanvas.soundManager.Stop();
			if (bPause) {
				MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
			} else {
				MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
			}
		}
	}

	public void updateWinChip() {
		// The chip only animates once the dialog is taller than the text plus two big-font lines.
		if ((step == 17) && (rectDialog != null) && (prepText1 != null)
				&& (rectDialog.height > (prepText1.getTextHeight() + (fontGoldBig
						.getHeight() << 1)))
				&& (sprWinChip != null)) {
			// The frame wraps to 0 after the last frame in the sprite's sequence.
			winChipFrame = (winChipFrame + 1) % sprWinChip.getFrameSequenceLength();
		}
	}

	public void initTime() {
		time = 0;
		pomTime = 0;
		lastTime = System.currentTimeMillis();
	}

	public void updateTime() {
		// lastTime is not refreshed while step <= 1, so the first counted delta covers everything
		// since the last update or initTime.
		if (step > 1) {
			long currentTime = System.currentTimeMillis();
			time = (int) (time + (currentTime - lastTime));
			// Elapsed milliseconds roll over into pomTime every 1,000,000 ms, so the total is
			// pomTime * 1000000 + time. For example, time 999,500 plus a 700 ms delta gives time
			// 200 and pomTime + 1.
			if (time > 1000000) {
				pomTime++;
				time = time - 1000000;
			}
			lastTime = currentTime;
		}
	}

	public void initGraphics() {
		Resources.loadImages(new int[] {
				3,
				4,
				18,
				14,
				15,
				16,
				17,
				6,
				7,
				8,
				9,
				10,
				11,
				13,
				30,
				29 });

		imgBg = Resources.resImgs[3];
		imgLogoMenu = Resources.resImgs[4];
		imgTable = Resources.resImgs[18];
		imgCardBack = Resources.resImgs[14];
		imgCardSelector = Resources.resImgs[15];
		imgCardPlaceholderTable = Resources.resImgs[16];
		imgCardPlaceholderPlayer = Resources.resImgs[17];
		imgBoxShort = Resources.resImgs[8];
		imgBoxShortSelected = Resources.resImgs[9];
		imgBoxLong = Resources.resImgs[6];
		imgBoxLongSelected = Resources.resImgs[7];
		imgBoxBig = Resources.resImgs[10];
		imgBoxBigSelected = Resources.resImgs[11];
		imgBoxSlimSelected = Resources.resImgs[13];
		imgRaiseBox = Resources.resImgs[30];
		imgShadow = Resources.resImgs[29];

		Resources.loadImages(new int[] {
				31,
				32 });
		imgPotBoxBlack = Resources.resImgs[31];
		imgPotBoxGold = Resources.resImgs[32];

		Resources.loadSprites(new int[] {
				1,
				2,
				3,
				4,
				7,
				5,
				6,
				8 });

		sprIcons = Resources.resSprs[1];
		sprIconsAchievs = Resources.resSprs[2];
		sprArrows = Resources.resSprs[3];
		sprArrowsInactive = Resources.resSprs[4];
		sprDialog = Resources.resSprs[7];
		sprCards = Resources.resSprs[5];
		sprChips = Resources.resSprs[6];
		sprWinChip = Resources.resSprs[8];

		// Sprite.getWidth and getHeight return the size of one frame, that is, one card.
		cardWidth = sprCards.getWidth();
		cardHeight = sprCards.getHeight();
		statusBarHeight = imgBoxLong.getHeight()
				+ (imgBoxLong.getHeight() >> 2);
		controlsBarHeight = sprIcons.getHeight()
				+ (sprIcons.getHeight() >> 2);
		// Card spacing is 1/16 of the card width and at least 1. A 40 px card gives 2, and a 12 px
		// card gives 0, which is raised to 1.
		cardSpace = sprCards.getWidth() >> 4;
		if (cardSpace < 1) {
			cardSpace = 1;
		}

		int userHeight = imgBoxLong.getHeight() + (cardSpace << 1)
				+ imgCardPlaceholderPlayer.getHeight();
		// This centres the table between the status bar and the user area. For example, HEIGHT
		// 320, status 50 and user 110 give 50 + 160 / 2 = 130.
		playgroundCenterY = statusBarHeight
				+ ((MainCanvas.HEIGHT - statusBarHeight - userHeight) >> 1);

		int pomShift = imgBoxShort.getHeight();
		playgroundHeight = imgTable.getHeight() + pomShift;
		// Width adds one short-box height on each side, and height adds one in total.
		playgroundWidth = imgTable.getWidth() + (pomShift << 1);
	}

	public void initFonts() {
		Resources.loadGFonts(new int[] {
				0,
				1,
				2,
				3 });

		fontBlack = Resources.resGFonts[0];
		fontGold = Resources.resGFonts[1];
		fontBlackBig = Resources.resGFonts[2];
		fontGoldBig = Resources.resGFonts[3];

		preparedTextInfo = new PreparedText(fontGold);
		preparedTextInfoBig = new PreparedText(fontGoldBig);
		prepText1 = new PreparedText(fontGoldBig);
		prepText2 = new PreparedText(fontGoldBig);
	}

	public void initTexts() {
		strPlayer = Resources.resTexts[0].getHashedString(33);
		STR_ACTION = new String[7];
		// Index 0 stays empty so that action codes can index this array directly from 1.
		// STR_COMBINATION uses the same layout.
		STR_ACTION[0] = "";
		STR_ACTION[1] = Resources.resTexts[0].getHashedString(50);
		STR_ACTION[2] = Resources.resTexts[0].getHashedString(51);
		STR_ACTION[3] = Resources.resTexts[0].getHashedString(52);
		STR_ACTION[4] = Resources.resTexts[0].getHashedString(53);
		STR_ACTION[5] = Resources.resTexts[0].getHashedString(54);
		STR_ACTION[6] = Resources.resTexts[0].getHashedString(55);
		strChooseNumberOfOpponents = Resources.resTexts[0].getHashedString(60) + ":";
		strChooseBlinds = Resources.resTexts[0].getHashedString(61) + ":";
		strWin = Resources.resTexts[0].getHashedString(62);
		strWins = Resources.resTexts[0].getHashedString(63);
		strWinGame = Resources.resTexts[0].getHashedString(64);
		strWinsGame = Resources.resTexts[0].getHashedString(65);
		strLosesGame = Resources.resTexts[0].getHashedString(66);
		strAnd = Resources.resTexts[0].getHashedString(68);
		STR_CARD_VALUE = new String[13];

		STR_CARD_VALUE[0] = Resources.resTexts[0].getHashedString(80);
		STR_CARD_VALUE[1] = Resources.resTexts[0].getHashedString(81);
		STR_CARD_VALUE[2] = Resources.resTexts[0].getHashedString(82);
		STR_CARD_VALUE[3] = Resources.resTexts[0].getHashedString(83);
		STR_CARD_VALUE[4] = Resources.resTexts[0].getHashedString(84);
		STR_CARD_VALUE[5] = Resources.resTexts[0].getHashedString(85);
		STR_CARD_VALUE[6] = Resources.resTexts[0].getHashedString(86);
		STR_CARD_VALUE[7] = Resources.resTexts[0].getHashedString(87);
		STR_CARD_VALUE[8] = Resources.resTexts[0].getHashedString(88);
		STR_CARD_VALUE[9] = Resources.resTexts[0].getHashedString(89);
		STR_CARD_VALUE[10] = Resources.resTexts[0].getHashedString(90);
		STR_CARD_VALUE[11] = Resources.resTexts[0].getHashedString(91);
		STR_CARD_VALUE[12] = Resources.resTexts[0].getHashedString(92);

		STR_COMBINATION = new String[11];
		STR_COMBINATION[0] = "";
		STR_COMBINATION[1] = Resources.resTexts[0].getHashedString(100);
		STR_COMBINATION[2] = Resources.resTexts[0].getHashedString(101);
		STR_COMBINATION[3] = Resources.resTexts[0].getHashedString(102);
		STR_COMBINATION[4] = Resources.resTexts[0].getHashedString(103);
		STR_COMBINATION[5] = Resources.resTexts[0].getHashedString(104);
		STR_COMBINATION[6] = Resources.resTexts[0].getHashedString(105);
		STR_COMBINATION[7] = Resources.resTexts[0].getHashedString(106);
		STR_COMBINATION[8] = Resources.resTexts[0].getHashedString(107);
		STR_COMBINATION[9] = Resources.resTexts[0].getHashedString(108);
		STR_COMBINATION[10] = Resources.resTexts[0].getHashedString(109);

		STR_PAUSE_MENU = new String[4];
		STR_PAUSE_MENU[0] = Resources.resTexts[0].getHashedString(20);
		STR_PAUSE_MENU[1] = Resources.resTexts[0].getHashedString(15);
		STR_PAUSE_MENU[2] = Resources.resTexts[0].getHashedString(17);
		STR_PAUSE_MENU[3] = Resources.resTexts[0].getHashedString(26);
		// The sound state is appended once, here, so item 0 keeps the old label after
		// Settings.soundsOn changes until initTexts runs again.
		if (Settings.soundsOn) {
			STR_PAUSE_MENU[0] += " " + Resources.resTexts[0].getHashedString(11);
		} else {
			STR_PAUSE_MENU[0] += " " + Resources.resTexts[0].getHashedString(12);
		}

		strLevel = Resources.resTexts[0].getHashedString(110);
		strXP = Resources.resTexts[0].getHashedString(111);
		strPot = Resources.resTexts[0].getHashedString(37);
	}

	public void initControls() {
		int y = MainCanvas.HEIGHT - sprIcons.getHeight();
		rectControls = new Rectangle[2];
		rectControls[0] = new Rectangle(0, y, sprIcons.getWidth(),
				sprIcons.getHeight());
		rectControls[1] = new Rectangle(MainCanvas.WIDTH
				- sprIcons.getWidth(), y, sprIcons
				.getWidth(), sprIcons.getHeight());

		contextMenuTop = MainCanvas.HEIGHT - imgBoxLong.getHeight() - cardSpace;
		// Starting at the screen bottom keeps the menu fully hidden until it is opened.
		contextMenuY = MainCanvas.HEIGHT;
	}

	public void initMenu() {

		iBookedSpaceY = imgLogoMenu.getHeight() + sprIcons.getHeight();
		iLogoY = sprIcons.getHeight() >> 1;
		// Below 320 px the logo margin and reserved space are halved so the menu still fits.
		if (MainCanvas.HEIGHT < 320) {
			iBookedSpaceY = imgLogoMenu.getHeight() + (sprIcons.getHeight() >> 1);
			iLogoY = sprIcons.getHeight() >> 2;
		}

		int iMaxHeight = MainCanvas.HEIGHT - iBookedSpaceY - sprIcons.getHeight() - (sprIcons.getHeight() >> 1);

		// The space left after four boxes is split into seven gaps: two above the first item and
		// one between each pair. A small screen makes this negative and the items overlap. For
		// example, a booked height of 120, icons 40 high and a max height of 140 with boxes 30
		// high give (140 - 120) / 7 = 2.
		int iSpaceY = (iMaxHeight - (imgBoxLong.getHeight() * 4)) / 7;

		int iY = iBookedSpaceY + (iSpaceY << 1);
		int iWidth = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 2);
		int iX =  (MainCanvas.WIDTH >> 1) - (iWidth >> 1);

		rectMenu = new Rectangle[4];

		for (int i = 0; i < rectMenu.length; i++) {
			rectMenu[i] = new Rectangle(iX, iY, iWidth, imgBoxLong.getHeight());
			iY += imgBoxLong.getHeight() + iSpaceY;
		}
	}

	public void initArrows() {
		int arrowsWidth = sprArrows.getWidth();
		int arrowsHeight = sprArrows.getHeight();

		rectArrowsDialog = new Rectangle[2];
		rectArrowsDialog[0] = new Rectangle(0, 0, arrowsWidth, arrowsHeight);
		rectArrowsDialog[1] = new Rectangle(0, 0, arrowsWidth, arrowsHeight);
		rectArrowsContext = new Rectangle[2];
		rectArrowsContext[0] = new Rectangle(0, 0, arrowsWidth, arrowsHeight);
		rectArrowsContext[1] = new Rectangle(0, 0, arrowsWidth, arrowsHeight);

		int raiseBoxWidth = imgRaiseBox.getWidth();
		int raiseBoxHeight = imgRaiseBox.getHeight();
		// This is the width of the user label: two player placeholders, two spacings and the big
		// box. The raise arrows sit to the right of it.
		int pomWidth = (imgCardPlaceholderPlayer.getWidth() << 1)
				+ (cardSpace << 1)
				+ imgBoxBig.getWidth();
		int pomLabelRight = (MainCanvas.WIDTH >> 1) + (pomWidth >> 1);
		int x = pomLabelRight + raiseBoxWidth - (raiseBoxWidth >> 2);
		// This keeps the raise box from extending past the middle of the free area to the right of
		// the label.
		if (x > (((MainCanvas.WIDTH - pomLabelRight) >> 1) + pomLabelRight - (raiseBoxWidth >> 1))) {
			x = ((MainCanvas.WIDTH - pomLabelRight) >> 1) + pomLabelRight - (raiseBoxWidth >> 1);
		}
		int y = contextMenuTop;
		// This keeps the box above the controls bar with a margin of 1/8 of the bar height.
		if ((y + raiseBoxHeight) > MainCanvas.HEIGHT - controlsBarHeight - (controlsBarHeight >> 3)) {
			y = MainCanvas.HEIGHT - controlsBarHeight - (controlsBarHeight >> 3) - raiseBoxHeight;
		}

		// When the box clears the right control icon, it drops by a quarter bar but never rises
		// above the table's lower edge.
		if ((x + raiseBoxWidth + (raiseBoxWidth >> 2)) < MainCanvas.WIDTH - sprIcons.getWidth()) {
			y += controlsBarHeight >> 2;
			if (y < (playgroundCenterY + (playgroundHeight >> 1) + (controlsBarHeight >> 2))) {
				y = playgroundCenterY + (playgroundHeight >> 1) + (controlsBarHeight >> 2);
			}
		}

		rectArrowsContextRaise = new Rectangle[2];
		// The up arrow ends at the box's vertical middle and the down arrow starts 1 px below it.
		rectArrowsContextRaise[0] = new Rectangle(x, (raiseBoxHeight >> 1) + y - arrowsHeight, arrowsWidth, arrowsHeight);
		rectArrowsContextRaise[1] = new Rectangle(x, (raiseBoxHeight >> 1) + y + 1, arrowsWidth, arrowsHeight);
	}

	public void setArrows() {
		// prepText1, prepText2 and rectDialog must already be set up before this runs.
		int iTotalTextHeight = prepText1.getTextHeight()
				+ fontGold.getHeight()
				+ prepText2.getTextHeight();

		int y = rectDialog.getCenterY()
				+ (iTotalTextHeight >> 1) - (fontGold.getHeight() >> 1)
				- (rectArrowsDialog[0].height >> 1);
		// The arrows sit a quarter of the dialog width in from each side.
		rectArrowsDialog[0].x = rectDialog.x
				+ (rectDialog.width >> 2);
		rectArrowsDialog[0].y = y;
		rectArrowsDialog[1].x = rectDialog.getRight()
				- (rectDialog.width >> 2) - sprArrows.getWidth();
		rectArrowsDialog[1].y = y;
		if (step == 1) {
			// In the step 1 dialog the arrows move out by 1/8 of the width on portrait screens and
			// by 1/16 on square ones. Landscape screens keep the quarter inset.
			if (MainCanvas.WIDTH < MainCanvas.HEIGHT) {
				rectArrowsDialog[0].x -= (rectDialog.width >> 3);
				rectArrowsDialog[1].x += (rectDialog.width >> 3);
			} else if (MainCanvas.WIDTH == MainCanvas.HEIGHT) {
				rectArrowsDialog[0].x -= (rectDialog.width >> 4);
				rectArrowsDialog[1].x += (rectDialog.width >> 4);
			}
		}
	}

	public void setArrowsContext() {
		if (pPlayer[0] != null) {
			rectArrowsContext[0].x = pPlayer[0].getContextArrowsX(0);
			rectArrowsContext[0].y = pPlayer[0].getContextArrowsY();
			rectArrowsContext[1].x = pPlayer[0].getContextArrowsX(1);
			rectArrowsContext[1].y = pPlayer[0].getContextArrowsY();
		}
	}

	public void openContextMenu() {
		playSoundContextMenuIn();
		// Each call clears the opposite flag, so the slide-in and slide-out never run together.
		bContextMenuOut = false;
		bContextMenuIn = true;
	}

	public void closeContextMenu() {
		bContextMenuIn = false;
		bContextMenuOut = true;
	}

	public void updateContextMenu() {
		// This moves width/32 pixels per update (for example 7 px at 240 wide) and snaps to the
		// target on the final step. Nothing moves while player 0 is missing.
		if ((bContextMenuIn || bContextMenuOut) && (pPlayer[0] != null)) {
			int speed = MainCanvas.WIDTH >> 5;

			if (bContextMenuIn) {
				if (contextMenuY - speed > contextMenuTop) {
					contextMenuY -= speed;
				} else {
					contextMenuY = contextMenuTop;
					bContextMenuIn = false;
				}
			}

			if (bContextMenuOut) {
				if (contextMenuY + speed < MainCanvas.HEIGHT) {
					contextMenuY += speed;
				} else {
					contextMenuY = MainCanvas.HEIGHT;
					bContextMenuOut = false;
				}
			}

			// The user area is lifted by exactly as much as the menu has risen, and the context
			// arrows follow it.
			pPlayer[0].setUserShiftY(MainCanvas.HEIGHT - contextMenuY);

			setArrowsContext();
		}
	}

	public void initNumberOfOpponentsDialog() {
		// The dialog is three quarters of the shorter screen side.
		int width = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 2);
		if (MainCanvas.WIDTH > MainCanvas.HEIGHT) {
			width = MainCanvas.HEIGHT - (MainCanvas.HEIGHT >> 2);
		}

		prepText1.prepareText(
				strChooseNumberOfOpponents,
				width - (width >> 3));
		// The player count includes the user, so one is subtracted to show only opponents.
		prepText2.prepareText("" + (players - 1), width);
		int x = (MainCanvas.WIDTH >> 1) - (width >> 1);
		int height = prepText1.getTextHeight()
				+ fontGold.getHeight()
				+ (fontGoldBig.getHeight() << 1)
				+ sprArrows.getHeight();
		// The dialog is vertically centred on the table.
		int y = playgroundCenterY - (height >> 1);
		rectDialog = new Rectangle(x, y, width, height);
		setArrows();

		openDialog();
	}

	public void initPlayers() {
		// Only eight faces exist, so players must be between 1 and 9. With more than eight
		// opponents the retry loop below never ends, and with 0 players the write to index 0
		// throws.
		byte[] faces = { 0, 1, 2, 3, 4, 5, 6, 7 };

		PLAYERS_FACE = new byte[players];
		// player
		PLAYERS_FACE[0] = -1;
		// each opponent gets a distinct random face; used faces are marked with -1
		for (int i = 1; i < players; i++) {
			int pom = RandomNum.getRandomUInt(faces.length);
			while (faces[pom] == -1) {
				pom = RandomNum.getRandomUInt(faces.length);
			}
			PLAYERS_FACE[i] = (byte) pom;
			faces[pom] = -1;
		}

		setPlayers();
	}
}
