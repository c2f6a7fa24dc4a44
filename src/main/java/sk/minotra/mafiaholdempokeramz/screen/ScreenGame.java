/*
 * Runs a complete hold'em table as one screen: the human in seat 0 plays against one to four
 * computer rivals until only one seat can still post the big blind or the human cannot. update is
 * called once per frame and drives a state machine over the STEP_ constants: each phase is started
 * by an init method that sets a b-flag and a frame counter, and finished by the matching update
 * method, which calls initNextStep or the next init method when its counter runs out or its
 * animation arrives. Per-seat state is kept in parallel static arrays indexed by seat; hole cards
 * use two slots per seat, and hand scoring uses strides of 7, 13 and 52 per seat. paint draws the
 * table from the same fields. A pause menu shares this screen, and saveGame and loadGame copy the
 * whole state to and from SavedGame so a hand can be resumed.
 */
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
import javax.microedition.lcdui.Graphics;
import sk.minotra.mafiaholdempokeramz.Resources;
import sk.minotra.mafiaholdempokeramz.Settings;
import sk.minotra.mafiaholdempokeramz.Sounds;
import sk.minotra.mafiaholdempokeramz.GameDefines;
import sk.minotra.mafiaholdempokeramz.Heyzap;
import sk.minotra.mafiaholdempokeramz.SavedGame;
import sk.minotra.mafiaholdempokeramz.X;
import sk.minotra.mafiaholdempokeramz.util.RandomNum;
import sk.minotra.mafiaholdempokeramz.fx.SoundManager;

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
	/**
	 * Localized texts filled by initTexts from the first text resource. They stay null until
	 * beforeShow has run, so nothing may paint before that.
	 */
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
	
	/**
	 * Label tables indexed by combination type (0..10) and by ACTION_ value. Index 0 of each is an
	 * empty string, so an unset type or action prints nothing.
	 */
	public static String[] STR_COMBINATION;
	public static String[] STR_ACTION;
	
	/**
	 * Player actions stored in ACTION.
	 */
	public static final byte ACTION_NONE = 0;
	/**
	 * ACTION values persist in different ways: initActions clears check, call, bet and raise after
	 * each round, while fold and all-in stay for the whole hand because they decide who can still
	 * act or win.
	 */
	public static final byte ACTION_FOLD = 1;
	public static final byte ACTION_CHECK = 2;
	public static final byte ACTION_BET = 3;
	public static final byte ACTION_CALL = 4;
	public static final byte ACTION_RAISE = 5;
	public static final byte ACTION_ALL_IN = 6;
	
	/**
	 * Values stored in ACTIVE. A seat becomes inactive when its chips fall below the big blind,
	 * and from then on it is skipped by dealing, betting and the blind rotation.
	 */
	public static final byte ACTIVE_INACTIVE = 0;
	public static final byte ACTIVE_ACTIVE = 1;
	
	/**
	 * Sprite frames of sprChips, and also the slots of the CHIP_ position arrays, for the dealer
	 * button and the two blind markers.
	 */
	public static final byte CHIP_D = 0;
	public static final byte CHIP_SB = 1;
	public static final byte CHIP_BB = 2;
			
	/**
	 * Images and sprites are taken from Resources by index in initGraphics, and the layout code
	 * reads their sizes. They must be loaded before any layout or paint method runs.
	 */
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
	
	/**
	 * preparedTextInfo and preparedTextInfoBig wrap the text of the pause pages. prepText1 and
	 * prepText2 hold the main text and the value line of the in-game dialogs.
	 */
	PreparedText preparedTextInfo;
	PreparedText preparedTextInfoBig;
	PreparedText prepText1;
	PreparedText prepText2;
	
	GFont fontGold;
	GFont fontGoldBig;
	GFont fontBlackBig;
	GFont fontBlack;
	
	/**
	 * The blink timers count frames down. The pot box blinks after a stake lands in it, and a
	 * seat's chip label blinks after a winning share lands on it.
	 */
	final int BLINK_DELAY = 12;
	int potBlinkCounter = 0;
	int chipsBlinkCounter = 0;
	boolean bPotBlink = false;
	boolean bChipsBlink = false;
	
	/**
	 * time collects the wall-clock milliseconds since initTime, and pomTime counts whole millions
	 * of them. Both are passed together to Scores.addTime.
	 */
	int time;
	long lastTime;
	/**
	 * Layout sizes in pixels, derived from image sizes in initGraphics. playgroundCenterY is the
	 * table's vertical center, and the dialogs and community cards are placed around it.
	 */
	int statusBarHeight;	
	int controlsBarHeight;
	int playgroundHeight;
	int playgroundWidth;
	int playgroundCenterY;
			
	/**
	 * The page currently shown. It is SCREEN_GAME while playing, or one of the SCREEN_PAUSE_ pages
	 * while bPause is set.
	 */
	int screen = SCREEN_GAME;
	
	public static final byte SCREEN_GAME = 0;
	public static final byte SCREEN_PAUSE_MAIN = 1;
	public static final byte SCREEN_PAUSE_PROFILE = 2;
	public static final byte SCREEN_PAUSE_INSTRUCTIONS = 3;
	public static final byte SCREEN_PAUSE_QUIT_TO_MENU = 4;	
		
	/**
	 * Pause menu labels, indexed by the ID_PAUSE_ values that confirm switches on. The sound entry
	 * carries an on/off suffix that changeSound rebuilds.
	 */
	public static String[] STR_PAUSE_MENU;
	final byte ID_PAUSE_SOUND = 0;
	final byte ID_PAUSE_PROFILE = 1;
	final byte ID_PAUSE_INSTRUCTIONS = 2;
	final byte ID_PAUSE_QUIT_TO_MENU = 3;
	final byte TOTAL_PAUSE = 4;	
	
	/**
	 * selectedItem is the highlighted pause menu entry. iLogoY is the top of the logo drawn above
	 * every pause page.
	 */
	int selectedItem = 0;	
	int iLogoY = 0;	
	
	public static String[] STR_CARD_VALUE;	
	
	/**
	 * A pending page switch. nextScreen sets nextScreenStep to 3, and updateNextScreen applies
	 * nextScreen and nextSelectedItem when it reaches zero. confirm and back ignore input until
	 * then.
	 */
	int nextScreenStep = 0;
	int nextScreen = 0;
	int nextSelectedItem = 0;		

	/**
	 * Touch areas. They cover the pause buttons, the current dialog box and its text area, the
	 * arrow pairs of the dialogs, context menu, raise box and instructions, and the two corner
	 * controls at the bottom (index 0 left, index 1 right).
	 */
	Rectangle[] rectMenu;	
	Rectangle rectDialog;
	Rectangle[] rectArrowsDialog;
	Rectangle rectInfo;
	Rectangle[] rectArrowsContext;
	Rectangle[] rectArrowsContextRaise;
	Rectangle[] rectArrowsInstructions;
	Rectangle[] rectControls;
	/**
	 * contextMenuY slides between the screen height, where the menu is hidden, and contextMenuTop,
	 * where it is fully shown. The human's seat, cards and markers are drawn lifted by HEIGHT -
	 * contextMenuY.
	 */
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
	
	/**
	 * Vertical space reserved for the logo at the top of the pause pages. It is computed in
	 * initMenu and is also the top of the pause dialogs.
	 */
	int iBookedSpaceY = 0;				
	
	/**
	 * Drag scrolling for the instructions page. textShift is the scroll still to apply, in pixels.
	 * pointerY is -1 unless a drag started inside the dialog.
	 */
	private int textShift = 0;
	private int pointerY = -1;
	
	//cards pointer	
	int cardStackX;
	/**
	 * The deck sits at (cardStackX, cardStackY), at the right screen edge. Cards and markers start
	 * there, and folded or collected cards return there. cardsPointer is the next deck index to
	 * deal, and it counts down from 51.
	 */
	int cardStackY;// Y-coord of card stack on dealer
	int cardsPointer;
	int cardWidth;
	int cardHeight;
	int cardSpace;// cards space on table and hand
	
	/**
	 * communityCardsPointer is the next free slot of COMMUNITY_CARDS. holeCardsPointer counts the
	 * hole cards dealt so far in this hand, from 0 up to 2 * players.
	 */
	int communityCardsPointer;
	int holeCardsPointer;
	
	//players
	Player[] pPlayer;
	/**
	 * pPlayer holds the seat views built by setPlayers, one per seat, with seat 0 being the human.
	 * pProfile is created the first time the profile pause page opens.
	 */
	Profile pProfile;
	/**
	 * Between 2 and 5, chosen in the opening dialog. Every seat-sized array must be rebuilt after
	 * it changes.
	 */
	int players;//number of players in the game
	
	/**
	 * Hand phases, in the order nextStep walks them. step starts at -1 and nextStep only
	 * increments it, so the numeric order is the order of play. For every later hand, nextHand
	 * jumps back to STEP_VALUE_OF_BLINDS without opening the blinds dialog, and the marker, blind
	 * and deal steps run again.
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
	 * Frames left before each community card turns face up. updateCommunityCardsFlip ticks only
	 * the first nonzero entry each frame, so the cards flip one after another from left to right.
	 */
	int[] iCommunityCardsFlipCounter = new int[5];
	
	/**
	 * hand counts the hands started in this game, and 0 means the first hand is still being set
	 * up. step is the current STEP_ value, or -1 before the first.
	 */
	int hand; //dealing time
	int step; //dealing step
	/**
	 * Frame counters of the timed phases. Each runs only while its matching b-flag is set, and the
	 * next action fires when it reaches zero.
	 */
	int raiseValueCounter;
	int nextStepCounter;
	int dealingCardsCounter;
	int endOfBettingRoundCounter;
	int evaluationCounter;
	int identifyWinnersCounter;
	int pomTime;
	int raiseBlindsCounter;//counter of hands from last increasing of blinds level
	int nextPlayerCounter;
	/**
	 * The amount the human puts in when confirming a bet or raise. It stays between minRaiseValue
	 * and maxRaiseValue, moves in steps of sbValue, and can reach the top value off that grid.
	 */
	int pomRaiseValue; //pomocna selected Raise value
	int makeChoiceCounter;
	int shownCardsCounter;
	
	/**
	 * selection of number of opponent
	 */
	int playersSelection;
	/**
	 * The choice currently offered by the human's context menu, an ACTION_ value.
	 * paintPlayersProfiles shows its label under the human's seat.
	 */
	int shownCardsPlayer;
	int highlightedPlayer;
	/**
	 * shownCardsPlayer is the seat revealed last at the showdown, or -1 before the first reveal.
	 * highlightedPlayer is the seat drawn as the one to act, or -1 for none.
	 */
	int endDialogCounter;
	int winnersCount;
	int movingPotValue;
	int movingPotPom;
	/**
	 * End-of-hand state. endDialogCounter times the current stage and endDialogPointer tells which
	 * stage it is (see initEndDialog). winnersCount, movingPotValue and movingPotPom describe the
	 * pot being paid. pomPotX and pomPotY are where stakes fly to and where won shares start from.
	 */
	int pomPotX;
	int pomPotY;
	int endDialogPointer;
	
	/**
	 * The seats holding the small and big blind markers, -1 until the first hand is set up.
	 */
	int smallBlind; //small blind
	int bigBlind; //big blind
	int actualPlayer; //actual player
	
	/**
	 * The current frame of the animated chip on the game-won dialog.
	 */
	int winChipFrame = 0;
	
	//variables for play
	int activePlayers;
	/**
	 * activePlayers counts the seats still in the game; after the stakes are collected it counts
	 * the seats not folded. activePlayingPlayers counts the seats that can still act: active, not
	 * folded and not all-in.
	 */
	int activePlayingPlayers; //active playing players
	int startingPlayer;// startujuci hrac od ktoreho sa robi ring-around
	int maxRaiseValue;//max chips opponentov
	int minRaiseValue; //minValue keby resi raisne
	/**
	 * The largest total stake (BETS plus BET) any seat has put in during this betting round. A
	 * call brings the caller up to this amount.
	 */
	int highestBet = 0;	
	int maxBlinds;//maximal blinds level in game according to player with smallest chips
	
	/**
	 * One flag per animation or timed phase. Each is set by an init method and cleared by its
	 * update method. Some of them hold others back: bShownCards pauses dealing, stake collection
	 * and the end of a betting round, and bDialogActive pauses pot payouts.
	 */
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
	boolean bStartOfBetting;//prvy hrac pri stavke
	boolean bMakeChoice;
	boolean bMovingBet;
	boolean bMovingBets;
	boolean bNextStep;
	boolean bDropingCards;//padajuce karty na flop,turn a river
	boolean bChangeSound = false;
	
	/**
	 * Set while there is a bet or raise to answer, so the choices offered are call and raise
	 * instead of check and bet. betting() clears it once the acting seat has matched highestBet.
	 */
	boolean bRaise;
	
	/**
	 * Per-seat flags that make a chip label blink after a winning share reaches it. All of them
	 * share the single chipsBlinkCounter.
	 */
	boolean[] bChipBlink;
	boolean bDialogActive = false;
	boolean bOneActivePlayer = false;
	boolean bSkip = false;
	boolean bShowSkipButton = false;
	
	/**
	 * Shift exponent for the sliding animations, chosen from the screen size in initDdaShift. Most
	 * movers step about 2^(ddaShift+1) pixels per frame.
	 */
	int ddaShift;
	
	/**
	 * sbValue is GameDefines.BLINDS[blindsPointer], where the index runs from 0 to maxBlinds.
	 * bbValue is always twice sbValue.
	 */
	int bbValue;//BB = 2 * SB
	int sbValue;//small blind value
	
	//blinds values
	int blindsPointer;	
	
	/**
	 * Rival play styles stored in PLAYERS_MODE. Each rival gets a random style every hand in
	 * initPlayersArrays.
	 */
	public static final byte MODE_EASY = 0;
	public static final byte MODE_MEDIUM = 1;
	public static final byte MODE_HARD = 2;
	
	/**
	 * Odds for the rival styles. The first entry bounds the random draw, the second is how many
	 * draw values call or check, and the third how many raise or bet. The remaining draw values
	 * fold when facing a bet, and check otherwise.
	 */
	int[] EASY_PROB = {8, 5, 1, 2};
	int[] MEDIUM_PROB = {12, 8, 3, 1};
	int[] HARD_PROB = {4, 2, 1, 1};
	
	int dealer;//dealer marker - 0,1 up to number of players-1
	
	int pot; //aktualna hodnota potu
	/**
	 * The direction a held touch raise arrow keeps stepping: 1 for up, -1 for down, 0 for none.
	 * pointerPressed sets it and pointerReleased resets it.
	 */
	int raisingType = 0;
	
	public static int[] BET;//stavky hracov (tahane k stavke)
	public static int[] BETS;//stavky hracov (tahane k banku)
	public static int[] CHIPS; //kolko chipov ma hrac
	/**
	 * Each seat's stack at the start of the hand, copied from CHIPS in initPlayersArrays.
	 * initPotArrays builds the side-pot limits from it.
	 */
	public static int[] BUY_IN; //buy-in
	/**
	 * The pots in payout order. POT[0] is the pot shared by all active seats, and each later entry
	 * is a side pot that only the bigger stacks can reach. addPot fills them up to LIMITS.
	 */
	public static int[] POT; //pot pocet
	/**
	 * A copy of POT made when a payout starts. pause uses the copy taken in initMovePot to
	 * recompute pot while a share is still in flight.
	 */
	public static int[] POT_TEMP;
	public static int[] POT_WINNERS; //s kolkymi ulozkami je ak-ji hrac vo vitaznom pote
	/**
	 * INDIVIDUAL_LIMITS[i] is how much each seat covering pot i may put into it. LIMITS[i] is that
	 * amount times the number of covering seats, which is the most pot i can hold.
	 */
	public static int[] INDIVIDUAL_LIMITS; //individual limits
	public static int[] LIMITS;
	
	/**
	 * Current and rest positions of moving items. The _RIGHT_POS_ arrays hold where each item ends
	 * up, and the plain arrays step toward them through the dda methods.
	 */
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
	
	public static int[] BET_X;//X pozicia jednotlivej stavky
	public static int[] BET_Y;//Y pozicia jednotlivej stavky
	
	public static int[] BETS_X;//X pozicia jednotlivej stavky
	public static int[] BETS_Y;//Y pozicia jednotlivej stavky
	
	public static int[] BET_RIGHT_POS_X;//ciel pozicie stavky - x
	public static int[] BET_RIGHT_POS_Y;//ciel pozicie stavky - y
	
	public static int[] POT_X;
	public static int[] POT_Y;
	
	public static int[] POT_RIGHT_POS_X;
	public static int[] POT_RIGHT_POS_Y;
	
	/**
	 * The 52 card ids in shuffled order, with each dealt slot set to -1. An id encodes suit * 13 +
	 * value; see getSuit and getValue.
	 */
	public static byte[] CARDS; // -1 ak nie je v hre, inak id
	public static byte[] COMMUNITY_CARDS; // -1 ak nie je v hre, inak id
	/**
	 * Seat s uses slots 2s and 2s+1. -1 means no card, for example after a fold or for a benched
	 * seat.
	 */
	public static byte[] HOLE_CARDS;//player carda 0...(2*players-1)
	/**
	 * Seat ids per pot, at a stride of players. Row i lists the seats that can win pot i, from the
	 * largest buy-in down, with -1 in the unused entries.
	 */
	public static byte[] POT_PLAYERS; //ktori hraci su v akom pote
	
	public static byte[] ACTIVE;//1-playing
	
	/**
	 * 0 - cards are not shown to players
	 * 1 - cards are shown to other players
	 */
	public static byte[] SHOWN_CARDS;
	public static byte[] ACTION;//0=nothing ,1=fold ,2=check ,3=bet ,4=call ,5=raise , 6=all in
	/**
	 * 1 marks a seat that wins the pot currently being paid. It goes back to -1 once that seat's
	 * share has arrived.
	 */
	public static byte[] WINNER;//1-winner
	public static byte[] PLAYERS_MODE;//0=easy , 1=medium , 2=hard
	/**
	 * Each rival's face index into GameDefines.STR_FACE and the seat artwork; -1 for the human.
	 */
	public static byte[] PLAYERS_FACE;
	
	/**
	 * Top-left corner of the pot box in the status bar, set in initPotPos.
	 */
	int potX;
	int potY; 
	
	//environment variables
	boolean bPressed = false;
	
	MainCanvas mainCanvas;	
	
	/**
	 * Builds the screen in a neutral state. players defaults to 5 and step to -1, and every shared
	 * static array is replaced by a one-element placeholder holding -1, so nothing from an earlier
	 * game is carried over. The real sizes come later from initArrays, initPlayersArrays and the
	 * layout init methods. Images, fonts and texts are loaded later, in beforeShow.
	 */
	public ScreenGame(MainCanvas mainCanvas) {
		System.out.println("\n \nSCREEN GAME");
				
		this.mainCanvas = mainCanvas;
		
		this.bPause = false;
		this.screen = SCREEN_GAME;
		this.selectedItem = 0;
						
		// The deck sits at the right edge, a tenth of the height above the middle. For example, a
		// 480x800 screen gives (480, 320).
		this.cardStackX = MainCanvas.WIDTH;
		this.cardStackY = (MainCanvas.HEIGHT >> 1) - MainCanvas.HEIGHT / 10;
		
		this.raiseValueCounter = 0;
		
		this.hand = 0;
		// Starts at -1 so that the first nextStep lands on STEP_NUMBER_OF_OPPONENTS.
		this.step = -1;
		
		this.players = 5;
		this.actualPlayer = 0;
		this.activePlayers = 0;
		this.activePlayingPlayers = 0;
		this.startingPlayer = 0;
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
		
		this.playersSelection = ACTION_NONE;
		this.shownCardsPlayer = -1;
		this.highlightedPlayer = -1;
		this.winnersCount = 0;
		this.movingPotValue = 0;
		this.movingPotPom = 0;
		this.endDialogPointer = 0;
		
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
		
		// ddaShift must be set before any animation runs, and initParams clears every phase flag
		// and counter.
		this.initDdaShift();
		this.initParams();
		
		Scores.load();						
	}
		
	/**
	 * Runs once per frame. While paused, only the page switch and the instruction scroll are
	 * updated. While playing, every phase updater runs in a fixed order; each is gated by its own
	 * flag, so most of them do nothing on a given frame. The order decides which finished phase
	 * acts first within one frame. Nothing runs, and nothing is repainted, while the canvas is
	 * interrupted.
	 */
	@Override
	public void update(long lTick) {
		if (!mainCanvas.isInterrupted()) {			
			if (bPause) {
				updateNextScreen();
				updateText();
			} else {
				// updateNextStep runs first, so a step started in this frame is already seen by
				// the updaters below it.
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
	
	/**
	 * Repeats raise steps while a key or a touch arrow is held, but only during the human's turn
	 * with bet or raise selected.
	 */
	public void updateRaiseValue() {
		// Raise repeat works only while the player is choosing and bet or raise is selected.
		if (bWaitingForPlayer && (playersSelection == ACTION_RAISE || playersSelection == ACTION_BET)) {
			//actions 1 and 2 held down repeat raising up and down
			if (Keys.isActionPressed(Keys.ACTION_UP) ||
				Keys.isActionPressed(Keys.ACTION_DOWN)) {
				// raiseValueCounter counts the frames the key has been held. After ten frames
				// every further frame steps the value, and raiseValueUp and raiseValueDown make
				// the step grow as the counter rises.
				raiseValueCounter++;
				if (raiseValueCounter > 10) {
					// Holding up and down together changes nothing.
					if (!(Keys.isActionPressed(Keys.ACTION_DOWN)) && Keys.isActionPressed(Keys.ACTION_UP)) {
						raiseValueUp();
					}
					if (!(Keys.isActionPressed(Keys.ACTION_UP)) && Keys.isActionPressed(Keys.ACTION_DOWN)) {
						raiseValueDown();
					}
				}
			}		
			
			// Touch holds use the raisingType set by pointerPressed instead of key state, with the
			// same ten-frame delay.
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
	
	/**
	 * Counts down the flip delay of the leftmost community card still face down, and plays the
	 * flip sound as it turns. Cards are only dealt from STEP_DEAL_CARDS on, so nothing is checked
	 * before that.
	 */
	public void updateCommunityCardsFlip() {
		if (step >= STEP_DEAL_CARDS) {
			for(int i = 0; i < 5; i++) {
				if (iCommunityCardsFlipCounter[i] > 0) {
					iCommunityCardsFlipCounter[i]--;
					if (iCommunityCardsFlipCounter[i] == 0) {
						playSoundFlipCard();
					}
					break;
				}
			}
		}
	}
	
	/**
	 * Completes a pending page switch three frames after nextScreen set it up. A switch to
	 * SCREEN_GAME replaces this screen with a fresh ScreenGame. Otherwise the sound toggle is
	 * applied if the sound item asked for it (that item re-targets the same page), or the layout
	 * of the new page is computed.
	 */
	public void updateNextScreen() {
		if (nextScreenStep > 0) {
			nextScreenStep--;
			if (nextScreenStep <= 0) {
				nextScreenStep = 0;
				if (bPressed) {
					bPressed = false;			
				}
				screen = nextScreen;
				selectedItem = nextSelectedItem;
				if (screen == SCREEN_GAME) {
					mainCanvas.changeLastActiveScreen(new ScreenGame(mainCanvas));
					mainCanvas.repaint();
				} else {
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

	/**
	 * Schedules a page switch. bPressed keeps the pressed look until the switch is done.
	 */
	public void nextScreen(int nextScreen, int nextSelectedItem) {
		this.nextScreen = nextScreen;
		this.nextSelectedItem = nextSelectedItem;
		nextScreenStep = 3;
	}
	




	/**
	 * Lays out the dialog box (rectDialog) and its inner text area (rectInfo) for the current
	 * pause page, prepares that page's text and places its arrows. The profile and instructions
	 * boxes fill the height between the logo and the controls. The quit question box is first
	 * centered in that space and then shrunk to fit its text.
	 */
	public void calculatePositions() {
		if(screen == SCREEN_PAUSE_PROFILE || screen == SCREEN_PAUSE_INSTRUCTIONS) {
			int x;
			int y = iBookedSpaceY;
			// Leaves a quarter of an icon height free above the controls, or a sixteenth on
			// screens under 320 pixels high.
			int height = MainCanvas.HEIGHT - iBookedSpaceY - controlsBarHeight - (sprIcons.getHeight() >> 2);
			if(MainCanvas.HEIGHT < 320) {
				height = MainCanvas.HEIGHT - iBookedSpaceY - controlsBarHeight - (sprIcons.getHeight() >> 4);
			}
			// The width is the screen width minus 1/32 of it, so 480 gives 465. In landscape the
			// height is used instead, so the box does not grow wider than the screen is tall.
			int width = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 5);
			if(MainCanvas.WIDTH > MainCanvas.HEIGHT) {
				width = MainCanvas.HEIGHT - (MainCanvas.HEIGHT >> 5);
			}
			x = (MainCanvas.WIDTH >> 1) - (width >> 1);
			
			
			
			rectDialog = new Rectangle(x, y, width, height);
			// The text area loses two space widths of padding, plus room for the up and down
			// arrows on the instructions page or for the side arrows on the profile page.
			height -= (fontBlack.getSpaceWidth() << 1);
			
			if(screen == SCREEN_PAUSE_INSTRUCTIONS) {
				height -= (sprArrows.getHeight() << 1) + (sprArrows.getHeight() >> 1);
			}
			width = rectDialog.width - (rectDialog.width >> 4);
			
			if(screen == SCREEN_PAUSE_PROFILE) {
				width -= (sprArrows.getWidth() << 1) + sprArrows.getWidth();
			}

			x = rectDialog.getCenterX() - (width >> 1);
			y = rectDialog.getCenterY() - (height >> 1);
			rectInfo = new Rectangle(x, y, width, height);
			
		} else if(screen == SCREEN_PAUSE_QUIT_TO_MENU) {
			
			// The quit question box is first centered in the free area below the logo. Its height
			// is corrected below, once the text is wrapped.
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

		String sText = null;
		switch(screen) {
			case SCREEN_PAUSE_MAIN: break;
			case SCREEN_PAUSE_PROFILE:
				if(pProfile == null) {
					pProfile = new Profile(fontGold, fontGoldBig, STR_COMBINATION);
				}
				pProfile.initSite();
			break;
			case SCREEN_PAUSE_INSTRUCTIONS:
				// The instructions are three resource texts separated by blank lines. The scroll
				// state is reset, so the page always opens at the top.
				sText = Resources.resTexts[0].getHashedString(45) + "\n\n\n";
				sText += Resources.resTexts[0].getHashedString(46);
				sText += "\n\n\n" + Resources.resTexts[0].getHashedString(48);
				
				pointerY = -1;
				textShift = 0;

			break;
			case SCREEN_PAUSE_QUIT_TO_MENU:
				sText = Resources.resTexts[0].getHashedString(27);
			break;
		}
		
		// The quit page uses the big-font wrapper and the other pages the normal one. Resetting
		// the offset starts the text at its first line.
		if(sText != null) {
			if(screen == SCREEN_PAUSE_QUIT_TO_MENU) {
				preparedTextInfoBig.setTextOffsetY(0);
				preparedTextInfoBig.prepareText(sText, rectInfo.width);
			} else {
				preparedTextInfo.setTextOffsetY(0);
				preparedTextInfo.prepareText(sText, rectInfo.width);
			}
		}
		
		// Now that the text height is known, the question box is shrunk to the text plus two
		// big-font lines of padding.
		if(screen == SCREEN_PAUSE_QUIT_TO_MENU) {
			 rectDialog.height = preparedTextInfoBig.getTextHeight() + (fontBlackBig.getHeight() << 1);
			 rectInfo.height = preparedTextInfoBig.getTextHeight();
		} else if(screen == SCREEN_PAUSE_PROFILE) {
			int y = rectInfo.getCenterY() - (sprArrows.getHeight() >> 1);
			if(rectArrowsDialog == null) {
				rectArrowsDialog = new Rectangle[2];
			}
			// The side arrows sit just outside the text area, centered vertically. On screens 1280
			// pixels or taller they move out by another eighth of an arrow width.
			rectArrowsDialog[0] = new Rectangle(rectInfo.x - sprArrows.getWidth() - (sprArrows.getWidth() >> 1) + (sprArrows.getWidth() >> 3), y, sprArrows.getWidth(), sprArrows.getHeight());
			rectArrowsDialog[1] = new Rectangle(rectInfo.getRight() + (sprArrows.getWidth() >> 1) - (sprArrows.getWidth() >> 3), y, sprArrows.getWidth(), sprArrows.getHeight());
			if(MainCanvas.HEIGHT >= 1280) {
				rectArrowsDialog[0].x -= sprArrows.getWidth() >> 3;
				rectArrowsDialog[1].x += sprArrows.getWidth() >> 3;
			}
			// Profile draws its pages using these rectangles and the shared text wrapper.
			pProfile.set(rectDialog, rectInfo, rectArrowsDialog, preparedTextInfo);
		} else if(screen == SCREEN_PAUSE_INSTRUCTIONS) {
			// The instruction arrows are centered horizontally, just above and just below the text
			// area.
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
	
	/**
	 * Toggles the sound, then rebuilds the sound menu label: the base text plus one of two suffix
	 * texts, chosen by the new value of Settings.soundsOn.
	 */
	public void changeSound() {
		if(!Settings.soundsOn) {
			soundOn();
		} else {
			soundOff();
		}

		STR_PAUSE_MENU[0] = Resources.resTexts[0].getHashedString(20);
		if(Settings.soundsOn) {
			STR_PAUSE_MENU[0] += " " + Resources.resTexts[0].getHashedString(11);
		} else {
			STR_PAUSE_MENU[0] += " " + Resources.resTexts[0].getHashedString(12);
		}
	}

	/**
	 * Acts only on a real change. It saves the setting, enables the sound manager and restarts the
	 * menu music, because the toggle is only reached from the pause menu.
	 */
	public void soundOn() {
		if(!Settings.soundsOn) {
			Settings.soundsOn = true;
			Settings.save();
			MainCanvas.soundManager.SetSoundOn(true);
			MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
			playSoundClick();
		}
	}
	/**
	 * Acts only on a real change. It saves the setting and stops all playback before disabling the
	 * manager.
	 */
	public void soundOff() {
		if(Settings.soundsOn) {
			Settings.soundsOn = false;
			Settings.save();
			MainCanvas.soundManager.Stop();
			MainCanvas.soundManager.SetSoundOn(false);
		}
	}

	
	/**
	 * Draws back to front: the background, then either the pause page or the table layers (status
	 * bar, pot, seats, markers, bets, cards, moving items, raise box, dialog), and the corner
	 * controls last so they stay on top. Cards are drawn only from STEP_DEAL_CARDS on, because the
	 * card arrays are placeholders before that.
	 */
	@Override
	public void paint(Graphics g) {
		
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
			if(step >= STEP_DEAL_CARDS) {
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
			// The table is dimmed only while step is still -1, before the first step begins.
			if (step < STEP_NUMBER_OF_OPPONENTS){
				this.paintShadow(g);
			}
		}
		this.paintControls(g);
	}
	
	/**
	 * Resets the clip to the full screen first, so whatever clip the previous frame left cannot
	 * cut the background off.
	 */
	public void paintBg(Graphics g){
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		g.drawImage(imgBg, MainCanvas.WIDTH >> 1, 0, Graphics.TOP | Graphics.HCENTER);
	}
	
	/**
	 * Draws the table, then the five community card placeholders centered on the cards' rest
	 * positions, so each card lands exactly on its placeholder.
	 */
	public void paintTable(Graphics g){
		g.drawImage(imgTable, MainCanvas.WIDTH >> 1, playgroundCenterY, Graphics.VCENTER | Graphics.HCENTER);
		for (int i = 0; i < 5; i++) {
			g.drawImage(imgCardPlaceholderTable, COMMUNITY_CARDS_RIGHT_POS_X[i] + (cardWidth >> 1) - (imgCardPlaceholderTable.getWidth() >> 1), 
					COMMUNITY_CARDS_RIGHT_POS_Y[i] + (cardHeight >> 1) - (imgCardPlaceholderTable.getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
		}
	}
	
	/**
	 * Draws the logo, then the current pause page.
	 */
	public void paintPauseMenu(Graphics g) {
		paintLogo(g);
		switch (screen) {
			case SCREEN_PAUSE_MAIN:
				paintPauseMain(g);
				break;
			case SCREEN_PAUSE_PROFILE:
				paintProfile(g);
				break;
			case SCREEN_PAUSE_INSTRUCTIONS:
				paintInstructions(g);
				break;
			case SCREEN_PAUSE_QUIT_TO_MENU:
				paintQuestion(g);
				break;
			default:
				break;
		}
	}
	
	public void paintLogo(Graphics g) {
		g.drawImage(imgLogoMenu, MainCanvas.WIDTH >> 1, iLogoY, Graphics.TOP | Graphics.HCENTER);
	}
	
	/**
	 * The touched item is drawn as a selected box with dark text only while a press is active. All
	 * other items use the normal box with gold text.
	 */
	public void paintPauseMain(Graphics g) {
		for (int i = 0; i < TOTAL_PAUSE; i++) {
			boolean bSelected = false;
			if(i == selectedItem && bPressed) {
				bSelected = true;
			}
			if (bSelected) {
				paintBtn(g, i, true);
				if (STR_PAUSE_MENU[i] != null) {
					fontBlackBig.drawString(g, STR_PAUSE_MENU[i].toCharArray(), rectMenu[i].getCenterX(), rectMenu[i].getCenterY() - (fontBlackBig.getHeight() >> 1), Graphics.TOP | Graphics.HCENTER);
				}

			} else {
				paintBtn(g, i, false);
				if (STR_PAUSE_MENU[i] != null) {
					fontGoldBig.drawString(g, STR_PAUSE_MENU[i].toCharArray(), rectMenu[i].getCenterX(), rectMenu[i].getCenterY() - (fontGoldBig.getHeight() >> 1), Graphics.TOP | Graphics.HCENTER);
				}
			}
		}
	}

	/**
	 * Boxes are centered horizontally on the screen, whatever width rectMenu has, and take their Y
	 * from rectMenu.
	 */
	public void paintBtn(Graphics g, int id, boolean bSelected) {
		if (bSelected) {
			g.drawImage(imgBoxLongSelected, (MainCanvas.WIDTH >> 1) - (imgBoxLongSelected.getWidth() >> 1), rectMenu[id].y, Graphics.TOP | Graphics.LEFT);
		} else {
			g.drawImage(imgBoxLong, (MainCanvas.WIDTH >> 1) - (imgBoxLong.getWidth() >> 1), rectMenu[id].y, Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * Draws rectDialog as a nine-part frame from sprDialog frames 0..8. The corners are frames 0,
	 * 2, 6 and 8, the edges 1, 3, 5 and 7, and the fill is 4. The left column is drawn first, then
	 * each inner column, then the right column. Inner tiles advance one tile at a time, and the
	 * last one is snapped against the far edge, so tiles overlap instead of leaving a gap.
	 */
	public void paintDialog(Graphics g) {
		if(rectDialog == null) {
			return;
		}
		// The number of inner tiles needed. Width 100 with 16-pixel tiles gives (100 - 32) / 16 +
		// 1 = 5, placed at x offsets 16, 32, 48, 64 and finally 100 - 32 = 68.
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

	/**
	 * Draws the frame, then lets Profile draw the current page inside it.
	 */
	public void paintProfile(Graphics g) {
		paintDialog(g);
		pProfile.paint(g);
	}
	
	/**
	 * Draws an arrow frame from either the active or the greyed sprite sheet, at the rectangle's
	 * top-left corner. Both sheets are indexed with the same frame number.
	 */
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

	/**
	 * Draws the scrolled instruction lines inside rectInfo with the clip set to it, then the two
	 * arrows, each greyed when scrolling that way is not possible.
	 */
	public void paintInstructions(Graphics g) {
		paintDialog(g);
		if(preparedTextInfo == null || rectInfo == null) return;
		
		int centerX = MainCanvas.WIDTH >> 1;
		g.setClip(rectInfo.x, rectInfo.y, rectInfo.width, rectInfo.height);
		// Line i is drawn at rectInfo.y + i * lineHeight - offset, and only lines at least partly
		// inside the area are drawn. Text no taller than one line is not drawn at all.
		int steps = preparedTextInfo.getTextHeight() / fontGold.getHeight();
		for(int i = 0; i < steps; i++) {
			if(preparedTextInfo.getTextHeight() <= fontGold.getHeight()) break;

			String str = preparedTextInfo.getText(i);
			int stringY = rectInfo.y + fontGold.getHeight() * i - preparedTextInfo.getTextOffsetY();
			if((stringY + fontGold.getHeight() >= rectInfo.y) && stringY <= rectInfo.getBottom()) {
				fontGold.drawString(g, str.toCharArray(), centerX, stringY, Graphics.TOP | Graphics.HCENTER);
			}
		}

		
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

		// frame 0 is the up arrow, frame 1 the down arrow
		if(preparedTextInfo.getTextHeight() > rectInfo.height) {
			// Up is live once the text has been scrolled down. Down is live until the offset
			// reaches textHeight - rectInfo.height.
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

	
	/**
	 * Draws the quit question centered in rectDialog, with each wrapped line centered on its own
	 * width.
	 */
	public void paintQuestion(Graphics g) {
		paintDialog(g);
		if(preparedTextInfoBig == null || rectDialog == null) return;

		int stringY;
		int stringHeight = preparedTextInfoBig.getTextHeight();
		
		int steps = stringHeight / fontGoldBig.getHeight();
		stringY = rectDialog.getCenterY() - (stringHeight >> 1);
		for(int i = 0; i < steps; i++) {
			String str = preparedTextInfoBig.getText(i);
			int shiftX = fontGoldBig.stringWidth(str.toCharArray());
			fontGoldBig.drawString(g, str.toCharArray(), rectDialog.getCenterX() - (shiftX >> 1), stringY, Graphics.TOP | Graphics.LEFT);
			stringY += fontGoldBig.getHeight();
		}
	}
	
	// game status bar
	public void paintStatusBar(Graphics g){
		// The long box is placed a quarter of the spare width in from the left edge (the same
		// spacing initPotPos uses for the pot box) and centered in the status bar. The displayed
		// level is the stored level plus one.
		int shiftX;
		int x;
		int y = (statusBarHeight >> 1) - (imgBoxLong.getHeight() >> 1);
		shiftX = fontGoldBig.getSpaceWidth();
		x = MainCanvas.WIDTH - imgBoxLong.getWidth() - imgBoxShort.getWidth();
		x = x >> 2;
		
		g.drawImage(imgBoxLong, x, y, Graphics.TOP | Graphics.LEFT);

		// The level is left-aligned and the XP right-aligned inside the long box, and the level is
		// shown one higher than the stored value.
		fontGold.drawString(g, (strLevel + " " + (Scores.level +1)).toCharArray(), x + shiftX, (imgBoxLong.getHeight() >> 1) + y - (fontGold.getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
		fontGold.drawString(g, (Scores.xp + " " + strXP).toCharArray(), imgBoxLong.getWidth() + x - shiftX, (imgBoxLong.getHeight() >> 1) +  y - (fontGold.getHeight() >> 1), Graphics.TOP | Graphics.RIGHT);
	}

	// pot box
	public void paintPot(Graphics g){
		// Drawn from STEP_VALUE_OF_BLINDS on. While bPotBlink is set, the gold box with dark text
		// is used; otherwise the black box with gold text. The short menu boxes stand in when the
		// pot box images were not loaded.
		if (step > STEP_NUMBER_OF_OPPONENTS){
			int shiftX = fontGoldBig.getSpaceWidth();
			if (bPotBlink){
				if (imgPotBoxGold != null){
					g.drawImage(imgPotBoxGold, potX, potY, Graphics.TOP | Graphics.LEFT);
					// The label is left-aligned and the amount right-aligned, each one space width
					// in from the box edges.
					fontBlack.drawString(g, strPot.toCharArray(), potX + shiftX, potY + (imgPotBoxGold.getHeight() >> 1) - (fontBlack.getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
					fontBlackBig.drawString(g, ("" + pot).toCharArray(), potX + imgPotBoxGold.getWidth() - shiftX, potY + (imgPotBoxGold.getHeight() >> 1) - (fontBlackBig.getHeight() >> 1), Graphics.TOP | Graphics.RIGHT);
				} else {
					g.drawImage(imgBoxShortSelected, potX, potY, Graphics.TOP | Graphics.LEFT);
					fontBlack.drawString(g, strPot.toCharArray(), potX + shiftX, potY + (imgBoxShortSelected.getHeight() >> 1) - (fontBlack.getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
					fontBlackBig.drawString(g, ("" + pot).toCharArray(), potX + imgBoxShortSelected.getWidth() - shiftX, potY + (imgBoxShortSelected.getHeight() >> 1) - (fontBlackBig.getHeight() >> 1), Graphics.TOP | Graphics.RIGHT);
				}
			} else {
				if(imgPotBoxBlack != null) {
					g.drawImage(imgPotBoxBlack, potX, potY, Graphics.TOP | Graphics.LEFT);
					fontGold.drawString(g, strPot.toCharArray(), potX + shiftX, potY + (imgPotBoxBlack.getHeight() >> 1) - (fontGold.getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
					fontGoldBig.drawString(g, ("" + pot).toCharArray(), potX + imgPotBoxBlack.getWidth() - shiftX, potY + (imgPotBoxBlack.getHeight() >> 1) - (fontGoldBig.getHeight() >> 1), Graphics.TOP | Graphics.RIGHT);
				} else {
					g.drawImage(imgBoxShort, potX, potY, Graphics.TOP | Graphics.LEFT);
					fontGold.drawString(g, strPot.toCharArray(), potX + shiftX, potY + (imgBoxShort.getHeight() >> 1) - (fontGold.getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
					fontGoldBig.drawString(g, ("" + pot).toCharArray(), potX + imgBoxShort.getWidth() - shiftX, potY + (imgBoxShort.getHeight() >> 1) - (fontGoldBig.getHeight() >> 1), Graphics.TOP | Graphics.RIGHT);
				}
			}
		}
	}
	

	/**
	 * Draws each winner's share box as it travels from the pot to its seat. A box that has already
	 * arrived is not drawn, because the chip count now includes it. On screens under 320 pixels
	 * high the text moves up one pixel so it sits centered in the slim box.
	 */
	public void paintMovingPots(Graphics g)
	{
		if (step >= STEP_FORCED_BET_SMALL_BLIND)
		{
			if(bMovingPot)
			{
				for(int i = 0; i < players; ++i)
				{
					if(WINNER[i] == 1 && (POT_X[i] != POT_RIGHT_POS_X[i] || POT_Y[i] != POT_RIGHT_POS_Y[i]))
					{
						g.drawImage(imgBoxSlimSelected, POT_X[i], POT_Y[i], Graphics.TOP | Graphics.LEFT);
						int stringWidth = fontBlack.stringWidth(String.valueOf(movingPotValue).toCharArray());
						int x = POT_X[i] + (imgBoxSlimSelected.getWidth() >> 1) - (stringWidth >> 1);
						int y = POT_Y[i] + (imgBoxSlimSelected.getHeight() >> 1) - (fontBlack.getHeight() >> 1);
						if (MainCanvas.HEIGHT < 320)
							y--;
						fontBlack.drawString(g, String.valueOf(movingPotValue).toCharArray(), x, y, Graphics.TOP | Graphics.LEFT);
					}
				}
			}
		}
	}
	
	/**
	 * Draws each seat's collected stake for the round (BETS) in its bet box, but only while the
	 * stakes are not flying to the pot. paintMovingBets takes over during that flight.
	 */
	public void paintBets(Graphics g) {
		if (step >= STEP_FORCED_BET_SMALL_BLIND)
		{
			if (!bMovingBets)
			{
				for (int i = 0; i < players; ++i)
				{
					if (BETS[i] > 0)
					{
						g.drawImage(imgBoxSlimSelected, BETS_X[i], BETS_Y[i], Graphics.TOP | Graphics.LEFT);
						int stringWidth = fontBlack.stringWidth(String.valueOf(BETS[i]).toCharArray());
						int x = BETS_X[i] + (imgBoxSlimSelected.getWidth() >> 1) - (stringWidth >> 1);
						int y = BETS_Y[i] + (imgBoxSlimSelected.getHeight() >> 1) - (fontBlack.getHeight() >> 1);
						if (MainCanvas.HEIGHT < 320)
							y--;
						fontBlack.drawString(g, String.valueOf(BETS[i]).toCharArray(), x, y, Graphics.TOP | Graphics.LEFT);
					}
				}
			}
		}
	}

	/**
	 * Draws the stakes on their way to the pot, hiding those that have already arrived, and any
	 * fresh BET amounts moving from a seat's chip label to its bet box.
	 */
	public void paintMovingBets(Graphics g) {
		if (step >= STEP_FORCED_BET_SMALL_BLIND)
		{
			if (bMovingBets)
			{
				for (int i = 0; i < players; ++i)
				{
					if (BETS[i] > 0 && (BETS_X[i] != pomPotX || BETS_Y[i] != pomPotY))
					{
						g.drawImage(imgBoxSlimSelected, BETS_X[i], BETS_Y[i], Graphics.TOP | Graphics.LEFT);
						int stringWidth = fontBlack.stringWidth(String.valueOf(BETS[i]).toCharArray());
						int x = BETS_X[i] + (imgBoxSlimSelected.getWidth() >> 1) - (stringWidth >> 1);
						int y = BETS_Y[i] + (imgBoxSlimSelected.getHeight() >> 1) - (fontBlack.getHeight() >> 1);
						if (MainCanvas.HEIGHT < 320)
							y--;
						fontBlack.drawString(g, String.valueOf(BETS[i]).toCharArray(), x, y, Graphics.TOP | Graphics.LEFT);
					}
				}
			}
			if (bMovingBet)
			{
				for (int i = 0; i < players; ++i)
				{
					if (BET[i] > 0)
					{
						g.drawImage(imgBoxSlimSelected, BET_X[i], BET_Y[i], Graphics.TOP | Graphics.LEFT);
						int stringWidth = fontBlack.stringWidth(String.valueOf(BET[i]).toCharArray());
						int x = BET_X[i] + (imgBoxSlimSelected.getWidth() >> 1) - (stringWidth >> 1);
						int y = BET_Y[i] + (imgBoxSlimSelected.getHeight() >> 1) - (fontBlack.getHeight() >> 1);
						if (MainCanvas.HEIGHT < 320)
							y--;
						fontBlack.drawString(g, String.valueOf(BET[i]).toCharArray(), x, y, Graphics.TOP | Graphics.LEFT);
					}
				}
			}
		}
	}
	
	/**
	 * Draws the modal in-game dialog over a dimmed table. The opponent-count and blinds dialogs
	 * show the question and the chosen value between side arrows, greyed at the ends of the range.
	 * The result and game-end dialogs show centered text, and the game-won dialog adds the
	 * animated chip when the box has room for it.
	 */
	public void paintIngameDialog(Graphics g){
		if (bDialogActive)
		{
			//paint
			paintShadow(g);
			paintDialog(g);
			
			if (rectDialog != null)
			{
				//paint Text
				if (step == STEP_NUMBER_OF_OPPONENTS || step == STEP_VALUE_OF_BLINDS) //blindsDialog
				{
					// The question lines and the value line are centered as one block, with one
					// gold line and one arrow height as the gap between them.
					int iTotalTextHeight = prepText1.getTextHeight() + fontGold.getHeight() + sprArrows.getHeight();
					int iLines = prepText1.getTextHeight() / fontGoldBig.getHeight();
					int iStringWidth;
					// prva uplna veta
					int y = rectDialog.getCenterY() - (iTotalTextHeight >> 1);
					for (int i = 0; i < iLines; i++)
					{
						String s = prepText1.getText(i);
						iStringWidth = fontGoldBig.stringWidth(s.toCharArray());
						fontGoldBig.drawString(g, s.toCharArray(),
									(MainCanvas.WIDTH >> 1) - (iStringWidth >> 1),
									y, Graphics.TOP |Graphics.LEFT);
						y += fontGoldBig.getHeight();
					}

					// druha veta
					y = rectDialog.getCenterY()	+ (iTotalTextHeight >> 1) - (sprArrows.getHeight() >> 1) - (fontGoldBig.getHeight() >> 1);
					String s = prepText2.getText();
					int iStringWidth1 = fontGoldBig.stringWidth(s.toCharArray());
					fontGoldBig.drawString(g, s.toCharArray(), (MainCanvas.WIDTH >> 1) - (iStringWidth1 >> 1), y, Graphics.TOP | Graphics.LEFT);
				}
				else //other dialogs
				{
					int iTotalTextHeight = prepText1.getTextHeight();
					int iLines = prepText1.getTextHeight() / fontGoldBig.getHeight();
					int iStringWidth;
					int y = rectDialog.getCenterY() - (iTotalTextHeight >> 1);
					if (step == STEP_END_OF_GAME)	//show chip in win dialog
					{
						// The chip is drawn only when the box is taller than the text plus two
						// lines. initEndOfGame adds that room only when the human is among the
						// winners.
						if (rectDialog.height > prepText1.getTextHeight() + (fontGoldBig.getHeight() << 1))
						{
							iTotalTextHeight += sprWinChip.getHeight() + (fontGoldBig.getHeight() >> 1);
							int x = (MainCanvas.WIDTH >> 1) - (sprWinChip.getWidth() >> 1);
							y = rectDialog.getCenterY() - (iTotalTextHeight >> 1);
							sprWinChip.setFrame(winChipFrame);
							sprWinChip.setPosition(x, y);
							sprWinChip.paint(g);
							y = rectDialog.getCenterY() + (iTotalTextHeight >> 1) - prepText1.getTextHeight();
						}
					}
					
					for (int i = 0; i < iLines; i++)
					{
						String s = prepText1.getText(i);
						iStringWidth = fontGoldBig.stringWidth(s.toCharArray());
						fontGoldBig.drawString(g, s.toCharArray(),
									(MainCanvas.WIDTH >> 1) - (iStringWidth >> 1),
									y, Graphics.TOP |Graphics.LEFT);
						y += fontGoldBig.getHeight();
					}
				}

				// paint arrow
				if (step == STEP_NUMBER_OF_OPPONENTS)	// select player count
				{
					// The value shown is players - 1, so the left arrow is live above 2 seats and
					// the right arrow below 5.
					if (players > 2)
					{
						paintArrows(g, rectArrowsDialog[0], 2, true);
					}
					else
					{
						paintArrows(g, rectArrowsDialog[0], 2, false);
					}

					if (players < 5)
					{
						paintArrows(g, rectArrowsDialog[1], 3, true);
					}
					else
					{
						paintArrows(g, rectArrowsDialog[1], 3, false);
					}
				}
				else if (step == STEP_VALUE_OF_BLINDS)	// Blinds
				{
					// The blind level arrows are live only inside 0..maxBlinds.
					if (blindsPointer > 0)
					{
						paintArrows(g, rectArrowsDialog[0], 2, true);
					}
					else
					{
						paintArrows(g, rectArrowsDialog[0], 2, false);
					}

					if (blindsPointer < maxBlinds)
					{
						paintArrows(g, rectArrowsDialog[1], 3, true);
					}
					else
					{
						paintArrows(g, rectArrowsDialog[1], 3, false);
					}
				}
			}
			g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		}
	}
	
	/**
	 * Tiles the shadow image over the whole screen, with one extra tile each way so a partial last
	 * tile still covers the edge.
	 */
	public void paintShadow(Graphics g) {
		int countX = MainCanvas.WIDTH / imgShadow.getWidth() + 1;
		int countY = MainCanvas.HEIGHT / imgShadow.getHeight() + 1;
		for (int i = 0; i < countX; i++)
			for (int j = 0; j < countY; j++)
				g.drawImage(imgShadow, imgShadow.getWidth() * i,
						imgShadow.getHeight() * j, Graphics.TOP
								| Graphics.LEFT);
	}
	
	/**
	 * Draws the seats once there are any: from STEP_VALUE_OF_BLINDS in the first hand, or at any
	 * time in later hands. A seat is hidden once it is inactive and its chips plus stakes are
	 * below the big blind. The highlighted seat shows its own action label and inactive seats show
	 * the fold label. The human's seat also shows the pending choice and the raise amount.
	 */
	public void paintPlayersProfiles(Graphics g) {
		if (step >= STEP_VALUE_OF_BLINDS || hand > 0)
		{
			for (int i = 0; i < players; i++)
			{
				if (pPlayer[i] != null
						&& (CHIPS[i] + BETS[i] + BET[i] >= bbValue || ACTIVE[i] == ACTIVE_ACTIVE))
				{
					if (i == 0)//human player
					{
						if (highlightedPlayer == i)
						{
							pPlayer[i].paintUser(g, CHIPS[i], true, STR_ACTION[ACTION[i]],
									STR_ACTION[playersSelection], pomRaiseValue, bChipBlink[i]);
						}
						else
						{
							// Inactive players show the fold label unless they are highlighted.
							if (ACTIVE[i] == ACTIVE_INACTIVE)
								pPlayer[i].paintUser(g, CHIPS[i], false, STR_ACTION[ACTION_FOLD],
										STR_ACTION[playersSelection], pomRaiseValue, bChipBlink[i]);
							else
								pPlayer[i].paintUser(g, CHIPS[i], false, STR_ACTION[ACTION[i]],
										STR_ACTION[playersSelection], pomRaiseValue, bChipBlink[i]);
						}

					}
					else
					{
						if (highlightedPlayer == i)
						{
							pPlayer[i].paintRival(g, CHIPS[i], true,
									STR_ACTION[ACTION[i]], bChipBlink[i]);
						}
						else
						{
							if (ACTIVE[i] == ACTIVE_INACTIVE)
								pPlayer[i].paintRival(g, CHIPS[i], false, STR_ACTION[ACTION_FOLD]
										, bChipBlink[i]);
							else
								pPlayer[i].paintRival(g, CHIPS[i], false, STR_ACTION[ACTION[i]]
										, bChipBlink[i]);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Draws the raise box and its up and down arrows beside the human's context menu, also while
	 * the menu slides in or out. The up arrow is greyed at maxRaiseValue and the down arrow at
	 * minRaiseValue.
	 */
	public void paintRaiseArrows(Graphics g) {
		if ((bWaitingForPlayer || bContextMenuIn || bContextMenuOut)
				&& (playersSelection == ACTION_RAISE || playersSelection == ACTION_BET))
		{
			// The raise box appears only for bet and raise, and only when there is a real
			// range between the minimum and the maximum.
			if (maxRaiseValue > minRaiseValue)
			{
				if (pomRaiseValue > 0)
				{
					if (pPlayer[0] != null)
					{
						int x = rectArrowsContextRaise[0].getCenterX() - (imgRaiseBox.getWidth() >> 1);
						int y = rectArrowsContextRaise[0].getBottom() - (imgRaiseBox.getHeight() >> 1);
						g.drawImage(imgRaiseBox, x, y, Graphics.TOP | Graphics.LEFT);
						if (pomRaiseValue < maxRaiseValue)
							pPlayer[0].paintRaiseArrow(g, 0, true,
									rectArrowsContextRaise[0].x,
									rectArrowsContextRaise[0].y);
						else
							pPlayer[0].paintRaiseArrow(g, 0, false,
									rectArrowsContextRaise[0].x,
									rectArrowsContextRaise[0].y);
						if (pomRaiseValue > minRaiseValue)
							pPlayer[0].paintRaiseArrow(g, 1, true,
									rectArrowsContextRaise[1].x,
									rectArrowsContextRaise[1].y);
						else
							pPlayer[0].paintRaiseArrow(g, 1, false,
									rectArrowsContextRaise[1].x,
									rectArrowsContextRaise[1].y);
					}
				}
			}
		}
	}
	
	/**
	 * Draws the dealer, small blind and big blind markers as frames 0, 1 and 2. A marker on the
	 * human's seat rises with the context menu so it stays with the seat.
	 */
	public void paintMarkChips(Graphics g) {
		if (step >= STEP_MARK_DEALER || hand > 0)
		{
			for (int i = 0; i < 3; i++)
			{
				int shiftY = 0;
				if ((i == 0 && dealer == 0) || (i == 1 && smallBlind == 0) || (i == 2 && bigBlind == 0))
				{
					shiftY = MainCanvas.HEIGHT - contextMenuY;
				}
				sprChips.setFrame(i);
				sprChips.setPosition(CHIP_X[i], CHIP_Y[i] - shiftY);
				sprChips.paint(g);
			}
		}
	}
	
	/**
	 * Draws, face down, the cards of seats that folded, while those cards slide back to the deck.
	 */
	public void paintFoldingCards(Graphics g) {
		if (step >= STEP_DEAL_CARDS)
		{
			if (bFoldingCards)
			{
				for (int i = 0; i < HOLE_CARDS.length; i++)
				{
					int player = i / 2;
					if (ACTIVE[player] == ACTIVE_ACTIVE && ACTION[player] == ACTION_FOLD
							&& HOLE_CARDS[i] != -1
							&& (CARDS_X[i] != MainCanvas.WIDTH || CARDS_Y[i] != MainCanvas.HEIGHT))
					{
						g.drawImage(imgCardBack, CARDS_X[i], CARDS_Y[i], Graphics.TOP | Graphics.LEFT);
					}
				}
			}
		}
	}

	/**
	 * Draws the hole cards that have reached their seat: face up when the seat's cards are shown
	 * and dealing is over, the card back otherwise. The human's cards rise with the context menu.
	 * During the end-of-hand stages, a second pass outlines each winner's hole cards that are
	 * among its best five. When the hand was won by folds, nothing is outlined.
	 */
	public void paintHoleCards(Graphics g) {
		for (int i = 0; i < HOLE_CARDS.length; i++)
		{
			int player = i / 2;
			int shiftY = 0;
			if (player == 0)
			{
				shiftY = MainCanvas.HEIGHT - contextMenuY;
			}
			if (ACTIVE[player] == ACTIVE_ACTIVE && ACTION[player] != ACTION_FOLD
					&& HOLE_CARDS[i] != -1 && CARDS_X[i] == CARDS_RIGHT_POS_X[i]
					&& CARDS_Y[i] == CARDS_RIGHT_POS_Y[i])
			{
				if (step != STEP_DEAL_CARDS && SHOWN_CARDS[player] == 1)
				{
					sprCards.setFrame(HOLE_CARDS[i]);
					sprCards.setPosition(CARDS_X[i], CARDS_Y[i] - shiftY);
					sprCards.paint(g);
				}
				else
				{
					g.drawImage(imgCardBack, CARDS_X[i], CARDS_Y[i] - shiftY, Graphics.TOP | Graphics.LEFT);
				}
			}

		}

		if (!bOneActivePlayer)
		{
			for (int i = 0; i < HOLE_CARDS.length; i++)
			{
				int player = i / 2;
				int shiftY = 0;
				if (player == 0)
				{
					shiftY = MainCanvas.HEIGHT - contextMenuY;
				}
				if (ACTIVE[player] == ACTIVE_ACTIVE && ACTION[player] != ACTION_FOLD
						&& HOLE_CARDS[i] != -1	&& step != STEP_DEAL_CARDS
						&& SHOWN_CARDS[player] == 1	&& bEndDialog)
				{
					if (WINNER[player] == 1)
					{
						// mark hole cards that belong to the winning five-card hand
						boolean isOK = false;
						for (int j = 0; j < 5; j++)
						{
							// A seat's best five cards are SORTED_CARDS[7s] to [7s + 4], where s
							// is the seat.
							if (SORTED_CARDS[player * 7 + j] == HOLE_CARDS[i])
							{
								isOK = true;
								break;
							}
						}

						if (isOK)
						{
							g.drawImage(imgCardSelector,
											CARDS_X[i] + (cardWidth >> 1) - (imgCardSelector.getWidth() >> 1),
											CARDS_Y[i] + (cardHeight >> 1) - (imgCardSelector.getHeight() >> 1) - shiftY,
											Graphics.TOP | Graphics.LEFT);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Same drawing rules as paintHoleCards, for cards still travelling to their seat.
	 */
	public void paintMovingHoleCards(Graphics g) {
		for (int i = 0; i < HOLE_CARDS.length; i++)
		{
			int player = i / 2;
			int shiftY = 0;
			if (player == 0)
			{
				shiftY = MainCanvas.HEIGHT - contextMenuY;
			}
			if (ACTIVE[player] == ACTIVE_ACTIVE && ACTION[player] != ACTION_FOLD
					&& HOLE_CARDS[i] != -1
					&& (CARDS_X[i] != CARDS_RIGHT_POS_X[i] || CARDS_Y[i] != CARDS_RIGHT_POS_Y[i]))
			{
				if (step != STEP_DEAL_CARDS && SHOWN_CARDS[player] == 1)
				{
					sprCards.setFrame(HOLE_CARDS[i]);
					sprCards.setPosition(CARDS_X[i], CARDS_Y[i] - shiftY);
					sprCards.paint(g);
				}
				else
				{
					g.drawImage(imgCardBack, CARDS_X[i], CARDS_Y[i] - shiftY, Graphics.TOP | Graphics.LEFT);
				}
			}
		}
	}
	
	/**
	 * Draws the community cards at rest. A card stays face down until its flip counter reaches
	 * zero. During the end-of-hand stages, the cards that belong to any winner's best five are
	 * outlined.
	 */
	public void paintCommunityCards(Graphics g) {
		for (int i = 0; i < COMMUNITY_CARDS.length; i++)
		{
			if (COMMUNITY_CARDS[i] != -1 && COMMUNITY_CARDS_X[i] == COMMUNITY_CARDS_RIGHT_POS_X[i]
					&& COMMUNITY_CARDS_Y[i] == COMMUNITY_CARDS_RIGHT_POS_Y[i])
			{
				if (iCommunityCardsFlipCounter[i] > 0)
				{
					g.drawImage(imgCardBack, COMMUNITY_CARDS_X[i], COMMUNITY_CARDS_Y[i], Graphics.TOP | Graphics.LEFT);
				}
				else
				{
					sprCards.setFrame(COMMUNITY_CARDS[i]);
					sprCards.setPosition(COMMUNITY_CARDS_X[i], COMMUNITY_CARDS_Y[i]);
					sprCards.paint(g);
				}
			}
		}

		if (!bOneActivePlayer)
		{
			for (int i = 0; i < COMMUNITY_CARDS.length; i++)
			{
				if (COMMUNITY_CARDS[i] != -1 && bEndDialog)
				{
					for (int k = 0; k < players; k++)
					{
						if (WINNER[k] == 1)
						{
							boolean isOK = false;
							for (int j = 0; j < 5; j++)
							{
								if (SORTED_CARDS[k
										* 7 + j] == COMMUNITY_CARDS[i])
								{
									isOK = true;
									break;
								}
							}
							if (isOK)
							{
								g.drawImage(imgCardSelector,
												COMMUNITY_CARDS_X[i]
														+ (cardWidth >> 1)
														- (imgCardSelector.getWidth() >> 1),
												COMMUNITY_CARDS_Y[i]
														+ (cardHeight >> 1)
														- (imgCardSelector.getHeight() >> 1),
												Graphics.TOP | Graphics.LEFT);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Draws community cards still sliding in from the deck. They stay face down while
	 * updateCommunityCards holds their flip counter at 5.
	 */
	public void paintMovingCommunityCards(Graphics g) {
		for (int i = 0; i < COMMUNITY_CARDS.length; i++)
		{
			if (COMMUNITY_CARDS[i] != -1 && (COMMUNITY_CARDS_X[i] != COMMUNITY_CARDS_RIGHT_POS_X[i]
						|| COMMUNITY_CARDS_Y[i] != COMMUNITY_CARDS_RIGHT_POS_Y[i]))
			{
				if (iCommunityCardsFlipCounter[i] > 0)
				{
					g.drawImage(imgCardBack, COMMUNITY_CARDS_X[i],
						COMMUNITY_CARDS_Y[i], Graphics.TOP | Graphics.LEFT);
				}
				else
				{
					sprCards.setFrame(COMMUNITY_CARDS[i]);
					sprCards.setPosition(COMMUNITY_CARDS_X[i], COMMUNITY_CARDS_Y[i]);
					sprCards.paint(g);
				}
			}
		}
	}
	
	/**
	 * Draws the two corner icons. When paused, the right slot shows frame 8 on the menu and info
	 * pages, and the quit page shows frames 7 and 6. When playing, the left slot shows frame 7
	 * while a setup dialog or the human's choice is pending, or frame 14 when skipping is offered.
	 * The right slot shows frame 11 during the steps in which pausing works.
	 */
	public void paintControls(Graphics g) {
		if (bPause)
		{
			switch (screen)
			{
				case SCREEN_PAUSE_MAIN:
				case SCREEN_PAUSE_PROFILE:
				case SCREEN_PAUSE_INSTRUCTIONS:
					sprIcons.setFrame(8);	
					sprIcons.setPosition(rectControls[1].x, rectControls[1].y);
					sprIcons.paint(g);
					break;
				case SCREEN_PAUSE_QUIT_TO_MENU:
					sprIcons.setFrame(7);		
					sprIcons.setPosition(rectControls[0].x, rectControls[0].y);
					sprIcons.paint(g);
					sprIcons.setFrame(6);		
					sprIcons.setPosition(rectControls[1].x, rectControls[1].y);
					sprIcons.paint(g);
					break;
			}
				
		}
		else
		{
			boolean isShowed = false;
			switch (step)
			{
				case STEP_NUMBER_OF_OPPONENTS:
				case STEP_VALUE_OF_BLINDS:
					if (bDialogActive)
						isShowed = true;
					break;
				case STEP_PREFLOP:
				case STEP_FLOP_BETTING:
				case STEP_TURN_BETTING:
				case STEP_RIVER_BETTING:
					if (bWaitingForPlayer)
						isShowed = true;
					break;
			}
	
			if (isShowed)	// has dialog
			{
				sprIcons.setFrame(7);	
				sprIcons.setPosition(rectControls[0].x, rectControls[0].y);
				sprIcons.paint(g);
			}
			else if(!bSkip)
			{
				if (showSkipButton())
				{
					sprIcons.setFrame(14);	
					sprIcons.setPosition(rectControls[0].x, rectControls[0].y);
					sprIcons.paint(g);
				}
			}
			
			if (step > -1 && step < STEP_EVALUATION)
			{
				sprIcons.setFrame(11);	
				sprIcons.setPosition(rectControls[1].x, rectControls[1].y);
				sprIcons.paint(g);
			}
		}
		
	}
	
	/**
	 * Draws the level (stored level plus one) and the XP in small dark text at the top corners.
	 */
	public void paintScore(Graphics g){
		int iSpace = fontBlack.getSpaceWidth() >> 1;
		fontBlack.drawString( g, (strLevel + " " + ( Scores.level + 1 )).toCharArray(), iSpace, ( iSpace >> 1 ), Graphics.TOP | Graphics.LEFT);
		fontBlack.drawString( g, (Scores.xp + " " + strXP).toCharArray(), (MainCanvas.WIDTH - iSpace), ( iSpace >> 1 ), Graphics.TOP | Graphics.RIGHT);
	}

	//METHODS:

	public boolean showSkipButton(){
		// Skipping is offered only after the human has folded while two or more seats can still
		// act, only from the preflop up to the showdown, only while no context menu is sliding,
		// and only when skipping is not already on.
		return bShowSkipButton && !bSkip && !bContextMenuIn && !bContextMenuOut && step >= STEP_PREFLOP && step <= STEP_SHOWDOWN;
	}

	/**
	 * Marks a press so the next pause page switch keeps the pressed look.
	 */
	public void keyPressed(int keyCode) {
		bPressed = true;
	}

	/**
	 * Moves the pause menu selection, wrapping around the four items; up() does the same in the
	 * other direction.
	 */
	public void down() {
		if (screen == SCREEN_PAUSE_MAIN){
			if (selectedItem < 3){
				selectedItem++;
			}else{
				selectedItem = 0;
			}
		}
	}

	public void up() {
		if (screen == SCREEN_PAUSE_MAIN){
			if (selectedItem > 0){
				selectedItem--;
			}else{
				selectedItem = 3;
			}
		}
	}

	/**
	 * Acts on the selected pause item, unless a page switch is pending. The sound item schedules a
	 * switch to the same page that applies the toggle, and the other items open their page. On the
	 * quit page it leaves for the main menu; the game was already saved when pause opened the
	 * menu.
	 */
	public void confirm() {
		if (nextScreenStep <= 0){
			switch (screen) {
				case SCREEN_PAUSE_MAIN : //MENU
					playSoundClick();
					switch (selectedItem) {
						case ID_PAUSE_SOUND : //SOUND
							bChangeSound = true;
							nextScreen(screen, selectedItem);
							break;
						case ID_PAUSE_PROFILE : //PROFILE
							nextScreen(SCREEN_PAUSE_PROFILE, selectedItem);
							break;
						case ID_PAUSE_INSTRUCTIONS : //INSTRUCTIONS
							nextScreen(SCREEN_PAUSE_INSTRUCTIONS, selectedItem);
							break;
						case ID_PAUSE_QUIT_TO_MENU : //MAIN MENU
							nextScreen(SCREEN_PAUSE_QUIT_TO_MENU, selectedItem);
							break;
					}
					break;
				case SCREEN_PAUSE_QUIT_TO_MENU : //MAIN MENU
					playSoundYes();
					mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas));
					mainCanvas.repaint();
					break;
			}
		}
	}
	
	/**
	 * Steps back one level. During play it pauses, on the pause menu it resumes the game, and each
	 * pause page returns to the menu with its own item selected.
	 */
	public void back() {
		if (nextScreenStep <= 0){
			playSoundNo();
			switch (screen) {
				case SCREEN_GAME: //GAME
					pause(true);
					break;
				case SCREEN_PAUSE_MAIN : //MENU
					unpause();
					break;
				case SCREEN_PAUSE_PROFILE : //PROFILE
					nextScreen(SCREEN_PAUSE_MAIN, ID_PAUSE_PROFILE);
					break;
				case SCREEN_PAUSE_INSTRUCTIONS : //INSTRUCTIONS
					nextScreen(SCREEN_PAUSE_MAIN, ID_PAUSE_INSTRUCTIONS);
					break;
				case SCREEN_PAUSE_QUIT_TO_MENU : //MAIN MENU
					nextScreen(SCREEN_PAUSE_MAIN, ID_PAUSE_QUIT_TO_MENU);
					break;
			}
		}
	}
	
	/**
	 * Moves endDialogPointer to the next end-of-hand stage and times it. Stages 1 and 3 last 30
	 * frames; stage 2 (the result dialog) and stage 4 (game end) last 200. A pot goes through
	 * stage 1, a short wait after its winners are found, and stage 2, which shows the result. The
	 * pointer then restarts for the next pot, or moves on to stage 3, a short wait before the
	 * cards are collected.
	 */
	public void initEndDialog(){
		endDialogPointer++;
		if (endDialogPointer == 0 || endDialogPointer == 1 || endDialogPointer == 3){
			endDialogCounter = 30;//FPS
		}else{
			endDialogCounter = 200;//FPS
		}
		bEndDialog = true;
	}
	
	/**
	 * Ticks the stage timer and ends the stage at zero. A tap during the evaluation cuts the wait
	 * to one frame.
	 */
	public void updateEndDialog(){
		if (bEndDialog){
			if (endDialogCounter > 0){
				endDialogCounter--;
			}else{
				endDialogFinish();
			}
		}
	}
	
	/**
	 * Ends the current stage. After the game-end stage, the saved game is deleted, game statistics
	 * and XP are recorded (100 for winning the game, 15 otherwise) and a fresh game screen
	 * replaces this one. During a hand, stage 1 opens the result dialog with a win or lose sound,
	 * stage 2 closes it and starts paying the pot, and stage 3 starts collecting the cards.
	 */
	public void endDialogFinish(){
		bEndDialog = false;
		if (step == STEP_END_OF_GAME){
			SavedGame.delete();//there is no possibility to return to finished game saved
			Scores.addGamesPlayed();			
			//add xp
			if (Scores.getAbsoluteWinner()){
				Scores.addGamesWon();
				Scores.addXP(100);
			}else{
				Scores.initActualGamesWonInRow();
				Scores.addXP(15);
			}
			
			Scores.initWinsSum();
			Scores.initAbsoluteWinner();
			Scores.checkNewLevel();
			Scores.save();
			playSoundContextMenuOut();
			closeDialog();
			mainCanvas.changeLastActiveScreen(new ScreenGame(mainCanvas));
			mainCanvas.serviceRepaints();
			
		}else{
			if (endDialogPointer <= 1){
				if (WINNER[0] == 1){
					playSoundHandWin();
				}else{
					playSoundHandOver();
				}
				openDialog();
				initEndDialog();
			}else if (endDialogPointer == 2){
				closeDialog();
				initMovePot();
			}else{
				initDropCards();
			}
		}
	}
	
	/**
	 * Pays the pots one at a time. While chips remain in pot, a 30-frame wait comes before the
	 * winners of the next pot are found. Once pot is empty, the hand moves to its final stage.
	 */
	public void initIdentifyWinners(){
		if (pot > 0){
			identifyWinnersCounter = 30;//FPS
			bIdentifyWinners = true;
		}else{
			initEndDialog();
		}
	}
	
	/**
	 * Resetting endDialogPointer makes the next initEndDialog start again at stage 1 for this pot.
	 */
	public void updateIdentifyWinners(){
		if (bIdentifyWinners){
			if (identifyWinnersCounter > 0){
				identifyWinnersCounter--;
			}else{
				bIdentifyWinners = false;
				endDialogPointer = 0;
				identifyWinners(true);
			}
		}
	}
	
	/**
	 * Each seat's winning share flies to that seat's chip count label. The start of -1 is replaced
	 * when a payout begins.
	 */
	public void setPotsPos(){
		POT_X = new int[players];
		POT_Y = new int[players];
		POT_RIGHT_POS_X = new int[players];
		POT_RIGHT_POS_Y = new int[players];
		
		for (int i = 0; i < players; i++){
			POT_X[i] = -1;
			POT_Y[i] = -1;
			
			POT_RIGHT_POS_X[i] = pPlayer[i].getChipsValueX();
			POT_RIGHT_POS_Y[i] = pPlayer[i].getChipsValueY();
		}
	}
	
	/**
	 * Starts paying the pot chosen by identifyWinners: each winner's share box starts at the pot
	 * and flies to its seat. If winnersCount is zero, the winners are counted here and all of pot
	 * is paid. The share is movingPotPom divided by the number of winners, so 900 between 3
	 * winners is 300 each. The amount paid leaves pot at once.
	 */
	public void initMovePot(){
		highlightedPlayer = -1;
		for (int i = 0; i < players; i++){
			if (WINNER[i] == 1){
				POT_X[i] = pomPotX;
				POT_Y[i] = pomPotY;
			}
		}
		if (winnersCount <= 0){
			winnersCount = 0;
			for (int i = 0; i < players; i++){
				if (WINNER[i] == 1){
					winnersCount++;
				}
			}
			movingPotPom = pot;
			
			POT[0] = 0;
		}
		
		if (winnersCount >= 1){
			movingPotValue = movingPotPom / winnersCount;
			pot -= movingPotPom;
			
			if (WINNER[0] == 1){
				// Only the human's winnings count toward the total Scores keeps for this hand.
				Scores.addWinsSum(movingPotValue);
			}
			
			// POT already has the paid pot zeroed at this point, so this copy lets pause recompute
			// pot while the share is still in flight.
			POT_TEMP = new int[POT.length];
			for (int i = 0; i < POT.length; i++){
				POT_TEMP[i] = POT[i];
			}
			bMovingPot = true;
			playSoundContextMenuIn();
		}else{
			System.out.println("ERROR> the number of winners is less than 1");
			initIdentifyWinners();
		}
	}
	
	/**
	 * Moves every winner's share each frame, but only while no dialog is open. When all shares
	 * have arrived, each winner's chips are credited with movingPotValue, its WINNER mark is
	 * cleared, and the next pot is looked for.
	 */
	public void updatePots(){
		if (bMovingPot && !bDialogActive){
			boolean isOK = true;
			for (int i =  0; i < players; i++){
				if (WINNER[i] == 1){
					if (POT_X[i] != POT_RIGHT_POS_X[i] || POT_Y[i] != POT_RIGHT_POS_Y[i]){
						isOK = false;
						ddaPot(i);
					}
				}
			}
			
			if (isOK){
				bMovingPot = false;
				for (int i = 0; i < players; i++){
					if (WINNER[i] == 1){
						CHIPS[i] += movingPotValue;
						WINNER[i] = -1;
					}
				}
				movingPotValue = 0;
				initIdentifyWinners();
			}
		}
	}
	
	/**
	 * Carries out the human's chosen action. The action method itself ends the turn, because
	 * actualPlayer is 0 during the human's turn.
	 */
	public void confirmSelection(){
		switch(playersSelection){
			case ACTION_FOLD	:fold(); break;
			case ACTION_CHECK	:check(); break;
			case ACTION_BET	:bet(); break;
			case ACTION_CALL	:call(); break;
			case ACTION_RAISE	:raise(); break;
		}
		playSoundYes();
	}
	
	/**
	 * Lowers pomRaiseValue by one step, never below minRaiseValue. Inside this method step is a
	 * local increment that hides the game step field. It starts at sbValue and, from a held count
	 * of 20 on, doubles every ten frames: a count of 25 gives 2 * sbValue, 35 gives 4 * sbValue.
	 * At the limit, a fresh tap (count 0) plays the refusal click.
	 */
	public void raiseValueDown(){
		if (pomRaiseValue > minRaiseValue){
			playSoundClick();
			int eval = raiseValueCounter / 10;
			int step = sbValue;
			
			if (eval <= 1){
				
			}else{
				step =  step << (eval - 1);
			}
			
			if ((pomRaiseValue - step) > minRaiseValue){
				pomRaiseValue -= step;
				// Rounds down to the small-blind grid: with sbValue 50, 575 becomes 550.
				if (pomRaiseValue % sbValue != 0){
					pomRaiseValue = (pomRaiseValue / sbValue) * sbValue;
				}
			}else{
				pomRaiseValue = minRaiseValue;
			}
		}else{
			if (raiseValueCounter <= 0){
				playSoundClick2();
			}
		}
	}
	
	/**
	 * Mirror of raiseValueDown, moving toward maxRaiseValue. The top value is taken as it is, so
	 * it can be off the sbValue grid, for example an all-in of 1234 chips.
	 */
	public void raiseValueUp(){
		if (pomRaiseValue < maxRaiseValue){
			playSoundClick();
			int eval = raiseValueCounter / 10;
			int step = sbValue;
			if (eval <= 1){	
			}else{
				step =  step << (eval - 1);
			}
			if ((pomRaiseValue + step) < maxRaiseValue){
				pomRaiseValue += step;
				if (pomRaiseValue % sbValue != 0){
					pomRaiseValue = (pomRaiseValue / sbValue) * sbValue;
				}
			}else{
				pomRaiseValue = maxRaiseValue;
			}
		}else{
			if (raiseValueCounter <= 0){
				playSoundClick2();
			}
		}
	}
	
	/**
	 * Counts the seats in the hand that can still add chips. Raise and bet are offered only while
	 * this is above 1.
	 */
	public int getRemainingBettingPlayers(){
		int iRemainingBettingPlayers = 0;
		for (int i = 0; i < players; i++){
			if (ACTIVE[i] == ACTIVE_ACTIVE && ACTION[i] != ACTION_ALL_IN && ACTION[i] != ACTION_FOLD){
				iRemainingBettingPlayers++;
			}
		}
		return iRemainingBettingPlayers;
	}
	
	// selections: 1-fold, 2-check, 3-bet, 4-call, 5-raise
	public void contextMenuLeft(){
		// Cycles the human's choice leftward: fold, then raise or bet, then call or check, then
		// fold again. Raise or bet is left out when the human cannot put in more than highestBet,
		// has no chips, or nobody else can still bet. After the flop, bet replaces raise while
		// nobody has bet and the human has no stake in the round.
		playSoundClick();
		switch(step){
			case STEP_PREFLOP : 
				if (playersSelection == ACTION_FOLD){
					if (CHIPS[0] + BETS[0] > highestBet && CHIPS[0] > 0
							&& getRemainingBettingPlayers() > 1){
						playersSelection = ACTION_RAISE;
					}else{
						if (bRaise){
							playersSelection = ACTION_CALL;
						}else{
							playersSelection = ACTION_CHECK;
						}
					}
				}else if (playersSelection == ACTION_RAISE){
					if (bRaise){
						playersSelection = ACTION_CALL;
					}else{
						playersSelection = ACTION_CHECK;
					}
				}else{
					playersSelection = ACTION_FOLD;
				}
				break;
			case STEP_FLOP_BETTING : 
			case STEP_TURN_BETTING : 
			case STEP_RIVER_BETTING : 
				if (playersSelection == ACTION_FOLD){
					if (CHIPS[0] + BETS[0] > highestBet && CHIPS[0] > 0
							&& getRemainingBettingPlayers() > 1){
						if (bRaise || BETS[actualPlayer] > 0){
							playersSelection = ACTION_RAISE;
						}else{
							playersSelection = ACTION_BET;
						}
						
					}else{
						if (bRaise){
							playersSelection = ACTION_CALL;
						}else{
							playersSelection = ACTION_CHECK;
						}
					}
				}else if (playersSelection == ACTION_RAISE || playersSelection == ACTION_BET){
					if (bRaise){
						playersSelection = ACTION_CALL;
					}else{
						playersSelection = ACTION_CHECK;
					}
				}else{
					playersSelection = ACTION_FOLD;
				}
				break;
		}
	}
	
	/**
	 * Cycles the other way: fold, then call or check, then raise or bet, then fold again, with the
	 * same conditions for offering raise or bet.
	 */
	public void contextMenuRight(){
		playSoundClick();
		switch(step){
			case STEP_PREFLOP :
				if (playersSelection == ACTION_RAISE){
					playersSelection = ACTION_FOLD;
				}else if (playersSelection == ACTION_FOLD){
					if (bRaise){
						playersSelection = ACTION_CALL;
					}else{
						playersSelection = ACTION_CHECK;
					}
				}else{
					if (CHIPS[0] + BETS[0] > highestBet && CHIPS[0] > 0
							&& getRemainingBettingPlayers() > 1){
						playersSelection = ACTION_RAISE;
					}else{
						playersSelection = ACTION_FOLD;
					}
				}
				break;
			case STEP_FLOP_BETTING :
			case STEP_TURN_BETTING :
			case STEP_RIVER_BETTING :
				if (playersSelection == ACTION_FOLD){
					if (bRaise){
						playersSelection = ACTION_CALL;
					}else{
						playersSelection = ACTION_CHECK;
					}
				}else if (playersSelection == ACTION_CHECK || playersSelection == ACTION_CALL) {
					if (CHIPS[0] + BETS[0] > highestBet && CHIPS[0] > 0
							&& getRemainingBettingPlayers() > 1){
						if (bRaise || BETS[actualPlayer] > 0){
							playersSelection = ACTION_RAISE;
						}else{
							playersSelection = ACTION_BET;
						}
					}else{
						playersSelection = ACTION_FOLD;
					}
				}else{
					playersSelection = ACTION_FOLD;
				}
				break;
		}
	}
	 
	/**
	 * Sets the range the human's raise box allows. The top is the most any other seat still in the
	 * hand could match beyond what the actor has staked, capped by the actor's chips. The bottom
	 * is highestBet plus a small blind, at least sbValue + bbValue when facing a raise or bbValue
	 * otherwise, but never above the top. Example with blinds 50/100 preflop: highestBet 100 gives
	 * a minimum of 150, and a rival with 2000 against an actor holding 1500 gives a maximum of
	 * 1500.
	 */
	public void setRaiseValueInterval(){
		minRaiseValue = highestBet + sbValue;//sbValue = small blind value;
		maxRaiseValue = 0;
		for (int i = 0; i < players; i++){
			if (i != actualPlayer && ACTIVE[i] == ACTIVE_ACTIVE && ACTION[i] != ACTION_FOLD){
				// For example, a rival with 1900 chips and 100 staked, against an actor with 100
				// staked, could still match 1900.
				int pom = CHIPS[i] + BETS[i] + BET[i] - BETS[actualPlayer] - BET[actualPlayer]; 
				if (pom > maxRaiseValue){
					maxRaiseValue = pom;
				}
			}
		}
		if (maxRaiseValue > CHIPS[actualPlayer]){
			maxRaiseValue = CHIPS[actualPlayer];
		}
		if (bRaise){
			if (minRaiseValue < sbValue + bbValue){
				minRaiseValue = sbValue + bbValue;
			}
		}else{
			if (minRaiseValue < bbValue){
				minRaiseValue = bbValue;
			}
		}
	
		if (minRaiseValue > maxRaiseValue){
			minRaiseValue = maxRaiseValue;
		}
	}
	
	/**
	 * Starts the human's turn with the raise amount at its minimum and the choice set to call when
	 * facing a bet, or check otherwise, then slides the menu in.
	 */
	public void initContextMenu(){
		pomRaiseValue = minRaiseValue;
		if (bRaise){
			playersSelection = ACTION_CALL;
		}else{
			playersSelection = ACTION_CHECK;
		}
		bWaitingForPlayer = true;
		openContextMenu();
	}
	
	
	/**
	 * From the first step up to the evaluation, records the play time, opens the pause menu and,
	 * once past the opponent dialog, saves the game so it can be resumed. From the evaluation on,
	 * the menu does not open. If a pot is flying to its winners at that point, pot is recomputed
	 * from the copy initMovePot took. The music switches to menu music unless the app itself is
	 * interrupted.
	 */
	public void pause(boolean bMusic){
		if (step > -1){
			if (step < STEP_EVALUATION){
				Scores.addTime(pomTime, time);
				Scores.save();
				screen = SCREEN_PAUSE_MAIN;
				selectedItem = 0;
				bPause = true;
				// Nothing is saved while the number of opponents is being chosen, since no seats
				// exist yet.
				if (step > STEP_NUMBER_OF_OPPONENTS){
					saveGame();
				}
			}else if (step == STEP_EVALUATION && POT_TEMP != null && bMovingPot){
				// Only initMovePot's snapshot is restored: the one identifyWinners takes still
				// holds the pot that is being paid, which would then be paid twice.
				pot = 0;
				for (int i = 0; i < POT.length; i++){
					POT[i] = POT_TEMP[i];
					pot += POT[i];
				}
			}
			if (bMusic && !mainCanvas.isInterrupted()){
				MainCanvas.soundManager.Stop();
				MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
			}
		}
	}
	
	/**
	 * Resumes play. It restarts the timer, closes any dialog and, unless a step change is already
	 * pending, reopens the dialog the current step needs: opponent count, blinds when there is a
	 * choice, hand result or game end. Then it switches back to the game music.
	 */
	public void unpause(){
		initTime();
		closeDialog();
		if (( (step == STEP_NUMBER_OF_OPPONENTS) || (step == STEP_VALUE_OF_BLINDS)
				|| (step == STEP_EVALUATION) || (step == STEP_END_OF_GAME) ) && !bNextStep){
			if (step == STEP_NUMBER_OF_OPPONENTS){
				initNumberOfOpponentsDialog();
			}else if (step == STEP_VALUE_OF_BLINDS){
				if (maxBlinds > 0){
					initBlindsValuesDialog();
				}
			}else if (step == STEP_EVALUATION){
				initEvaluationDialog();
			}else if (step == STEP_END_OF_GAME){
				initEndOfGame();
			}
		}
		bPause = false;
		screen = SCREEN_GAME;
		if (!mainCanvas.isInterrupted()){
			MainCanvas.soundManager.Stop();
			MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
		}
	}
	
	/**
	 * Refreshes the value line of the opponent or blinds dialog after an arrow press. For the
	 * blinds it also applies the new level, and the big blind is always twice the small one.
	 */
	public void updateRectText(){
		playSoundClick();
		switch(step){
			case STEP_NUMBER_OF_OPPONENTS:
				prepText2.prepareText((players - 1) + "", MainCanvas.WIDTH);
				break;
			case STEP_VALUE_OF_BLINDS:
				sbValue = GameDefines.BLINDS[blindsPointer];
				bbValue = sbValue << 1;
				prepText2.prepareText(sbValue + "/" + bbValue, MainCanvas.WIDTH);
				break;
		}
		
	}
 
	/**
	 * Key code -7 calls back() on every page.
	 */
	public void keyReleased(int keyCode) {
		if (keyCode == -7){//for all screens
			back();
		}
	}

	/**
	 * Routes a touch. When paused, the right control goes back; otherwise the touch may hit a menu
	 * item, a profile arrow, an instruction arrow or start a drag, or the quit confirm control.
	 * When playing, the right control pauses while pausing works, and the left control skips when
	 * that is offered. Otherwise, unless a step change is pending, the touch works the current
	 * setup dialog, the human's context menu and raise arrows, or shortens the end-of-hand wait.
	 */
	public void pointerPressed(int x, int y) {
		if (bPause){
		
			if (rectControls[1].contains(x, y)){
				back();
			}else{
				switch (screen) {
					case SCREEN_PAUSE_MAIN: //MENU
						for(int i = 0; i < TOTAL_PAUSE; i++){
							if (rectMenu[i].contains(x, y)){
								selectedItem = i;
								confirm();
								break;
							}
						}
						break;
					case SCREEN_PAUSE_PROFILE: //PROFILE
						if (rectArrowsDialog[0].contains(x, y)){
							pProfile.previousSite();
						}
						
						if (rectArrowsDialog[1].contains(x, y)){
							pProfile.nextSite();
						}
						break;
					case SCREEN_PAUSE_INSTRUCTIONS: //INSTRUCTIONS
						if (rectArrowsInstructions[0].contains(x, y)){
							upText();
						}else if (rectArrowsInstructions[1].contains(x, y)){
							downText();
						}else if (pointerY == -1){
							// A drag only starts when the press lands inside the dialog box.
							if (y > rectDialog.y && y < rectDialog.getBottom()){
								pointerY = y;
							}
						}
						break;
					case SCREEN_PAUSE_QUIT_TO_MENU: //MAIN MENU
						if (rectControls[0].contains(x, y)){
							confirm();
						}
						break;
				}
			}
		}else{
			
			if (rectControls[1].contains(x, y)){
				if (step > -1 && step < STEP_EVALUATION){
					back();
				}
			}else{
				if (!bSkip){
					if (showSkipButton() && rectControls[0].contains(x, y)){
						bSkip = true;
						playSoundSkip();
					}else if (!bNextStep){
							switch(step){
								case STEP_NUMBER_OF_OPPONENTS: 
									if (rectArrowsDialog[0].contains(x, y)){
										if (players > 2){
											players--;
											updateRectText();
										}else{
											playSoundClick2();
										}
									}
									
									if (rectArrowsDialog[1].contains(x, y)){
										if (players < 5){
											players ++;
											updateRectText();
										}else{
											playSoundClick2();
										}
									}
									
									// Confirming closes the dialog and lets the state machine move
									// on to the blinds step.
									if (rectControls[0].contains(x, y)){
										System.out.println("players: " + players);
										playSoundYes();
										closeDialog();
										initNextStep();
									}
									break;
								case STEP_VALUE_OF_BLINDS:
									if (rectArrowsDialog[0].contains(x, y)){
										if (blindsPointer > 0){
											blindsPointer--;
											updateRectText();
										}else{
											playSoundClick2();
										}
									}
									
									if (rectArrowsDialog[1].contains(x, y)){
										if (blindsPointer < maxBlinds){
											blindsPointer++;
											updateRectText();
										}else{
											playSoundClick2();
										}
									}
									
									if (rectControls[0].contains(x, y)){
										System.out.println("blinds: " + sbValue + "/" + bbValue);
										playSoundYes();
										closeDialog();
										initNextStep();
									}
									break;
								case STEP_PREFLOP:
								case STEP_FLOP_BETTING:
								case STEP_TURN_BETTING:
								case STEP_RIVER_BETTING:
									if (bWaitingForPlayer){
										if (rectArrowsContext[0].contains(x, y)){
											contextMenuLeft();
										}
										
										if (rectArrowsContext[1].contains(x, y)){
											contextMenuRight();
										}
										
										if (rectControls[0].contains(x, y)){
											confirmSelection();
										}
										
										// The raise arrows respond only when there is a real
										// range. Resetting the counter makes a tap move one plain
										// step, and raisingType keeps it stepping while the finger
										// stays down.
										if (maxRaiseValue > minRaiseValue && (playersSelection == ACTION_RAISE || playersSelection == ACTION_BET)){
											raiseValueCounter = 0;
											if (rectArrowsContextRaise[0].contains(x, y)){
												raiseValueUp();
												raisingType = 1;//INCREMENT
											}else if (rectArrowsContextRaise[1].contains(x, y)){
												raiseValueDown();
												raisingType = -1;//DECREMENT
											}
										}
									}
									
									break;
								case STEP_EVALUATION:
								case STEP_END_OF_GAME:
									// A tap cuts the current end-of-hand stage to one remaining
									// frame.
									if (bEndDialog && endDialogCounter > 1){
										endDialogCounter = 1;
									}
									break;	
								default:
									break;
							
							}
					}
				}
			}
		}
	}
		
	/**
	 * While dragging on the instructions page, adds the finger's upward travel since the last
	 * event to textShift, so dragging up scrolls down. Drag mode ends when the finger leaves the
	 * dialog. MainCanvas.lastPointerPressedY is updated here, so each event counts only its own
	 * movement.
	 */
	public void pointerDragged(int x, int y) {//instructions screen
		if (bPause){
			
			if (screen == SCREEN_PAUSE_INSTRUCTIONS && pointerY > -1){
				if (y < rectDialog.y || y > rectDialog.getBottom()){
					pointerY = -1;
				}
				textShift += MainCanvas.lastPointerPressedY - y;
				MainCanvas.lastPointerPressedY =  y;
			}
		}
	}
	
	/**
	 * Ends an instruction drag, which lets updateText glide out the remaining shift, or stops a
	 * held raise arrow.
	 */
	public void pointerReleased(int x, int y) {
		if (bPause){
			if (screen == SCREEN_PAUSE_INSTRUCTIONS && pointerY != -1){
				pointerY = -1;
			}
		}else{
			if (raisingType != 0){
				raisingType = 0;
			}
		}
	}

	public void afterHide() {
		
	}
	
	/**
	 * Prepares the screen each time it is shown. It hides the banner ad, loads images, fonts and
	 * texts, computes the layout, then either restores a saved game or starts a new one by
	 * scheduling the first step. The resources must load before loadGame, because the seat layout
	 * and the position code read image sizes.
	 */
	public void beforeShow() {
		X.singleton.analytics.sendGameScreen();
		
		ScreenMenu.showAD = true;
		ScreenMenu.shouldShowAd = true;
		Heyzap.getInstance().hideBannerAd();
		MainCanvas.inGameButton.hideButton();
		initGraphics();
		initFonts();
		initTexts();
		initControls();
		initMenu();
		initArrows();
		initTime();
		initArrays();
		initChipsBlink();
		if (loadGame()){
			System.out.println("CONTINUE");
			trace("CHIPS", CHIPS);
		}else {
			System.out.println("NEW GAME");
			initNextStep();
		}
		if (!mainCanvas.isInterrupted()){
			MainCanvas.soundManager.Stop();
			MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
		}
		
		ScreenMenu.showAD = true;
	}

	/**
	 * On an interruption the music stops and an unpaused game is paused, which also saves it,
	 * without starting the menu music.
	 */
	public void beforeInteruption() {
		MainCanvas.soundManager.Stop();
		if (!bPause){
			pause(false);
		}
	}

	/**
	 * Once the interruption is over, restarts the music that matches the current state: menu music
	 * if paused, game music otherwise.
	 */
	@Override
	public void afterInteruption() {
		if (!mainCanvas.isInterrupted()) {
			MainCanvas.soundManager.Stop();
			if (bPause) {
				MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
			} else {
				MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
			}
		}
	}

	/**
	 * Animates the win chip only while the game-won dialog has room for it, cycling through the
	 * sprite's frame sequence.
	 */
	public void updateWinChip() {
		if ((step == STEP_END_OF_GAME) && (rectDialog != null) && (prepText1 != null)
				&& (rectDialog.height > (prepText1.getTextHeight() + (fontGoldBig
						.getHeight() << 1)))
				&& (sprWinChip != null)) {
			winChipFrame = (winChipFrame + 1) % sprWinChip.getFrameSequenceLength();
		}
	}

	/**
	 * Restarts the play-time clock from now.
	 */
	public void initTime() {
		time = 0;
		pomTime = 0;
		lastTime = System.currentTimeMillis();
	}

	/**
	 * Adds the wall-clock time since the last frame, but only after the setup dialogs. Whenever
	 * time passes a million milliseconds it is folded into pomTime: 1,000,500 becomes pomTime + 1
	 * with 500 left.
	 */
	public void updateTime() {
		if (step > STEP_VALUE_OF_BLINDS) {
			long currentTime = System.currentTimeMillis();
			time = (int) (time + (currentTime - lastTime));
			if (time > 1000000) {
				pomTime++;
				time = time - 1000000;
			}
			lastTime = currentTime;
		}
	}

	/**
	 * Loads the table images and sprites by resource index, then derives the layout from their
	 * sizes. The pot box images are loaded separately and may be missing; paintPot and initPotPos
	 * check them for null.
	 */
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

		cardWidth = sprCards.getWidth();
		cardHeight = sprCards.getHeight();
		// The status bar is a quarter taller than the long box, and the controls bar a quarter
		// taller than an icon.
		statusBarHeight = imgBoxLong.getHeight()
				+ (imgBoxLong.getHeight() >> 2);
		controlsBarHeight = sprIcons.getHeight()
				+ (sprIcons.getHeight() >> 2);
		// The gap between cards is 1/16 of a card width, and at least one pixel; 48-pixel cards
		// give a gap of 3.
		cardSpace = sprCards.getWidth() >> 4;
		if (cardSpace < 1) {
			cardSpace = 1;
		}

		// The table is centered in the height between the status bar and the human's area, which
		// is a long box, a card placeholder and two gaps.
		int userHeight = imgBoxLong.getHeight() + (cardSpace << 1)
				+ imgCardPlaceholderPlayer.getHeight();
		playgroundCenterY = statusBarHeight
				+ ((MainCanvas.HEIGHT - statusBarHeight - userHeight) >> 1);

		// The playground is the table image padded by one short box height: it grows by that
		// amount in height and by twice that amount in width.
		int pomShift = imgBoxShort.getHeight();
		playgroundHeight = imgTable.getHeight() + pomShift;
		playgroundWidth = imgTable.getWidth() + (pomShift << 1);
	}

	/**
	 * Loads the dark and gold fonts, each in a normal and a big size. The dialog text wrappers use
	 * the big gold font.
	 */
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

	/**
	 * Pulls every string this screen shows from the first text resource, by id. STR_ACTION is
	 * indexed by the ACTION_ constants and STR_COMBINATION by combination type, so their order
	 * must match those values.
	 */
	public void initTexts() {
		strPlayer = Resources.resTexts[0].getHashedString(33);
		STR_ACTION = new String[7];
		STR_ACTION[ACTION_NONE] = "";
		STR_ACTION[ACTION_FOLD] = Resources.resTexts[0].getHashedString(50);
		STR_ACTION[ACTION_CHECK] = Resources.resTexts[0].getHashedString(51);
		STR_ACTION[ACTION_BET] = Resources.resTexts[0].getHashedString(52);
		STR_ACTION[ACTION_CALL] = Resources.resTexts[0].getHashedString(53);
		STR_ACTION[ACTION_RAISE] = Resources.resTexts[0].getHashedString(54);
		STR_ACTION[ACTION_ALL_IN] = Resources.resTexts[0].getHashedString(55);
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

		STR_PAUSE_MENU = new String[TOTAL_PAUSE];
		STR_PAUSE_MENU[0] = Resources.resTexts[0].getHashedString(20);
		STR_PAUSE_MENU[1] = Resources.resTexts[0].getHashedString(15);
		STR_PAUSE_MENU[2] = Resources.resTexts[0].getHashedString(17);
		STR_PAUSE_MENU[3] = Resources.resTexts[0].getHashedString(26);
		// Appends one of two suffix texts for the current sound setting, the same way changeSound
		// rebuilds the label.
		if (Settings.soundsOn) {
			STR_PAUSE_MENU[0] += " " + Resources.resTexts[0].getHashedString(11);
		} else {
			STR_PAUSE_MENU[0] += " " + Resources.resTexts[0].getHashedString(12);
		}

		strLevel = Resources.resTexts[0].getHashedString(110);
		strXP = Resources.resTexts[0].getHashedString(111);
		strPot = Resources.resTexts[0].getHashedString(37);
	}

	/**
	 * Places the two control icons in the bottom corners. The context menu's shown position is
	 * just above the bottom edge, and it starts hidden at the screen height.
	 */
	public void initControls() {
		int y = MainCanvas.HEIGHT - sprIcons.getHeight();
		rectControls = new Rectangle[2];
		rectControls[0] = new Rectangle(0, y, sprIcons.getWidth(),
				sprIcons.getHeight());
		rectControls[1] = new Rectangle(MainCanvas.WIDTH
				- sprIcons.getWidth(), y, sprIcons
				.getWidth(), sprIcons.getHeight());

		contextMenuTop = MainCanvas.HEIGHT - imgBoxLong.getHeight() - cardSpace;
		contextMenuY = MainCanvas.HEIGHT;
	}

	/**
	 * Stacks the four pause buttons under the logo. The free height is split into seven equal
	 * gaps: two above the first button, one between each pair of buttons, and the rest below. For
	 * example, 400 free pixels with 50-pixel boxes give gaps of (400 - 200) / 7 = 28.
	 */
	public void initMenu() {

		iBookedSpaceY = imgLogoMenu.getHeight() + sprIcons.getHeight();
		iLogoY = sprIcons.getHeight() >> 1;
		// Small screens give the logo less room.
		if (MainCanvas.HEIGHT < 320) {
			iBookedSpaceY = imgLogoMenu.getHeight() + (sprIcons.getHeight() >> 1);
			iLogoY = sprIcons.getHeight() >> 2;
		}

		int iMaxHeight = MainCanvas.HEIGHT - iBookedSpaceY - sprIcons.getHeight() - (sprIcons.getHeight() >> 1);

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

	/**
	 * Creates the dialog and context arrow rectangles, which are positioned later, and places the
	 * raise arrows to the right of the human's seat. The raise box goes a little past the seat's
	 * right edge, but no further than centered in the width that remains, and it is kept above the
	 * controls bar. When it clears the right icon, it moves down a quarter bar but stays below the
	 * table's bottom edge plus that margin.
	 */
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
		int pomWidth = (imgCardPlaceholderPlayer.getWidth() << 1)
				+ (cardSpace << 1)
				+ imgBoxBig.getWidth();
		int pomLabelRight = (MainCanvas.WIDTH >> 1) + (pomWidth >> 1);
		int x = pomLabelRight + raiseBoxWidth - (raiseBoxWidth >> 2);
		if (x > (((MainCanvas.WIDTH - pomLabelRight) >> 1) + pomLabelRight - (raiseBoxWidth >> 1))) {
			x = ((MainCanvas.WIDTH - pomLabelRight) >> 1) + pomLabelRight - (raiseBoxWidth >> 1);
		}
		int y = contextMenuTop;
		if ((y + raiseBoxHeight) > MainCanvas.HEIGHT - controlsBarHeight - (controlsBarHeight >> 3)) {
			y = MainCanvas.HEIGHT - controlsBarHeight - (controlsBarHeight >> 3) - raiseBoxHeight;
		}

		if ((x + raiseBoxWidth + (raiseBoxWidth >> 2)) < MainCanvas.WIDTH - sprIcons.getWidth()) {
			y += controlsBarHeight >> 2;
			if (y < (playgroundCenterY + (playgroundHeight >> 1) + (controlsBarHeight >> 2))) {
				y = playgroundCenterY + (playgroundHeight >> 1) + (controlsBarHeight >> 2);
			}
		}

		rectArrowsContextRaise = new Rectangle[2];
		// The up arrow sits right above the box's middle and the down arrow just below it.
		rectArrowsContextRaise[0] = new Rectangle(x, (raiseBoxHeight >> 1) + y - arrowsHeight, arrowsWidth, arrowsHeight);
		rectArrowsContextRaise[1] = new Rectangle(x, (raiseBoxHeight >> 1) + y + 1, arrowsWidth, arrowsHeight);
	}

	/**
	 * Puts the dialog arrows on the value line, a quarter of the box width in from each side. The
	 * blinds dialog spreads them out by a further eighth of the width on portrait screens, or a
	 * sixteenth on square ones.
	 */
	public void setArrows() {
		int iTotalTextHeight = prepText1.getTextHeight()
				+ fontGold.getHeight()
				+ prepText2.getTextHeight();

		int y = rectDialog.getCenterY()
				+ (iTotalTextHeight >> 1) - (fontGold.getHeight() >> 1)
				- (rectArrowsDialog[0].height >> 1);
		rectArrowsDialog[0].x = rectDialog.x
				+ (rectDialog.width >> 2);
		rectArrowsDialog[0].y = y;
		rectArrowsDialog[1].x = rectDialog.getRight()
				- (rectDialog.width >> 2) - sprArrows.getWidth();
		rectArrowsDialog[1].y = y;
		if (step == STEP_VALUE_OF_BLINDS) {
			if (MainCanvas.WIDTH < MainCanvas.HEIGHT) {
				rectArrowsDialog[0].x -= (rectDialog.width >> 3);
				rectArrowsDialog[1].x += (rectDialog.width >> 3);
			} else if (MainCanvas.WIDTH == MainCanvas.HEIGHT) {
				rectArrowsDialog[0].x -= (rectDialog.width >> 4);
				rectArrowsDialog[1].x += (rectDialog.width >> 4);
			}
		}
	}

	/**
	 * Called on each frame the menu slides, so the context arrows follow the human's seat.
	 */
	public void setArrowsContext() {
		if (pPlayer[0] != null) {
			rectArrowsContext[0].x = pPlayer[0].getContextArrowsX(0);
			rectArrowsContext[0].y = pPlayer[0].getContextArrowsY();
			rectArrowsContext[1].x = pPlayer[0].getContextArrowsX(1);
			rectArrowsContext[1].y = pPlayer[0].getContextArrowsY();
		}
	}

	/**
	 * Starts sliding the human's action menu in. closeContextMenu below starts sliding it out, and
	 * updateContextMenu does the movement.
	 */
	public void openContextMenu() {
		playSoundContextMenuIn();
		bContextMenuOut = false;
		bContextMenuIn = true;
	}

	public void closeContextMenu() {
		bContextMenuIn = false;
		bContextMenuOut = true;
	}

	/**
	 * Slides the menu by 1/32 of the screen width per frame, which is 15 pixels on a 480-wide
	 * screen. It snaps to the end and clears the flag when less than one step remains. The human's
	 * seat and arrows are lifted by the distance the menu has risen.
	 */
	public void updateContextMenu() {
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

			pPlayer[0].setUserShiftY(MainCanvas.HEIGHT - contextMenuY);

			setArrowsContext();
		}
	}

	/**
	 * Builds the opponent-count dialog. It is three quarters of the screen width (of the height in
	 * landscape) wide, centered on the table, and tall enough for the question, one gold line, two
	 * big lines and an arrow.
	 */
	public void initNumberOfOpponentsDialog() {
		int width = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 2);
		if (MainCanvas.WIDTH > MainCanvas.HEIGHT) {
			width = MainCanvas.HEIGHT - (MainCanvas.HEIGHT >> 2);
		}

		prepText1.prepareText(
				strChooseNumberOfOpponents,
				width - (width >> 3));
		prepText2.prepareText("" + (players - 1), width);
		int x = (MainCanvas.WIDTH >> 1) - (width >> 1);
		int height = prepText1.getTextHeight()
				+ fontGold.getHeight()
				+ (fontGoldBig.getHeight() << 1)
				+ sprArrows.getHeight();
		int y = playgroundCenterY - (height >> 1);
		rectDialog = new Rectangle(x, y, width, height);
		setArrows();

		openDialog();
	}

	/**
	 * Gives each rival a different face out of eight by drawing again until an unused one comes
	 * up. There are at most four rivals, so a free face always exists. Then the seats are built.
	 */
	public void initPlayers() {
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
	
	/**
	 * Lays out the seats for the current number of players. There are six anchor positions: bottom
	 * center for the human, lower and upper left, top center, and upper and lower right. Five
	 * players use all of them except top center, clockwise from the human; four drop lower right;
	 * three keep only the upper corners; two put the rival at top center. Each seat also gets a
	 * bet box position toward the table center and an orientation: -1 for the human, 0 for the
	 * left side and top center, 1 for the right side.
	 */
	public void setPlayers()
	{		
		Resources.loadImage(19);
		int playerBottomW=imgBoxLong.getWidth();
		int playerTopW=(Resources.resImgs[19].getWidth()+(cardSpace<<1)+(imgCardPlaceholderPlayer.getWidth()<<1));
		int playerTopH=imgBoxShort.getHeight() + cardSpace + imgCardPlaceholderPlayer.getHeight();
		//information area space from the edge of
		//playzone
		int infoAreaShift = MainCanvas.HEIGHT/160;
		if(infoAreaShift<1) infoAreaShift = 1;
		// DIFF moves the side bet boxes toward the center by 5/32 of a rival seat's width. Below,
		// the bet rows sit halfway between the middle card row's edge and the lower or upper seat
		// row.
		int DIFF = (playerTopW>>3)+(playerTopW>>5);
		//player x1 - bottom (user)
		int	x1 = (MainCanvas.WIDTH>>1) - (playerBottomW>>1);
		//player x2 - left
		int	x2 = (MainCanvas.WIDTH>>1) - (playgroundWidth>>1) + infoAreaShift;
		//player x3 - middle top
		int	x3 = (MainCanvas.WIDTH>>1) - (playerTopW>>1) - (imgBoxSlimSelected.getWidth()>>3);
		//player x4 - right
		int	x4 = (MainCanvas.WIDTH>>1) + (playgroundWidth>>1) - playerTopW - infoAreaShift;
		//player y1 - down
		int	y1 = MainCanvas.HEIGHT - cardSpace - imgCardPlaceholderPlayer.getHeight();
		//player y2 - lower row of rivals
		int	y2 = playgroundCenterY + (playgroundHeight >>1) - playerTopH - infoAreaShift;
		//player y4 - top
		int	y4 = playgroundCenterY - (playgroundHeight >>1) + infoAreaShift;
			
		//bet x1
		int	bx1 = (MainCanvas.WIDTH>>1) - (imgBoxSlimSelected.getWidth()>>1);
		//bet x2 - left
		int	bx2 = (playerTopW >> 1) + x2 + (DIFF) - (imgBoxSlimSelected.getWidth()>>1);
		//bet x3 - right
		int	bx3 = (playerTopW >> 1) + x4 - (DIFF) - (imgBoxSlimSelected.getWidth()>>1);
		//int bet y2 
		int by2 = playgroundCenterY + (imgCardPlaceholderPlayer.getHeight()>>1) + (((y2-playgroundCenterY-(imgCardPlaceholderPlayer.getHeight()>>1))>>1)) - (imgBoxSlimSelected.getHeight()>>1);
		//bet y3
		int by3 = y4 + playerTopH + ((playgroundCenterY-(imgCardPlaceholderPlayer.getHeight()>>1)-y4-playerTopH)>>1) - (imgBoxSlimSelected.getHeight()>>1);
		
		// The side seats are kept at least one card gap inside the screen.
		if(x2<cardSpace) x2 = cardSpace;
		if(x4>MainCanvas.WIDTH - cardSpace - playerTopW) x4 = MainCanvas.WIDTH - cardSpace - playerTopW;
		
		// On square and landscape screens, the side bet boxes move further toward the center.
		if(MainCanvas.WIDTH == MainCanvas.HEIGHT){
			bx2 += (imgBoxSlimSelected.getWidth())>>2;
			bx3 -= (imgBoxSlimSelected.getWidth())>>2;
		}
		else if(MainCanvas.WIDTH > MainCanvas.HEIGHT){
			bx2 += (imgBoxSlimSelected.getWidth())>>1;
			bx3 -= (imgBoxSlimSelected.getWidth())>>1;
		}
		// initial position of players on the screen
		int[] POM_POSITION_X = {x1,x2,x2,x3,x4,x4};
		int[] POM_POSITION_Y = {y1,y2,y4,y4,y4,y2};
		
		// final position of players on the screen
		int[] position_x = new int[players];
		int[] position_y = new int[players];
		int[] orientation = new int[players];
		int[] bet_x = new int[players];
		int[] bet_y = new int[players];
		
		//initial settings of different number of players
		//not more than five players can play
		position_x[0] = POM_POSITION_X[0]; position_y[0] = POM_POSITION_Y[0]; orientation[0] = -1;
		bet_x[0] = bx1;
		bet_y[0] = by2;
		
		switch(players){
			case 5:
				position_x[1] = POM_POSITION_X[1]; position_y[1] = POM_POSITION_Y[1]; orientation[1] = 0;
				bet_x[1] = bx2;
				bet_y[1] = by2;
				position_x[2] = POM_POSITION_X[2]; position_y[2] = POM_POSITION_Y[2]; orientation[2] = 0;
				bet_x[2] = bx2;
				bet_y[2] = by3;
				position_x[3] = POM_POSITION_X[4]; position_y[3] = POM_POSITION_Y[4]; orientation[3] = 1;
				bet_x[3] = bx3;
				bet_y[3] = by3;
				position_x[4] = POM_POSITION_X[5]; position_y[4] = POM_POSITION_Y[5]; orientation[4] = 1;
				bet_x[4] = bx3;
				bet_y[4] = by2;
			break;
			case 4:
				position_x[1] = POM_POSITION_X[1]; position_y[1] = POM_POSITION_Y[1]; orientation[1] = 0;
				bet_x[1] = bx2;
				bet_y[1] = by2;
				position_x[2] = POM_POSITION_X[2]; position_y[2] = POM_POSITION_Y[2]; orientation[2] = 0;
				bet_x[2] = bx2;
				bet_y[2] = by3;
				position_x[3] = POM_POSITION_X[4]; position_y[3] = POM_POSITION_Y[4]; orientation[3] = 1;
				bet_x[3] = bx3;
				bet_y[3] = by3;
			break;
			
			case 3:
				position_x[1] = POM_POSITION_X[2]; position_y[1] = POM_POSITION_Y[2]; orientation[1] = 0;
				bet_x[1] = bx2;
				bet_y[1] = by3;
				position_x[2] = POM_POSITION_X[4]; position_y[2] = POM_POSITION_Y[4]; orientation[2] = 1;
				bet_x[2] = bx3;
				bet_y[2] = by3;
			break;
			
			case 2:
				position_x[1] = POM_POSITION_X[3]; position_y[1] = POM_POSITION_Y[3]; orientation[1] = 0;
				bet_x[1] = bx1;
				bet_y[1] = by3;
			break;
		}
		
		pPlayer = new Player[players];
		for(int i=0; i<players; i++){
			pPlayer[i] = new Player(i,  PLAYERS_FACE[i], position_x[i], position_y[i], orientation[i], bet_x[i], bet_y[i]);
		}
	}

	/**
	 * The hole card rest positions come from each seat's two card slots.
	 */
	public void initCardsPos()
	{
		// init destination X,Y coordinates of hole cards
		CARDS_RIGHT_POS_X = new int[(players<<1)];
		CARDS_RIGHT_POS_Y = new int[(players<<1)];
		for(int i=0; i<(players<<1); i+=2)
		{
			int player = i/2;
			CARDS_RIGHT_POS_X[i] = pPlayer[player].getCard1X();
			CARDS_RIGHT_POS_Y[i] = pPlayer[player].getCardY();
			CARDS_RIGHT_POS_X[i+1] = pPlayer[player].getCard2X();
			CARDS_RIGHT_POS_Y[i+1] = pPlayer[player].getCardY();
		}
	}

	/**
	 * The markers start at the deck and then slide out to their seats.
	 */
	public void initChips()
	{
		CHIP_X = new int[3];
		CHIP_Y = new int[3];
		for(int i=0; i<3; i++){
			CHIP_X[i] = cardStackX;
			CHIP_Y[i] = cardStackY;
		}
		setChipsPos();
	}
	
	/**
	 * Aims each marker at its seat's chip center. When the button and the big blind are on the
	 * same seat, the two markers are pushed a quarter width apart; on the human's seat both also
	 * move a quarter to the right, and elsewhere they are kept inside the screen.
	 */
	public void setChipsPos()
	{
		setActivePlayers();
		
		CHIP_RIGHT_POS_X = new int[3];
		CHIP_RIGHT_POS_Y = new int[3];
		
		CHIP_RIGHT_POS_X[0] = pPlayer[dealer].getChipCenterX()-(sprChips.getWidth()>>1);
		CHIP_RIGHT_POS_X[1] = pPlayer[smallBlind].getChipCenterX()-(sprChips.getWidth()>>1);
		CHIP_RIGHT_POS_X[2] = pPlayer[bigBlind].getChipCenterX()-(sprChips.getWidth()>>1);
		
		CHIP_RIGHT_POS_Y[0] = pPlayer[dealer].getChipCenterY()-(sprChips.getHeight()>>1);
		CHIP_RIGHT_POS_Y[1] = pPlayer[smallBlind].getChipCenterY()-(sprChips.getHeight()>>1);
		CHIP_RIGHT_POS_Y[2] = pPlayer[bigBlind].getChipCenterY()-(sprChips.getHeight()>>1);
		
		if(dealer==bigBlind)
		{
			CHIP_RIGHT_POS_X[0] -= sprChips.getWidth()>>2;
			CHIP_RIGHT_POS_X[2] += sprChips.getWidth()>>2;
			
			if(dealer==0){
				CHIP_RIGHT_POS_X[0] += sprChips.getWidth()>>2;
				CHIP_RIGHT_POS_X[2] += sprChips.getWidth()>>2;
			}
			else if(CHIP_RIGHT_POS_X[0]<=0){
				int shiftX = 1-CHIP_RIGHT_POS_X[0];
				CHIP_RIGHT_POS_X[0] += shiftX;
				CHIP_RIGHT_POS_X[2] += shiftX;
			}
			else if(CHIP_RIGHT_POS_X[2]+sprChips.getWidth()>=MainCanvas.WIDTH-1)
			{
				int shiftX = CHIP_RIGHT_POS_X[2]+sprChips.getWidth()-(MainCanvas.WIDTH-1);
				CHIP_RIGHT_POS_X[0] -= shiftX;
				CHIP_RIGHT_POS_X[2] -= shiftX;
			}
		}
	}
	
	/**
	 * Slides the markers while bMovingChips is set. In the first hand each blind marker starts
	 * moving only at its own marking step; in later hands all three move together. The flag clears
	 * once all three have arrived.
	 */
	public void updateChips()
	{
		if(bMovingChips)
		{
			if(CHIP_X[0]!=CHIP_RIGHT_POS_X[0]||CHIP_Y[0]!=CHIP_RIGHT_POS_Y[0])
			{
				ddaChips(0);
			}
			if(step>=STEP_MARK_SMALL_BLIND||hand>0)
			{
				if(CHIP_X[1]!=CHIP_RIGHT_POS_X[1]||CHIP_Y[1]!=CHIP_RIGHT_POS_Y[1])
				{
					ddaChips(1);
				}
			}
			if(step>=STEP_MARK_BIG_BLIND||hand>0)
			{
				if(CHIP_X[2]!=CHIP_RIGHT_POS_X[2]||CHIP_Y[2]!=CHIP_RIGHT_POS_Y[2])
				{
					ddaChips(2);
				}
			}
			//set moving to false, if all chips are at right positions
			if(	CHIP_X[0]==CHIP_RIGHT_POS_X[0]&&CHIP_Y[0]==CHIP_RIGHT_POS_Y[0]&&
				CHIP_X[1]==CHIP_RIGHT_POS_X[1]&&CHIP_Y[1]==CHIP_RIGHT_POS_Y[1]&&
				CHIP_X[2]==CHIP_RIGHT_POS_X[2]&&CHIP_Y[2]==CHIP_RIGHT_POS_Y[2])
			{
				bMovingChips = false;
			}
		}
		
		
		
	}

	
	/**
	 *  initial and right position for bet box and chips value 
	 */
	public void initBetsPos()
	{
		BET_X = new int[players];
		BET_Y = new int[players];
		
		BET_RIGHT_POS_X = new int[players];
		BET_RIGHT_POS_Y = new int[players];
		
		BETS_X = new int[players];
		BETS_Y = new int[players];
		
		// A new BET starts at the seat's chip label and moves to the bet box. The collected BETS
		// rest in the bet box until they fly to the pot.
		for(int i=0; i<players; i++)
		{			
			BET_RIGHT_POS_X[i] = (pPlayer[i].getBetX());
			BET_RIGHT_POS_Y[i] = (pPlayer[i].getBetY());
			
			BETS_X[i] = (BET_RIGHT_POS_X[i]);
			BETS_Y[i] = (BET_RIGHT_POS_Y[i]);
			
			BET_X[i] = (pPlayer[i].getChipsValueX());
			BET_Y[i] = (pPlayer[i].getChipsValueY());
		}
		
	}
	/**
	 * compute (potX,potY) - position of pot image
	 * and (pomPotX, pomPotY) - position of the slim box inside the pot box
	 * 
	 */
	public void initPotPos()
	{
		// By operator precedence this is (width - boxes) >> 2, the spare width split into four
		// parts: one part left of the level box, two between the boxes and one at the right. A
		// 480-wide screen with 200 and 120 wide boxes gives 40, which puts the pot at x = 200 +
		// 120 = 320.
		int space = (MainCanvas.WIDTH - imgBoxLong.getWidth() - imgBoxShort.getWidth()>>2);
		if(imgPotBoxBlack!=null)
			space = (MainCanvas.WIDTH - imgBoxLong.getWidth() - imgPotBoxBlack.getWidth()>>2);
		
		int rightPosX = imgBoxLong.getWidth() + (space<<1) + (space);
		int rightPosY = (statusBarHeight>>1)-(imgBoxShort.getHeight()>>1);
		if(imgPotBoxBlack!=null)
			rightPosY = (statusBarHeight>>1)-(imgPotBoxBlack.getHeight()>>1);
		potX = rightPosX;
		potY = rightPosY;
		
		// pomPotX and pomPotY right-align the slim box inside the short box and center it
		// vertically.
		pomPotX = potX + imgBoxShort.getWidth()-imgBoxSlimSelected.getWidth();
		pomPotY = potY + (imgBoxShort.getHeight()>>1) - (imgBoxSlimSelected.getHeight()>>1);
	}
	
	/**
	 * Sets value of small and big blinds
	 */
	public void initBlinds()
	{
		//find smallest player stack
		int minChips = CHIPS[0];
		// maxBlinds becomes the last level, from index 0 up to 6, whose big blind (twice the
		// small) the shortest stack can post; the scan stops at the first level that fails. For
		// example, a small blind of 50 passes for a 100-chip shortest stack, but 60 does not.
		for(int i=0; i<players; i++)
		{
			if(CHIPS[i]<minChips)
				minChips = CHIPS[i];
		}
		
		//set maximal blinds level
		maxBlinds = 0;
		for(int i=0; i<GameDefines.BLINDS.length; i++)
		{
			if(GameDefines.BLINDS[i]*2<=minChips
			//maximal blinds level is capped at index 6
			&&i<=6)
			{
				maxBlinds = i;
			}
			else break;
		}
		
		raiseBlindsCounter=0;
		
		//set initial blinds values and init game
		if(maxBlinds==0){
			// When only the lowest level is possible there is nothing to choose, so the dialog is
			// skipped. Otherwise the dialog opens on level 3, or on the highest allowed level if
			// that is lower.
			blindsPointer = 0;
			sbValue = GameDefines.BLINDS[blindsPointer];
			bbValue = sbValue*2;
			
			initNextStep();
		}
		else{
			//allow player to choose blinds
			blindsPointer = 3;
			if(blindsPointer>maxBlinds)
				blindsPointer = maxBlinds;
			sbValue = GameDefines.BLINDS[blindsPointer];
			bbValue = sbValue*2;
			
			initBlindsValuesDialog();
		}
	}
	
	/**
	 * Initialize structures needed for blinds values choice dialog
	 */
	public void initBlindsValuesDialog()
	{
		// Uses the same layout as the opponent dialog, with the value shown as small/big.
		int width = MainCanvas.WIDTH - (MainCanvas.WIDTH>>2);
		if(MainCanvas.WIDTH>MainCanvas.HEIGHT)
			width = MainCanvas.HEIGHT - (MainCanvas.HEIGHT>>2);
		
		prepText1.prepareText(strChooseBlinds, width-(width>>3));
		prepText2.prepareText(sbValue + "/" + bbValue, width);
		int x = (MainCanvas.WIDTH>>1) - (width>>1);
		int height = prepText1.getTextHeight()+fontGold.getHeight()+(fontGoldBig.getHeight()<<1) + sprArrows.getHeight();
		int y = playgroundCenterY - (height>>1);
		
		rectDialog = new Rectangle(x, y, width, height);
		
		setArrows();
		
		openDialog();
	}
	
	/**
	 * For a new game, resets the deck and the seat arrays to one-element placeholders and computes
	 * the five community card rest positions. Every card starts at the deck. Seat-sized arrays are
	 * created later, in initPlayersArrays, once players is known.
	 */
	public void initArrays()
	{
		CARDS = new byte[52];
		COMMUNITY_CARDS = new byte[5];
		HOLE_CARDS = new byte[1];
		for(int i=0; i<52; i++)
		{ CARDS[i] = -1; }
		
		HOLE_CARDS[0] = -1;
		
		
		ACTIVE = new byte[1];
		WINNER = new byte[1];
		PLAYERS_MODE = new byte[1];
		ACTION = new byte[1];
		SHOWN_CARDS = new byte[1];
		CHIPS = new int[1];
		BUY_IN = new int[1];
		BET = new int[1];
		BETS = new int[1];
		POT = new int[1];
		POT_PLAYERS = new byte[1];
		INDIVIDUAL_LIMITS = new int[1];
		LIMITS = new int[1];
		POT_WINNERS = new int[1];
		CARDS_X = new int[1];
		CARDS_Y = new int[1];
		CARDS_RIGHT_POS_X = new int[1];
		CARDS_RIGHT_POS_Y = new int[1];
		COMMUNITY_CARDS_X = new int[5];
		COMMUNITY_CARDS_Y = new int[5];
		COMMUNITY_CARDS_RIGHT_POS_X = new int[5];
		COMMUNITY_CARDS_RIGHT_POS_Y = new int[5];
		BET_X = new int[1];
		BET_Y = new int[1];
		BET_RIGHT_POS_X = new int[1];
		BET_RIGHT_POS_Y = new int[1];
				
		ACTION[0] = ACTION_NONE;
		PLAYERS_MODE[0] = MODE_EASY;
		ACTIVE[0] = ACTIVE_ACTIVE;
		SHOWN_CARDS[0] = 1;
		WINNER[0] = -1;
		CHIPS[0] = 0;
		BUY_IN[0] = 0;
		BET[0] = 0;
		BETS[0] = 0;
		POT[0] = 0;
		POT_PLAYERS[0] = 0;
		INDIVIDUAL_LIMITS[0] = 0;
		LIMITS[0] = 0;
		POT_WINNERS[0] = -1;
		CARDS_X[0] = -1;
		CARDS_Y[0] = -1;
		CARDS_RIGHT_POS_X[0] = -1;
		CARDS_RIGHT_POS_Y[0] = -1;
		BET_X[0] = -1;
		BET_Y[0] = -1;
		BET_RIGHT_POS_X[0] = -1;
		BET_RIGHT_POS_Y[0] = -1;
		
		
		//community cards position
		int pomWidth = (imgCardPlaceholderTable.getWidth());
		// Five placeholders in a row centered on the table, separated by 1/8 of a placeholder
		// width. For 40-pixel placeholders the gap is 5, and the x offsets from the middle one are
		// -90, -45, 0, 45 and 90.
		int pomHeight = (imgCardPlaceholderTable.getHeight());
		int shiftX = pomWidth>>3;
		if(shiftX<1)shiftX = 1;
		int x = (MainCanvas.WIDTH>>1) - (pomWidth>>1);
		int y = playgroundCenterY - (pomHeight>>1);
		int[] POM_X = {x-(pomWidth<<1)-(shiftX<<1), 
				x-pomWidth-shiftX, x, x+pomWidth+shiftX, 
				x+(pomWidth<<1)+(shiftX<<1)};
		for(int i=0; i<5; i++)
		{
			COMMUNITY_CARDS[i] = -1;
			COMMUNITY_CARDS_X[i] = cardStackX;
			COMMUNITY_CARDS_Y[i] = cardStackY;	
			COMMUNITY_CARDS_RIGHT_POS_X[i] = POM_X[i] + (pomWidth>>1) - (cardWidth>>1);
			COMMUNITY_CARDS_RIGHT_POS_Y[i] = y + (pomHeight>>1) - (cardHeight>>1);
		}
		
		potX = 0;
		potY = 0;
		
		winChipFrame = 0;
		
		initCardsAnalysis();
	}
	
	/**
	 * Resets the seat state for each hand: no cards, no action and no stake, every seat active
	 * again with only the human's cards shown, and a new random style for each rival. On the first
	 * hand it also sizes the card position arrays and deals the starting stacks, multiples of 100
	 * from 3000 up for the human and from 2000 up for the rivals. BUY_IN then records every stack,
	 * checkInactivePlayers benches seats that cannot post the big blind, and initPotArrays works
	 * out the side pots.
	 */
	public void initPlayersArrays()//size of arrays depending on number of players
	{
		HOLE_CARDS = new byte[(players<<1)];
		ACTION = new byte[players];
		PLAYERS_MODE = new byte[players];
		ACTIVE = new byte[players];
		SHOWN_CARDS = new byte[players];
		BET = new int[players];
		BETS = new int[players];
		WINNER = new byte[players];
		
		for(int i=0; i<HOLE_CARDS.length; i++)
			HOLE_CARDS[i] = -1;
		
		//init hand start coordinates
		if(hand==0)
		{
			CHIPS = new int[players];
			BUY_IN = new int[players];
			CARDS_X = new int[(players<<1)];
			CARDS_Y = new int[(players<<1)];
			CARDS_RIGHT_POS_X = new int[(players<<1)];
			CARDS_RIGHT_POS_Y = new int[(players<<1)];
			for(int i=0; i<((players)<<1); i++)
			{
				CARDS_X[i] = cardStackX;
				CARDS_Y[i] = cardStackY;
				CARDS_RIGHT_POS_X[i] = -1;
				CARDS_RIGHT_POS_Y[i] = -1;
			}
		}
		
		for(int i=0; i<players; i++)
		{
			ACTION[i] = ACTION_NONE;
			BET[i] = 0;
			BETS[i] = 0;
			if(i!=0)PLAYERS_MODE[i] = (byte)RandomNum.getRandomUInt(3); //random mode for each rival
			ACTIVE[i] = ACTIVE_ACTIVE;
			SHOWN_CARDS[i] = 0;
			WINNER[i] = -1;
		}
		SHOWN_CARDS[0] = 1;
		//chips on start
		if(hand==0)
		{
			CHIPS[0] = (RandomNum.getRandomUInt(21)+30)*100;
			for(int i=1; i<players; i++)
			{
				CHIPS[i] = (RandomNum.getRandomUInt(31)+20)*100;
			}
			
			trace("CHIPS", CHIPS);
		}
		
		for(int i=0; i<players; i++)
		{
			BUY_IN[i] = CHIPS[i];
		}
		
		checkInactivePlayers();
		initPotArrays();
	}
	
	/**
	 * Adds a collected stake to pot, then refills POT from the start. pot is capped at the sum of
	 * LIMITS, the most the stacks can put in, and poured into the pots in order, each up to its
	 * limit. For example, LIMITS of 3000 and 3000 with a pot of 4200 give POT 3000 and 1200.
	 */
	public void addPot(int bet){
		pot+=bet;	
		int maxPot = 0;
		for (int i=0;i<LIMITS.length;i++){
			maxPot+=LIMITS[i];
		}
		if (maxPot>0&&pot>maxPot) pot = maxPot;
		
		int pomPot = pot;
		int id = 0;
		while(pomPot > 0){
			
			int limit;
			if ( id < LIMITS.length) limit = LIMITS[id];
			else limit = pomPot;

			if (pomPot > limit) 	POT[id] = limit;
			else POT[id] = pomPot;
			
			
			pomPot-=limit;
			id++;
			
		}
			
	}

	/**
	 * method splitting the pot into side pots limited by buy-ins of active players
	 *
	 */
	public void initPotArrays(){
		// There can be at most players - 1 pots.
		POT = new int[players-1];
		for (int i=0;i<POT.length;i++){
			POT[i]=0;
		}
		
		int pointer = 0;
		
		// There is one limit per active player, minus one, because the top stack never has to be
		// matched; equal stacks give a limit of 0.
		INDIVIDUAL_LIMITS = new int[activePlayers-1];
		LIMITS = new int[activePlayers-1];
		for (int i=0;i<LIMITS.length;i++){
			INDIVIDUAL_LIMITS[i]=0;
			LIMITS[i]=0;
		}
		
		POT_PLAYERS = new byte[players*(activePlayers-1)];
		POT_WINNERS = new int[players*(activePlayers-1)];
		for (int i=0;i<POT_PLAYERS.length;i++){
			POT_PLAYERS[i]=-1;
			POT_WINNERS[i]=-1;
		}
		
		int[] POM_BUY_IN = new int[players];
		for (int i=0;i<players;i++){
			POM_BUY_IN[i]=BUY_IN[i];
		}
		//limits from the smallest buy-in upwards
		for (int i=0;i<LIMITS.length;i++){
			// Each pass takes the smallest buy-in left among the active seats. Its amount above
			// the earlier limits is what every seat still covering puts into this pot. For
			// example, with stacks of 1000, 2500 and 4000, pot 0 takes 1000 from each (limit 3000)
			// and pot 1 takes 1500 from the two bigger stacks (limit 3000).
			int id = 0;
			while (POM_BUY_IN[id]<=0||ACTIVE[id]==ACTIVE_INACTIVE) id++;
			for (int j=0;j<players;j++){
				if (ACTIVE[j]==ACTIVE_ACTIVE&&POM_BUY_IN[j]<POM_BUY_IN[id]&&POM_BUY_IN[j]>0){
					id = j;
				}
			}
			int min = POM_BUY_IN[id];
			if (i>0){
				for (int j=i-1;j>=0;j--){
					min-=INDIVIDUAL_LIMITS[j];
				}
			}
			INDIVIDUAL_LIMITS[i] = min;
			LIMITS[i] = (activePlayers-i)*min;
			POM_BUY_IN[id] = -1;
		}
		
		POM_BUY_IN = new int[players];
		for (int i=0;i<players;i++){
			POM_BUY_IN[i]=BUY_IN[i];
		}
		byte[] POM_IDS = new byte[players];
		for (int i=0;i<players;i++){
			POM_IDS[i]=-1;
		}
		//player ids ordered from the highest buy-in
		for (int i=0;i<activePlayers;i++){
			// Puts the seat ids in order from the largest buy-in down.
			int id = 0;
			while (POM_BUY_IN[id]<=0) id++;
			for (int j=0;j<players;j++){
				if (POM_BUY_IN[j]>POM_BUY_IN[id]&&POM_BUY_IN[j]>0){
					id = j;
				}
			}
			POM_IDS[i]=(byte)id;
			POM_BUY_IN[id]=-1;
		}
		// The seat ranked i appears in pots 0 up to min(activePlayers - i, activePlayers - 1) - 1.
		// In the example above every seat is in pot 0, and only the two bigger stacks are in pot
		// 1.
		for (int i=0;i<players;i++){
			int max = activePlayers-i;
			if (max>activePlayers-1) max = activePlayers-1;
			for (int j=0;j<max;j++){
				pointer = players*j+i;
				POT_PLAYERS[pointer]=POM_IDS[i];
			}
		}
	}
	
	/**
	 * Builds a random order of the 52 ids. Each draw picks a random slot and, if that slot is
	 * already used, walks forward, wrapping at the end, to the next free one. Dealing then takes
	 * cards from index 51 downward.
	 */
	public void shuffleCards(){
		for (int i=0;i<52;i++){
			CARDS[i]	=	(byte)i;
		}
		
		byte[] POM = new byte[52];
		for (int i=0;i<52;i++){
			int rand=RandomNum.getRandomUInt(52);

			while (CARDS[rand]==-1){
				if (rand==51) rand=0;
				else rand++;
			}
			POM[i]=CARDS[rand];
			CARDS[rand]=-1;
		}
		for (int i=0;i<52;i++){
			CARDS[i]=POM[i];
		}
		cardsPointer=51;
		holeCardsPointer=0;
		communityCardsPointer=0;
	}

	/**
	 * method sets values for player, dealer, first actualPlayer in hand
	 *
	 */
	public void initDealerAndBlinds(){
		// The last seat gets the big blind and the two seats before it the small blind and the
		// button. With 5 players that is seats 2, 3 and 4. With 2 players the button wraps onto
		// seat 1, the big blind, which setChipsPos allows for.
		bigBlind=players-1;
		smallBlind=bigBlind-1;
		dealer=smallBlind-1;
		if (dealer<0) dealer=players-1;
		
		actualPlayer=0;
		startingPlayer=0;
		
	}
	
	/**
	 * method move button with dealer and blinds to next player
	 *
	 */
	public void nextDealer(){
		// Each marker moves to the next active seat after the previous marker, so benched seats
		// are skipped, and the first to act is the seat after the big blind. With two active
		// seats, the button and the big blind fall on the same seat.
		dealer = (dealer+1)%players;
		while(ACTIVE[dealer]==ACTIVE_INACTIVE) dealer = (dealer+1)%players;
		smallBlind = (dealer+1)%players;
		while(ACTIVE[smallBlind]==ACTIVE_INACTIVE) smallBlind = (smallBlind+1)%players;
		bigBlind = (smallBlind+1)%players;
		while(ACTIVE[bigBlind]==ACTIVE_INACTIVE) bigBlind = (bigBlind+1)%players;
		actualPlayer = (bigBlind+1)%players;
		while(ACTIVE[actualPlayer]==ACTIVE_INACTIVE) actualPlayer = (actualPlayer+1)%players;
		startingPlayer = actualPlayer;
		setChipsPos();
		playSoundMoveCard();
		bMovingChips = true;
		
	}

	/**
	 * method finding new players to play next hand
	 *
	 */
	public void nextHand(){
		System.out.println("\n \nNEXT HAND\n \n");
		int pomActivePlayersOld =0;
		activePlayers = 0;
		for (int i=0;i<players;i++){
			if (ACTIVE[i]==ACTIVE_ACTIVE){
				pomActivePlayersOld++;
			}
		}
		// Seats that can no longer post the big blind are benched for good, and the flip sound
		// marks that someone dropped out.
		for (int i=0;i<players;i++){
			if (CHIPS[i]>=bbValue&&ACTIVE[i]!=ACTIVE_INACTIVE){
				activePlayers++;
			}else if (ACTIVE[i]==ACTIVE_ACTIVE){
				ACTIVE[i] = ACTIVE_INACTIVE;
				
			}
		}
		if (pomActivePlayersOld>activePlayers){
			playSoundFlipCard();
		}
		activePlayingPlayers = activePlayers;
		raiseValueCounter = 0;
		hand++;
		
		minRaiseValue = 0;
		maxRaiseValue = 0;
		
		pot = 0;
		highestBet = 0;

		pomRaiseValue = 0;	
		playersSelection=ACTION_NONE;
		
		shownCardsPlayer = -1;
		highlightedPlayer = -1;
		winnersCount = 0;
		movingPotValue = 0;
		movingPotPom = 0;
		endDialogPointer = 0;
		step=STEP_VALUE_OF_BLINDS;
		
		// Every fifth hand the blinds go up one level, provided every active seat could still post
		// the new big blind; if not, the check repeats next hand. For example, moving to a small
		// blind of 100 needs each active stack to hold at least 200.
		raiseBlindsCounter++;
		if (raiseBlindsCounter >= 5&&blindsPointer<maxBlinds){
			boolean bOk=true;
			for (int i=0;i<players;i++){
				if (ACTIVE[i]==ACTIVE_ACTIVE&&CHIPS[i] < (GameDefines.BLINDS[blindsPointer+1]<<1)){
					bOk=false;
					break;
				}
			}
			if (bOk){
				blindsPointer++;
				sbValue = GameDefines.BLINDS[blindsPointer];
				bbValue = sbValue<<1;
				raiseBlindsCounter=0;
			}
		}
		
		// The order matters: flags are cleared, the seat arrays and pots rebuilt, the deck
		// shuffled and the markers moved before the first step of the new hand is scheduled.
		initParams();
		initTime();
		initPlayersArrays();
		initArrows();
		shuffleCards();
		nextDealer();
		
		initNextStep();
		
		Scores.initWinsSum();

		
	}
	
	/**
	 * Benches the seats whose chips are below the big blind and recounts both active totals.
	 */
	public void checkInactivePlayers(){
		activePlayers = 0;
		for (int i=0;i<players;i++){
			if (CHIPS[i]<bbValue){
				ACTIVE[i]=ACTIVE_INACTIVE;
				
			}else{
				activePlayers++;
			}
		}
		activePlayingPlayers = activePlayers;
	}
	
	/**
	 * Moves to the next STEP_ and starts it. The setup steps chain on by calling initNextStep
	 * themselves. The dealing, betting and showdown steps hand over to their own updaters, which
	 * call initNextStep when they are done.
	 */
	public void nextStep(){
		step++;
		System.out.println("STEP: "+step);
		
		switch (step){
		case STEP_NUMBER_OF_OPPONENTS:
			initNumberOfOpponentsDialog();
			initPotPos();
			shuffleCards();
			break;
		// The order matters here: the seat arrays and faces must exist before the seats are laid
		// out, and the seats before the card, bet, pot and marker positions. initBlinds may open
		// the blinds dialog or skip straight on.
		case STEP_VALUE_OF_BLINDS:
			initDealerAndBlinds();
			initPlayersArrays();
			initPlayers();
			initCardsPos();
			initBetsPos();
			setPotsPos();
			initBlinds();
			initChips();
			break;
		case STEP_MARK_DEALER:
			// Falls through, so the dealer step also plays the move sound and chains on like the
			// two marker steps.
			bMovingChips=true;
		case STEP_MARK_SMALL_BLIND:
		case STEP_MARK_BIG_BLIND:
			playSoundMoveCard();
			initNextStep();
			break;
		case STEP_FORCED_BET_SMALL_BLIND:
		case STEP_FORCED_BET_BIG_BLIND:
			playSoundContextMenuOut();
			forcedBet();
			initNextStep();
			break;
		case STEP_DEAL_CARDS:
			initDealingCards();
			break;
		case STEP_PREFLOP:
			if (actualPlayer!=0) 
				playSoundFlipCard();
			setActualPlayer();
			initBetting();
			break;
		case STEP_FLOP:
			// Recounts who can still act. If at most one seat can, the remaining hands are
			// revealed first, because bShownCards holds the dealing back, and the board is dealt
			// out afterward.
			setActivePlayingPlayers(false);
			initDealingCards();
			break;
		case STEP_FLOP_BETTING:
			setActualPlayer();
			initBetting();
			break;
		case STEP_TURN:
			setActivePlayingPlayers(false);
			initDealingCards();
			break;
		case STEP_TURN_BETTING:
			setActualPlayer();
			initBetting();
			break;
		case STEP_RIVER:
			setActivePlayingPlayers(false);
			initDealingCards();
			break;
		case STEP_RIVER_BETTING:
			setActualPlayer();
			initBetting();
			break;
		case STEP_SHOWDOWN:
			setActivePlayingPlayers(false);
			initShowCards();
			break;
		case STEP_EVALUATION:
			initEvaluation();
			break;
		case STEP_END_OF_GAME:
			initEndOfGame();
			break;
		}

		
	}
	
	/**
	 * Opens a betting round. Preflop starts with the big blind as the amount to match; later
	 * rounds start from zero. If at most one seat can act, the round ends at once.
	 */
	public void initBetting(){
		highestBet = 0;
		if (step==STEP_PREFLOP){
			bRaise = true;
			highestBet = bbValue;
		}
		if (activePlayingPlayers<=1){
			initEndOfBettingRound();
		}else{
			betting();
		}
	}
	
	/**
	 * method setting actualPlayer to correct position before new betting round
	 * 
	 */
	public void setActualPlayer(){
		// Preflop, the action starts left of the big blind; in later rounds, left of the button.
		// Benched seats are skipped.
		switch(step){
		case STEP_PREFLOP:
			startingPlayer = (bigBlind+1)%players;
			while(ACTIVE[startingPlayer]==ACTIVE_INACTIVE) startingPlayer = (startingPlayer+1)%players;
			actualPlayer = startingPlayer;
			break;
		case STEP_FLOP_BETTING:
		case STEP_TURN_BETTING:
		case STEP_RIVER_BETTING:
			startingPlayer = (dealer+1)%players;
			while(ACTIVE[startingPlayer]==ACTIVE_INACTIVE) startingPlayer = (startingPlayer+1)%players;
			actualPlayer = startingPlayer;
			break;
		}
		bRaise=false;
		// bStartOfBetting lets betting() pass the starting seat once without closing the round on
		// it.
		bStartOfBetting = true;
	}

	/**
	 * Counts the seats still in the game.
	 */
	public  void setActivePlayers(){
		activePlayers = 0;
		for (int i=0;i<players;i++){
			if (ACTIVE[i]==ACTIVE_ACTIVE) activePlayers++;
		}
	}
	
	/**
	 * method counting players still playing in the hand (not folded, not all-in)
	 * 
	 */
	public void setActivePlayingPlayers(boolean bNextPlayer){
		activePlayingPlayers = 0;
		for (int i=0;i<players;i++){
			if (ACTION[i]!=ACTION_ALL_IN&&ACTION[i]!=ACTION_FOLD&&ACTIVE[i]==ACTIVE_ACTIVE) activePlayingPlayers++;
		}
		// Keeps startingPlayer on a seat still in the hand, because the round closes when the
		// action returns to it.
		if (ACTIVE[startingPlayer]==ACTIVE_INACTIVE||ACTION[startingPlayer]==ACTION_FOLD){
			while (ACTIVE[startingPlayer]==ACTIVE_INACTIVE||ACTION[startingPlayer]==ACTION_FOLD){
				startingPlayer = (startingPlayer+1)%players;
			}
		}
		if (activePlayingPlayers<=1){
			highlightedPlayer = -1;
			initShowCards();
		}else if (bNextPlayer){
			initNextPlayer();
		}
	}

	
	
	/**
	 * Schedules the delay before the next step, and ignores the call if a delay is already
	 * pending. Betting and dealing steps wait 30 frames; the showdown, and hands where at most one
	 * seat can act, wait 1; the rest wait 10. Skipping caps the wait at 3. Labels left from the
	 * previous round are cleared here too.
	 */
	public void initNextStep(){
		if (bNextStep==false)
		{
		  if (activePlayingPlayers<=1&&step<STEP_RIVER_BETTING){
			  nextStepCounter=1;
			  
		  }else if (step==STEP_PREFLOP||step==STEP_FLOP||step==STEP_TURN||step==STEP_RIVER||step==STEP_FLOP_BETTING||step==STEP_TURN_BETTING||step==STEP_RIVER_BETTING){ //betting and dealing rounds
				nextStepCounter=30;
		  }else if (step==STEP_SHOWDOWN){
			nextStepCounter = 1;
			
		  }else nextStepCounter=10;

		  if(bSkip && nextStepCounter > 3){
			  nextStepCounter = 3;
		  }
		  bNextStep=true;
		  initActions();
		}
	}
	
	/**
	 * Counts down the pending step change, held back while cards are being revealed or dealt.
	 */
	public void updateNextStep(){
		if(!bShownCards && bNextStep && !bDealingCards){
			if (nextStepCounter>0){
				nextStepCounter--;
			}else {
				nextStepCounter = 0;
				bNextStep=false;
				nextStep();
			}
		}
	}
	
	/**
	 * Posts a blind from the seat's chips into BET, which then flies to the bet box. The big blind
	 * goes all-in if the blind empties its stack. From the first blind on, bRaise is set and
	 * highestBet is the big blind, so the round opens facing a bet.
	 */
	public void forcedBet(){
		if(step==STEP_FORCED_BET_SMALL_BLIND){
			if(CHIPS[smallBlind] > 0){
				CHIPS[smallBlind] -= sbValue;
				BET[smallBlind] = sbValue;
			}else{
				System.out.println("error: "+"Small blind does not have enough chips!");
			}
		}else if (step==STEP_FORCED_BET_BIG_BLIND){
			if(CHIPS[bigBlind] > 0){
				CHIPS[bigBlind] -= bbValue;
				BET[bigBlind] = bbValue;
				if(CHIPS[bigBlind]==0) ACTION[bigBlind] = ACTION_ALL_IN;
			}else{
				System.out.println("error: "+"Big blind does not have enough chips!");
			}
		}
		if(!bRaise) {
			bRaise=true;
			highestBet=bbValue;
		}
		
		initMoveBet();
	}
	
	/**
	 * Starts revealing hands one seat at a time, after a 5-frame wait.
	 */
	public void initShowCards(){
		shownCardsPlayer = -1;
		shownCardsCounter=5;
		bShownCards = true;		
	}
	
	/**
	 * Reveals the next seat's cards every 20 frames (3 when skipping), going round from
	 * startingPlayer and passing over benched, folded and already shown seats. At the showdown,
	 * the first pass turns all-in labels back to none and waits 30 frames before any reveal. When
	 * nobody is left to show, the next step is scheduled.
	 */
	public void updateShowCards(){
		if(bShownCards && !bMovingBets){
			if(shownCardsCounter>0){
				shownCardsCounter--;
			}else{
				boolean isShownAction = false;
				//find next player whose cards are not shown yet
				findPlayer: {
					// After the first reveal, the search continues from the seat after the last
					// one. The labelled break leaves the block as soon as a seat is found; falling
					// out of the loop means everyone has been shown.
					if(shownCardsPlayer!=-1){
						shownCardsPlayer = (shownCardsPlayer+1)%players;
						do{
							if (ACTIVE[shownCardsPlayer]!=ACTIVE_INACTIVE && ACTION[shownCardsPlayer]!=ACTION_FOLD && SHOWN_CARDS[shownCardsPlayer]!=1) break findPlayer;
							shownCardsPlayer = (shownCardsPlayer+1)%players;
						}while(shownCardsPlayer != startingPlayer);
						bShownCards = false;
					}
					else{
						if(step == STEP_SHOWDOWN){
							for (int i=0;i<players;i++){
								if (ACTIVE[i]==ACTIVE_ACTIVE && ACTION[i]==ACTION_ALL_IN) {
									if(!isShownAction) isShownAction = true;
									ACTION[i] = ACTION_NONE;
									
								}
							}
						}
						if(!isShownAction){
							shownCardsPlayer = startingPlayer;
							do{
								if (ACTIVE[shownCardsPlayer]!=ACTIVE_INACTIVE && ACTION[shownCardsPlayer]!=ACTION_FOLD && SHOWN_CARDS[shownCardsPlayer]!=1) break findPlayer;
								shownCardsPlayer = (shownCardsPlayer+1)%players;
							}while(shownCardsPlayer != startingPlayer);
							bShownCards = false;
						}
					}
				}
				
				if (isShownAction ){
					shownCardsCounter=30;
					
					if(bSkip){
						shownCardsCounter= 3;
					}
				}
				else if(bShownCards){
					if (shownCardsPlayer!=0) 
						playSoundFlipCard();
					SHOWN_CARDS[shownCardsPlayer] = 1;	
					shownCardsCounter=20;
					if(bSkip){
						shownCardsCounter = 3;
					}
				}else{
					initNextStep();
				}
			}
		}
	}
	
	/**
	 * Shows the modal in-game dialog; paint draws it and updatePots waits while it is open.
	 * closeDialog below hides it.
	 */
	public void openDialog()
	{
		bDialogActive = true;
	}
	
	public void closeDialog()
	{
		bDialogActive = false;
	}
	
	/**
	 * Clears the payout copy and waits 30 frames (3 when skipping, which also ends skipping)
	 * before the hands are scored.
	 */
	public void initEvaluation(){
		POT_TEMP = null;
		evaluationCounter=30;
		if (bSkip){
			evaluationCounter = 3;
			bSkip=false;
		}
		bEvaluation=true;
		
	}
	
	/**
	 * When the wait is over, scores every active seat's seven cards, then finds the winners of the
	 * last pot that is not empty.
	 */
	public void updateEvaluation(){
		if (bEvaluation){
			if (evaluationCounter<=0){
				bEvaluation=false;
				initCardsAnalysis();//count combinations of all active players
				for (int i=0;i<players;i++){
					if (ACTIVE[i]==ACTIVE_ACTIVE) setCombination(i);
				}

				identifyWinners(true);
				
			}else evaluationCounter--;
		}
	}
	
	/**
	 * Pays out one pot per call, starting with the last one that is not empty. Among the seats of
	 * that pot still in the hand, the best combination type wins. Ties are broken slot by slot
	 * over the first five SORTED_CARDS, keeping only the seats with the best value at each slot
	 * until one remains or all five are compared. When only one seat is left in the hand, it takes
	 * all of pot and no combination is shown. The result text and dialog size are built, and with
	 * bContinue the end-of-hand stages start; loadGame passes false.
	 */
	public void identifyWinners(boolean bContinue){
		if (bSkip){
			bSkip=false;
		}

		// A copy of the pots before this one is emptied.
		POT_TEMP=new int[POT.length];
		for (int i=0;i<POT.length;i++){
			POT_TEMP[i]=POT[i];

		}
		
		//from the last pot to the first
		for (int i=POT.length-1;i>=0;i--){
			if (POT[i]>0){

				
				int pom=0;
				int bestComb=0;
				int count=0;
				// With only one seat left, the search is skipped, because updateBets has already
				// marked that seat as the winner.
				if (!bOneActivePlayer){
					for (int j=0;j<players;j++){
						int pos = players*i+j;
						int player = POT_PLAYERS[pos];
						
						if (player != -1 && ACTIVE[player]==ACTIVE_ACTIVE && ACTION[player]!=ACTION_FOLD){
							//check comb for highest
							if (COMBINATION_INFO[player*2]>bestComb){
								bestComb=COMBINATION_INFO[player*2];
							}
						}
					}
					//select all winners
					//prohibit all losers
					for (int j=0;j<players;j++){
						int pos = players*i+j;
						int player = POT_PLAYERS[pos];
						
						if (player != -1){
							if (ACTIVE[player]==ACTIVE_ACTIVE && ACTION[player]!=ACTION_FOLD){
								if (COMBINATION_INFO[player*2]==bestComb){
									count++;
									POT_WINNERS[pos]=1;
								}else POT_WINNERS[pos]=-1;
							}
						}else POT_WINNERS[pos]=-1;
					}
					winnersCount=0;
					if (count>1){
						for (int j=0;j<5;j++){
							// Starts at value 1, which compareCards ranks lowest, so any winner's
							// card replaces it. compareCards accepts values as well as ids,
							// because getValue returns 0..12 unchanged.
							byte bestKicker=1;
							for (int k=0;k<players;k++){
								int pos = players*i+k;
								int player = POT_PLAYERS[pos];
								
								if (POT_WINNERS[pos]==1){
									byte pomValue=getValue(SORTED_CARDS[player*7+j]);
									if (compareCards(pomValue,bestKicker)==1){
										
										bestKicker=pomValue;
									}
								}
							}
							
							
							winnersCount=0;
							for (int k=0;k<players;k++){
								int pos = players*i+k;
								int player = POT_PLAYERS[pos];
								
								if (POT_WINNERS[pos]==1){
									if (getValue(SORTED_CARDS[player*7+j])==bestKicker){
										winnersCount++;
									}else POT_WINNERS[pos]=-1;
								}
							}
							if (winnersCount==1){break;}
						}
						
					}else winnersCount=1;
					for (int j=0;j<players;j++){
						int pos = players*i+j;
						int player = POT_PLAYERS[pos];
						
						if (player != -1 && POT_WINNERS[pos]==1){
							WINNER[player]=1;
						}
					}
				}

				String s="";
				pom=0;
				int movingPot;
				
				// For language code es a leading text is added. The winners are then listed as "A,
				// B and C".
				if (Resources.langCode.compareTo("es")==0) s+= Resources.resTexts[0].getHashedString(69);
				for (int j=0;j<players;j++){
					if (WINNER[j]==1){
						if (j==0) s+=strPlayer;
						else {
							s+=GameDefines.STR_FACE[PLAYERS_FACE[j]];
						}
						pom++;
						if (winnersCount-pom>1){
							s+=", ";
						}
						else if (winnersCount-pom==1){
							s+=" "+strAnd+" ";
						}else{
							break;
						}
					}
				}
				if (!bOneActivePlayer){
					movingPotPom=POT[i];
					POT[i]=0;
					
					// Each winner's share is the pot split evenly; 1500 between two winners is 750
					// each.
					movingPot =movingPotPom/winnersCount;
				}else{
					//only one player stays 
					movingPot=pot;
					for (int j=0;j<POT.length;j++){
						POT[j]=0;
					}
				}
				
				if(WINNER[0]==1 && !bOneActivePlayer){
					Scores.checkAchievWinCombination(bestComb);
				}
				
				// strWin follows several winners and strWins a single one.
				if (winnersCount>1) s+= "\n"+strWin;
				else s+= "\n"+strWins;
				s+=" "+ movingPot+"!";

				if (!bOneActivePlayer){
					
					s+="\n \n"+ STR_COMBINATION[bestComb];
					
				}
				int width = MainCanvas.WIDTH-(MainCanvas.WIDTH>>2);				
				prepText1.prepareText(s, width-(width>>3));
				prepText2.prepareText("", width);
				initEvaluationDialog();
				if (!bOneActivePlayer) playSoundEffect();
				
				
				if( bContinue ) initEndDialog();
				
				return;
				
			}
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void initEvaluationDialog() {
		// Sizes the result dialog to the wrapped text plus two big lines. It is three quarters of
		// the width (of the height in landscape) wide and centered on the table.
		int wStorageWidth;

		wStorageWidth = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 2);

		if (MainCanvas.WIDTH > MainCanvas.HEIGHT) {
			wStorageWidth = MainCanvas.HEIGHT - (MainCanvas.HEIGHT >> 2);
		}

		int wX = (MainCanvas.WIDTH >> 1) - (wStorageWidth >> 1);
		int wHeight = prepText1.getTextHeight() + (fontGoldBig.getHeight() << 1);
		int wY = playgroundCenterY - (wHeight >> 1);

		rectDialog = new Rectangle(wX, wY, wStorageWidth, wHeight);
	}
	
	/**
	 * Scores one seat. It gathers the two hole cards and five community cards, indexes them with
	 * setCardsAnalysis, then tries each combination from strongest to weakest and stops at the
	 * first that holds. Each has* check fills the seat's SORTED_CARDS when it succeeds and clears
	 * them when it fails, so the final contents belong to the chosen type. The type goes into
	 * COMBINATION_INFO, followed by a count that depends on the type.
	 */
	public void setCombination(int player) {

		System.out.println("\n \nPLAYER " + player + ">\n");

		byte POM_CARDS[] = new byte[7];

		POM_CARDS[0] = HOLE_CARDS[player * 2];
		POM_CARDS[1] = HOLE_CARDS[player * 2 + 1];

		for (int i = 0; i < 5; i++) {
			POM_CARDS[i + 2] = COMMUNITY_CARDS[i];
		}

		setCardsAnalysis(player, POM_CARDS);
		
		byte COMB_TYPE;
		byte KICKERS_NUM;

		COMB_TYPE = 0;

		// combination types: 10 royal flush, 9 straight flush, 8 four of a kind,
		// 7 full house, 6 flush, 5 straight, 4 three of a kind, 3 two pairs,
		// 2 pair, 1 high card
		if (COMB_TYPE == 0 && hasRoyalFlush(player, POM_CARDS)) {
			COMB_TYPE = 10;
		}
		if (COMB_TYPE == 0 && hasStraightFlush(player, POM_CARDS)) {
			COMB_TYPE = 9;
		}
		if (COMB_TYPE == 0 && hasFourOfAKind(player, POM_CARDS)) {
			COMB_TYPE = 8;
		}
		if (COMB_TYPE == 0 && hasFullHouse(player, POM_CARDS)) {
			COMB_TYPE = 7;
		}
		if (COMB_TYPE == 0 && hasFlush(player, POM_CARDS)) {
			COMB_TYPE = 6;
		}
		if (COMB_TYPE == 0 && hasStraight(player, POM_CARDS)) {
			COMB_TYPE = 5;
		}
		if (COMB_TYPE == 0 && hasThreeOfAKind(player, POM_CARDS)) {
			COMB_TYPE = 4;
		}
		if (COMB_TYPE == 0 && hasTwoPairs(player, POM_CARDS)) {
			COMB_TYPE = 3;
		}
		if (COMB_TYPE == 0 && hasPair(player, POM_CARDS)) {
			COMB_TYPE = 2;
		}
		if (COMB_TYPE == 0 && hasHighCard(player, POM_CARDS)) {
			COMB_TYPE = 1;
		}

		if (COMB_TYPE == 0) {
			byte POM_CARDS_SORTED[] = sortKickers(POM_CARDS);

			for (int i = 0; i < 7; i++) {

				SORTED_CARDS[player * 7 + i] = POM_CARDS_SORTED[i];

			}
		}

		COMBINATION_INFO[player * 2] = COMB_TYPE;

		if (COMB_TYPE == 0) {
			KICKERS_NUM = 0;
		} else if (COMB_TYPE == 1) {
			KICKERS_NUM = 1;
		} else if (COMB_TYPE == 2) {
			KICKERS_NUM = 2;
		} else if (COMB_TYPE == 4) {
			KICKERS_NUM = 3;
		} else if (COMB_TYPE == 8 || COMB_TYPE == 3) {
			KICKERS_NUM = 4;
		} else {
			KICKERS_NUM = 5;
		}

		COMBINATION_INFO[player * 2 + 1] = KICKERS_NUM;

	}

	/**
	 * Resizes the scoring tables for the current player count. COMBINATION_INFO has two bytes per
	 * seat, SORTED_CARDS seven cards per seat, DIVIDED_CARDS a 13 by 4 grid of ids per seat, and
	 * the count tables four suit counts and thirteen value counts per seat. Cards and info start
	 * at -1 and counts at zero. This must run before setCardsAnalysis, because the counts only
	 * ever increase.
	 */
	public void initCardsAnalysis() {
		COMBINATION_INFO = new byte[players * 2];

		SORTED_CARDS = new byte[players * 7];

		DIVIDED_CARDS = new byte[players * 13 * 4];

		CARDS_SUITS_COUNT = new byte[players * 4];
		CARDS_VALUES_COUNT = new byte[players * 13];

		for (int i = 0; i < COMBINATION_INFO.length; i++) {
			COMBINATION_INFO[i] = -1;
		}
		for (int i = 0; i < SORTED_CARDS.length; i++) {
			SORTED_CARDS[i] = -1;
		}
		for (int i = 0; i < DIVIDED_CARDS.length; i++) {
			DIVIDED_CARDS[i] = -1;
		}
		for (int i = 0; i < CARDS_SUITS_COUNT.length; i++) {
			CARDS_SUITS_COUNT[i] = 0;
		}
		for (int i = 0; i < CARDS_VALUES_COUNT.length; i++) {
			CARDS_VALUES_COUNT[i] = 0;
		}

	}

	/**
	 * Puts each of the seven cards into the seat's grid at slot value * 4 + suit and increments
	 * its suit and value counts. For example, id 27 has suit 2 and value 1, so it lands at seat *
	 * 52 + 6.
	 */
	public void setCardsAnalysis(int player, byte POM_CARDS[]) {

		for (int i = 0; i < 7; i++) {

			int CardValue = getValue(POM_CARDS[i]);
			int CardSuit = getSuit(POM_CARDS[i]);

			DIVIDED_CARDS[player * 13 * 4 + CardValue * 4 + CardSuit] = POM_CARDS[i];
			CARDS_SUITS_COUNT[player * 4 + CardSuit]++;
			CARDS_VALUES_COUNT[player * 13 + CardValue]++;

		}

	}

	/**
	 * Prints a labelled array on one line to standard output.
	 */
	public void trace(String what, int[] tab) {
		System.out.print(what + " = [ ");
		for (int i = 0; i < tab.length; i++) {
			System.out.print(tab[i] + " ");
		}
		System.out.print("]");
		System.out.println("");
	}

	/**
	 * Returns a new array with the cards ordered by value, strongest first as compareCards ranks
	 * them, and -1 entries at the end. It is a selection sort: each pass starts from the first
	 * slot still holding a card, picks the strongest remaining card and marks its slot -1 in a
	 * working copy, so the input is left unchanged.
	 */
	public byte[] sortKickers(byte[] inCards) {
		int count = inCards.length;
		byte dealtCards[] = new byte[count];
		byte pomCards[] = new byte[count];

		int pom = 0;
		for (int i = 0; i < count; i++) {
			dealtCards[i] = -1;
			pomCards[i] = inCards[i];
		}
		// find highest kicker to "dealtCards"
		// put highest kicker to free slot and put on his place -1 in "pomCards",
		// raise "pom"
		for (int i = 0; i < count; i++) {
			int maxValueIndex = 0;
			while (pomCards[maxValueIndex] == -1 && maxValueIndex < (count - 1)) {
				maxValueIndex++;
			}
			// find max
			for (int j = 0; j < count; j++) {
				if (pomCards[j] != -1) {
					if (compareCards(pomCards[j], pomCards[maxValueIndex]) == 1) {
						maxValueIndex = j;
					}

				}
			}

			dealtCards[pom] = pomCards[maxValueIndex];
			pomCards[maxValueIndex] = -1;
			pom++;
		}

		return dealtCards;
	}

	/**
	 * Compares two cards by value only and returns 1 if the first ranks higher, -1 if lower and 0
	 * if equal. Values 1..12 rank in order and value 0 ranks above 12, so value 0 against value 12
	 * gives 1.
	 */
	public int compareCards(byte card1, byte card2) {
		int result = 0;
		byte[] tempSort = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 0 };
		int[] cardsCompare = new int[2];
		int[] tabKickers = new int[2];
		cardsCompare[0] = card1;
		cardsCompare[1] = card2;

		tabKickers[0] = 0;
		tabKickers[1] = 0;

		for (int i = 0; i < 2; i++) {
			tabKickers[i] = getValue(cardsCompare[i]);
			for (int k = 0; k < tempSort.length; k++) {
				if (tabKickers[i] == tempSort[k]) {
					tabKickers[i] = k;
					break;
				}
			}
		}

		if (tabKickers[0] > tabKickers[1]) {
			result = 1;
		}
		if (tabKickers[0] < tabKickers[1]) {
			result = -1;
		}
		if (tabKickers[0] == tabKickers[1]) {
			result = 0;
		}
		return result;
	}

	/**
	 * For each suit, needs the value-0 card and values 12 down to 9 of that suit. The five cards
	 * go into slots 0..4 and the two remaining cards, sorted, into slots 5 and 6.
	 */
	public boolean hasRoyalFlush(int player, byte POM_CARDS[]) {

		boolean isCombination = false;

		// ############# ROYAL FLUSH ###################v
		// we check if is:
		// - ten, jack, queen, king and ace of the same suit
		for (int i = 0; i < 4; i++) {
			int counter = 0;
			byte card = DIVIDED_CARDS[player * 13 * 4 + 0 + i];
			if (card != -1) {
				SORTED_CARDS[player * 7 + 0] = card;
				counter = 1;
				for (int k = 12; k >= 9; k--) {
					card = DIVIDED_CARDS[player * 13 * 4 + k * 4 + i];
					if (card == -1) {
						break;
					} else {
						counter++;
						SORTED_CARDS[player * 7 + (counter - 1)] = card;
					}

				}
			}

			if (counter == 5) {
				isCombination = true;
				// set kickers (2)
				int kickersCounter = 0;
				byte pom[] = new byte[2];
				for (int k = 0; k < 7; k++) {
					boolean ok = true;
					for (int m = 0; m < 5; m++) {
						if (POM_CARDS[k] == SORTED_CARDS[player * 7 + m]) {
							ok = false;
							break;
						}
					}
					if (ok) {
						pom[kickersCounter] = POM_CARDS[k];
						kickersCounter++;
					}
				}
				byte pomm[] = sortKickers(pom);

				SORTED_CARDS[player * 7 + 5] = pomm[0];
				SORTED_CARDS[player * 7 + 6] = pomm[1];

				System.out.println("*** ROYAL FLUSH ***");

				break;

			}
		}

		if (isCombination == false) {
			initSortedCards(player);
		}

		return isCombination;

	}

	/**
	 * For each suit, scans values from 12 down to 0 and counts a run of cards present; a gap
	 * restarts the run at 1. A run of five is a straight flush, stored highest first: values 8, 7,
	 * 6, 5, 4 of one suit fill slots 0..4 in that order. The value-0 card joins a run only at the
	 * low end, after value 1.
	 */
	public boolean hasStraightFlush(int player, byte POM_CARDS[]) {

		boolean isCombination = false;

		// ############# STRAIGHT FLUSH ###################v
		// we check if is five card in a row, and they are of the same suit

		for (int i = 0; i < 4; i++) {
			int counter = 0;
			for (int k = 12; k >= 0; k--) {
				byte card = DIVIDED_CARDS[player * 13 * 4 + k * 4 + i];

				if (card != -1 && counter < 5) {

					if (k < 12) {
						if (DIVIDED_CARDS[player * 13 * 4 + (k + 1) * 4 + i] != -1) {
							counter++;
						} else {
							counter = 1;
						}
					} else {
						counter++;
					}

					if (counter <= 5) {
						SORTED_CARDS[player * 7 + (counter - 1)] = card;
					}
				}

				if (counter == 5) {
					break;
				}
			}

			if (counter == 5) {

				isCombination = true;
				// set kickers (2)
				int kickersCounter = 0;
				byte pom[] = new byte[2];
				for (int k = 0; k < 7; k++) {
					boolean ok = true;
					for (int m = 0; m < 5; m++) {
						if (POM_CARDS[k] == SORTED_CARDS[player * 7 + m]) {
							ok = false;
							break;
						}
					}
					if (ok) {
						pom[kickersCounter] = POM_CARDS[k];
						kickersCounter++;
					}
				}
				pom = sortKickers(pom);
				SORTED_CARDS[player * 7 + 5] = pom[0];
				SORTED_CARDS[player * 7 + 6] = pom[1];

				System.out.println("*** STRAIGHT FLUSH ***");

				break;
			}
		}

		if (isCombination == false) {
			initSortedCards(player);
		}

		return isCombination;

	}

	/**
	 * Looks for four cards of one value, checking value 0 first because it ranks highest, then 12
	 * down to 1. The four go into slots 0..3 and the other three cards, sorted, into slots 4..6.
	 */
	public boolean hasFourOfAKind(int player, byte POM_CARDS[]) {

		boolean isCombination = false;

		// ############# FOUR OF A KIND ###################v
		// we check if there are four cards with the same value

		int Value = 0;

		if (CARDS_VALUES_COUNT[player * 13 + 0] == 4) {
			Value = 0;
			isCombination = true;
		} else {
			for (int i = 12; i >= 1; i--) {
				if (CARDS_VALUES_COUNT[player * 13 + i] == 4) {
					Value = i;
					isCombination = true;
					break;
				}
			}
		}

		if (isCombination) {
			// set four of a kind
			int counter = 0;
			for (int i = 0; i < 4; i++) {

				byte card = DIVIDED_CARDS[player * 13 * 4 + Value * 4 + i];

				if (card != -1) {
					SORTED_CARDS[player * 7 + counter] = card;
					counter++;
				}

			}

			// set kickers (3)
			int kickersCounter = 0;
			byte pom[] = new byte[3];
			for (int k = 0; k < 7; k++) {
				boolean ok = true;
				for (int m = 0; m < 4; m++) {
					if (POM_CARDS[k] == SORTED_CARDS[player * 7 + m]) {
						ok = false;
						break;
					}
				}
				if (ok) {
					pom[kickersCounter] = POM_CARDS[k];
					kickersCounter++;
				}
			}
			pom = sortKickers(pom);
			SORTED_CARDS[player * 7 + 4] = pom[0];
			SORTED_CARDS[player * 7 + 5] = pom[1];
			SORTED_CARDS[player * 7 + 6] = pom[2];

			System.out.println("*** FOUR OF A KIND ***");
		}

		if (isCombination == false) {
			initSortedCards(player);
		}

		return isCombination;

	}

	/**
	 * Finds the best three of a kind (value 0 first, then 12 down), then the highest different
	 * value with at least two cards as the pair. It stores three plus two, then the two remaining
	 * cards sorted. For example, three 9s, two 5s and two 3s make 9s over 5s.
	 */
	public boolean hasFullHouse(int player, byte POM_CARDS[]) {

		boolean isCombination = false;

		// ############# FULL HOUSE ###################v
		// we check if there is any three cards with the same value and then
		// search for any another cards with the same (2)

		int Value = 0;
		int ValueTwo = 0;

		if (CARDS_VALUES_COUNT[player * 13 + 0] >= 3) {
			Value = 0;
			for (int i = 12; i >= 1; i--) {
				if (CARDS_VALUES_COUNT[player * 13 + i] >= 2) {
					ValueTwo = i;
					isCombination = true;
					break;
				}
			}
		} else {
			for (int i = 12; i >= 1; i--) {
				if (CARDS_VALUES_COUNT[player * 13 + i] >= 3) {
					Value = i;
					if (CARDS_VALUES_COUNT[player * 13 + 0] >= 2) {
						ValueTwo = 0;
						isCombination = true;
						break;
					} else {
						for (int k = 12; k >= 1; k--) {
							if (k != i) {
								if (CARDS_VALUES_COUNT[player * 13 + k] >= 2) {
									ValueTwo = k;
									isCombination = true;
									break;
								}
							}
						}
						break;
					}
				}
			}
		}

		if (isCombination) {
			// set three of a kind
			int counter = 0;
			for (int i = 0; i < 4; i++) {

				byte card = DIVIDED_CARDS[player * 13 * 4 + Value * 4 + i];

				if (card != -1) {
					SORTED_CARDS[player * 7 + counter] = card;
					counter++;
				}
				if (counter == 3) {
					break;
				}

			}

			// set pair (2)
			for (int i = 0; i < 4; i++) {

				byte card = DIVIDED_CARDS[player * 13 * 4 + ValueTwo * 4 + i];

				if (card != -1) {
					SORTED_CARDS[player * 7 + counter] = card;
					counter++;
				}
				if (counter == 5) {
					break;
				}

			}

			// set kickers (2)
			int kickersCounter = 0;
			byte pom[] = new byte[2];
			for (int k = 0; k < 7; k++) {
				boolean ok = true;
				for (int m = 0; m < 5; m++) {
					if (POM_CARDS[k] == SORTED_CARDS[player * 7 + m]) {
						ok = false;
						break;
					}
				}
				if (ok) {
					pom[kickersCounter] = POM_CARDS[k];
					kickersCounter++;
				}
			}
			pom = sortKickers(pom);
			SORTED_CARDS[player * 7 + 5] = pom[0];
			SORTED_CARDS[player * 7 + 6] = pom[1];

			System.out.println("*** FULL HOUSE ***");
		}

		if (isCombination == false) {
			initSortedCards(player);
		}

		return isCombination;

	}

	/**
	 * Uses the first suit with at least five cards and keeps its five highest: the value-0 card if
	 * present, then values from 12 down.
	 */
	public boolean hasFlush(int player, byte POM_CARDS[]) {

		boolean isCombination = false;

		// ############# FLUSH ###################v
		// we check if there were any five cards with the same suit

		int Suit = 0;

		for (int i = 0; i < 4; i++) {
			if (CARDS_SUITS_COUNT[player * 4 + i] >= 5) {
				isCombination = true;
				Suit = i;
				break;
			}
		}

		if (isCombination) {
			// set flush
			int counter = 0;

			byte card = DIVIDED_CARDS[player * 13 * 4 + 0 + Suit];

			if (card != -1) {
				SORTED_CARDS[player * 7 + counter] = card;
				counter++;
			}

			for (int i = 12; i >= 1; i--) {
				byte pom = DIVIDED_CARDS[player * 13 * 4 + i * 4 + Suit];

				if (pom != -1) {
					SORTED_CARDS[player * 7 + counter] = pom;
					counter++;
				}
				if (counter == 5) {
					break;
				}

			}

			// set kickers (2)
			int kickersCounter = 0;
			byte pom[] = new byte[2];
			for (int k = 0; k < 7; k++) {
				boolean ok = true;
				for (int m = 0; m < 5; m++) {
					if (POM_CARDS[k] == SORTED_CARDS[player * 7 + m]) {
						ok = false;
						break;
					}
				}
				if (ok) {
					pom[kickersCounter] = POM_CARDS[k];
					kickersCounter++;
				}
			}
			pom = sortKickers(pom);
			SORTED_CARDS[player * 7 + 5] = pom[0];
			SORTED_CARDS[player * 7 + 6] = pom[1];

			System.out.println("*** FLUSH ***");
		}

		if (isCombination == false) {
			initSortedCards(player);
		}

		return isCombination;

	}

	/**
	 * Counts a run of values present in any suit, from 12 down to 0, and a gap restarts the count.
	 * A value-0 card starts the count at 1, so it sits above 12 and the top straight is 0, 12, 11,
	 * 10, 9. Value 0 also extends a run at the low end after value 1. One card of each value in
	 * the run is stored in slots 0..4.
	 */
	public boolean hasStraight(int player, byte POM_CARDS[]) {

		boolean isCombination = false;

		// ############# STRAIGHT ###################v
		// we check if there are five cards with consecutive values

		int counter = 0;

		if (CARDS_VALUES_COUNT[player * 13 + 0] >= 1) {
			counter = 1;

			for (int i = 0; i < 4; i++) {
				byte pom = DIVIDED_CARDS[player * 13 * 4 + 0 + i];
				if (pom != -1) {
					SORTED_CARDS[player * 7 + 0] = pom;
					break;
				}
			}
		}

		for (int i = 12; i >= 0; i--) {
			if (CARDS_VALUES_COUNT[player * 13 + i] >= 1) {
				if (i < 12) {
					if (CARDS_VALUES_COUNT[player * 13 + (i + 1)] >= 1) {
						counter++;
					} else {
						counter = 1;
					}
				} else {
					counter++;
				}

				if (counter <= 5) {

					for (int k = 0; k < 4; k++) {
						byte pom = DIVIDED_CARDS[player * 13 * 4 + i * 4 + k];
						if (pom != -1) {
							SORTED_CARDS[player * 7 + (counter - 1)] = pom;
							break;
						}

					}

				}

				if (counter == 5) {
					break;
				}

			}

		}

		if (counter == 5) {
			isCombination = true;

			// set kickers (2)
			int kickersCounter = 0;
			byte pom[] = new byte[2];
			for (int k = 0; k < 7; k++) {
				boolean ok = true;
				for (int m = 0; m < 5; m++) {
					if (POM_CARDS[k] == SORTED_CARDS[player * 7 + m]) {
						ok = false;
						break;
					}
				}
				if (ok) {
					pom[kickersCounter] = POM_CARDS[k];
					kickersCounter++;
				}
			}
			pom = sortKickers(pom);
			SORTED_CARDS[player * 7 + 5] = pom[0];
			SORTED_CARDS[player * 7 + 6] = pom[1];

			System.out.println("*** STRAIGHT ***");
		}

		if (isCombination == false) {
			initSortedCards(player);
		}

		return isCombination;

	}

	/**
	 * Finds the best three of a kind, value 0 first, and stores it followed by the other four
	 * cards sorted. identifyWinners compares only slots 0..4.
	 */
	public boolean hasThreeOfAKind(int player, byte POM_CARDS[]) {

		boolean isCombination = false;

		// ############# THREE OF A KIND ###################v
		// we check if there are three cards of the same value

		int Value = 0;

		if (CARDS_VALUES_COUNT[player * 13 + 0] >= 3) {
			Value = 0;
			isCombination = true;
		} else {
			for (int i = 12; i >= 1; i--) {
				if (CARDS_VALUES_COUNT[player * 13 + i] >= 3) {
					Value = i;
					isCombination = true;
					break;
				}
			}
		}

		if (isCombination) {
			// set three of a kind
			int counter = 0;
			for (int i = 0; i < 4; i++) {

				byte pom = DIVIDED_CARDS[player * 13 * 4 + Value * 4 + i];

				if (pom != -1) {
					SORTED_CARDS[player * 7 + counter] = pom;
					counter++;
				}
				if (counter == 3) {
					break;
				}

			}

			// set kickers (4)
			int kickersCounter = 0;
			byte pom[] = new byte[4];
			for (int k = 0; k < 7; k++) {
				boolean ok = true;
				for (int m = 0; m < 3; m++) {
					if (POM_CARDS[k] == SORTED_CARDS[player * 7 + m]) {
						ok = false;
						break;
					}
				}
				if (ok) {
					pom[kickersCounter] = POM_CARDS[k];
					kickersCounter++;
				}
			}
			pom = sortKickers(pom);
			SORTED_CARDS[player * 7 + 3] = pom[0];
			SORTED_CARDS[player * 7 + 4] = pom[1];
			SORTED_CARDS[player * 7 + 5] = pom[2];
			SORTED_CARDS[player * 7 + 6] = pom[3];

			System.out.println("*** THREE OF A KIND ***");
		}

		if (isCombination == false) {
			initSortedCards(player);
		}

		return isCombination;

	}

	/**
	 * Takes the highest pair (value 0 first) and the next highest different pair, and stores them
	 * higher first. The three remaining cards follow sorted, and slot 4 is the one that breaks a
	 * tie on both pairs.
	 */
	public boolean hasTwoPairs(int player, byte POM_CARDS[]) {

		boolean isCombination = false;

		// ############# TWO PAIRS ###################v
		// we check if there are two pairs of the same cards

		int Value = 0;
		int ValueTwo = 0;

		if (CARDS_VALUES_COUNT[player * 13 + 0] >= 2) {
			Value = 0;
			for (int i = 12; i >= 1; i--) {
				if (CARDS_VALUES_COUNT[player * 13 + i] >= 2) {
					ValueTwo = i;
					isCombination = true;
					break;
				}
			}
		} else {
			for (int i = 12; i >= 1; i--) {
				if (CARDS_VALUES_COUNT[player * 13 + i] >= 2) {
					Value = i;
					if (CARDS_VALUES_COUNT[player * 13 + 0] >= 2) {
						ValueTwo = 0;
						isCombination = true;
						break;
					} else {
						for (int k = 12; k >= 1; k--) {
							if (k != i) {
								if (CARDS_VALUES_COUNT[player * 13 + k] >= 2) {
									ValueTwo = k;
									isCombination = true;
									break;
								}
							}
						}
						break;
					}
				}
			}
		}

		if (isCombination) {
			// set two pairs
			int counter = 0;
			for (int i = 0; i < 4; i++) {

				byte pom = DIVIDED_CARDS[player * 13 * 4 + Value * 4 + i];

				if (pom != -1) {
					SORTED_CARDS[player * 7 + counter] = pom;
					counter++;
				}
				if (counter == 2) {
					break;
				}

			}

			for (int i = 0; i < 4; i++) {

				byte pom = DIVIDED_CARDS[player * 13 * 4 + ValueTwo * 4 + i];

				if (pom != -1) {
					SORTED_CARDS[player * 7 + counter] = pom;
					counter++;
				}
				if (counter == 4) {
					break;
				}

			}

			// set kickers (3)
			int kickersCounter = 0;
			byte pom[] = new byte[3];
			for (int k = 0; k < 7; k++) {
				boolean ok = true;
				for (int m = 0; m < 4; m++) {
					if (POM_CARDS[k] == SORTED_CARDS[player * 7 + m]) {
						ok = false;
						break;
					}
				}
				if (ok) {
					pom[kickersCounter] = POM_CARDS[k];
					kickersCounter++;
				}
			}
			pom = sortKickers(pom);
			SORTED_CARDS[player * 7 + 4] = pom[0];
			SORTED_CARDS[player * 7 + 5] = pom[1];
			SORTED_CARDS[player * 7 + 6] = pom[2];

			System.out.println("*** TWO PAIRS ***");
		}

		if (isCombination == false) {
			initSortedCards(player);
		}

		return isCombination;

	}
    
    /**
     * Finds the highest pair; for a value-0 pair, val simply stays 0. The pair goes into slots 0
     * and 1 and the five other cards, sorted, behind it.
     */
    public boolean hasPair(int player, byte[] POM_CARDS)
    {
        boolean bOK=false;
        
        int val=0;
        if (CARDS_VALUES_COUNT[0+player*13]<2)//nemusi hladat len ak ma ACE
        {
            for (int i=12;i>=1;i--)
                if (CARDS_VALUES_COUNT[i+player*13]>=2)
                {
                    bOK=true;
                    val=i;                        
                    break;
                }
        }
        else
        {
            bOK=true;
        }
        
        if (bOK)
        {
            //found pair
            int index=0;
            for (int i=0;i<4;i++)
            {                
                byte pom = DIVIDED_CARDS[i+val*4+player*52];
                if (pom!=-1)
                {
                    SORTED_CARDS[index+player*7]=pom;
                    index++;
                }
                if (index==2)
                {
                    break;
                }
            }
            
            //kickers = remove used cards from POM
            index=0;
            byte[] KICKERS=new byte[5];
            for (int i=0;i<7;i++)
            {
                boolean bNewKicker=true;
                for (int j=0;j<2;j++)
                {
                    if (POM_CARDS[i]==SORTED_CARDS[j+player*7])
                    {
                        bNewKicker=false;
                        break;
                    }
                }
                if (bNewKicker)
                {
                    KICKERS[index]=POM_CARDS[i];
                    index++;
                }
            }
            // sort kickers
            KICKERS=sortKickers(KICKERS);
                
            //sort kickers in sorted cards
            SORTED_CARDS[2+player*7]=KICKERS[0];
            SORTED_CARDS[3+player*7]=KICKERS[1];
            SORTED_CARDS[4+player*7]=KICKERS[2];
            SORTED_CARDS[5+player*7]=KICKERS[3];
            SORTED_CARDS[6+player*7]=KICKERS[4];
            
            System.out.println("*** PAIR ***");
        }
        if (!bOK)
        {
            initSortedCards(player);
        }
        
        return bOK;
         
    }            
    
    /**
     * Always succeeds: the seven cards sorted strongest first.
     */
    public boolean hasHighCard(int player, byte[] POM_CARDS)//najhorsa kombinacia - high cards
    {
        //HIGH CARD
        byte[] KICKERS = sortKickers(POM_CARDS);
                       
        //sort kickers in sorted cards
        SORTED_CARDS[0+player*7]=KICKERS[0];
        SORTED_CARDS[1+player*7]=KICKERS[1];
        SORTED_CARDS[2+player*7]=KICKERS[2];
        SORTED_CARDS[3+player*7]=KICKERS[3];
        SORTED_CARDS[4+player*7]=KICKERS[4];
        SORTED_CARDS[5+player*7]=KICKERS[5];
        SORTED_CARDS[6+player*7]=KICKERS[6];
        
        System.out.println("*** HIGH CARD ***");
        
        return true;
    }
    
    /**
     * Clears the seat's seven sorted slots, so a failed check leaves nothing behind.
     */
    public void initSortedCards(int player)
    {
        for (int i=0;i<7;i++)
        {
            SORTED_CARDS[i+player*7]=-1;//nastavim na -1 => ak sa karta nenajde je -1
        }
    }
        
    //vrati hodnotu karty (0...12)
    public byte getValue(int mCard)
    {
        // Works out to mCard % 13 for ids 0..51, since the four ids listed for each value differ
        // by 13. The ids 12, 25, 38 and 51, and any other input such as -1, fall through to 12.
        byte val=12;
        
        if (mCard ==13||mCard ==39||mCard ==26||mCard ==0)
        {
            val = 0;
        }
        else if (mCard ==14||mCard ==40||mCard ==27||mCard ==1)
        {
            val = 1;
        }
        else if (mCard ==15||mCard ==41||mCard ==28||mCard ==2)
        {
            val = 2;
        }
        else if (mCard ==16||mCard ==42||mCard ==29||mCard ==3)
        {
            val = 3;
        }
        else if (mCard ==17||mCard ==43||mCard ==30||mCard ==4)
        {
            val = 4;
        }
        else if (mCard ==18||mCard ==44||mCard ==31||mCard ==5)
        {
            val = 5;
        }
        else if (mCard ==19||mCard ==45||mCard ==32||mCard ==6)
        {
            val = 6;
        }
        else if (mCard ==20||mCard ==46||mCard ==33||mCard ==7)
        {
            val = 7;
        }
        else if (mCard ==21||mCard ==47||mCard ==34||mCard ==8)
        {
            val = 8;
        }
        else if (mCard ==22||mCard ==48||mCard ==35||mCard ==9)
        {
            val = 9;
        }
        else if (mCard ==23||mCard ==49||mCard ==36||mCard ==10)
        {
            val = 10;
        }
        else if (mCard ==24||mCard ==50||mCard ==37||mCard ==11)
        {
            val = 11;
        }
        
        return val;
    }
    
    //vrati suit karty (0...3)
    public byte getSuit(int mCard)
    {
        // Ids run suit by suit in blocks of 13, so id 40 is suit 3.
        return (byte)(mCard/13);
    }
    
    /**
     * Picks the next seat to act, or ends the round. The round ends when the action returns to
     * startingPlayer with nothing left to call, that is, once the seat that opened or last raised
     * has been matched by everyone. Benched and folded seats are passed over, and all-in seats are
     * skipped by recursing to the next seat. The seat to act then gets either a timed AI choice or
     * the human's context menu.
     */
    public void betting()
    {
        if (ACTIVE[startingPlayer]==ACTIVE_INACTIVE||ACTION[startingPlayer]==ACTION_FOLD)
        {
            while(ACTIVE[startingPlayer]==ACTIVE_INACTIVE||ACTION[startingPlayer]==ACTION_FOLD)
            {
                startingPlayer=(startingPlayer+1)%players;
            }
        }
        if (actualPlayer==startingPlayer&&(!bRaise)&&(!bStartOfBetting))
        {
            //stavky dokoncene
            initEndOfBettingRound();
        }
        else
        {    
            while (ACTIVE[actualPlayer]==ACTIVE_INACTIVE||ACTION[actualPlayer]==ACTION_FOLD)//aktivny a nefoldol
            {
                actualPlayer=(actualPlayer+1)%players;
            }

            // A seat that already matches highestBet clears any pending raise. The starting seat
            // then closes the round if it has a stake or has already been passed once.
            if (BETS[actualPlayer]+(BET[actualPlayer])>=highestBet)
            {
                bRaise=false;
            }

            //nie je koniec ; next player
            if (actualPlayer==startingPlayer&&!bRaise&&(BETS[actualPlayer]>0||!bStartOfBetting))//hral si uz v tomto kole? Ak si FOLDOL tak BETS[actualPlayer]==0
            {
                //stavky dokoncene				
                initEndOfBettingRound();
            }
            else if(ACTION[actualPlayer]==ACTION_ALL_IN)//hrac je na ALL IN => preskoc na dalsieho!!
            {
                // All-in seats cannot act. The recursion moves on until a seat can act or the
                // round closes.
                actualPlayer=(actualPlayer+1)%players;
                betting();
            }
            else //dalsi
            {		
                ACTION[actualPlayer]=ACTION_NONE;
                if (bStartOfBetting)
                {
                    bStartOfBetting=false;
                }

                highlightedPlayer=actualPlayer;
                
                setRaiseValueInterval();//nastavi sa vzdy ked uz je pripraveny dalsi hrac na stave 
                
                if (actualPlayer!=0)
                {
                    initMakeChoice();
                }
                else
                {            
                    initContextMenu();
                }     
            }
        }
    }
    
    /**
     * Waits 30 frames before collecting the round's stakes, or one frame if at most one seat can
     * still act, and never more than 3 when skipping.
     */
    public void initEndOfBettingRound()
    {
        if (activePlayingPlayers<=1)
        {
            endOfBettingRoundCounter=1;//1 frame
        }
        else
        {
            endOfBettingRoundCounter=30;
        }
        if (bSkip&&endOfBettingRoundCounter>3)
        {
            endOfBettingRoundCounter=3;
        }                

        bEndOfBettingRound=true;
    }
    
    /**
     * Collects the stakes into the pot once the wait is over, but not while a showdown reveal is
     * running.
     */
    public void updateEndOfBettingRound()
    {
        if (!bShownCards)
        {
            if (bEndOfBettingRound)
            {                
                if (endOfBettingRoundCounter>0)
                {
                    endOfBettingRoundCounter--;
                }
                else
                {
                    bEndOfBettingRound=false;
                    initMoveBets();//konci stavky ; stavky idu do banku
                }
            }
        }
    }
    
    /**
     * Gives a rival a 20-frame thinking delay (3 when skipping) before makeChoice runs.
     */
    public void initMakeChoice()
    {
        makeChoiceCounter=20;
        if (bSkip)
        {
            makeChoiceCounter=3;
        }        
        bMakeChoice=true;
    }
    
    public void updateMakeChoice()
    {
        if (bMakeChoice)
        {
            if (makeChoiceCounter>0)
            {
                makeChoiceCounter--;
            }
            else
            {
                bMakeChoice=false;
                makeChoice();
            }
        }
    }
            
    /**
     * Starts moving the fresh BET amounts to the bet boxes if any seat has one.
     */
    public void initMoveBet()
    {
        //zisti ci niekto dal vklad(BET)
        boolean bRaised=false;
        for (int i=0;i<players;i++)
        {
            if (BET[i]>0)
            {
                bRaised=true;
                break;
            }
        }
        if (bRaised)
        {
            bMovingBet=true;
        }
    }
    
    /**
     * Moves each fresh BET toward its bet box. On arrival it is added to that seat's BETS, and the
     * start position goes back to the chip label for the next bet.
     */
    public void updateBet()
    {
        if (bMovingBet)
        {
            boolean isOK=true;
            for (int i=0;i<players;i++)
            {
                if (BET[i]>0)
                {
                    if (BET_X[i]==BET_RIGHT_POS_X[i] && BET_Y[i]==BET_RIGHT_POS_Y[i])
                    {
                        BETS[i]+=BET[i];
                        BET[i]=0;
                        BET_X[i]=pPlayer[i].getChipsValueX();
                        BET_Y[i]=pPlayer[i].getChipsValueY();
                    }
                    else
                    {
                        isOK=false;
                        ddaBet(i);
                    }
                }
            }
            if (isOK)
            {
                bMovingBet=false;
            }
        }
    }
    
    //stavky (BETS) sa presuvaju do banku ; => vytvori sa postupne pot
    public void initMoveBets()
    {
        // Starts flying every round stake to the pot. The sound plays once if there is anything to
        // move.
        highlightedPlayer=-1;
        bMovingBets=true;
        
        initActions();//ak nebol fold alebo all in, nastavi sa action na 0
        
        for (int i=0;i<players;i++)
        {
            if (BETS[i]>0)
            {
                playSoundContextMenuIn();
                break;
            }
        }
    }
    
    /**
     * Flies each stake to the pot and adds it with addPot on arrival, moving the box back to its
     * seat. When all stakes are in and only one seat is left in the hand, that seat wins without a
     * showdown: it is marked as the winner and play jumps straight to the evaluation without
     * scoring the cards. Otherwise the next step follows.
     */
    public void updateBets()
    {
        if (!bShownCards)
        {
            if (bMovingBets)
            {
                boolean isOK=true;
                for (int i=0;i<players;i++)
                {
                    if (BETS[i]>0)
                    {
                        if (BETS_X[i]==pomPotX&&BETS_Y[i]==pomPotY)
                        {
                            addPot(BETS[i]);                                                
                            BETS[i]=0;

                            BETS_X[i]=BET_RIGHT_POS_X[i];
                            BETS_Y[i]=BET_RIGHT_POS_Y[i];
                        }
                        else
                        {
                            isOK=false;
                            ddaBets(i);
                        }
                    }
                }
                if (isOK)
                {
                    bMovingBets=false;
                    activePlayers=0;
                    int pointer=0;
                    for(int i=0;i<players;i++)
                    {
                        if (ACTIVE[i]==ACTIVE_ACTIVE&&ACTION[i]!=ACTION_FOLD)
                        {
                            activePlayers++;
                            pointer=i;
                        }
                    }            
                    if (activePlayers<=1)//only one player not folded
                    {
                        bOneActivePlayer = true;
                        WINNER[pointer]=1;

                        if (ACTION[pointer]!=ACTION_NONE)
                        {
                            ACTION[pointer]=ACTION_NONE;//zmenit akciu na 0
                        }

                        initCardsAnalysis();
                        step=STEP_EVALUATION;
                        identifyWinners(true);
                    }
                    else//min 2 aktivny hraci
                    {           
                        initNextStep();
                    }
                }
            }
        }
    }

    /**
     * After the deal, clears the previous round's check, call, bet and raise labels. Fold and
     * all-in stay, because they still decide who is in the hand.
     */
    public void initActions()
    {
        if (step>STEP_DEAL_CARDS)
        {
            for (int i=0;i<players;i++)
            {
                if (ACTION[i]!=ACTION_ALL_IN &&ACTION[i]!=ACTION_FOLD)//villain na allin a folded ostava
                {
                    ACTION[i]=ACTION_NONE;
                }
            }	
        }
    }
            
    /**
     * Decides a rival's move. If another seat can still act and the rival has more chips than a
     * call needs, it plays by its style. The exception is a preflop small blind facing only the
     * big blind, which calls on draws below 8 out of 10, raises on 8 and folds otherwise. Without
     * that room, a rival facing a bet calls on 7 of 8 draws and otherwise folds, or it checks when
     * there is nothing to call. A seat short of a big blind calls instead of folding. Then the
     * turn passes on.
     */
    public void makeChoice()
    {    
        int count=0;
        for (int i=0;i<players;i++)
        {
            if (i!=actualPlayer&&ACTIVE[i]==ACTIVE_ACTIVE)
            {
                if (ACTION[i]!=ACTION_ALL_IN && ACTION[i]!=ACTION_FOLD)
                {
                    count++;
                }
            }
        }
        
        //ak nejake opponenty existuje a hrac moze urobit call/raise
        if (count>0&&CHIPS[actualPlayer]>(highestBet-BETS[actualPlayer]-BET[actualPlayer]))
        {
            //SPECIAL CASE
            //PREFLOP - small blind, highest bet is big blind
            if (step==STEP_PREFLOP&&actualPlayer==smallBlind&&highestBet==bbValue)
            {
                int rand = RandomNum.getRandomUInt(10);
                if (rand<8)
                {
                    call();
                }
                else if (rand<9)
                {
                    raise();
                }
                else 
                {
                    if (CHIPS[actualPlayer]>=bbValue)
                    {
                        fold();
                    }
                    else
                    {
                        call();
                    }
                }
            }
            
            //PLAYER
            else
            {
                switch (PLAYERS_MODE[actualPlayer])
                {
                    case MODE_EASY:
                        //easy mode
                        modeEasy();
                        break;

                    case MODE_MEDIUM:
                        //medium mode
                        modeMedium();
                        break;                                 

                    case MODE_HARD:
                        //hard mode
                        modeHard();
                        break;
                }
            }
        }
        else if (bRaise)
        {
            if (RandomNum.getRandomUInt(8)<7)//CALL
            {
                call();                                
            }            
            else if (CHIPS[actualPlayer]>=bbValue)
            {
                fold();
            }
            else//CALL - when player has less than big blind
            {
                call();
            }
        }
        else
        {
            check();
        }

        initNextPlayer();
    }    
    
    /**
     * Draws below EASY_PROB[0]. Under 5 calls or checks, exactly 5 raises or bets, and the rest
     * fold when facing a bet (or call when short of a big blind) and check otherwise.
     */
    public void modeEasy()
    {
        int rand = RandomNum.getRandomUInt(EASY_PROB[0]);
        if (rand<EASY_PROB[1])//call
        {
            if (bRaise)
            {
                call();
            }
            else
            {
                check();                                
            }
        }
        else if(rand<EASY_PROB[1]+EASY_PROB[2])//raise
        {
            if (bRaise)
            {
                raise();
            }
            else
            {
                bet();
            }
        }
        else//fold
        {
            if (bRaise)
            {
                if (CHIPS[actualPlayer]>=bbValue)
                {
                    fold();
                }
                else
                {
                    call();
                }
            }
            else
            {
                check();
            }
        }            
    }
    
    /**
     * The same rule with MEDIUM_PROB: of 12 draw values, 8 call or check, 3 raise or bet and 1
     * folds.
     */
    public void modeMedium()
    {
        int rand = RandomNum.getRandomUInt(MEDIUM_PROB[0]);
        if (rand<MEDIUM_PROB[1])//call
        {
            if (bRaise)
            {
                call();
            }
            else
            {
                check();                                
            }
        }
        else if(rand<MEDIUM_PROB[1]+MEDIUM_PROB[2])//raise
        {
            if (bRaise)
            {
                raise();
            }
            else
            {
                bet();
            }
        }
        else//fold
        {
            if (bRaise)
            {
                if (CHIPS[actualPlayer]>=bbValue)
                {
                    fold();
                }
                else
                {
                    call();
                }
            }
            else
            {
                check();
            }
        }            
    }
    
    /**
     * The same rule with HARD_PROB: of 4 draw values, 2 call or check, 1 raises or bets and 1
     * folds.
     */
    public void modeHard()
    {
        int rand = RandomNum.getRandomUInt(HARD_PROB[0]);
        if (rand<HARD_PROB[1])//call
        {
            if (bRaise)
            {
                call();
            }
            else
            {
                check();                                
            }
        }
        else if(rand<HARD_PROB[1]+HARD_PROB[2])//raise
        {
            if (bRaise)
            {
                raise();
            }
            else
            {
                bet();
            }
        }
        else//fold
        {
            if (bRaise)
            {
                if (CHIPS[actualPlayer]>=bbValue)
                {
                    fold();
                }
                else
                {
                    call();
                }
            }
            else
            {
                check();
            }
        }            
    }
    
    /**
     * Ends the human's turn: stops waiting for input, slides the menu out and passes to the next
     * seat.
     */
    public void endOfPlayersTurn()
    {    
        bWaitingForPlayer=false;
        closeContextMenu();
        initNextPlayer();//next player
    }
    
    /**
     * Marks the seat as folded and sends its cards back to the deck. If it was the starting seat,
     * the start moves to the next seat still in, so the round can still close. When the human
     * folds while at least two others still play, the skip button becomes available.
     */
    public void fold()
    {
	System.out.println("PLAYER "+actualPlayer+"> FOLD");
        playSoundFold();
        playSoundMoveCard();
        
	ACTION[actualPlayer]=ACTION_FOLD;
	
	//new starting player
	if (actualPlayer==startingPlayer)
	{
            while (ACTIVE[startingPlayer]==ACTIVE_INACTIVE||ACTION[startingPlayer]==ACTION_FOLD)
            {
		startingPlayer=(startingPlayer+1)%players;
            }
	}
	
	initFoldingCards();    
        
        if (actualPlayer==0)
        {
            int count=0;
            for (int i=0;i<players;i++)
            {
                if (ACTION[i]!=ACTION_ALL_IN&&ACTION[i]!=ACTION_FOLD&&ACTIVE[i]==ACTIVE_ACTIVE)
                {
                    count++;
                }
            }
            if (count>=2)
            {
                bShowSkipButton=true;
            }
            endOfPlayersTurn();//next
        }
    }
    /**
     * Nothing is staked. Only the human's turn ends here; rivals are passed on by makeChoice.
     */
    public void check()
    {    
	System.out.println("PLAYER "+actualPlayer+"> CHECK");  
        playSoundCheck();
        
	ACTION[actualPlayer]=ACTION_CHECK;//nic sa deje   
                
        if (actualPlayer==0)
        {
            endOfPlayersTurn();//next
        }
    }
    /**
     * Puts in what is missing to reach highestBet. If that takes all the seat has or more, the
     * seat goes all-in with its whole stack: facing 200 with 100 staked and 80 in chips, it adds
     * 80 as all-in.
     */
    public void call()
    {    
        playSoundContextMenuOut();
        
	int pomRaise=highestBet-BETS[actualPlayer]-BET[actualPlayer];
	
	ACTION[actualPlayer]=ACTION_CALL;
	if (CHIPS[actualPlayer]<=pomRaise)//ALL IN
	{
            pomRaise=CHIPS[actualPlayer];
            ACTION[actualPlayer]=ACTION_ALL_IN;//call ALL IN
	}
			
	BET[actualPlayer]+=pomRaise;
	CHIPS[actualPlayer]-=pomRaise;	    
		
	System.out.println("PLAYER "+actualPlayer+"> CALL> "+pomRaise);
	if (ACTION[actualPlayer]==ACTION_ALL_IN)
	{
            System.out.println("PLAYER "+actualPlayer+"> ALL-IN");
	}
	
        initMoveBet();
                
        if (actualPlayer==0)
        {
            endOfPlayersTurn();//next
        }
    }
    /**
     * Puts in the chosen amount (the human's pomRaiseValue, or a random amount for a rival),
     * capped at what the others still acting can match but never below a call, and goes all-in if
     * that uses up the stack. The new total becomes highestBet and the raiser becomes
     * startingPlayer, so everyone else must act again.
     */
    public void raise()
    {    
        playSoundContextMenuOut();
        
	int pomBet;
	if (actualPlayer==0)//HERO only
	{	    
            pomBet=pomRaiseValue;
	}
	else
	{	
            pomBet=getRaiseValue(actualPlayer);	    
	}
		
	checkMaxRaiseValue();
	// pomBet becomes the seat's total stake, so pomRaise below comes out equal to the chosen
	// amount.
	pomBet+=BETS[actualPlayer]+BET[actualPlayer];
		
	int pomRaise=pomBet-(BETS[actualPlayer]+BET[actualPlayer]);
	
	//check: no more than the others still betting can match, yet never less than a call
	if (pomRaise>maxRaiseValue)
	{
            pomRaise=Math.max(maxRaiseValue, highestBet-(BETS[actualPlayer]+BET[actualPlayer]));
	}
	
	ACTION[actualPlayer]=ACTION_RAISE;
	if (CHIPS[actualPlayer]<=pomRaise)//ALL IN
	{
            pomRaise=CHIPS[actualPlayer];
            ACTION[actualPlayer]=ACTION_ALL_IN;//all in
	}
	
	BET[actualPlayer]+=pomRaise;
	CHIPS[actualPlayer]-=pomRaise;	    
		
	if (highestBet<(BETS[actualPlayer]+BET[actualPlayer]))
	{
            highestBet=BETS[actualPlayer]+BET[actualPlayer];
	}
	
	//new starting post
	bRaise=true;
	startingPlayer=actualPlayer;	
	
	System.out.println("PLAYER "+actualPlayer+"> RAISE> "+pomRaise);
	if (ACTION[actualPlayer]==ACTION_ALL_IN)
	{
            System.out.println("PLAYER "+actualPlayer+"> ALL-IN");
	}
	
        initMoveBet();
          
        if (actualPlayer==0)
        {
            endOfPlayersTurn();//next
        }
    }
    /**
     * Same as raise, except that the cap has no call floor. It is used when nobody has bet yet in
     * this round.
     */
    public void bet()
    { 
        playSoundContextMenuOut();
        
	int pomBet;
	if (actualPlayer==0)//HERO only
	{	    
            pomBet=pomRaiseValue;
	}
	else
	{	
            pomBet=getRaiseValue(actualPlayer);	    
	}
		
	checkMaxRaiseValue();
	pomBet+=BETS[actualPlayer]+BET[actualPlayer];
		
	int pomRaise=pomBet-(BETS[actualPlayer]+BET[actualPlayer]);
	
	//check
	if (pomRaise>maxRaiseValue)
	{
            pomRaise=maxRaiseValue;
	}
	
	ACTION[actualPlayer]=ACTION_BET;
	if (CHIPS[actualPlayer]<=pomRaise)//ALL IN
	{
            pomRaise=CHIPS[actualPlayer];
            ACTION[actualPlayer]=ACTION_ALL_IN;//all in
	}
	
	BET[actualPlayer]+=pomRaise;
	CHIPS[actualPlayer]-=pomRaise;	    
		
	if (highestBet<(BETS[actualPlayer]+BET[actualPlayer]))
	{
            highestBet=BETS[actualPlayer]+BET[actualPlayer];
	}
	
	//new starting post
	bRaise=true;
	startingPlayer=actualPlayer;	
	
	System.out.println("PLAYER "+actualPlayer+"> BET> "+pomRaise);
	if (ACTION[actualPlayer]==ACTION_ALL_IN)
	{
            System.out.println("PLAYER "+actualPlayer+"> ALL-IN");
	}
	
        initMoveBet();
            
        if (actualPlayer==0)
        {
            endOfPlayersTurn();//next
        }
    }
    
    /**
     * A random raise size for a rival. A draw bounded by 1/16, 1/8, 1/4, 1/2 or all of its chips,
     * picked at random, is raised to at least sbValue + bbValue and highestBet + sbValue, then
     * rounded down to a multiple of sbValue. The minimums are applied again because rounding can
     * drop below them. With blinds 50/100, highestBet 100 and a draw of 120, the result is 150.
     */
    public int getRaiseValue(int player)
    {
        int pom;
	int randPom=RandomNum.getRandomUInt(5);
	switch(randPom)
	{
            case 0://low
                pom=RandomNum.getRandomUInt(CHIPS[player]>>4);
            break;

            case 1://semi low
                pom=RandomNum.getRandomUInt(CHIPS[player]>>3);
            break;

            case 2://semi high
                pom=RandomNum.getRandomUInt(CHIPS[player]>>2);			
            break;

            case 3://high
                pom=RandomNum.getRandomUInt(CHIPS[player]>>1);
                break;

            default://random any
                pom=RandomNum.getRandomUInt(CHIPS[player]);
            break;
        }

	if (pom<sbValue+bbValue)
	{
            pom=sbValue+bbValue;
	}

	if (pom<(highestBet+sbValue))
	{
            pom=highestBet+sbValue;
	}

	//zaokruhli na nasobok small blind
	pom=(pom/sbValue)*sbValue;
		
	if (pom<sbValue+bbValue)
	{
            pom=sbValue+bbValue;
	}

	if (pom<(highestBet+sbValue))//pridaj co najmensi raise 
	{
            pom=highestBet+sbValue;
	}
	
	return pom;   
    }
    
    /**
     * Recomputes the cap from the other seats that can still act; all-in seats no longer count
     * here. The cap is what they could still match beyond the actor's stake, limited by the
     * actor's chips, and the minimum is pulled down if it ends up above the cap.
     */
    public void checkMaxRaiseValue()
    {
        maxRaiseValue=0;//vzdy aktualizovat ked dojde na akciu
	for (int i=0;i<players;i++)
	{
            if (i!=actualPlayer&&ACTIVE[i]==ACTIVE_ACTIVE)
            {
                if ((ACTION[i]!=ACTION_FOLD)&&(ACTION[i]!=ACTION_ALL_IN))
                {
                    int pom=CHIPS[i]+BETS[i]+BET[i]-BETS[actualPlayer]-BET[actualPlayer];
                    if (pom>maxRaiseValue)
                    {
                        maxRaiseValue=pom;
                    }
                }
            }
        }    
    
	if (maxRaiseValue>CHIPS[actualPlayer])
	{
            maxRaiseValue=CHIPS[actualPlayer];
	}
        
	if (minRaiseValue>maxRaiseValue)
	{
            minRaiseValue=maxRaiseValue;
	}	
    }    
    
    //karty foldnuteho hraca idu na kopu ; card=player*2+value%2 ; player=value/2
    public void initFoldingCards()
    {
        bFoldingCards=true;
    }        
   
    /**
     * Slides each folded seat's cards to the deck and removes them from HOLE_CARDS on arrival,
     * until none are left moving.
     */
    public void updateFoldingCards()
    {
        if (bFoldingCards)
        {
            boolean isOK=true;
            for (int i=0;i<(players<<1);i++)
            {
                if (HOLE_CARDS[i]!=-1)//existuje karta
                {
                    int player = i/2;
                    if (ACTIVE[player]==ACTIVE_ACTIVE&&ACTION[player]==ACTION_FOLD)
                    {                           
                        if(CARDS_X[i]==cardStackX&&CARDS_Y[i]==cardStackY)
                        {
                            HOLE_CARDS[i]=-1;
                        }
                        else
                        {
                            if(isOK)
                            {
                                isOK=false;
                            }

                            ddaFoldingCards(i);
                        }                            
                    }
                }
            }        
                
            if (isOK)
            {
                bFoldingCards=false;
            }
        }
    }
        
    /**
     * Starts collecting every card on the table at the end of the hand.
     */
    public void initDropCards()
    {
        playSoundFold();
        playSoundMoveCard();
        bDropingCards=true;
    }

	/**
	 * Slides every hole and community card back to the deck. When all are back, the hand is
	 * recorded in Scores: 20 XP if the human won chips in this hand, 5 otherwise. If at least two
	 * seats can still play and the human can post the big blind, the next hand starts, possibly
	 * after a full-screen ad whose close handler resumes the game. Otherwise the next step, the
	 * end of the game, is scheduled.
	 */
	public void updateDropingCards() {
		if (!bDropingCards)
			return;

		boolean bEnd = true;
		int i;
		for (i = 0; i < players * 2; i++) {
			if (HOLE_CARDS[i] != -1) {
				if (CARDS_X[i] == cardStackX && CARDS_Y[i] == cardStackY) {
					HOLE_CARDS[i] = -1;
				} else {
					if (bEnd)
						bEnd = false;
					ddaFoldingCards(i);
				}
			}
		}
		for (i = 0; i < 5; i++) {
			if (COMMUNITY_CARDS[i] != -1) {
				if (COMMUNITY_CARDS_X[i] == cardStackX && COMMUNITY_CARDS_Y[i] == cardStackY) {
					COMMUNITY_CARDS[i] = -1;
				} else {
					if (bEnd)
						bEnd = false;
					ddaFoldingCommunityCards(i);

				}
			}
		}

		if (bEnd) {
			bDropingCards = false;
			Scores.addTime(pomTime, time);
			Scores.addHandsPlayed();
			if (Scores.getWinsSum() > 0) {
				Scores.addHandsWon();
				Scores.addXP(20);
				Scores.checkBiggestWin();

			} else {
				Scores.initActualHandsWonInRow();
				Scores.addXP(5);
			}

			if (checkPlayersChips() && !checkPlayerLose()) {

				if (Scores.getWinsSum() > 0) {
					Scores.checkNewLevel();
				}
				Scores.initWinsSum();
				Scores.save();
				if (ScreenMenu.showAD) {
					long millis = System.currentTimeMillis();
					long secs = (millis - ScreenMenu.AdTimeMillis) / 1000;
					Heyzap.getInstance().onFullCloseListener = new Heyzap.OnFullscrenCloseListener() {
						@Override
						public void doThisOnClose() {
							unpause();
						}
					};
					Heyzap.getInstance().showFullAd(false);
					if (Heyzap.getInstance().fullIsOpened) {
						ScreenMenu.shouldShowAd = false;
					}

				}
				nextHand();

			} else {
				initNextStep();
			}

		}
	}

	/**
	 * True when the human can no longer post the big blind.
	 */
	public boolean checkPlayerLose() {
		if (CHIPS[0] < bbValue) {
			return true;
		}
		return false;
	}

	/**
	 * Ends the game: the seats with the most chips win, ties included. When the human is not among
	 * the winners, the text starts with strLosesGame for the human; the winners are then named
	 * with strWinsGame for one or strWinGame for several. The dialog is made taller for the win
	 * chip when the human won. endDialogPointer is set to 3, so initEndDialog moves it to the long
	 * final stage.
	 */
	public void initEndOfGame() {
		System.out.println("END OF GAME");

		int max = 0;
		int count = 0;

		int[] arrWinners = new int[players];

		int i;
		for (i = 0; i < players; i++) {
			if (CHIPS[i] > max) {
				max = CHIPS[i];
			}
		}
		for (i = 0; i < players; i++) {
			if (CHIPS[i] == max) {
				arrWinners[i] = 1;
				count++;
			} else {
				arrWinners[i] = 0;
			}
		}

		if (arrWinners[0] == 1) {
			Scores.setAbsoluteWinner(true);
		} else {
			Scores.setAbsoluteWinner(false);
		}

		int width = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 2);
		int x = (MainCanvas.WIDTH >> 1) - (width >> 1);
		String text = "";

		if (arrWinners[0] == 0) {
			if (Resources.langCode.compareTo("es") == 0) {
				//ES.
				text += Resources.resTexts[0].getHashedString(69);
			}
			text += strPlayer + "\n" + strLosesGame + "\n \n";
		}

		if (Resources.langCode.compareTo("es") == 0) {
			//ES.
			text += Resources.resTexts[0].getHashedString(69);
		}
		if (arrWinners[0] == 1) {
			text += strPlayer + "\n" + strWinsGame;
		} else {
			if (count <= 1) {
				for (i = 0; i < players; i++) {
					if (arrWinners[i] == 1) {
						text += GameDefines.STR_FACE[PLAYERS_FACE[i]] + "\n" + strWinsGame;
						break;
					}
				}
			} else {
				// Several winners are listed as "A, B and C" before the closing line.
				int itterator = 0;
				for (i = 0; i < players; i++) {
					if (arrWinners[i] == 1) {
						text += GameDefines.STR_FACE[PLAYERS_FACE[i]];
						itterator++;
						if (itterator == count) {
							text += "\n" + strWinGame;
						} else if (itterator == count - 1) {
							text += " " + strAnd + " ";
						} else {
							text += ", ";
						}
					}
				}
			}
		}

		prepText1.prepareText(text, width - (width >> 3));
		prepText2.prepareText("", width);

		int height;

		height = prepText1.getTextHeight();
		height += fontGoldBig.getHeight() << 1;

		if (arrWinners[0] == 1) {
			height += sprWinChip.getHeight() + (fontGoldBig.getHeight() >> 1);
		}

		int y = playgroundCenterY - (height >> 1);

		rectDialog = new Rectangle(x, y, width, height);

		endDialogPointer = 3;

		if (arrWinners[0] == 1) {
			playSoundGameWin();
		} else {
			playSoundGameOver();
		}

		openDialog();
		initEndDialog();
	}

	/**
	 * True while at least two seats can still post the big blind.
	 */
	public boolean checkPlayersChips() {
		int count = 0;
		for (int i = 0; i < players; i++) {
			if (CHIPS[i] >= bbValue) {
				count++;
			}
		}
		if (count <= 1) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Schedules passing the turn after 5 frames (1 if at most one seat can act, at most 3 when
	 * skipping). Any fresh BET starts moving now. A second call before the delay ends is ignored.
	 */
	public void initNextPlayer() {
		if (bNextPlayer)
			return;

		initMoveBet();
		highlightedPlayer = -1;

		if (activePlayingPlayers <= 1) {
			nextPlayerCounter = 1;
		} else {
			nextPlayerCounter = 5;
		}

		if (bSkip) {
			if (nextPlayerCounter > 3) {
				nextPlayerCounter = 3;
			}
		}

		bNextPlayer = true;
	}

	/**
	 * When the delay ends, moves actualPlayer on by one seat; betting() then passes over seats
	 * that cannot act.
	 */
	public void updateNextPlayer() {
		if (!bNextPlayer)
			return;

		if (nextPlayerCounter > 0) {
			nextPlayerCounter--;
		} else {
			bNextPlayer = false;
			actualPlayer = (actualPlayer + 1) % players;

			betting();
		}
	}

	/**
	 * Waits 5 frames before dealing the next card.
	 */
	public void initDealingCards() {

		dealingCardsCounter = 5;
		bDealingCards = true;
	}

	/**
	 * Deals one card each time the delay runs out, but not while cards are being revealed.
	 */
	public void updateDealingCards() {
		if (bShownCards || !bDealingCards)
			return;

		if (dealingCardsCounter > 0) {
			dealingCardsCounter--;
		} else {
			bDealingCards = false;
			// hole cards are dealt in step 7, community cards in the other steps
			if (step == STEP_DEAL_CARDS) {
				dealHoleCard();
			} else {
				dealCommunityCard();
			}
		}
	}

	/**
	 * Deals one hole card, going round from the small blind: the first lap fills each seat's first
	 * slot and the second lap the second. With 3 players and the small blind on seat 1, the cards
	 * go to slots 2, 4, 0, then 3, 5, 1. A benched seat's card is still drawn and the next card
	 * follows at once; after the last card, such cards are taken back.
	 */
	public void dealHoleCard() {
		int index = ((holeCardsPointer + smallBlind) % players) * 2;
		if (holeCardsPointer >= players) {
			index++;
		}
		int player = index / 2;
		HOLE_CARDS[index] = CARDS[cardsPointer];
		CARDS[cardsPointer] = -1;

		cardsPointer--;
		holeCardsPointer++;

		// draw moving cards
		bMovingHoleCards = true;

		if (holeCardsPointer >= players * 2) {

			// players with ACTIVE == 0 shouldnt have cards
			for (int i = 0; i < HOLE_CARDS.length; i++) {
				if (HOLE_CARDS[i] != -1) {
					player = i / 2;
					if (ACTIVE[player] == ACTIVE_INACTIVE) {
						HOLE_CARDS[i] = -1;
					}
				}
			}

			initNextStep();
		} else {
			if (ACTIVE[player] == ACTIVE_INACTIVE) {
				dealHoleCard();
			} else {
				playSoundMoveCard();
				initDealingCards();
			}
		}
	}

	/**
	 * Deals the next board card from the deck and keeps dealing until there are 3 cards for the
	 * flop, 4 for the turn and 5 for the river, then schedules the next step.
	 */
	public void dealCommunityCard() {

		playSoundMoveCard();
		COMMUNITY_CARDS[communityCardsPointer] = CARDS[cardsPointer];
		CARDS[cardsPointer] = -1;

		cardsPointer--;
		communityCardsPointer++;

		bMovingCommunityCards = true;

		boolean bNext = true;

		// steps 9, 11 and 13 need 3, 4 and 5 community cards on the table
		if (step == STEP_FLOP && communityCardsPointer < 3
				|| (step == STEP_TURN && communityCardsPointer < 4)
				|| (step == STEP_RIVER && communityCardsPointer < 5)) {
			bNext = false;
		}

		if (bNext) {
			initNextStep();
		} else {
			initDealingCards();
		}
	}

	// calculate new positions for moving cards
	public void updateHoleCards() {
		// Movement ends once every dealt card has arrived and at least one card per seat has been
		// dealt.
		if (!bMovingHoleCards)
			return;

		boolean bEnd = true;

		for (int i = 0; i < players * 2; i++) {
			if (HOLE_CARDS[i] != -1) {
				if (CARDS_X[i] != CARDS_RIGHT_POS_X[i] || CARDS_Y[i] != CARDS_RIGHT_POS_Y[i]) {
					if (bEnd)
						bEnd = false;
					ddaHoleCards(i);
				}
			}
		}

		if (holeCardsPointer < players) {
			bEnd = false;
		}

		if (bEnd) {
			bMovingHoleCards = false;
		}
	}

	// calculate new positions for moving cards
	public void updateCommunityCards() {
		// While a card slides, its flip delay is held at 5, so the flip countdown starts only once
		// it lands. Movement ends when all cards have arrived and the street is complete.
		if (!bMovingCommunityCards)
			return;

		boolean bEnd = true;

		for (int i = 0; i < 5; i++) {
			if (COMMUNITY_CARDS[i] != -1) {
				if (COMMUNITY_CARDS_X[i] != COMMUNITY_CARDS_RIGHT_POS_X[i]
						|| COMMUNITY_CARDS_Y[i] != COMMUNITY_CARDS_RIGHT_POS_Y[i]) {
					if (bEnd)
						bEnd = false;
					ddaCommunityCards(i);

					iCommunityCardsFlipCounter[i] = 5;
				}
			}
		}

		if (step == STEP_FLOP && communityCardsPointer < 3
				|| (step == STEP_TURN && communityCardsPointer < 4)
				|| (step == STEP_RIVER && communityCardsPointer < 5)) {
			bEnd = false;
		}

		if (bEnd) {

			bMovingCommunityCards = false;
		}
	}

	/**
	 * Moves a card one step toward the deck. The step is the direction scaled to 2^(ddaShift+1)
	 * pixels, or 2^(ddaShift+2) when skipping, using hyp as the length. In Java << binds looser
	 * than +, so dx << ddaShift + 1 shifts by ddaShift + 1. With ddaShift 4 and a target 100
	 * pixels to the right, addX = (100 << 5) / 100 = 32. The card snaps to the target once a step
	 * would reach it.
	 */
	public void ddaFoldingCards(int id) {
		int x1 = CARDS_X[id], y1 = CARDS_Y[id];
		int x2 = cardStackX, y2 = cardStackY;
		int dx = x2 - x1;
		int dy = y2 - y1;
		int addX = 0;
		int addY = 0;
		int l = hyp(x1, y1, x2, y2);

		if (x1 != x2 || y1 != y2) {
			if (bSkip) {
				addX = (dx << ddaShift + 2) / l;
				addY = (dy << ddaShift + 2) / l;
			} else {
				addX = (dx << ddaShift + 1) / l;
				addY = (dy << ddaShift + 1) / l;
			}

		}
		CARDS_X[id] += addX;
		CARDS_Y[id] += addY;

		if (Math.abs(dx) <= Math.abs(addX) && Math.abs(dy) <= Math.abs(addY)) {
			CARDS_X[id] = x2;
			CARDS_Y[id] = y2;
		}
	}

	/**
	 * Same stepping as ddaFoldingCards, for a community card going back to the deck.
	 */
	public void ddaFoldingCommunityCards(int id) {
		int x1 = COMMUNITY_CARDS_X[id], y1 = COMMUNITY_CARDS_Y[id];
		int x2 = cardStackX, y2 = cardStackY;
		int dx = x2 - x1;
		int dy = y2 - y1;
		int addX = 0;
		int addY = 0;
		int l = hyp(x1, y1, x2, y2);

		if (x1 != x2 || y1 != y2) {
			if (bSkip) {
				addX = (dx << ddaShift + 2) / l;
				addY = (dy << ddaShift + 2) / l;
			} else {
				addX = (dx << ddaShift + 1) / l;
				addY = (dy << ddaShift + 1) / l;
			}

		}
		COMMUNITY_CARDS_X[id] += addX;
		COMMUNITY_CARDS_Y[id] += addY;

		if (Math.abs(dx) <= Math.abs(addX) && Math.abs(dy) <= Math.abs(addY)) {
			COMMUNITY_CARDS_X[id] = x2;
			COMMUNITY_CARDS_Y[id] = y2;
		}
	}

	// calculate new position for moving cards
	public void ddaHoleCards(int id) {
		// Same stepping, toward the card's slot at its seat.
		int x1 = CARDS_X[id], y1 = CARDS_Y[id];
		int x2 = CARDS_RIGHT_POS_X[id], y2 = CARDS_RIGHT_POS_Y[id];
		int dx = x2 - x1;
		int dy = y2 - y1;
		int addX = 0;
		int addY = 0;
		int l = hyp(x1, y1, x2, y2);

		if (x1 != x2 || y1 != y2) {
			if (bSkip) {
				addX = (dx << ddaShift + 2) / l;
				addY = (dy << ddaShift + 2) / l;
			} else {
				addX = (dx << ddaShift + 1) / l;
				addY = (dy << ddaShift + 1) / l;
			}

		}
		CARDS_X[id] += addX;
		CARDS_Y[id] += addY;

		if (Math.abs(dx) <= Math.abs(addX) && Math.abs(dy) <= Math.abs(addY)) {
			CARDS_X[id] = x2;
			CARDS_Y[id] = y2;
		}
	}

	// calculate new position for moving cards
	public void ddaCommunityCards(int id) {
		// Same stepping, toward the card's place on the table.
		int x1 = COMMUNITY_CARDS_X[id], y1 = COMMUNITY_CARDS_Y[id];
		int x2 = COMMUNITY_CARDS_RIGHT_POS_X[id], y2 = COMMUNITY_CARDS_RIGHT_POS_Y[id];
		int dx = x2 - x1;
		int dy = y2 - y1;
		int addX = 0;
		int addY = 0;
		int l = hyp(x1, y1, x2, y2);

		if (x1 != x2 || y1 != y2) {
			if (bSkip) {
				addX = (dx << ddaShift + 2) / l;
				addY = (dy << ddaShift + 2) / l;
			} else {
				addX = (dx << ddaShift + 1) / l;
				addY = (dy << ddaShift + 1) / l;
			}

		}
		COMMUNITY_CARDS_X[id] += addX;
		COMMUNITY_CARDS_Y[id] += addY;

		if (Math.abs(dx) <= Math.abs(addX) && Math.abs(dy) <= Math.abs(addY)) {
			COMMUNITY_CARDS_X[id] = x2;
			COMMUNITY_CARDS_Y[id] = y2;
		}
	}

	// calculate new position for moving chips
	public void ddaChips(int id) {
		// Same stepping, for a dealer or blind marker.
		int x1 = CHIP_X[id], y1 = CHIP_Y[id];
		int x2 = CHIP_RIGHT_POS_X[id], y2 = CHIP_RIGHT_POS_Y[id];
		int dx = x2 - x1;
		int dy = y2 - y1;
		int addX = 0;
		int addY = 0;
		int l = hyp(x1, y1, x2, y2);

		if (x1 != x2 || y1 != y2) {
			if (bSkip) {
				addX = (dx << ddaShift + 2) / l;
				addY = (dy << ddaShift + 2) / l;
			} else {
				addX = (dx << ddaShift + 1) / l;
				addY = (dy << ddaShift + 1) / l;
			}
		}
		CHIP_X[id] += addX;
		CHIP_Y[id] += addY;

		if (Math.abs(dx) <= Math.abs(addX) && Math.abs(dy) <= Math.abs(addY)) {
			CHIP_X[id] = x2;
			CHIP_Y[id] = y2;
		}
	}

	// calculate new position for moving bet
	public void ddaBet(int id) {
		// A fresh BET moves at half the usual speed: 2^ddaShift pixels per frame, doubled when
		// skipping.
		int x1 = BET_X[id], y1 = BET_Y[id];
		int x2 = BET_RIGHT_POS_X[id], y2 = BET_RIGHT_POS_Y[id];
		int dx = x2 - x1;
		int dy = y2 - y1;
		int addX = 0;
		int addY = 0;
		int l = hyp(x1, y1, x2, y2);

		if (x1 != x2 || y1 != y2) {
			if (bSkip) {
				addX = (dx << ddaShift + 1) / l;
				addY = (dy << ddaShift + 1) / l;
			} else {
				addX = (dx << ddaShift) / l;
				addY = (dy << ddaShift) / l;
			}
		}
		BET_X[id] += addX;
		BET_Y[id] += addY;

		if (Math.abs(dx) <= Math.abs(addX) && Math.abs(dy) <= Math.abs(addY)) {
			BET_X[id] = x2;
			BET_Y[id] = y2;
		}
	}

	// calculate new position for moving bets
	public void ddaBets(int id) {
		// Same stepping, toward the pot. On arrival the pot box starts to blink.
		int x1 = BETS_X[id], y1 = BETS_Y[id];
		int x2 = pomPotX, y2 = pomPotY;
		int dx = x2 - x1;
		int dy = y2 - y1;
		int addX = 0;
		int addY = 0;
		int l = hyp(x1, y1, x2, y2);

		if (x1 != x2 || y1 != y2) {
			if (bSkip) {
				addX = (dx << ddaShift + 2) / l;
				addY = (dy << ddaShift + 2) / l;
			} else {
				addX = (dx << ddaShift + 1) / l;
				addY = (dy << ddaShift + 1) / l;
			}

		}
		BETS_X[id] += addX;
		BETS_Y[id] += addY;

		if (Math.abs(dx) <= Math.abs(addX) && Math.abs(dy) <= Math.abs(addY)) {
			BETS_X[id] = x2;
			BETS_Y[id] = y2;

			initPotBlinkCounter();
		}
	}

	// calculate new position for moving pot
	public void ddaPot(int id) {
		// Same stepping, for a winner's share. On arrival the seat's chip label starts to blink.
		int x1 = POT_X[id], y1 = POT_Y[id];
		int x2 = POT_RIGHT_POS_X[id], y2 = POT_RIGHT_POS_Y[id];
		int dx = x2 - x1;
		int dy = y2 - y1;
		int addX = 0;
		int addY = 0;
		int l = hyp(x1, y1, x2, y2);

		if (x1 != x2 || y1 != y2) {
			if (bSkip) {
				addX = (dx << ddaShift + 2) / l;
				addY = (dy << ddaShift + 2) / l;
			} else {
				addX = (dx << ddaShift + 1) / l;
				addY = (dy << ddaShift + 1) / l;
			}
		}
		POT_X[id] += addX;
		POT_Y[id] += addY;

		if (Math.abs(dx) <= Math.abs(addX) && Math.abs(dy) <= Math.abs(addY)) {
			POT_X[id] = x2;
			POT_Y[id] = y2;

			initChipsBlinkCounter(id);

		}
	}

	// approximate distance between two points
	public int hyp(int x1, int y1, int x2, int y2) {

		// Returns the larger difference plus half the smaller one: for 30 and 40 that is 40 + 15 =
		// 55, against a true distance of 50.
		int x = x2 - x1;
		if (x < 0)
			x = -x;

		int y = y2 - y1;
		if (y < 0)
			y = -y;

		if (x > y) {
			return x + y - (y >> 1);
		} else {
			return x + y - (x >> 1);
		}
	}


	/**
	 * These equal the opponent dialog and blinds dialog step values; loadGame uses them to tell
	 * which setup dialog to reopen.
	 */
	private static final int STEP_NEW_GAME         = 0;
	private static final int STEP_NEW_HAND         = 1;

	/**
	 * Lengths, in frames, of the chip label blink and the pot box blink.
	 */
	private static final int ANIMATION_TIME_COUNTER = 12;
	private static final int POT_BLINK_TIME = 24;

	/**
	 * Makes the pot box blink for POT_BLINK_TIME frames.
	 */
	public void initPotBlinkCounter() {
		potBlinkCounter = POT_BLINK_TIME;
		bPotBlink = true;
	}

	public void updatePotBlinkCounter() {
		if(bPotBlink && potBlinkCounter > 0) {
			potBlinkCounter--;
			if(potBlinkCounter <= 0) {
				potBlinkCounter = 0;
				bPotBlink = false;
			}
		}
	}

	/**
	 * Clears every chip label blink flag.
	 */
	public void initChipsBlink() {
		bChipBlink = new boolean[players];
		for(int i = 0; i < players; i++) {
			bChipBlink[i] = false;
		}
	}

	/**
	 * Marks one seat's label as blinking and restarts the single shared timer. When the timer
	 * ends, every seat stops blinking at once.
	 */
	public void initChipsBlinkCounter(int id) {
		bChipBlink[id] = true;
		chipsBlinkCounter = ANIMATION_TIME_COUNTER;
		bChipsBlink = true;
	}

	public void updateChipsBlinkCounter() {
		if(bChipsBlink && chipsBlinkCounter > 0) {
			chipsBlinkCounter--;
			if(chipsBlinkCounter <= 0) {
				chipsBlinkCounter = 0;
				bChipsBlink = false;
				initChipsBlink();
			}
		}
	}

	/**
	 * Scrolls the instructions up by one line, but not past the top. The refusal click plays when
	 * the text is already at the top.
	 */
	public void upText() {
		int textOffsetY = preparedTextInfo.getTextOffsetY() - fontGold.getHeight();
		if(textOffsetY < 0) {
			textOffsetY = 0;
		}
		if(preparedTextInfo.getTextOffsetY() > 0) {
			playSoundClick();
		} else {
			playSoundClick2();
		}
		preparedTextInfo.setTextOffsetY(textOffsetY);
	}

	/**
	 * Scrolls down by one line, but not past textHeight - rectInfo.height, which is 0 for text
	 * that fits.
	 */
	public void downText() {
		int textOffsetY = preparedTextInfo.getTextOffsetY() + fontGold.getHeight();
		int maxOffsetY = preparedTextInfo.getTextHeight() - rectInfo.height;
		if(maxOffsetY < 0) {
			maxOffsetY = 0;
		}
		if(textOffsetY > maxOffsetY) {
			textOffsetY = maxOffsetY;
		}
		if(preparedTextInfo.getTextOffsetY() < maxOffsetY) {
			playSoundClick();
		} else {
			playSoundClick2();
		}
		preparedTextInfo.setTextOffsetY(textOffsetY);
	}

	/**
	 * Applies the drag scroll each frame. While the finger is down, the whole pending shift is
	 * applied and cleared. After release it keeps gliding, shrinking by 1/64 of the screen height
	 * per frame (10 pixels at 640) until it reaches zero. Scrolling down is clamped to the end of
	 * the text, and an offset above the top is reset to 0.
	 */
	public void updateText() {
		if(screen == SCREEN_PAUSE_INSTRUCTIONS) {
			if(textShift < 0) {
				preparedTextInfo.setTextOffsetY(preparedTextInfo.getTextOffsetY() + textShift);
				if(pointerY > -1) {
					textShift = 0;
				} else {
					textShift += MainCanvas.HEIGHT >> 6;
					if(textShift > 0) {
						textShift = 0;
					}
				}
			}
			if(textShift > 0) {
				int textOffsetY = preparedTextInfo.getTextOffsetY() + textShift;
				int maxOffsetY = preparedTextInfo.getTextHeight() - rectInfo.height;
				if(maxOffsetY < 0) {
					maxOffsetY = 0;
				}
				if(textOffsetY > maxOffsetY) {
					textOffsetY = maxOffsetY;
				}
				preparedTextInfo.setTextOffsetY(textOffsetY);
				if(pointerY > -1) {
					textShift = 0;
				} else {
					textShift -= MainCanvas.HEIGHT >> 6;
					if(textShift < 0) {
						textShift = 0;
					}
				}
			}
			if(preparedTextInfo.getTextOffsetY() < 0) {
				preparedTextInfo.setTextOffsetY(0);
			}
		}
	}

	/**
	 * Larger screens move items by larger steps, so the same animation covers the longer
	 * distances. Screens of 720x1280 and up use 6, and anything smaller than 176x200 uses 2.
	 */
	public void initDdaShift() {
		if(MainCanvas.WIDTH >= 720 && MainCanvas.HEIGHT >= 1280) {
			ddaShift = 6;
		} else if(MainCanvas.WIDTH >= 480 && MainCanvas.HEIGHT >= 640) {
			ddaShift = 5;
		} else if(MainCanvas.WIDTH >= 360 && MainCanvas.HEIGHT >= 640) {
			ddaShift = 5;
		} else if(MainCanvas.WIDTH >= 320 && MainCanvas.HEIGHT >= 480) {
			ddaShift = 4;
		} else if(MainCanvas.WIDTH >= 240 && MainCanvas.HEIGHT >= 320) {
			ddaShift = 4;
		} else if(MainCanvas.WIDTH >= 176 && MainCanvas.HEIGHT >= 200) {
			ddaShift = 3;
		} else {
			ddaShift = 2;
		}
	}

	/**
	 * Clears every phase counter and flag and resets the flip delays, so no animation or timer
	 * from the previous hand carries on.
	 */
	public void initParams() {
		nextStepCounter = 0;
		dealingCardsCounter = 0;
		nextPlayerCounter = 0;
		shownCardsCounter = 0;
		makeChoiceCounter = 0;
		endOfBettingRoundCounter = 0;
		endDialogCounter = 0;
		evaluationCounter = 0;
		identifyWinnersCounter = 0;

		bNextStep = false;
		bMovingChips = false;
		bDealingCards = false;
		bMovingHoleCards = false;
		bMovingCommunityCards = false;
		bNextPlayer = false;
		bRaise = false;
		bWaitingForPlayer = false;
		bStartOfBetting = false;
		bMovingBets = false;
		bMovingBet = false;
		bShownCards = false;
		bMakeChoice = false;
		bEndOfBettingRound = false;
		bMovingPot = false;
		bFoldingCards = false;
		bDropingCards = false;
		bEndDialog = false;
		bEvaluation = false;
		bIdentifyWinners = false;
		bContextMenuIn = false;
		bContextMenuOut = false;
		bOneActivePlayer = false;
		bSkip = false;
		bShowSkipButton = false;
		iCommunityCardsFlipCounter = new int[5];
		for(int i = 0; i < 5; i++) {
			iCommunityCardsFlipCounter[i] = 0;
		}
	}

	/**
	 * Restores the game state from the saved game.
	 */
	public boolean loadGame() {
		// Copies every saved field back, rebuilding each array at its saved size, then recomputes
		// what is not saved: the seats and the pot, card, bet and marker positions. It reopens the
		// context menu if the human was choosing and rebuilds the result text if the end dialog
		// was running. Then it closes any dialog and reopens only the setup dialog the saved step
		// needs, unless a step change was pending.
		SavedGame.load();

		boolean loaded;

		if(SavedGame.bSaved) {
			System.out.println("GAME LOADED");
			loaded = true;

			raiseValueCounter = SavedGame.pInstance.raiseValueCounter;
			hand = SavedGame.pInstance.hand;
			step = SavedGame.pInstance.step;
			players = SavedGame.pInstance.players;
			actualPlayer = SavedGame.pInstance.actualPlayer;
			activePlayers = SavedGame.pInstance.activePlayers;
			activePlayingPlayers = SavedGame.pInstance.activePlayingPlayers;
			startingPlayer = SavedGame.pInstance.startingPlayer;
			dealer = SavedGame.pInstance.dealer;
			smallBlind = SavedGame.pInstance.smallBlind;
			bigBlind = SavedGame.pInstance.bigBlind;
			maxBlinds = SavedGame.pInstance.maxBlinds;
			blindsPointer = SavedGame.pInstance.blindsPointer;
			raiseBlindsCounter =  SavedGame.pInstance.raiseBlindsCounter;
			sbValue = SavedGame.pInstance.sbValue;
			bbValue = SavedGame.pInstance.bbValue;
			minRaiseValue = SavedGame.pInstance.minRaiseValue;
			maxRaiseValue = SavedGame.pInstance.maxRaiseValue;
			pot = SavedGame.pInstance.pot;
			highestBet = SavedGame.pInstance.highestBet;
			pomRaiseValue = SavedGame.pInstance.pomRaiseValue;
			playersSelection = SavedGame.pInstance.playersSelection;
			shownCardsPlayer = SavedGame.pInstance.shownCardsPlayer;
			highlightedPlayer = SavedGame.pInstance.highlightedPlayer;
			winnersCount = SavedGame.pInstance.winnersCount;
			movingPotValue = SavedGame.pInstance.movingPotValue;
			movingPotPom = SavedGame.pInstance.movingPotPom;
			endDialogPointer = SavedGame.pInstance.endDialogPointer;

			cardsPointer = SavedGame.pInstance.cardsPointer;
			holeCardsPointer = SavedGame.pInstance.holeCardsPointer;  
			communityCardsPointer = SavedGame.pInstance.communityCardsPointer;

			nextStepCounter = SavedGame.pInstance.nextStepCounter;
			dealingCardsCounter = SavedGame.pInstance.dealingCardsCounter;
			nextPlayerCounter = SavedGame.pInstance.nextPlayerCounter;
			shownCardsCounter = SavedGame.pInstance.shownCardsCounter;
			makeChoiceCounter = SavedGame.pInstance.makeChoiceCounter;
			endOfBettingRoundCounter = SavedGame.pInstance.endOfBettingRoundCounter;
			endDialogCounter = SavedGame.pInstance.endDialogCounter;
			evaluationCounter = SavedGame.pInstance.evaluationCounter;
			identifyWinnersCounter = SavedGame.pInstance.identifyWinnersCounter;

			bNextStep = SavedGame.pInstance.bNextStep;
			bMovingChips = SavedGame.pInstance.bMovingChips;
			bDealingCards = SavedGame.pInstance.bDealingCards;
			bMovingHoleCards = SavedGame.pInstance.bMovingHoleCards;
			bMovingCommunityCards = SavedGame.pInstance.bMovingCommunityCards;
			bNextPlayer = SavedGame.pInstance.bNextPlayer;
			bRaise = SavedGame.pInstance.bRaise;
			bWaitingForPlayer = SavedGame.pInstance.bWaitingForPlayer;
			bStartOfBetting = SavedGame.pInstance.bStartOfBetting;
			bMovingBets = SavedGame.pInstance.bMovingBets;
			bMovingBet = SavedGame.pInstance.bMovingBet;
			bShownCards = SavedGame.pInstance.bShownCards;
			bMakeChoice = SavedGame.pInstance.bMakeChoice;
			bEndOfBettingRound = SavedGame.pInstance.bEndOfBettingRound;
			bMovingPot = SavedGame.pInstance.bMovingPot;
			bFoldingCards = SavedGame.pInstance.bFoldingCards;
			bDropingCards = SavedGame.pInstance.bDropingCards;
			bEndDialog = SavedGame.pInstance.bEndDialog;
			bEvaluation = SavedGame.pInstance.bEvaluation;
			bIdentifyWinners = SavedGame.pInstance.bIdentifyWinners;
			bContextMenuIn = SavedGame.pInstance.bContextMenuIn;
			bContextMenuOut = SavedGame.pInstance.bContextMenuOut;
			bDialogActive = SavedGame.pInstance.bDialogActive;

			bOneActivePlayer = SavedGame.pInstance.bOneActivePlayer;
			bSkip = SavedGame.pInstance.bSkip;
			bShowSkipButton = SavedGame.pInstance.bShowSkipButton;

			CHIP_X = new int[SavedGame.pInstance.CHIP_X.length];
			CHIP_Y = new int[SavedGame.pInstance.CHIP_X.length];
			for(int i = 0;i<SavedGame.pInstance.CHIP_X.length;i++) {
				CHIP_X[i] = SavedGame.pInstance.CHIP_X[i];
				CHIP_Y[i] = SavedGame.pInstance.CHIP_Y[i];
			}
			BET = new int[SavedGame.pInstance.BETS.length];
			BETS = new int[SavedGame.pInstance.BETS.length];
			CHIPS = new int[SavedGame.pInstance.BETS.length];
			BUY_IN = new int[SavedGame.pInstance.BETS.length];
			for(int i = 0;i<SavedGame.pInstance.BETS.length;i++) {
				BET[i] = SavedGame.pInstance.BET[i];
				BETS[i] = SavedGame.pInstance.BETS[i];
				CHIPS[i] = SavedGame.pInstance.CHIPS[i];
				BUY_IN[i] = SavedGame.pInstance.BUY_IN[i];
			}
			POT = new int[SavedGame.pInstance.POT.length];
			for(int i = 0;i<POT.length;i++) {
				POT[i] = SavedGame.pInstance.POT[i];
			}
			POT_WINNERS = new int[SavedGame.pInstance.POT_WINNERS.length];
			for(int i = 0;i<POT_WINNERS.length;i++) {
				POT_WINNERS[i] = SavedGame.pInstance.POT_WINNERS[i];
			}
			INDIVIDUAL_LIMITS = new int[SavedGame.pInstance.INDIVIDUAL_LIMITS.length];
			for(int i = 0;i<INDIVIDUAL_LIMITS.length;i++) {
				INDIVIDUAL_LIMITS[i] = SavedGame.pInstance.INDIVIDUAL_LIMITS[i];
			}
			LIMITS = new int[SavedGame.pInstance.LIMITS.length];
			for(int i = 0;i<LIMITS.length;i++) {
				LIMITS[i] = SavedGame.pInstance.LIMITS[i];
			}
			CARDS_X = new int[SavedGame.pInstance.CARDS_X.length];
			CARDS_Y = new int[SavedGame.pInstance.CARDS_X.length];
			for(int i = 0;i<SavedGame.pInstance.CARDS_X.length;i++) {
				CARDS_X[i] = SavedGame.pInstance.CARDS_X[i];
				CARDS_Y[i] = SavedGame.pInstance.CARDS_Y[i];
			}
			COMMUNITY_CARDS_X = new int[SavedGame.pInstance.COMMUNITY_CARDS_X.length];
			COMMUNITY_CARDS_Y = new int[SavedGame.pInstance.COMMUNITY_CARDS_X.length];
			for(int i = 0;i<SavedGame.pInstance.COMMUNITY_CARDS_X.length;i++) {
				COMMUNITY_CARDS_X[i] = SavedGame.pInstance.COMMUNITY_CARDS_X[i];
				COMMUNITY_CARDS_Y[i] = SavedGame.pInstance.COMMUNITY_CARDS_Y[i];
			}
			BET_X = new int[SavedGame.pInstance.BET_X.length];
			for(int i = 0;i<BET_X.length;i++) {
				BET_X[i] = SavedGame.pInstance.BET_X[i];
			}
			BET_Y = new int[SavedGame.pInstance.BET_Y.length];
			for(int i = 0;i<BET_Y.length;i++) {
				BET_Y[i] = SavedGame.pInstance.BET_Y[i];
			}
			BETS_X = new int[SavedGame.pInstance.BETS_X.length];
			for(int i = 0;i<BETS_X.length;i++) {
				BETS_X[i] = SavedGame.pInstance.BETS_X[i];
			}

			BETS_Y = new int[SavedGame.pInstance.BETS_Y.length];
			for(int i = 0;i<BETS_Y.length;i++) {
				BETS_Y[i] = SavedGame.pInstance.BETS_Y[i];
			}

			POT_X = new int[SavedGame.pInstance.POT_X.length];
			for(int i = 0;i<POT_X.length;i++) {
				POT_X[i] = SavedGame.pInstance.POT_X[i];
			}

			POT_Y = new int[SavedGame.pInstance.POT_Y.length];
			for(int i = 0;i<POT_Y.length;i++) {
				POT_Y[i] = SavedGame.pInstance.POT_Y[i];
			}

			CARDS = new byte[SavedGame.pInstance.CARDS.length];
			for(int i = 0;i<SavedGame.pInstance.CARDS.length;i++) {
				CARDS[i] = SavedGame.pInstance.CARDS[i];
			}
			COMMUNITY_CARDS = new byte[SavedGame.pInstance.COMMUNITY_CARDS.length];
			for(int i = 0;i<SavedGame.pInstance.COMMUNITY_CARDS.length;i++) {
				COMMUNITY_CARDS[i] = SavedGame.pInstance.COMMUNITY_CARDS[i];
			}
			HOLE_CARDS = new byte[SavedGame.pInstance.HOLE_CARDS.length];
			for(int i = 0;i<HOLE_CARDS.length;i++) {
				HOLE_CARDS[i] = SavedGame.pInstance.HOLE_CARDS[i];
			}

			POT_PLAYERS = new byte[SavedGame.pInstance.POT_PLAYERS.length];
			for(int i = 0;i<POT_PLAYERS.length;i++) {
				POT_PLAYERS[i] = SavedGame.pInstance.POT_PLAYERS[i];
			}

			ACTIVE = new byte[SavedGame.pInstance.ACTIVE.length];
			SHOWN_CARDS = new byte[SavedGame.pInstance.ACTIVE.length];
			ACTION = new byte[SavedGame.pInstance.ACTIVE.length];
			WINNER = new byte[SavedGame.pInstance.ACTIVE.length];
			PLAYERS_MODE = new byte[SavedGame.pInstance.ACTIVE.length];
			for(int i = 0;i<SavedGame.pInstance.ACTIVE.length;i++) {
				ACTIVE[i] = SavedGame.pInstance.ACTIVE[i];
				SHOWN_CARDS[i] = SavedGame.pInstance.SHOWN_CARDS[i];
				ACTION[i] = SavedGame.pInstance.ACTION[i];
				WINNER[i] = SavedGame.pInstance.WINNER[i];
				PLAYERS_MODE[i] = SavedGame.pInstance.PLAYERS_MODE[i];
			}

			COMBINATION_INFO = new byte[SavedGame.pInstance.COMBINATION_INFO.length];
			for(int i = 0;i<COMBINATION_INFO.length;i++) {
				COMBINATION_INFO[i] = SavedGame.pInstance.COMBINATION_INFO[i];
			}

			SORTED_CARDS = new byte[SavedGame.pInstance.SORTED_CARDS.length];
			for(int i = 0;i<SORTED_CARDS.length;i++) {
				SORTED_CARDS[i] = SavedGame.pInstance.SORTED_CARDS[i];
			}
			DIVIDED_CARDS = new byte[SavedGame.pInstance.DIVIDED_CARDS.length];
			for(int i = 0;i<DIVIDED_CARDS.length;i++) {
				DIVIDED_CARDS[i] = SavedGame.pInstance.DIVIDED_CARDS[i];
			}
			CARDS_SUITS_COUNT = new byte[SavedGame.pInstance.CARDS_SUITS_COUNT.length];
			for(int i = 0;i<CARDS_SUITS_COUNT.length;i++) {
				CARDS_SUITS_COUNT[i] = SavedGame.pInstance.CARDS_SUITS_COUNT[i];
			}
			CARDS_VALUES_COUNT = new byte[SavedGame.pInstance.CARDS_VALUES_COUNT.length];
			for(int i = 0;i<CARDS_VALUES_COUNT.length;i++) {
				CARDS_VALUES_COUNT[i] = SavedGame.pInstance.CARDS_VALUES_COUNT[i];
			}

			PLAYERS_FACE = new byte[SavedGame.pInstance.PLAYERS_FACE.length];
			for(int i = 0;i<PLAYERS_FACE.length;i++) {
				PLAYERS_FACE[i] = SavedGame.pInstance.PLAYERS_FACE[i];
			}

			// The layout needs players and PLAYERS_FACE restored first, and setChipsPos also reads
			// the dealer and blind seats.
			setPlayers();
			initPotPos();

			initCardsPos();
			initBetsPos();
			setPotsPos();
			setChipsPos();

			if(bWaitingForPlayer) {
				openContextMenu();
			}

			if(bEndDialog) {
				// Rebuilds the result text and the dialog size; with false, no new end stage is
				// started.
				identifyWinners(false);
			}

			closeDialog(); //zavri dialog ak nejaky bol otvoreny

			// STEP_NEW_GAME and STEP_NEW_HAND equal the opponent dialog and blinds dialog steps.
			if(step == STEP_NEW_GAME || step == STEP_NEW_HAND || step == STEP_EVALUATION || step == STEP_END_OF_GAME ) {
				if(bNextStep) {
					//do nothing continue with next step
				} else {
					if(step == STEP_NEW_GAME) {
						initNumberOfOpponentsDialog();
					} else if(step == STEP_NEW_HAND) {
						if(maxBlinds > 0) {
							initBlindsValuesDialog();
						}
					} else if(step == STEP_EVALUATION) {
						initEvaluationDialog();
					} else if(step == STEP_END_OF_GAME) {
						initEndOfGame();
					}
				}
			}

		} else {
			System.out.println("GAME NOT LOADED");
			loaded = false;
		}
		return loaded;
	}
	
    /**
     * Copies the full game state into SavedGame's instance, each array as a new copy, and writes
     * it out. loadGame reads the same fields back, so the two methods must list the same fields.
     * BET, CHIPS and BUY_IN are sized by BETS.length, which is the player count once a hand has
     * been set up.
     */
    public void saveGame(){

    	SavedGame.pInstance.raiseValueCounter=raiseValueCounter;
    	SavedGame.pInstance.hand=hand;
    	SavedGame.pInstance.step=step;
    	SavedGame.pInstance.players=players;
    	SavedGame.pInstance.actualPlayer=actualPlayer;
    	SavedGame.pInstance.activePlayers=activePlayers;
    	SavedGame.pInstance.activePlayingPlayers=activePlayingPlayers;
    	SavedGame.pInstance.startingPlayer=startingPlayer;
    	SavedGame.pInstance.dealer=dealer;
    	SavedGame.pInstance.smallBlind=smallBlind;
    	SavedGame.pInstance.bigBlind=bigBlind;
    	SavedGame.pInstance.maxBlinds=maxBlinds;
    	SavedGame.pInstance.blindsPointer=blindsPointer;
    	SavedGame.pInstance.raiseBlindsCounter=raiseBlindsCounter;
    	SavedGame.pInstance.sbValue=sbValue;
    	SavedGame.pInstance.bbValue=bbValue;
    	SavedGame.pInstance.minRaiseValue=minRaiseValue;
    	SavedGame.pInstance.maxRaiseValue=maxRaiseValue;
    	SavedGame.pInstance.pot=pot;
    	SavedGame.pInstance.highestBet=highestBet;
    	SavedGame.pInstance.pomRaiseValue=pomRaiseValue;
    	SavedGame.pInstance.playersSelection=playersSelection;
    	SavedGame.pInstance.shownCardsPlayer=shownCardsPlayer;
    	SavedGame.pInstance.highlightedPlayer=highlightedPlayer;
    	SavedGame.pInstance.winnersCount=winnersCount;
    	SavedGame.pInstance.movingPotValue=movingPotValue;
    	SavedGame.pInstance.movingPotPom=movingPotPom;
    	SavedGame.pInstance.endDialogPointer=endDialogPointer;
    	SavedGame.pInstance.cardsPointer=cardsPointer;
    	SavedGame.pInstance.holeCardsPointer=holeCardsPointer;
    	SavedGame.pInstance.communityCardsPointer=communityCardsPointer;
    	SavedGame.pInstance.nextStepCounter=nextStepCounter;
    	SavedGame.pInstance.dealingCardsCounter=dealingCardsCounter;
    	SavedGame.pInstance.nextPlayerCounter=nextPlayerCounter;
    	SavedGame.pInstance.shownCardsCounter=shownCardsCounter;
    	SavedGame.pInstance.makeChoiceCounter=makeChoiceCounter;
    	SavedGame.pInstance.endOfBettingRoundCounter=endOfBettingRoundCounter;
    	SavedGame.pInstance.endDialogCounter=endDialogCounter;
    	SavedGame.pInstance.evaluationCounter=evaluationCounter;
    	SavedGame.pInstance.identifyWinnersCounter=identifyWinnersCounter;
    	SavedGame.pInstance.bNextStep=bNextStep;
    	SavedGame.pInstance.bMovingChips=bMovingChips;
    	SavedGame.pInstance.bDealingCards=bDealingCards;
    	SavedGame.pInstance.bMovingHoleCards=bMovingHoleCards;
    	SavedGame.pInstance.bMovingCommunityCards=bMovingCommunityCards;
    	SavedGame.pInstance.bNextPlayer=bNextPlayer;
    	SavedGame.pInstance.bRaise=bRaise;
    	SavedGame.pInstance.bWaitingForPlayer=bWaitingForPlayer;
    	SavedGame.pInstance.bStartOfBetting=bStartOfBetting;
    	SavedGame.pInstance.bMovingBets=bMovingBets;
    	SavedGame.pInstance.bMovingBet=bMovingBet;
    	SavedGame.pInstance.bShownCards=bShownCards;
    	SavedGame.pInstance.bMakeChoice=bMakeChoice;
    	SavedGame.pInstance.bEndOfBettingRound=bEndOfBettingRound;
    	SavedGame.pInstance.bMovingPot=bMovingPot;
    	SavedGame.pInstance.bFoldingCards=bFoldingCards;
    	SavedGame.pInstance.bDropingCards=bDropingCards;
    	SavedGame.pInstance.bEndDialog=bEndDialog;
    	SavedGame.pInstance.bEvaluation=bEvaluation;
    	SavedGame.pInstance.bIdentifyWinners=bIdentifyWinners;
    	SavedGame.pInstance.bContextMenuIn=bContextMenuIn;
    	SavedGame.pInstance.bContextMenuOut=bContextMenuOut;
    	SavedGame.pInstance.bDialogActive=bDialogActive;
    	SavedGame.pInstance.bOneActivePlayer=bOneActivePlayer;
    	SavedGame.pInstance.bSkip=bSkip;
    	SavedGame.pInstance.bShowSkipButton=bShowSkipButton;
		
    	SavedGame.pInstance.CHIP_X=new int[CHIP_X.length];
    	SavedGame.pInstance.CHIP_Y=new int[CHIP_X.length];
    	for(int i=0;i<CHIP_X.length;i++)
    	{
    		SavedGame.pInstance.CHIP_X[i]=CHIP_X[i];
    		SavedGame.pInstance.CHIP_Y[i]=CHIP_Y[i];
    	}
    	SavedGame.pInstance.BET=new int[BETS.length];
    	SavedGame.pInstance.BETS=new int[BETS.length];
    	SavedGame.pInstance.CHIPS=new int[BETS.length];
    	SavedGame.pInstance.BUY_IN=new int[BETS.length];
    	for(int i=0;i<BETS.length;i++)
    	{
	    	SavedGame.pInstance.BET[i]=BET[i];
	    	SavedGame.pInstance.BETS[i]=BETS[i];
	    	SavedGame.pInstance.CHIPS[i]=CHIPS[i];
	    	SavedGame.pInstance.BUY_IN[i]=BUY_IN[i];
    	}
    	SavedGame.pInstance.POT=new int[POT.length];
    	for(int i=0;i<POT.length;i++)
    	{
    		SavedGame.pInstance.POT[i]=POT[i];
    	}
    	SavedGame.pInstance.POT_WINNERS=new int[POT_WINNERS.length];
    	for(int i=0;i<POT_WINNERS.length;i++)
    	{
    		SavedGame.pInstance.POT_WINNERS[i]=POT_WINNERS[i];
    	}
    	
    	SavedGame.pInstance.INDIVIDUAL_LIMITS=new int[INDIVIDUAL_LIMITS.length];
    	for(int i=0;i<INDIVIDUAL_LIMITS.length;i++)
    	{
    		SavedGame.pInstance.INDIVIDUAL_LIMITS[i]=INDIVIDUAL_LIMITS[i];
    	}
    	SavedGame.pInstance.LIMITS=new int[LIMITS.length];
    	for(int i=0;i<LIMITS.length;i++)
    	{
    		SavedGame.pInstance.LIMITS[i]=LIMITS[i];
    	}
    	SavedGame.pInstance.CARDS_X=new int[CARDS_X.length];
    	SavedGame.pInstance.CARDS_Y=new int[CARDS_X.length];
    	for(int i=0;i<CARDS_X.length;i++){
    		SavedGame.pInstance.CARDS_X[i]=CARDS_X[i];
    		SavedGame.pInstance.CARDS_Y[i]=CARDS_Y[i];
    	}
    	SavedGame.pInstance.COMMUNITY_CARDS_X=new int[COMMUNITY_CARDS_X.length];
    	SavedGame.pInstance.COMMUNITY_CARDS_Y=new int[COMMUNITY_CARDS_X.length];
    	for(int i=0;i<COMMUNITY_CARDS_X.length;i++){
    		SavedGame.pInstance.COMMUNITY_CARDS_X[i]=COMMUNITY_CARDS_X[i];
    		SavedGame.pInstance.COMMUNITY_CARDS_Y[i]=COMMUNITY_CARDS_Y[i];
    	}
    	SavedGame.pInstance.BET_X=new int[BET_X.length];
    	for(int i=0;i<BET_X.length;i++)
    	{
    		SavedGame.pInstance.BET_X[i]=BET_X[i];
    	}
    	SavedGame.pInstance.BET_Y=new int[BET_Y.length];
    	for(int i=0;i<BET_Y.length;i++)
    	{
    		SavedGame.pInstance.BET_Y[i]=BET_Y[i];
    	}
    	SavedGame.pInstance.BETS_X=new int[BETS_X.length];
    	for(int i=0;i<BETS_X.length;i++)
    	{
    		SavedGame.pInstance.BETS_X[i]=BETS_X[i];
    	}
    	SavedGame.pInstance.BETS_Y=new int[BETS_Y.length];
    	for(int i=0;i<BETS_Y.length;i++)
    	{
    		SavedGame.pInstance.BETS_Y[i]=BETS_Y[i];
    	}
    	SavedGame.pInstance.POT_X=new int[POT_X.length];
    	for(int i=0;i<POT_X.length;i++)
    	{
    		SavedGame.pInstance.POT_X[i]=POT_X[i];
    	}
    	SavedGame.pInstance.POT_Y=new int[POT_Y.length];
    	for(int i=0;i<POT_Y.length;i++)
    	{
    		SavedGame.pInstance.POT_Y[i]=POT_Y[i];
    	}
    	SavedGame.pInstance.CARDS=new byte[CARDS.length];
    	for(int i=0;i<CARDS.length;i++){
    		SavedGame.pInstance.CARDS[i]=CARDS[i];
    	}
    	SavedGame.pInstance.COMMUNITY_CARDS=new byte[COMMUNITY_CARDS.length];
    	for(int i=0;i<COMMUNITY_CARDS.length;i++){
    		SavedGame.pInstance.COMMUNITY_CARDS[i]=COMMUNITY_CARDS[i];
    	}
    	SavedGame.pInstance.HOLE_CARDS=new byte[HOLE_CARDS.length];
    	for(int i=0;i<HOLE_CARDS.length;i++){
    		SavedGame.pInstance.HOLE_CARDS[i]=HOLE_CARDS[i];
    	}
    	SavedGame.pInstance.POT_PLAYERS=new byte[POT_PLAYERS.length];
    	for(int i=0;i<POT_PLAYERS.length;i++){
    		SavedGame.pInstance.POT_PLAYERS[i]=POT_PLAYERS[i];
    	}
    	
    	SavedGame.pInstance.ACTIVE=new byte[ACTIVE.length];
    	SavedGame.pInstance.SHOWN_CARDS=new byte[ACTIVE.length];
    	SavedGame.pInstance.ACTION=new byte[ACTIVE.length];
    	SavedGame.pInstance.WINNER=new byte[ACTIVE.length];
    	SavedGame.pInstance.PLAYERS_MODE=new byte[ACTIVE.length];
    	for(int i=0;i<ACTIVE.length;i++)
    	{
    		SavedGame.pInstance.ACTIVE[i]=ACTIVE[i];
    		SavedGame.pInstance.SHOWN_CARDS[i]=SHOWN_CARDS[i];
    		SavedGame.pInstance.ACTION[i]=ACTION[i];
    		SavedGame.pInstance.WINNER[i]=WINNER[i];
    		SavedGame.pInstance.PLAYERS_MODE[i]=PLAYERS_MODE[i];
    	}
    	SavedGame.pInstance.COMBINATION_INFO=new byte[COMBINATION_INFO.length];
    	for(int i=0;i<COMBINATION_INFO.length;i++)
    	{
    		SavedGame.pInstance.COMBINATION_INFO[i]=COMBINATION_INFO[i];
    	}
    	SavedGame.pInstance.SORTED_CARDS=new byte[SORTED_CARDS.length];
    	for(int i=0;i<SORTED_CARDS.length;i++)
    	{
    		SavedGame.pInstance.SORTED_CARDS[i]=SORTED_CARDS[i];
    	}
    	SavedGame.pInstance.DIVIDED_CARDS=new byte[DIVIDED_CARDS.length];
    	for(int i=0;i<DIVIDED_CARDS.length;i++)
    	{
    		SavedGame.pInstance.DIVIDED_CARDS[i]=DIVIDED_CARDS[i];
    	}
    	SavedGame.pInstance.CARDS_SUITS_COUNT=new byte[CARDS_SUITS_COUNT.length];
    	for(int i=0;i<CARDS_SUITS_COUNT.length;i++)
    	{
    		SavedGame.pInstance.CARDS_SUITS_COUNT[i]=CARDS_SUITS_COUNT[i];
    	}
    	SavedGame.pInstance.CARDS_VALUES_COUNT=new byte[CARDS_VALUES_COUNT.length];
    	for(int i=0;i<CARDS_VALUES_COUNT.length;i++)
    	{
    		SavedGame.pInstance.CARDS_VALUES_COUNT[i]=CARDS_VALUES_COUNT[i];
    	}
    	SavedGame.pInstance.PLAYERS_FACE=new byte[PLAYERS_FACE.length];
    	for(int i=0;i<PLAYERS_FACE.length;i++)
    	{
    		SavedGame.pInstance.PLAYERS_FACE[i]=PLAYERS_FACE[i];
    	}
    	
    	SavedGame.save();

	}
	
	/**
	 * Each of these one-line helpers plays one sound effect, by its id in Sounds.GAME_SOUND_FILES.
	 */
	public void playSoundYes()
	{
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_MENU_YES]);
	}
	public void playSoundNo()
	{
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_MENU_NO]);
	}
	public void playSoundClick()
	{
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_MENU_CLICK]);
	}
	public void playSoundClick2()
	{
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_MENU_CLICK_2]);
	}
	public void playSoundEffect()
	{
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_GAME_EFFECT]);
	}
	public void playSoundSkip()
	{
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_GAME_SKIP]);
	}
	public void playSoundFlipCard()
	{
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_GAME_FLIP_CARD]);
	}
	public void playSoundMoveCard()
	{
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_GAME_MOVE_CARD]);
	}
	public void playSoundHandWin()
	{
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_GAME_HAND_WIN]);
	}
	public void playSoundHandOver()
	{
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_GAME_HAND_OVER]);
	}
	public void playSoundGameWin()
	{
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_GAME_WIN]);
	}
	public void playSoundGameOver()
	{
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_GAME_OVER]);
	}
	public void playSoundContextMenuIn()
	{
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_GAME_CONTEXT_MENU_IN]);
	}
	public void playSoundContextMenuOut()
	{
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_GAME_CONTEXT_MENU_OUT]);
	}
	public void playSoundCheck()
	{
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_GAME_CHECK]);
	}
	public void playSoundFold()
	{
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_GAME_FOLD]);
	}
}
