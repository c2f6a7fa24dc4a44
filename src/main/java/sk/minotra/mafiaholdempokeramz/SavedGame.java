/*
 * Serializes the single shared instance to the "savedgame" store as a fixed sequence: 40 ints, 26
 * booleans, then 20 int arrays and 15 byte arrays, each array led by its length. save and load
 * walk the fields in exactly the same order, and the record has no version or field tags, so a
 * field added, removed or moved must change both methods at the same place. Failures in either
 * method are printed and swallowed. load leaves bSaved false after any failure, and a failed save
 * leaves it unchanged.
 */
package sk.minotra.mafiaholdempokeramz;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * The game left unfinished, kept in the record store "savedgame". ScreenGame.saveGame() copies its
 * state into pInstance and calls save(); ScreenGame.loadGame() calls load() and copies it back
 * when bSaved is set. Arrays are written with their lengths.
 */
public class SavedGame {
	/**
	 * save and load act only on this instance; load gives it new arrays rather than filling the
	 * existing ones.
	 */
	public static SavedGame pInstance = new SavedGame();
	/**
	 * Whether a saved game is kept: set by load() when one was read and by save(), cleared by
	 * delete().
	 */
	public static boolean bSaved = false;

	/**
	 * Forty int fields follow, each written with writeInt as 4 bytes, so 160 bytes in all, in the
	 * order declared here.
	 */
	public int raiseValueCounter;
	public int hand;
	public int step;
	public int players;
	public int actualPlayer;
	public int activePlayers;
	public int activePlayingPlayers;
	public int startingPlayer;
	public int dealer;
	public int smallBlind;
	public int bigBlind;
	public int maxBlinds;
	public int blindsPointer;
	public int raiseBlindsCounter;
	public int sbValue;
	public int bbValue;
	public int minRaiseValue;
	public int maxRaiseValue;
	public int pot;
	public int highestBet;
	public int pomRaiseValue;
	public int playersSelection;
	public int shownCardsPlayer;
	public int highlightedPlayer;
	public int winnersCount;
	public int movingPotValue;
	public int movingPotPom;
	public int endDialogPointer;
	public int cardsPointer;
	public int holeCardsPointer;
	public int communityCardsPointer;
	public int nextStepCounter;
	public int dealingCardsCounter;
	public int nextPlayerCounter;
	public int shownCardsCounter;
	public int makeChoiceCounter;
	public int endOfBettingRoundCounter;
	public int endDialogCounter;
	public int evaluationCounter;
	public int identifyWinnersCounter;

	/**
	 * Twenty-six flags, each written with writeBoolean as one byte, so 26 bytes after the ints.
	 */
	public boolean bNextStep;
	public boolean bMovingChips;
	public boolean bDealingCards;
	public boolean bMovingHoleCards;
	public boolean bMovingCommunityCards;
	public boolean bNextPlayer;
	public boolean bRaise;
	public boolean bWaitingForPlayer;
	public boolean bStartOfBetting;
	public boolean bMovingBets;
	public boolean bMovingBet;
	public boolean bShownCards;
	public boolean bMakeChoice;
	public boolean bEndOfBettingRound;
	public boolean bMovingPot;
	public boolean bFoldingCards;
	public boolean bDropingCards;
	public boolean bEndDialog;
	public boolean bEvaluation;
	public boolean bIdentifyWinners;
	public boolean bContextMenuIn;
	public boolean bContextMenuOut;
	public boolean bDialogActive;
	public boolean bOneActivePlayer;
	public boolean bSkip;
	public boolean bShowSkipButton;

	/**
	 * Int arrays: each one takes 4 bytes for its length and then 4 bytes per element.
	 */
	public int[] CHIP_X;
	public int[] CHIP_Y;
	public int[] BET;
	public int[] BETS;
	public int[] CHIPS;
	public int[] BUY_IN;
	public int[] POT;
	public int[] POT_WINNERS;
	public int[] INDIVIDUAL_LIMITS;
	public int[] LIMITS;
	public int[] CARDS_X;
	public int[] CARDS_Y;
	public int[] COMMUNITY_CARDS_X;
	public int[] COMMUNITY_CARDS_Y;
	public int[] BET_X;
	public int[] BET_Y;
	public int[] BETS_X;
	public int[] BETS_Y;
	public int[] POT_X;
	public int[] POT_Y;

	/**
	 * Byte arrays: 4 bytes for the length, then the raw bytes.
	 */
	public byte[] CARDS;
	public byte[] COMMUNITY_CARDS;
	public byte[] HOLE_CARDS;
	public byte[] POT_PLAYERS;
	public byte[] ACTIVE;
	public byte[] SHOWN_CARDS;
	public byte[] ACTION;
	public byte[] WINNER;
	public byte[] PLAYERS_MODE;
	public byte[] COMBINATION_INFO;
	public byte[] SORTED_CARDS;
	public byte[] DIVIDED_CARDS;
	public byte[] CARDS_SUITS_COUNT;
	public byte[] CARDS_VALUES_COUNT;
	/**
	 * PLAYERS_FACE ends the record; a field added after it must also be written and read last.
	 */
	public byte[] PLAYERS_FACE;

	/**
	 * The record is built in memory first, so RMS.write runs only after every field has been
	 * encoded. A null array throws NullPointerException in writeArray, which the catch prints;
	 * then nothing is written and bSaved keeps its value.
	 */
	public static void save() {
		try {
			// The buffer grows as needed, so the record size follows the current array lengths.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			SavedGame p = pInstance;
			out.writeInt(p.raiseValueCounter);
			out.writeInt(p.hand);
			out.writeInt(p.step);
			out.writeInt(p.players);
			out.writeInt(p.actualPlayer);
			out.writeInt(p.activePlayers);
			out.writeInt(p.activePlayingPlayers);
			out.writeInt(p.startingPlayer);
			out.writeInt(p.dealer);
			out.writeInt(p.smallBlind);
			out.writeInt(p.bigBlind);
			out.writeInt(p.maxBlinds);
			out.writeInt(p.blindsPointer);
			out.writeInt(p.raiseBlindsCounter);
			out.writeInt(p.sbValue);
			out.writeInt(p.bbValue);
			out.writeInt(p.minRaiseValue);
			out.writeInt(p.maxRaiseValue);
			out.writeInt(p.pot);
			out.writeInt(p.highestBet);
			out.writeInt(p.pomRaiseValue);
			out.writeInt(p.playersSelection);
			out.writeInt(p.shownCardsPlayer);
			out.writeInt(p.highlightedPlayer);
			out.writeInt(p.winnersCount);
			out.writeInt(p.movingPotValue);
			out.writeInt(p.movingPotPom);
			out.writeInt(p.endDialogPointer);
			out.writeInt(p.cardsPointer);
			out.writeInt(p.holeCardsPointer);
			out.writeInt(p.communityCardsPointer);
			out.writeInt(p.nextStepCounter);
			out.writeInt(p.dealingCardsCounter);
			out.writeInt(p.nextPlayerCounter);
			out.writeInt(p.shownCardsCounter);
			out.writeInt(p.makeChoiceCounter);
			out.writeInt(p.endOfBettingRoundCounter);
			out.writeInt(p.endDialogCounter);
			out.writeInt(p.evaluationCounter);
			out.writeInt(p.identifyWinnersCounter);
			// Flags follow the 40 ints; without the arrays the fixed part of the record is 160 +
			// 26 = 186 bytes.
			out.writeBoolean(p.bNextStep);
			out.writeBoolean(p.bMovingChips);
			out.writeBoolean(p.bDealingCards);
			out.writeBoolean(p.bMovingHoleCards);
			out.writeBoolean(p.bMovingCommunityCards);
			out.writeBoolean(p.bNextPlayer);
			out.writeBoolean(p.bRaise);
			out.writeBoolean(p.bWaitingForPlayer);
			out.writeBoolean(p.bStartOfBetting);
			out.writeBoolean(p.bMovingBets);
			out.writeBoolean(p.bMovingBet);
			out.writeBoolean(p.bShownCards);
			out.writeBoolean(p.bMakeChoice);
			out.writeBoolean(p.bEndOfBettingRound);
			out.writeBoolean(p.bMovingPot);
			out.writeBoolean(p.bFoldingCards);
			out.writeBoolean(p.bDropingCards);
			out.writeBoolean(p.bEndDialog);
			out.writeBoolean(p.bEvaluation);
			out.writeBoolean(p.bIdentifyWinners);
			out.writeBoolean(p.bContextMenuIn);
			out.writeBoolean(p.bContextMenuOut);
			out.writeBoolean(p.bDialogActive);
			out.writeBoolean(p.bOneActivePlayer);
			out.writeBoolean(p.bSkip);
			out.writeBoolean(p.bShowSkipButton);
			// Worked size: an int array of 6 elements adds 4 + 6 * 4 = 28 bytes to the record.
			writeArray(out, p.CHIP_X);
			writeArray(out, p.CHIP_Y);
			writeArray(out, p.BET);
			writeArray(out, p.BETS);
			writeArray(out, p.CHIPS);
			writeArray(out, p.BUY_IN);
			writeArray(out, p.POT);
			writeArray(out, p.POT_WINNERS);
			writeArray(out, p.INDIVIDUAL_LIMITS);
			writeArray(out, p.LIMITS);
			writeArray(out, p.CARDS_X);
			writeArray(out, p.CARDS_Y);
			writeArray(out, p.COMMUNITY_CARDS_X);
			writeArray(out, p.COMMUNITY_CARDS_Y);
			writeArray(out, p.BET_X);
			writeArray(out, p.BET_Y);
			writeArray(out, p.BETS_X);
			writeArray(out, p.BETS_Y);
			writeArray(out, p.POT_X);
			writeArray(out, p.POT_Y);
			// Byte arrays come after all the int arrays; one of 52 elements adds 4 + 52 = 56
			// bytes.
			writeArray(out, p.CARDS);
			writeArray(out, p.COMMUNITY_CARDS);
			writeArray(out, p.HOLE_CARDS);
			writeArray(out, p.POT_PLAYERS);
			writeArray(out, p.ACTIVE);
			writeArray(out, p.SHOWN_CARDS);
			writeArray(out, p.ACTION);
			writeArray(out, p.WINNER);
			writeArray(out, p.PLAYERS_MODE);
			writeArray(out, p.COMBINATION_INFO);
			writeArray(out, p.SORTED_CARDS);
			writeArray(out, p.DIVIDED_CARDS);
			writeArray(out, p.CARDS_SUITS_COUNT);
			writeArray(out, p.CARDS_VALUES_COUNT);
			writeArray(out, p.PLAYERS_FACE);
			// Replaces any earlier record; bSaved is set only when this write returns without an
			// exception.
			RMS.write("savedgame", bytes.toByteArray());
			bSaved = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * bSaved is cleared first, so a missing record or a failed read leaves it false.
	 */
	public static void load() {
		bSaved = false;
		try {
			byte[] data = RMS.read("savedgame");
			// Null means the store was empty or never written; the fields then keep their current
			// values.
			if (data != null) {
				// A record with another layout can throw here, for example EOFException when it
				// ends early. Fields assigned before the failure keep their new values, so
				// pInstance can be partly overwritten while bSaved stays false.
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
				SavedGame p = pInstance;
				p.raiseValueCounter = in.readInt();
				p.hand = in.readInt();
				p.step = in.readInt();
				p.players = in.readInt();
				p.actualPlayer = in.readInt();
				p.activePlayers = in.readInt();
				p.activePlayingPlayers = in.readInt();
				p.startingPlayer = in.readInt();
				p.dealer = in.readInt();
				p.smallBlind = in.readInt();
				p.bigBlind = in.readInt();
				p.maxBlinds = in.readInt();
				p.blindsPointer = in.readInt();
				p.raiseBlindsCounter = in.readInt();
				p.sbValue = in.readInt();
				p.bbValue = in.readInt();
				p.minRaiseValue = in.readInt();
				p.maxRaiseValue = in.readInt();
				p.pot = in.readInt();
				p.highestBet = in.readInt();
				p.pomRaiseValue = in.readInt();
				p.playersSelection = in.readInt();
				p.shownCardsPlayer = in.readInt();
				p.highlightedPlayer = in.readInt();
				p.winnersCount = in.readInt();
				p.movingPotValue = in.readInt();
				p.movingPotPom = in.readInt();
				p.endDialogPointer = in.readInt();
				p.cardsPointer = in.readInt();
				p.holeCardsPointer = in.readInt();
				p.communityCardsPointer = in.readInt();
				p.nextStepCounter = in.readInt();
				p.dealingCardsCounter = in.readInt();
				p.nextPlayerCounter = in.readInt();
				p.shownCardsCounter = in.readInt();
				p.makeChoiceCounter = in.readInt();
				p.endOfBettingRoundCounter = in.readInt();
				p.endDialogCounter = in.readInt();
				p.evaluationCounter = in.readInt();
				p.identifyWinnersCounter = in.readInt();
				// The same 26 flags as in save, in the same order; swapping two here would shift
				// every byte read after them.
				p.bNextStep = in.readBoolean();
				p.bMovingChips = in.readBoolean();
				p.bDealingCards = in.readBoolean();
				p.bMovingHoleCards = in.readBoolean();
				p.bMovingCommunityCards = in.readBoolean();
				p.bNextPlayer = in.readBoolean();
				p.bRaise = in.readBoolean();
				p.bWaitingForPlayer = in.readBoolean();
				p.bStartOfBetting = in.readBoolean();
				p.bMovingBets = in.readBoolean();
				p.bMovingBet = in.readBoolean();
				p.bShownCards = in.readBoolean();
				p.bMakeChoice = in.readBoolean();
				p.bEndOfBettingRound = in.readBoolean();
				p.bMovingPot = in.readBoolean();
				p.bFoldingCards = in.readBoolean();
				p.bDropingCards = in.readBoolean();
				p.bEndDialog = in.readBoolean();
				p.bEvaluation = in.readBoolean();
				p.bIdentifyWinners = in.readBoolean();
				p.bContextMenuIn = in.readBoolean();
				p.bContextMenuOut = in.readBoolean();
				p.bDialogActive = in.readBoolean();
				p.bOneActivePlayer = in.readBoolean();
				p.bSkip = in.readBoolean();
				p.bShowSkipButton = in.readBoolean();
				// Each array is read into a new array of the length stored in front of it.
				p.CHIP_X = readInts(in);
				p.CHIP_Y = readInts(in);
				p.BET = readInts(in);
				p.BETS = readInts(in);
				p.CHIPS = readInts(in);
				p.BUY_IN = readInts(in);
				p.POT = readInts(in);
				p.POT_WINNERS = readInts(in);
				p.INDIVIDUAL_LIMITS = readInts(in);
				p.LIMITS = readInts(in);
				p.CARDS_X = readInts(in);
				p.CARDS_Y = readInts(in);
				p.COMMUNITY_CARDS_X = readInts(in);
				p.COMMUNITY_CARDS_Y = readInts(in);
				p.BET_X = readInts(in);
				p.BET_Y = readInts(in);
				p.BETS_X = readInts(in);
				p.BETS_Y = readInts(in);
				p.POT_X = readInts(in);
				p.POT_Y = readInts(in);
				// Byte arrays start right after the last int array, as they do in save.
				p.CARDS = readBytes(in);
				p.COMMUNITY_CARDS = readBytes(in);
				p.HOLE_CARDS = readBytes(in);
				p.POT_PLAYERS = readBytes(in);
				p.ACTIVE = readBytes(in);
				p.SHOWN_CARDS = readBytes(in);
				p.ACTION = readBytes(in);
				p.WINNER = readBytes(in);
				p.PLAYERS_MODE = readBytes(in);
				p.COMBINATION_INFO = readBytes(in);
				p.SORTED_CARDS = readBytes(in);
				p.DIVIDED_CARDS = readBytes(in);
				p.CARDS_SUITS_COUNT = readBytes(in);
				p.CARDS_VALUES_COUNT = readBytes(in);
				p.PLAYERS_FACE = readBytes(in);
				// Reached only when every field has been read; extra bytes at the end of the
				// record are ignored.
				bSaved = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes the whole store, not only its record; RMS.delete treats a store that does not exist
	 * as already deleted.
	 */
	public static void delete() {
		try {
			RMS.delete("savedgame");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Cleared whether or not the delete succeeded.
		bSaved = false;
	}

	/**
	 * For {5, 7} this writes 2, 5 and 7 as three 4-byte ints, 12 bytes in all.
	 */
	static void writeArray(DataOutputStream out, int[] a) throws Exception {
		out.writeInt(a.length);
		for (int i = 0; i < a.length; i++) {
			out.writeInt(a[i]);
		}
	}

	/**
	 * For {1, 2, 3} this writes the int 3 and then the three bytes, 7 bytes in all.
	 */
	static void writeArray(DataOutputStream out, byte[] a) throws Exception {
		out.writeInt(a.length);
		out.write(a);
	}

	static int[] readInts(DataInputStream in) throws Exception {
		// The first int is the element count; a negative count throws NegativeArraySizeException.
		int[] a = new int[in.readInt()];
		for (int i = 0; i < a.length; i++) {
			a[i] = in.readInt();
		}
		return a;
	}

	static byte[] readBytes(DataInputStream in) throws Exception {
		byte[] a = new byte[in.readInt()];
		// readFully throws EOFException when fewer bytes remain than the count asks for.
		in.readFully(a);
		return a;
	}
}
