package sk.minotra.mafiaholdempokeramz.screen;

import javax.microedition.lcdui.game.Sprite;

import sk.minotra.mafiaholdempokeramz.GameDefines;
import sk.minotra.mafiaholdempokeramz.Heyzap;
import sk.minotra.mafiaholdempokeramz.MainCanvas;
import sk.minotra.mafiaholdempokeramz.Resources;
import sk.minotra.mafiaholdempokeramz.Scores;
import sk.minotra.mafiaholdempokeramz.graphics.GFont;
import sk.minotra.mafiaholdempokeramz.text.PreparedText;
import sk.minotra.mafiaholdempokeramz.util.Rectangle;

public class ScreenGame implements IScreen {

	// chip possitions
	public static int[] CHIP_RIGHT_POS_X;
	public static int[] CHIP_RIGHT_POS_Y;
	public static int[] CHIP_X;
	public static int[] CHIP_Y;
	// chips of each player
	public static int[] CHIPS;

	// cards
	public static int[] CARDS_X;
	public static int[] CARDS_Y;
	public static int[] CARDS_RIGHT_POS_X;
	public static int[] CARDS_RIGHT_POS_Y;

	// community cards
	public static int[] COMMUNITY_CARDS_X;
	public static int[] COMMUNITY_CARDS_Y;
	public static int[] COMMUNITY_CARDS_RIGHT_POS_X;
	public static int[] COMMUNITY_CARDS_RIGHT_POS_Y;
	public static byte[] COMMUNITY_CARDS; // -1 ak nie je v hre, inak id

	// bets and pot
	public static int[] BET_X;
	public static int[] BET_Y;
	public static int[] BET_RIGHT_POS_X;
	public static int[] BET_RIGHT_POS_Y;
	public static int[] BETS_X;
	public static int[] BETS_Y;
	public static int[] POT_X;
	public static int[] POT_Y;
	public static int[] POT_RIGHT_POS_X;
	public static int[] POT_RIGHT_POS_Y;

	/**
	 * Holds two slots per seat, at seat*2 and seat*2+1.
	 */
	public static byte[] HOLE_CARDS; // -1 ak nie je v hre, inak id

	public static byte[] PLAYERS_FACE;

	public static byte[] ACTIVE;

	public static byte[] CARDS; // -1 ak nie je v hre, inak id

	// this value tells how many bits shift in DDA algorithm
	int ddaShift;
	public static String strPlayer;
	public static String strLosesGame;
	public static String strWinGame;
	public static String strAnd;
	public static String strWinsGame;

	GFont fontGoldBig;

	int pomPotX, pomPotY;

	int time;
	int pomTime;
	PreparedText prepText1;
	PreparedText prepText2;

	Rectangle rectDialog;

	int playgroundCenterY;
	Sprite sprWinChip;

	int[] iCommunityCardsFlipCounter;

	boolean bSkip;

	int dealingCardsCounter;
	boolean bMovingHoleCards;
	boolean bMovingCommunityCards;

	boolean bDealingCards;
	boolean bShownCards;
	int cardsPointer;
	int holeCardsPointer;
	int communityCardsPointer;

	boolean bDropingCards;
	int cardStackX;
	int cardStackY;
	int step;

	int players;
	int actualPlayer;

	int activePlayingPlayers;

	boolean bNextPlayer;
	int nextPlayerCounter;

	int smallBlind;
	int bbValue;

	int highlightedPlayer;

	int endDialogPointer;

	/**
	 * Slides every card still on the table back to the card stack. A card is cleared to -1 only
	 * once it sits on the stack, and the hand's scores are recorded only after every card has been
	 * cleared.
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

			// Another hand is dealt only if at least two seats can still cover the big blind and
			// seat 0 is one of them. Otherwise the next step is taken.
			if (checkPlayersChips() && !checkPlayerLose()) {

				if (Scores.getWinsSum() > 0) {
					Scores.checkNewLevel();
				}
				Scores.initWinsSum();
				Scores.save();
				if (ScreenMenu.showAD) {
					long millis = System.currentTimeMillis();
					long secs = (millis - ScreenMenu.AdTimeMillis) / 1000;
					// The listener is set before the ad is shown, so closing the ad unpauses the
					// game.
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
	 * Seat 0 loses once its chips fall below the big blind, not only when they reach zero.
	 */
	public boolean checkPlayerLose() {
		if (CHIPS[0] < bbValue) {
			return true;
		}
		return false;
	}

	public void initEndOfGame() {
		System.out.println("END OF GAME");

		// max starts at 0, so if every seat has 0 chips all seats count as tied winners.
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

		// The dialog is 3/4 of the screen width and centered, and the text wraps at 7/8 of that
		// width. For example, a width of 240 gives width 180, x 30 and a wrap of 158.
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
				// Tied winners are joined with commas and strAnd before the last name, for example
				// "A, B and C", followed by strWinGame.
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
		// Leaves room for two lines of the big font, plus the win chip and half a line when seat 0
		// wins.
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

	public boolean checkPlayersChips() {
		int count = 0;
		for (int i = 0; i < players; i++) {
			if (CHIPS[i] >= bbValue) {
				count++;
			}
		}
		// A hand needs at least two seats that can post the big blind.
		if (count <= 1) {
			return false;
		} else {
			return true;
		}
	}

	public void initNextPlayer() {
		// Ignored while a delay is already counting down, so a second call cannot restart it.
		if (bNextPlayer)
			return;

		initMoveBet();
		highlightedPlayer = -1;

		// The delay is counted in updates: 5, or 1 when at most one player is still playing, and
		// capped at 3 while skipping.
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

	public void updateNextPlayer() {
		if (!bNextPlayer)
			return;

		if (nextPlayerCounter > 0) {
			nextPlayerCounter--;
		} else {
			bNextPlayer = false;
			// Moves to the next seat, wrapping back to seat 0 after the last one.
			actualPlayer = (actualPlayer + 1) % players;

			betting();
		}
	}

	public void initDealingCards() {

		dealingCardsCounter = 5;
		bDealingCards = true;
	}

	public void updateDealingCards() {
		if (bShownCards || !bDealingCards)
			return;

		if (dealingCardsCounter > 0) {
			dealingCardsCounter--;
		} else {
			bDealingCards = false;
			// hole cards are dealt in step 7, community cards in the other steps
			if (step == 7) {
				dealHoleCard();
			} else {
				dealCommunityCard();
			}
		}
	}

	public void dealHoleCard() {
		// The first pass fills even slots, starting at seat smallBlind and going around the table.
		// Passes where holeCardsPointer >= players fill odd slots. For example, with 4 players and
		// smallBlind 1, pointer 0 goes to slot 2, pointer 3 to slot 0 and pointer 4 to slot 3.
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
					if (ACTIVE[player] == 0) {
						HOLE_CARDS[i] = -1;
					}
				}
			}

			initNextStep();
		} else {
			// Inactive seats are still given a card from the deck and are passed over at once by
			// recursion, with no delay. Their cards are cleared after the last deal.
			if (ACTIVE[player] == 0) {
				dealHoleCard();
			} else {
				playSoundMoveCard();
				initDealingCards();
			}
		}
	}

	public void dealCommunityCard() {

		playSoundMoveCard();
		COMMUNITY_CARDS[communityCardsPointer] = CARDS[cardsPointer];
		CARDS[cardsPointer] = -1;

		cardsPointer--;
		communityCardsPointer++;

		bMovingCommunityCards = true;

		boolean bNext = true;

		// steps 9, 11 and 13 need 3, 4 and 5 community cards on the table
		if (step == 9 && communityCardsPointer < 3
				|| (step == 11 && communityCardsPointer < 4)
				|| (step == 13 && communityCardsPointer < 5)) {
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

		// Keeps the hole cards animating until at least one card has gone to every seat.
		if (holeCardsPointer < players) {
			bEnd = false;
		}

		if (bEnd) {
			bMovingHoleCards = false;
		}
	}

	// calculate new positions for moving cards
	public void updateCommunityCards() {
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

					// Holds the flip counter at 5 for as long as the card is still moving.
					iCommunityCardsFlipCounter[i] = 5;
				}
			}
		}

		// This must match the targets in dealCommunityCard, or the animation flag would clear
		// while cards are still being dealt.
		if (step == 9 && communityCardsPointer < 3
				|| (step == 11 && communityCardsPointer < 4)
				|| (step == 13 && communityCardsPointer < 5)) {
			bEnd = false;
		}

		if (bEnd) {

			bMovingCommunityCards = false;
		}
	}

	/**
	 * Each call moves the card about 2^(ddaShift+1) pixels toward the card stack, or
	 * 2^(ddaShift+2) when bSkip is set, because + binds tighter than <<. dx/l and dy/l act as the
	 * direction. For example, with ddaShift 2, dx 30 and dy 40, l is 55, so one step adds 240/55 =
	 * 4 and 320/55 = 5.
	 */
	public void ddaFoldingCards(int id) {
		int x1 = CARDS_X[id], y1 = CARDS_Y[id];
		int x2 = cardStackX, y2 = cardStackY;
		int dx = x2 - x1;
		int dy = y2 - y1;
		int addX = 0;
		int addY = 0;
		// l is computed before the guard but is only used to divide when the points differ, and
		// hyp is then at least 1, so this never divides by zero.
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

		// dx and dy are measured from the position before this step, so once the remaining gap
		// fits within one step on both axes the card snaps onto the target instead of
		// overshooting.
		if (Math.abs(dx) <= Math.abs(addX) && Math.abs(dy) <= Math.abs(addY)) {
			CARDS_X[id] = x2;
			CARDS_Y[id] = y2;
		}
	}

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

		// A call made when the bet is already at the pot also satisfies this test, because 0 <= 0.
		// Each such call restarts the pot blink, so callers must stop calling once the bet has
		// arrived.
		if (Math.abs(dx) <= Math.abs(addX) && Math.abs(dy) <= Math.abs(addY)) {
			BETS_X[id] = x2;
			BETS_Y[id] = y2;

			initPotBlinkCounter();
		}
	}

	// calculate new position for moving pot
	public void ddaPot(int id) {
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

		// As in ddaBets, every call that lands on or sits at the target restarts the chips blink
		// for this id.
		if (Math.abs(dx) <= Math.abs(addX) && Math.abs(dy) <= Math.abs(addY)) {
			POT_X[id] = x2;
			POT_Y[id] = y2;

			initChipsBlinkCounter(id);

		}
	}

	// approximate distance between two points
	public int hyp(int x1, int y1, int x2, int y2) {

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

}
