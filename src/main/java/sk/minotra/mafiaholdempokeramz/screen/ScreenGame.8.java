package sk.minotra.mafiaholdempokeramz.screen;

import sk.minotra.mafiaholdempokeramz.MainCanvas;
import sk.minotra.mafiaholdempokeramz.graphics.GFont;
import sk.minotra.mafiaholdempokeramz.text.PreparedText;
import sk.minotra.mafiaholdempokeramz.util.Rectangle;

public class ScreenGame implements IScreen {

	// ===========================================================
	// Fields
	// ===========================================================

	public static byte CARDS_SUITS_COUNT[];
	public static byte CARDS_VALUES_COUNT[];
	public static byte COMBINATION_INFO[];
	public static byte COMMUNITY_CARDS[];
	public static byte DIVIDED_CARDS[];
	public static byte HOLE_CARDS[];
	public static byte SORTED_CARDS[];

	GFont fontGoldBig;

	int playgroundCenterY;

	PreparedText prepText1;

	Rectangle rectDialog;

	int players;

	// ===========================================================
	// Methods
	// ===========================================================

	public void initEvaluationDialog() {
		int wStorageWidth;

		// Dialog width is three quarters of the shorter screen side. On 240x320 it is 240 - 60 =
		// 180, placed at x = 120 - 90 = 30.
		wStorageWidth = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 2);

		if (MainCanvas.WIDTH > MainCanvas.HEIGHT) {
			wStorageWidth = MainCanvas.HEIGHT - (MainCanvas.HEIGHT >> 2);
		}

		int wX = (MainCanvas.WIDTH >> 1) - (wStorageWidth >> 1);
		// Height leaves room for the prepared text plus two lines of the big font. The box is
		// centred vertically on playgroundCenterY.
		int wHeight = prepText1.getTextHeight() + (fontGoldBig.getHeight() << 1);
		int wY = playgroundCenterY - (wHeight >> 1);

		rectDialog = new Rectangle(wX, wY, wStorageWidth, wHeight);
	}
	
	public void setCombination(int player) {

		System.out.println("\n \nPLAYER " + player + ">\n");

		// Slots 0-1 hold the player's hole cards from HOLE_CARDS[player * 2], and slots 2-6 hold
		// the five community cards.
		byte POM_CARDS[] = new byte[7];

		POM_CARDS[0] = HOLE_CARDS[player * 2];
		POM_CARDS[1] = HOLE_CARDS[player * 2 + 1];

		for (int i = 0; i < 5; i++) {
			POM_CARDS[i + 2] = COMMUNITY_CARDS[i];
		}

		setCardsAnalysis(player, POM_CARDS);
		
		byte COMB_TYPE;
		byte KICKERS_NUM;

		// Checks run from the highest type down, and each is guarded by COMB_TYPE == 0, so only
		// the first match runs. Any later check would overwrite this player's SORTED_CARDS slots,
		// or reset them when it fails.
		COMB_TYPE = 0;

		// combination types: 10 royal flush, 9 straight flush, 8 four of a kind,
		// 7 full house, 6 flush, 5 straight, 4 three of a kind, 3 two pairs,
		// 2 pair, 1 high card
		if (COMB_TYPE == 0 && hasRoyalFlush(player, POM_CARDS)) {
			COMB_TYPE = 10;
		}
		// hasStraightFlush lets value 0 end a run only at the low end (values 1 and 0). The run
		// with value 0 on top (0, 12, 11, 10, 9) is found only by hasRoyalFlush, so that check
		// must stay first.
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

		// Reached only when no check matched. All seven cards are stored in rank order.
		if (COMB_TYPE == 0) {
			byte POM_CARDS_SORTED[] = sortKickers(POM_CARDS);

			for (int i = 0; i < 7; i++) {

				SORTED_CARDS[player * 7 + i] = POM_CARDS_SORTED[i];

			}
		}

		// The type goes at player * 2 and the kicker number at player * 2 + 1.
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

	public void initCardsAnalysis() {
		// Per-player strides are 2 in COMBINATION_INFO (type, then kicker number), 7 in
		// SORTED_CARDS and 52 in DIVIDED_CARDS, with 4 suit counts and 13 value counts. -1 marks
		// an empty card slot, and counts start at 0.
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

	public void setCardsAnalysis(int player, byte POM_CARDS[]) {

		for (int i = 0; i < 7; i++) {

			int CardValue = getValue(POM_CARDS[i]);
			int CardSuit = getSuit(POM_CARDS[i]);

			// Each player has 52 slots laid out as value * 4 + suit, each holding the card or -1.
			// The counts are only ever added to here and are zeroed in initCardsAnalysis, so a
			// player's cards must be analysed once per initialisation or the counts double.
			DIVIDED_CARDS[player * 13 * 4 + CardValue * 4 + CardSuit] = POM_CARDS[i];
			CARDS_SUITS_COUNT[player * 4 + CardSuit]++;
			CARDS_VALUES_COUNT[player * 13 + CardValue]++;

		}

	}

	public void trace(String what, int[] tab) {
		System.out.print(what + " = [ ");
		for (int i = 0; i < tab.length; i++) {
			System.out.print(tab[i] + " ");
		}
		System.out.print("]");
		System.out.println("");
	}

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
			// Selection sort, highest first. Taken cards are marked -1, and the start index skips
			// to the first untaken card. Ties keep the earlier card because only a strict win
			// moves the index. Entries that are -1 on input are never chosen while any other card
			// remains, so they end up at the tail.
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

	public int compareCards(byte card1, byte card2) {
		int result = 0;
		// Rank order puts value 0 above every other value. Value 0 maps to rank 12, value 12 to
		// rank 11 and value 1 to rank 0, so a card of value 0 beats one of value 12. Suits are
		// ignored, so cards of equal value return 0.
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
				// Kickers are the cards that are not in the five combination slots. The array size
				// equals 7 minus the combination size, which holds only while the seven cards are
				// distinct.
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
			// A failed search may have left partial cards in this player's SORTED_CARDS slots, so
			// initSortedCards is called before returning false.
			initSortedCards(player);
		}

		return isCombination;

	}

	public boolean hasStraightFlush(int player, byte POM_CARDS[]) {

		boolean isCombination = false;

		// ############# STRAIGHT FLUSH ###################v
		// we check if is five card in a row, and they are of the same suit

		for (int i = 0; i < 4; i++) {
			int counter = 0;
			// Scanning from value 12 down, counter counts consecutive present values of suit i. A
			// card whose next higher value is missing starts a new run at slot 0.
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

	public boolean hasFourOfAKind(int player, byte POM_CARDS[]) {

		boolean isCombination = false;

		// ############# FOUR OF A KIND ###################v
		// we check if there are four cards with the same value

		int Value = 0;

		// Value 0 is checked on its own because it ranks highest. The other values are searched
		// from 12 down, so the best four of a kind wins.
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

	public boolean hasFullHouse(int player, byte POM_CARDS[]) {

		boolean isCombination = false;

		// ############# FULL HOUSE ###################v
		// we check if there is any three cards with the same value and then
		// search for any another cards with the same (2)

		int Value = 0;
		int ValueTwo = 0;

		// Three of value 0 outrank any other three, so only the pair is searched for. Otherwise
		// the highest three is taken, and a pair of value 0 is preferred over any other pair. A
		// second three also counts as the pair, and only two of its cards are used.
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

			// Value 0 goes first, then values 12 down, stopping at five cards, so the five highest
			// cards of the suit are used. Seven cards can hold at most one suit with five or more,
			// so the first match is the only one.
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

	public boolean hasStraight(int player, byte POM_CARDS[]) {

		boolean isCombination = false;

		// ############# STRAIGHT ###################v
		// we check if there are five cards with consecutive values

		int counter = 0;

		// Value 0 ranks highest, so it is placed in slot 0 with counter 1 before the scan. If
		// value 12 is present, the run continues through it (0, 12, 11, 10, 9). The scan also
		// reaches value 0 at the bottom, which allows the run 4, 3, 2, 1, 0.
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

		// A gap resets counter to 1 and slot 0 is rewritten, so the slots always hold the current
		// run from its top card down. Only the first card found of each value is used.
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

	public boolean hasThreeOfAKind(int player, byte POM_CARDS[]) {

		boolean isCombination = false;

		// ############# THREE OF A KIND ###################v
		// we check if there are three cards of the same value

		int Value = 0;

		// Value 0 is checked first as the highest rank. Exactly three cards are taken, which
		// leaves four kickers.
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

	public boolean hasTwoPairs(int player, byte POM_CARDS[]) {

		boolean isCombination = false;

		// ############# TWO PAIRS ###################v
		// we check if there are two pairs of the same cards

		int Value = 0;
		int ValueTwo = 0;

		// The search order matches the full house: a pair of value 0 is always the top pair, and
		// then the highest other pair is taken.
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

}
