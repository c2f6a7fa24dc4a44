package sk.minotra.mafiaholdempokeramz.screen;
import sk.minotra.mafiaholdempokeramz.SavedGame;
import sk.minotra.mafiaholdempokeramz.Sounds;
import sk.minotra.mafiaholdempokeramz.fx.SoundManager;

/**
 * Game screen whose table state lives partly in public static arrays shared with other classes.
 * Because they are static, every instance reads and writes the same arrays, and saveGame stores
 * them whichever instance calls it.
 */
public class ScreenGame implements IScreen {
	// GLOBAL VARIABLES (SHARED WITH OTHER CLASSES AND SAVED)
	public static int CHIP_X[];
	public static int CHIP_Y[];
	public static int BET_X[];
	public static int BET_Y[];
	public static int BUY_IN[];
	public static int BETS_X[];
	public static int BETS_Y[];
	public static int CHIPS[];
	public static int BETS[];
	public static int BET[];
	public static int LIMITS[];
	public static int INDIVIDUAL_LIMITS[];
	public static int CARDS_X[];
	public static int CARDS_Y[];
	public static int COMMUNITY_CARDS_X[];
	public static int COMMUNITY_CARDS_Y[];
	public static byte CARDS[];
	public static byte HOLE_CARDS[];
	public static byte COMMUNITY_CARDS[];
	public static int POT[];
	public static int POT_WINNERS[];
	public static int POT_X[];
	public static int POT_Y[];
	public static byte POT_PLAYERS[];
	
	// PLAYERS DATA (SHARED WITH OTHER CLASSES AND SAVED)
	public static byte ACTIVE[];
	public static byte SHOWN_CARDS[];
	public static byte ACTION[];
	public static byte WINNER[];
	public static byte PLAYERS_MODE[];
	
	// HAND DATA (SAVED)
	public static byte COMBINATION_INFO[];
	public static byte SORTED_CARDS[];
	public static byte DIVIDED_CARDS[];
	public static byte CARDS_SUITS_COUNT[];
	public static byte CARDS_VALUES_COUNT[];
	public static byte PLAYERS_FACE[];
	
	// PLAYERS DATA
	int players;
	
	// GAME MECHANICS VARIABLES
	int hand;
	int step;
	int actualPlayer;
	int activePlayers;
	int activePlayingPlayers;
	int startingPlayer;
	int dealer;
	int smallBlind;
	int bigBlind;
	int maxBlinds;
	int blindsPointer;
	int raiseBlindsCounter;
	int sbValue;
	int bbValue;
	int minRaiseValue;
	int maxRaiseValue;
	int pot;
	int highestBet;
	int pomRaiseValue;
	int playersSelection;
	int shownCardsPlayer;
	int highlightedPlayer;
    int winnersCount;
    int movingPotValue;

 	boolean bOneActivePlayer;
 	boolean bDialogActive;
 	boolean bSkip;
 	boolean bShowSkipButton;
	// BOOLS
    boolean bStartOfBetting;
	boolean bEndOfBettingRound;
	boolean bNextPlayer;
	boolean bNextStep;
	boolean bMakeChoice;
	boolean bContextMenuIn;
	boolean bContextMenuOut;
	boolean bEndDialog;
	boolean bDealingCards;
	boolean bFoldingCards;
	boolean bDropingCards;
	boolean bIdentifyWinners;
	boolean bRaise;
	boolean bMovingPot;
	boolean bEvaluation;
	boolean bShownCards;
	boolean bMovingBet;
	boolean bMovingBets;
	boolean bMovingChips;
	boolean bMovingCommunityCards;
	boolean bMovingHoleCards;
	boolean bWaitingForPlayer;
	
	// COUNTERS
	int endOfBettingRoundCounter;
	int cardsPointer;
	int holeCardsPointer;
	int communityCardsPointer;
	int nextPlayerCounter;
	int endDialogCounter;
	int nextStepCounter;
	int dealingCardsCounter;
	int evaluationCounter;
	int makeChoiceCounter;
	int identifyWinnersCounter;
	int shownCardsCounter;
	int raiseValueCounter;
	int movingPotPom;
	int endDialogPointer;
	
    /**
     * Copies the whole table state into SavedGame.pInstance, then persists it with
     * SavedGame.save(). Every instance field and every static array of this class is mirrored
     * here, animation flags and frame counters included. Any new piece of state needs its own line
     * here and a matching field in SavedGame, or it is left out of the snapshot.
     */
    public void saveGame(){

    	// SavedGame.pInstance must already exist. The scalar copies run first, so a null or
    	// too-short array below throws after the scalars are set. That leaves pInstance holding
    	// new scalars and only some of the arrays, and SavedGame.save() is never reached.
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
		
    	// Each array is copied element by element into a freshly allocated one, so later writes to
    	// the shared static arrays during play do not change the saved copy.
    	SavedGame.pInstance.CHIP_X=new int[CHIP_X.length];
    	// CHIP_Y is sized and walked by CHIP_X.length, so it must hold at least as many entries as
    	// CHIP_X. Any entries past that length are not saved.
    	SavedGame.pInstance.CHIP_Y=new int[CHIP_X.length];
    	for(int i=0;i<CHIP_X.length;i++)
    	{
    		SavedGame.pInstance.CHIP_X[i]=CHIP_X[i];
    		SavedGame.pInstance.CHIP_Y[i]=CHIP_Y[i];
    	}
    	// BET, CHIPS and BUY_IN all take their length from BETS, so each must hold at least
    	// BETS.length entries or the copy loop throws.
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
    	// As with the chip positions, CARDS_Y is sized and walked by CARDS_X.length and must be at
    	// least that long.
    	SavedGame.pInstance.CARDS_Y=new int[CARDS_X.length];
    	for(int i=0;i<CARDS_X.length;i++){
    		SavedGame.pInstance.CARDS_X[i]=CARDS_X[i];
    		SavedGame.pInstance.CARDS_Y[i]=CARDS_Y[i];
    	}
    	SavedGame.pInstance.COMMUNITY_CARDS_X=new int[COMMUNITY_CARDS_X.length];
    	// COMMUNITY_CARDS_Y follows COMMUNITY_CARDS_X's length in the same way.
    	SavedGame.pInstance.COMMUNITY_CARDS_Y=new int[COMMUNITY_CARDS_X.length];
    	for(int i=0;i<COMMUNITY_CARDS_X.length;i++){
    		SavedGame.pInstance.COMMUNITY_CARDS_X[i]=COMMUNITY_CARDS_X[i];
    		SavedGame.pInstance.COMMUNITY_CARDS_Y[i]=COMMUNITY_CARDS_Y[i];
    	}
    	// Unlike the pairs above, BET_X and BET_Y, BETS_X and BETS_Y, and POT_X and POT_Y are each
    	// sized by their own length, so the two halves of these pairs may differ in size.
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
    	
    	// ACTIVE's length sizes all five per-player arrays, so SHOWN_CARDS, ACTION, WINNER and
    	// PLAYERS_MODE must each be at least that long.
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
    	
    	// Persisting comes last, after every field above has been assigned, so this method never
    	// hands SavedGame.save() a half-filled snapshot.
    	SavedGame.save();

	}
	
	/**
	 * Each helper plays one effect by indexing Sounds.GAME_SOUND_FILES with a Sounds constant, so
	 * that constant must be a valid index into the array. Playback itself is left to
	 * SoundManager.playSfx.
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
