package sk.minotra.mafiaholdempokeramz.screen;
import sk.minotra.mafiaholdempokeramz.MainCanvas;
import sk.minotra.mafiaholdempokeramz.SavedGame;
import sk.minotra.mafiaholdempokeramz.graphics.GFont;
import sk.minotra.mafiaholdempokeramz.text.PreparedText;
import sk.minotra.mafiaholdempokeramz.util.Rectangle;

/**
 * Game table screen. Its hand state lives in static arrays shared by every instance, and loadGame
 * replaces them all.
 */
public class ScreenGame implements IScreen {

	/**
	 * Step values checked by loadGame to decide which dialog to reopen after loading.
	 */
	private static final int STEP_NEW_GAME         = 0;
	private static final int STEP_NEW_HAND         = 1;
	private static final int STEP_EVALUATION = 16;
	private static final int STEP_END_OF_GAME = 17;

	private static final int ANIMATION_TIME_COUNTER = 12;
	private static final int POT_BLINK_TIME = 24;

	public static int[] BUY_IN; //buy-in

	public static int[] INDIVIDUAL_LIMITS; //individual limits
	public static int[] LIMITS;

	public static int[] BETS; //aktualne vsadene pocty (aj za celu rundu)
	public static int[] BETS_X;
	public static int[] BETS_Y;

	public static int[] POT; //pot pocet
	public static int[] POT_WINNERS; //s kolkymi ulozkami je ak-ji hrac vo vitaznom pote
	public static int[] POT_X;
	public static int[] POT_Y;

	public static byte[] POT_PLAYERS; //ktori hraci su v akom pote

	public static int[] CHIPS; //kolko chipov ma hrac
	public static int[] CARDS_X;
	public static int[] CARDS_Y;
	public static int[] COMMUNITY_CARDS_X;
	public static int[] COMMUNITY_CARDS_Y;

	public static int[] CHIP_X;
	public static int[] CHIP_Y;

	public static int[] BET; //aktualna vsadena hodnota
	public static int[] BET_X;
	public static int[] BET_Y;

	public static byte[] CARDS;
	public static byte[] COMMUNITY_CARDS;
	public static byte[] HOLE_CARDS;
	public static byte[] ACTIVE; //hrac je v hre, popr. aktivny
	public static byte[] SHOWN_CARDS; //viditelnost kariet
	public static byte[] ACTION; //normal, allin, fold
	public static byte[] PLAYERS_FACE;

	public static byte[] PLAYERS_MODE;

	public static byte[] COMBINATION_INFO;
	public static byte[] SORTED_CARDS;
	public static byte[] DIVIDED_CARDS;
	public static byte[] CARDS_SUITS_COUNT;
	public static byte[] CARDS_VALUES_COUNT;
	public static byte[] WINNER;

	int raiseValueCounter;
	int screen;

	int hand; //dealing time
	int step; //dealing step
	int players; //players
	int actualPlayer; //actual player
	int activePlayers; //active players
	int activePlayingPlayers; //active playing players
	int startingPlayer;// startujuci hrac od ktoreho sa robi ring-around
	int dealer; //dealer
	int smallBlind; //small blind
	int bigBlind; //big blind

	int maxBlinds; //posledny / maximalny blind
	int blindsPointer; //pointer to blinds array
	int raiseBlindsCounter;
	int sbValue; //small blind value

	int bbValue; //big blind value
	int minRaiseValue; //minValue keby resi raisne
	int maxRaiseValue; //maxValue co moze resi

	int pot; //aktualna hodnota potu
	int pomRaiseValue; //pomocna selected Raise value

	//action take player
	int playersSelection;

	int cardsPointer;
	int holeCardsPointer;
	int communityCardsPointer;
	int highestBet; //highest bet ale nie reisny max
	int[] iCommunityCardsFlipCounter;

	PreparedText preparedTextInfo;
	Rectangle rectInfo;
	GFont fontGold;

	boolean bDialogActive;
	boolean bEndOfBettingRound;
	boolean bOneActivePlayer;
	boolean bSkip;
	boolean bShowSkipButton;

	int potBlinkCounter;
	int chipsBlinkCounter;
	boolean bPotBlink;
	boolean bChipsBlink;
	boolean[] bChipBlink;
	private int textShift;
	private int pointerY;

	public void initPotBlinkCounter() {
		potBlinkCounter = POT_BLINK_TIME;
		bPotBlink = true;
	}

	/**
	 * Counts the POT_BLINK_TIME of 24 ticks down once per call and then clears the flag. It does
	 * nothing while no blink is running.
	 */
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
	 * Depends on players being set, because the array size is taken from it.
	 */
	public void initChipsBlink() {
		bChipBlink = new boolean[players];
		for(int i = 0; i < players; i++) {
			bChipBlink[i] = false;
		}
	}

	/**
	 * initChipsBlink must have run first, or bChipBlink is null or too short for id. The counter
	 * is shared, so a new blink restarts the 12-tick timer for every player already blinking.
	 */
	public void initChipsBlinkCounter(int id) {
		bChipBlink[id] = true;
		chipsBlinkCounter = ANIMATION_TIME_COUNTER;
		bChipsBlink = true;
	}

	/**
	 * When the shared counter runs out, all players' flags are cleared together by reallocating
	 * the array.
	 */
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
	 * Scrolls up one font line and stops at 0. The sound depends on the offset before the move, so
	 * click2 plays only when already at the top. With a height of 16, offset 10 becomes 0 and
	 * click plays.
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
	 * Scrolls down one line and stops where the last line meets the box bottom. With text height
	 * 300 and box height 200 the maximum is 100, so offset 90 becomes 100, not 106. Text shorter
	 * than the box gives a maximum of 0.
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
	 * Scroll momentum, used only on screen 3. textShift moves the text each call and shrinks
	 * toward zero by HEIGHT >> 6. For a height of 640 that step is 10, so a shift of -25 runs -25,
	 * -15, -5 and then stops at 0. Any pointerY above -1 stops the momentum after the current
	 * move.
	 */
	public void updateText() {
		if(screen == 3) {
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
			// The upward branch has no lower clamp of its own, so the offset is pulled back to 0
			// here.
			if(preparedTextInfo.getTextOffsetY() < 0) {
				preparedTextInfo.setTextOffsetY(0);
			}
		}
	}

	int dealingCardsCounter;
	int nextPlayerCounter;
	int shownCardsCounter;
	int makeChoiceCounter;
	int nextStepCounter;
	int endOfBettingRoundCounter;
	int endDialogCounter;
	int evaluationCounter;
	int identifyWinnersCounter;

	boolean bStartOfBetting;
	boolean bNextStep;
	boolean bMovingChips;
	boolean bDealingCards;
	boolean bMovingHoleCards;
	boolean bMovingCommunityCards;
	boolean bNextPlayer;
	boolean bMakeChoice;
	boolean bRaise;
	boolean bWaitingForPlayer;
	boolean bShownCards;
	boolean bMovingBets;
	boolean bMovingBet;
	boolean bMovingPot;
	boolean bFoldingCards;
	boolean bDropingCards;
	boolean bEndDialog;
	boolean bEvaluation;
	boolean bIdentifyWinners;

	boolean bContextMenuIn;
	boolean bContextMenuOut;

	int shownCardsPlayer;
	int highlightedPlayer;
	int winnersCount;
	int movingPotValue;
	int movingPotPom;
	int endDialogPointer;

	int ddaShift;

	/**
	 * Both width and height must meet a tier, so 720x1200 falls to 5 because its height is under
	 * 1280. Screens below 176x200 get 2.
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
	 * Resets only the animation counters and flags. Chips, bets, blinds and bDialogActive keep
	 * their values.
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
		// One flip counter per community card slot, five in hold'em.
		iCommunityCardsFlipCounter = new int[5];
		for(int i = 0; i < 5; i++) {
			iCommunityCardsFlipCounter[i] = 0;
		}
	}

	/**
	 * Restores the game state from the saved game.
	 */
	public boolean loadGame() {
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

			// Each saved pair is sized from its first array, so the saved CHIP_Y, CARDS_Y and
			// COMMUNITY_CARDS_Y must be at least as long as their X partners, or the copy loop
			// throws.
			CHIP_X = new int[SavedGame.pInstance.CHIP_X.length];
			CHIP_Y = new int[SavedGame.pInstance.CHIP_X.length];
			for(int i = 0;i<SavedGame.pInstance.CHIP_X.length;i++) {
				CHIP_X[i] = SavedGame.pInstance.CHIP_X[i];
				CHIP_Y[i] = SavedGame.pInstance.CHIP_Y[i];
			}
			// BET, CHIPS and BUY_IN are sized from the saved BETS and indexed by its length, so
			// all four saved arrays must be at least that long. Every array here is freshly
			// allocated and filled element by element, so later changes to the saved instance do
			// not reach the game.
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

			// Per-player byte arrays all take the saved ACTIVE length, so SHOWN_CARDS, ACTION,
			// WINNER and PLAYERS_MODE in the save must be at least that long.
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

			// Runs only after every array is restored, because the player and position setup reads
			// the restored counts and arrays.
			setPlayers();
			initPotPos();

			initCardsPos();
			initBetsPos();
			setPotsPos();
			setChipsPos();

			if(bWaitingForPlayer) {
				openContextMenu();
			}

			// The end dialog needs the winner data that identifyWinners rebuilds.
			if(bEndDialog) {
				identifyWinners(false);
			}

			// Must run after openContextMenu and identifyWinners and before the step dialogs
			// below. Otherwise a dialog reopened here for the saved step would be closed again at
			// once.
			closeDialog(); //zavri dialog ak nejaky bol otvoreny

			// Only these four steps own a dialog that is rebuilt after loading. If bNextStep is
			// set the game was already moving past the dialog, so none is reopened.
			if(step == STEP_NEW_GAME || step == STEP_NEW_HAND || step == STEP_EVALUATION || step == STEP_END_OF_GAME ) {
				if(bNextStep) {
					//do nothing continue with next step
				} else {
					if(step == STEP_NEW_GAME) {
						initNumberOfOpponentsDialog();
					} else if(step == STEP_NEW_HAND) {
						// A new hand shows the blinds dialog only when maxBlinds is above zero.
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
}
