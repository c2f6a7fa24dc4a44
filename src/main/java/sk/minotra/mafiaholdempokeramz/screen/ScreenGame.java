package sk.minotra.mafiaholdempokeramz.screen;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import sk.minotra.mafiaholdempokeramz.MainCanvas;
import sk.minotra.mafiaholdempokeramz.Player;
import sk.minotra.mafiaholdempokeramz.Profile;
import sk.minotra.mafiaholdempokeramz.Scores;
import sk.minotra.mafiaholdempokeramz.graphics.GFont;
import sk.minotra.mafiaholdempokeramz.text.PreparedText;
import sk.minotra.mafiaholdempokeramz.util.Keys;
import sk.minotra.mafiaholdempokeramz.util.Rectangle;

/**
 * Screen for a poker table game. It runs one hand through the STEP sequence and switches to pause
 * sub-screens while paused. Its static tables are shared by all instances.
 */
public class ScreenGame implements IScreen{	
	
	//cards values counters
	public static byte[] CARDS_VALUES_COUNT; //counters of equal cards values
	
	//cards suits counters
	public static byte[] CARDS_SUITS_COUNT; //counters of equal cards suits
	
	//divided cards according values
	public static byte[] DIVIDED_CARDS;
	
	//sorted cards
	public static byte[] SORTED_CARDS;
	
	//combination info
	public static byte[] COMBINATION_INFO;

	//string info
	public static String strPlayer;
	public static String strWins;
	public static String strAnd;
	public static String strPot;
	public static String strWin;
	public static String strWinGame;
	public static String strLosesGame;
	public static String strWinsGame;
	public static String strXP;
	public static String strLevel;
	public static String strChooseNumberOfOpponents;
	public static String strChooseBlinds;
	
	public static String[] STR_COMBINATION;
	public static String[] STR_ACTION;
	
	/**
	 * Player actions stored in ACTION. The raise and bet values are also matched as raw numbers in
	 * updateRaiseValue.
	 */
	public static final byte ACTION_NONE = 0;
	public static final byte ACTION_FOLD = 1;
	public static final byte ACTION_CHECK = 2;
	public static final byte ACTION_BET = 3;
	public static final byte ACTION_CALL = 4;
	public static final byte ACTION_RAISE = 5;
	public static final byte ACTION_ALL_IN = 6;
	
	public static final byte ACTIVE_INACTIVE = 0;
	public static final byte ACTIVE_ACTIVE = 1;
	
	public static final byte CHIP_D = 0;
	public static final byte CHIP_SB = 1;
	public static final byte CHIP_BB = 2;
			
	Image imgBg;
	Image imgTable;
	Image imgCardPlaceholderTable;
	Image imgCardPlaceholderPlayer;
	Image imgCardBack;
	Image imgLogoMenu;
	Image imgShadow;
	Image imgPotBoxGold;
	Image imgPotBoxBlack;
	Image imgRaiseBox;
	
	Sprite sprCards;
	Sprite sprArrows;
	Sprite sprArrowsInactive;
	Sprite sprIcons;
	Sprite sprIconsAchievs;
	Sprite sprChips;
	Sprite sprWinChip;
	Sprite sprDialog;
	
	PreparedText preparedTextInfo;
	PreparedText preparedTextInfoBig;
	PreparedText prepText1;
	PreparedText prepText2;
	
	GFont fontGold;
	GFont fontGoldBig;
	GFont fontBlackBig;
	GFont fontBlack;
	
	/**
	 * Ticks between blink toggles of the pot and chips.
	 */
	final int BLINK_DELAY = 12;
	int potBlinkCounter = 0;
	int chipsBlinkCounter = 0;
	boolean bPotBlink = false;
	boolean bChipsBlink = false;
	
	int time;
	long lastTime;
	int statusBarHeight;	
	int controlsBarHeight;
	int playgroundHeight;
	int playgroundWidth;
	int playgroundCenterY;
			
	int screen = 0;
	
	/**
	 * SCREEN_GAME is live play. The other values are pause sub-screens shown while bPause is set.
	 */
	public static final byte SCREEN_GAME = 0;
	public static final byte SCREEN_PAUSE_MAIN = 1;
	public static final byte SCREEN_PAUSE_PROFILE = 2;
	public static final byte SCREEN_PAUSE_INSTRUCTIONS = 3;
	public static final byte SCREEN_PAUSE_QUIT_TO_MENU = 4;	
		
	public static String[] STR_PAUSE_MENU;
	/**
	 * Indices into STR_PAUSE_MENU; TOTAL_PAUSE is the item count.
	 */
	final byte ID_PAUSE_SOUND = 0;
	final byte ID_PAUSE_PROFILE = 1;
	final byte ID_PAUSE_INSTRUCTIONS = 2;
	final byte ID_PAUSE_QUIT_TO_MENU = 3;
	final byte TOTAL_PAUSE = 4;	
	
	int selectedItem = 0;	
	int iLogoY = 0;	
	
	public static String[] STR_CARD_VALUE;	
	
	int nextScreenStep = 0;
	int nextScreen = 0;
	int nextSelectedItem = 0;		

	Rectangle[] rectMenu;	
	Rectangle rectDialog;
	Rectangle[] rectArrowsDialog;
	Rectangle rectInfo;
	Rectangle[] rectArrowsContext;
	Rectangle[] rectArrowsContextRaise;
	Rectangle[] rectArrowsInstructions;
	Rectangle[] rectControls;
	int contextMenuTop;
	int contextMenuY;
	
	Image imgBoxLong;
	Image imgBoxShort;
	Image imgBoxBig;						
	Image imgBoxLongSelected;
	Image imgBoxShortSelected;
	Image imgBoxBigSelected;
	Image imgCardSelector;
	Image imgBoxSlimSelected;
	
	int iBookedSpaceY = 0;				
	
	private int textShift = 0;
	private int pointerY = -1;
	
	//cards pointer	
	int cardStackX;
	int cardStackY;
	int cardsPointer;
	int cardWidth;
	int cardHeight;
	int cardSpace;
	
	int communityCardsPointer;
	int holeCardsPointer;
	
	//players
	Player[] pPlayer;
	Profile pProfile;
	int players;
	
	/**
	 * Steps of one hand in play order. Code compares them with >=, so their numeric order must
	 * match this sequence.
	 */
	public static final byte STEP_NUMBER_OF_OPPONENTS = 0;
	public static final byte STEP_VALUE_OF_BLINDS = 1;
	public static final byte STEP_MARK_DEALER = 2;
	public static final byte STEP_MARK_SMALL_BLIND = 3;
	public static final byte STEP_MARK_BIG_BLIND = 4;
	public static final byte STEP_FORCED_BET_SMALL_BLIND = 5;
	public static final byte STEP_FORCED_BET_BIG_BLIND = 6;
	public static final byte STEP_DEAL_CARDS = 7;
	public static final byte STEP_PREFLOP = 8;
	public static final byte STEP_FLOP = 9;
	public static final byte STEP_FLOP_BETTING = 10;	
	public static final byte STEP_TURN = 11;
	public static final byte STEP_TURN_BETTING = 12;
	public static final byte STEP_RIVER = 13;
	public static final byte STEP_RIVER_BETTING = 14;
	public static final byte STEP_SHOWDOWN = 15;	
	public static final byte STEP_EVALUATION = 16;
	public static final byte STEP_END_OF_GAME = 17;
	/**
	 * One countdown per community card. A value above zero means the card is still waiting to
	 * flip.
	 */
	int[] iCommunityCardsFlipCounter = new int[5];
	
	int hand;
	int step;
	int raiseValueCounter;
	int nextStepCounter;
	int dealingCardsCounter;
	int endOfBettingRoundCounter;
	int evaluationCounter;
	int identifyWinnersCounter;
	int pomTime;
	int raiseBlindsCounter;
	int nextPlayerCounter;
	int pomRaiseValue;
	int makeChoiceCounter;
	int shownCardsCounter;
	int playersSelection;
	int shownCardsPlayer;
	int highlightedPlayer;
	int endDialogCounter;
	int winnersCount;
	int movingPotValue;
	int movingPotPom;
	int pomPotX;
	int pomPotY;
	int endDialogPointer;
	
	int smallBlind;
	int bigBlind;
	int actualPlayer;
	
	int winChipFrame = 0;
	
	//variables for play
	int activePlayers;
	int activePlayingPlayers;
	int startingPlayer;
	int maxRaiseValue;
	int minRaiseValue;
	int highestBet = 0;	
	int maxBlinds;
	
	boolean bWaitingForPlayer;
	boolean bNextPlayer;
	boolean bFoldingCards;
	boolean bMovingCommunityCards;
	boolean bMovingHoleCards;
	boolean bMovingChips;
	boolean bMovingPot;
	boolean bIdentifyWinners;
	boolean bEvaluation;
	boolean bEndOfBettingRound;
	boolean bEndDialog;
	boolean bDealingCards;
	boolean bPause = false;
	boolean bShownCards;
	boolean bContextMenuIn;
	boolean bContextMenuOut;
	boolean bStartOfBetting;
	boolean bMakeChoice;
	boolean bMovingBet;
	boolean bMovingBets;
	boolean bNextStep;
	boolean bDropingCards;
	boolean bChangeSound = false;
	
	boolean bRaise;
	
	boolean[] bChipBlink;
	boolean bDialogActive = false;
	boolean bOneActivePlayer = false;
	boolean bSkip = false;
	boolean bShowSkipButton = false;
	
	int ddaShift;
	
	int bbValue;
	int sbValue;	
	
	//blinds values
	int blindsPointer;	
	
	public static final byte MODE_EASY = 0;
	public static final byte MODE_MEDIUM = 1;
	public static final byte MODE_HARD = 2;
	
	int[] EASY_PROB = {8, 5, 1, 2};
	int[] MEDIUM_PROB = {12, 8, 3, 1};
	int[] HARD_PROB = {4, 2, 1, 1};
	
	int dealer;
	
	int pot;
	int raisingType = 0;
	
	public static int[] BET;
	public static int[] BETS;	
	public static int[] CHIPS;
	public static int[] BUY_IN;
	public static int[] POT;
	public static int[] POT_TEMP;
	public static int[] POT_WINNERS;
	public static int[] INDIVIDUAL_LIMITS;
	public static int[] LIMITS;
	
	public static int[] CARDS_X;
	public static int[] CARDS_Y;
	
	public static int[] CARDS_RIGHT_POS_X;
	public static int[] CARDS_RIGHT_POS_Y;
	
	public static int[] COMMUNITY_CARDS_X;
	public static int[] COMMUNITY_CARDS_Y;
	
	public static int[] COMMUNITY_CARDS_RIGHT_POS_X;
	public static int[] COMMUNITY_CARDS_RIGHT_POS_Y;
	
	public static int[] CHIP_X;
	public static int[] CHIP_Y;
	
	public static int[] CHIP_RIGHT_POS_X;
	public static int[] CHIP_RIGHT_POS_Y;
	
	public static int[] BET_X;
	public static int[] BET_Y;
	
	public static int[] BETS_X;
	public static int[] BETS_Y;
	
	public static int[] BET_RIGHT_POS_X;
	public static int[] BET_RIGHT_POS_Y;
	
	public static int[] POT_X;
	public static int[] POT_Y;
	
	public static int[] POT_RIGHT_POS_X;
	public static int[] POT_RIGHT_POS_Y;
	
	public static byte[] CARDS;
	public static byte[] COMMUNITY_CARDS;
	public static byte[] HOLE_CARDS;
	public static byte[] POT_PLAYERS;
	
	public static byte[] ACTIVE;
	public static byte[] SHOWN_CARDS;
	public static byte[] ACTION;
	public static byte[] WINNER;
	public static byte[] PLAYERS_MODE;
	public static byte[] PLAYERS_FACE;
	
	int potX;
	int potY; 
	
	//environment variables
	boolean bPressed = false;
	
	MainCanvas mainCanvas;	
	
	public ScreenGame(MainCanvas mainCanvas) {
		System.out.println("\n \nSCREEN GAME");
				
		this.mainCanvas = mainCanvas;
		
		this.bPause = false;
		this.screen = SCREEN_GAME;
		this.selectedItem = 0;
						
		this.cardStackX = MainCanvas.WIDTH;
		// Puts the dealing stack just above mid-height; for HEIGHT 320 it is 160 - 32 = 128.
		this.cardStackY = (MainCanvas.HEIGHT >> 1) - MainCanvas.HEIGHT / 10;
		
		this.raiseValueCounter = 0;
		
		this.hand = 0;
		// -1 is one below STEP_NUMBER_OF_OPPONENTS, so no step is active yet.
		this.step = -1;
		
		this.players = 5;
		this.actualPlayer = 0;
		this.activePlayers = 0;
		this.activePlayingPlayers = 0;
		this.startingPlayer = 0;
		// -1 marks that no seat holds the dealer or blind chip yet.
		this.dealer = -1;
		this.smallBlind = -1;
		this.bigBlind = -1;
		this.maxBlinds = 0;
		this.blindsPointer = 0;
		this.raiseBlindsCounter = 0;
		this.sbValue = 0;
		this.bbValue = 0;
		this.minRaiseValue = 0;
		this.maxRaiseValue = 0;
		this.pot = 0;
		this.highestBet = 0;
		this.pomRaiseValue = 0;
		
		this.playersSelection = 0;
		this.shownCardsPlayer = -1;
		this.highlightedPlayer = -1;
		this.winnersCount = 0;
		this.movingPotValue = 0;
		this.movingPotPom = 0;
		this.endDialogPointer = 0;
		
		// Every static table is shared by all instances and is reset here to a one-element array
		// holding -1, which discards whatever an earlier ScreenGame left in it.
		CHIP_X = new int[1];
		CHIP_Y = new int[1];
		
		CHIP_RIGHT_POS_X = new int[1];
		CHIP_RIGHT_POS_Y = new int[1];
		
		CHIP_X[0] = -1;
		CHIP_Y[0] = -1;
		
		CHIP_RIGHT_POS_X[0] = -1;
		CHIP_RIGHT_POS_Y[0] = -1;

		BET = new int[1];
		BETS = new int[1];
		
		CHIPS = new int[1];
		BUY_IN = new int[1];
		
		BET[0] = -1;
		BETS[0] = -1;
		
		CHIPS[0] = -1;
		BUY_IN[0] = -1;

		POT = new int[1];
		POT[0] = -1;
		
		POT_WINNERS = new int[1];
		POT_WINNERS[0] = -1;
		
		INDIVIDUAL_LIMITS = new int[1];
		INDIVIDUAL_LIMITS[0]  = -1;
		
		LIMITS = new int[1];
		LIMITS[0] = -1;
		
		CARDS_X = new int[1];
		CARDS_Y = new int[1];
		
		CARDS_RIGHT_POS_X = new int[1];
		CARDS_RIGHT_POS_Y = new int[1];
		
		CARDS_X[0] = -1;
		CARDS_Y[0] = -1;
		
		CARDS_RIGHT_POS_X[0] = -1;
		CARDS_RIGHT_POS_Y[0] = -1;
		
		COMMUNITY_CARDS_X = new int[1];
		COMMUNITY_CARDS_Y = new int[1];
		
		COMMUNITY_CARDS_RIGHT_POS_X = new int[1];
		COMMUNITY_CARDS_RIGHT_POS_Y = new int[1];	
		
		COMMUNITY_CARDS_X[0] = -1;
		COMMUNITY_CARDS_Y[0] = -1;
		
		COMMUNITY_CARDS_RIGHT_POS_X[0] = -1;
		COMMUNITY_CARDS_RIGHT_POS_Y[0] = -1;
		
		BET_X = new int[1];
		BET_X[0] = -1;
		BET_Y = new int[1];
		BET_Y[0] = -1;
		
		BETS_X = new int[1];
		BETS_X[0] = -1;
		BETS_Y = new int[1];
		BETS_Y[0] = -1;
		
		BET_RIGHT_POS_X = new int[1];
		BET_RIGHT_POS_X[0] = -1;
		BET_RIGHT_POS_Y = new int[1];
		BET_RIGHT_POS_Y[0] = -1;

		POT_X = new int[1];
		POT_X[0] = -1;
		POT_Y = new int[1];
		POT_Y[0] = -1;

		POT_RIGHT_POS_X = new int[1];
		POT_RIGHT_POS_X[0] = -1;
		POT_RIGHT_POS_Y = new int[1];
		POT_RIGHT_POS_Y[0] = -1;
		
		CARDS = new byte[1];
		CARDS[0] = -1;
		
		COMMUNITY_CARDS = new byte[1];
		COMMUNITY_CARDS[0] = -1;
		
		HOLE_CARDS = new byte[1];
		HOLE_CARDS[0] = -1;
		
		POT_PLAYERS = new byte[1];
		POT_PLAYERS[0] = -1;
		
		ACTIVE = new byte[1];
		SHOWN_CARDS = new byte[1];
		ACTION = new byte[1];
		WINNER = new byte[1];
		PLAYERS_MODE = new byte[1];

		ACTIVE[0] = -1;				
		SHOWN_CARDS[0] = -1;
		ACTION[0] = -1;	
		WINNER[0] = -1;
		PLAYERS_MODE[0] = -1;
			
		COMBINATION_INFO = new byte[1];	
		COMBINATION_INFO[0] = -1;			
		
		SORTED_CARDS = new byte[1];	
		SORTED_CARDS[0] = -1;				
		
		DIVIDED_CARDS = new byte[1];
		DIVIDED_CARDS[0] = -1;
		
		CARDS_SUITS_COUNT = new byte[1];
		CARDS_SUITS_COUNT[0] = -1;
		
		CARDS_VALUES_COUNT = new byte[1];
		CARDS_VALUES_COUNT[0] = -1;
		
		this.initDdaShift();
		this.initParams();
		
		Scores.load();						
	}
		
	@Override
	public void update(long lTick) {
		// While the canvas is interrupted, nothing updates and nothing is repainted.
		if (!mainCanvas.isInterrupted()) {			
			// When paused, only the menu transition and text advance. All game timers and
			// animations stay frozen.
			if (bPause) {
				updateNextScreen();
				updateText();
			} else {
				updateNextStep();
				updateContextMenu();
				updateChips();
				updateDealingCards();
				updateHoleCards();
				updateCommunityCards();
				updateCommunityCardsFlip();
				updateFoldingCards();
				updateDropingCards();
				updateNextPlayer();
				updateMakeChoice();
				updateBets();
				updateBet();
				updatePots();
				updateShowCards();
				updateEvaluation();
				updateIdentifyWinners();
				updateEndOfBettingRound();
				updateEndDialog();
				updateRaiseValue();
				updatePotBlinkCounter();
				updateChipsBlinkCounter();
				updateWinChip();
				updateTime();
			}
			mainCanvas.repaint();
		}
	}
	
	public void updateRaiseValue() {
		// Raise repeat works only while the player is choosing and the selection is 3 or 5, the
		// values of ACTION_BET and ACTION_RAISE.
		if (bWaitingForPlayer && (playersSelection == 5 || playersSelection == 3)) {
			//actions 1 and 2 held down repeat raising up and down
			if (Keys.isActionPressed(1) ||
				Keys.isActionPressed(2)) {
				raiseValueCounter++;
				// A held key steps the value once per tick, but only after the counter passes 10,
				// giving an initial hold delay.
				if (raiseValueCounter > 10) {
					// With both keys held, neither direction applies.
					if (!(Keys.isActionPressed(2)) && Keys.isActionPressed(1)) {
						raiseValueUp();
					}
					if (!(Keys.isActionPressed(1)) && Keys.isActionPressed(2)) {
						raiseValueDown();
					}
				}
			}		
			
			// The sign of raisingType picks the direction. If a key is also held in the same tick,
			// the counter advances twice, so the delay ends sooner.
			if (raisingType != 0) {
				raiseValueCounter++;
				if (raiseValueCounter > 10) {
					if (raisingType > 0) {
						raiseValueUp();
					}
					if (raisingType < 0) {
						raiseValueDown();
					}
				}
			}
		}
	}
	
	public void updateCommunityCardsFlip() {
		// This relies on the numeric order of the STEP constants; flips run only from dealing
		// onward.
		if (step >= STEP_DEAL_CARDS) {
			for(int i = 0; i < 5; i++) {
				if (iCommunityCardsFlipCounter[i] > 0) {
					iCommunityCardsFlipCounter[i]--;
					// The flip sound plays once per card, on the tick its counter reaches zero.
					if (iCommunityCardsFlipCounter[i] == 0) {
						playSoundFlipCard();
					}
					// Only the first card with a running counter advances each tick, so the
					// community cards turn one after another, left to right, never together.
					break;
				}
			}
		}
	}
	
	public void updateNextScreen() {
		if (nextScreenStep > 0) {
			nextScreenStep--;
			// The counter is clamped at zero so this switch runs only once per nextScreen call.
			if (nextScreenStep <= 0) {
				nextScreenStep = 0;
				if (bPressed) {
					bPressed = false;			
				}
				screen = nextScreen;
				selectedItem = nextSelectedItem;
				if (screen == SCREEN_GAME) {
					// Returning to the game builds a fresh ScreenGame, and its constructor
					// replaces every static table, so nothing from the current hand survives.
					mainCanvas.changeLastActiveScreen(new ScreenGame(mainCanvas));
					mainCanvas.repaint();
				} else {
					// A pending sound toggle takes the place of the position recalculation for
					// this switch.
					if (bChangeSound) {
						bChangeSound = false;
						changeSound();
					} else {
						calculatePositions();
					}
				}
			}
		}
	}

	public void nextScreen(int nextScreen, int nextSelectedItem) {
		this.nextScreen = nextScreen;
		this.nextSelectedItem = nextSelectedItem;
		// The new screen takes effect after 3 update ticks, counted down in updateNextScreen.
		nextScreenStep = 3;
	}
	
}
