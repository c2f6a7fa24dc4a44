package sk.minotra.mafiaholdempokeramz.screen;

import sk.minotra.mafiaholdempokeramz.GameDefines;
import sk.minotra.mafiaholdempokeramz.MainCanvas;
import sk.minotra.mafiaholdempokeramz.Resources;
import sk.minotra.mafiaholdempokeramz.Scores;
import sk.minotra.mafiaholdempokeramz.text.PreparedText;
import sk.minotra.mafiaholdempokeramz.util.RandomNum;

public class ScreenGame implements IScreen{
	
	/**
	 * selection of number of opponent
	 */
	int playersSelection;
	
	/**
	 * Adds a bet to the pot, capped at the sum of LIMITS, and splits it into POT slots by LIMITS.
	 * For example, LIMITS {300,400} and pot 500 give POT[0]=300 and POT[1]=200. Past the last
	 * limit, one slot takes the whole rest.
	 */
	public void addPot(int bet){
		pot+=bet;	
		int maxPot = 0;
		for (int i=0;i<LIMITS.length;i++){
			maxPot+=LIMITS[i];
		}
		// There is no cap when LIMITS is empty or all zero, so the whole pot goes into POT[0].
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
		POT = new int[players-1];
		for (int i=0;i<POT.length;i++){
			POT[i]=0;
		}
		
		//count distinct chip amounts of players able to pay big blind
		int count = 0;
		int[] POM_CHIPS = new int[players];
		int pointer = 0;
		for (int i=0;i<players;i++){
			if (CHIPS[i]>=bbValue){
				boolean isOk = true;
				for (int j=0;j<POM_CHIPS.length;j++){
					if (CHIPS[i]==POM_CHIPS[j]){
						isOk = false;
						break;
					}
				}
				if (isOk){
					count++;
					POM_CHIPS[pointer]=CHIPS[i];
					pointer++;
				}
			}
		}
		
		// There is one limit per distinct chip amount, minus one, because the top stack never has
		// to be matched.
		INDIVIDUAL_LIMITS = new int[count-1];
		LIMITS = new int[count-1];
		for (int i=0;i<LIMITS.length;i++){
			INDIVIDUAL_LIMITS[i]=0;
			LIMITS[i]=0;
		}
		
		// Pot eligibility table: pot j, slot i sits at players*j+i, and -1 means empty.
		// POT_WINNERS uses the same layout.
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
			int id = 0;
			while (POM_BUY_IN[id]<=0||ACTIVE[id]==0) id++;
			for (int j=0;j<players;j++){
				if (ACTIVE[j]==1&&POM_BUY_IN[j]<POM_BUY_IN[id]&&POM_BUY_IN[j]>0){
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
			// Marks the buy-in as used so the next pass finds the next smallest.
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
		// The i-th highest buy-in is eligible for pots 0..activePlayers-i-1, capped at
		// activePlayers-1 pots. With 3 active, the top two sit in pots 0 and 1 and the smallest
		// only in pot 0. Seats past activePlayers are never written.
		for (int i=0;i<players;i++){
			int max = activePlayers-i;
			if (max>activePlayers-1) max = activePlayers-1;
			for (int j=0;j<max;j++){
				pointer = players*j+i;
				POT_PLAYERS[pointer]=POM_IDS[i];
			}
		}
	}
	
	public static byte[] PLAYERS_FACE;
	
	public static int[] BUY_IN;
	public static int[] CHIPS;

	public static int[] POT;
	public static int[] POT_TEMP;
	public static int[] INDIVIDUAL_LIMITS;
	public static int[] LIMITS;
	public static int[] POT_WINNERS;
	public static byte[] POT_PLAYERS;
	

	public static int[] BET;
	public static byte[] ACTION;
	public static byte[] ACTIVE;
	public static byte[] SORTED_CARDS;
	public static byte[] CARDS;
	
	/**
	 * 0 - cards are not shown to players
	 * 1 - cards are shown to other players
	 */
	public static byte[] SHOWN_CARDS;
	
	int raiseValueCounter;

	public static byte[] COMBINATION_INFO;

	public static byte[] WINNER;


	int hand;
	int step;

	//state
	int players;
	int actualPlayer;
	int activePlayers;
	int activePlayingPlayers;

	int startingPlayer;
	int dealer;
	int smallBlind;
	int bigBlind;

	//blinds
	int maxBlinds;
	int blindsPointer;
	int raiseBlindsCounter;

	int sbValue;
	int bbValue;

	//raise
	int minRaiseValue;
	int maxRaiseValue;
	
	int pot;

	int pomRaiseValue;
	
	PreparedText prepText1;
	PreparedText prepText2;

	boolean bDealingCards;
	boolean bNextStep;
	boolean bStartOfBetting;
	boolean bRaise;
	boolean bShownCards;
	boolean bEvaluation;
	boolean bMovingChips;
	boolean bMovingBets;

	int evaluationCounter;
	int nextStepCounter;
	int shownCardsCounter;	
	int shownCardsPlayer;
	
	public static String[] STR_COMBINATION;
	public static String strPlayer;
	public static String strAnd;
	public static String strWin;
	public static String strWins;
	
	int cardsPointer;
	int communityCardsPointer;
	int holeCardsPointer;
	
	int highlightedPlayer;
	int movingPotValue;
	int movingPotPom;
	
	int highestBet;
	

	int winnersCount;
	int endDialogPointer;
	
	boolean bOneActivePlayer;
	
	boolean bDialogActive;
	
	public void shuffleCards(){
		for (int i=0;i<52;i++){
			CARDS[i]	=	(byte)i;
		}
		
		byte[] POM = new byte[52];
		for (int i=0;i<52;i++){
			// A random start, then a forward probe with wraparound to the next card not yet taken
			// (-1), so each of the 52 cards is drawn once.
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
		// Big blind is the last seat, and small blind and dealer sit before it. With 2 players,
		// dealer wraps onto the big blind seat: bb=1, sb=0, dealer=1.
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
		// Each role moves to the next active seat after the previous role, wrapping around the
		// table.
		dealer = (dealer+1)%players;
		while(ACTIVE[dealer]==0) dealer = (dealer+1)%players;
		smallBlind = (dealer+1)%players;
		while(ACTIVE[smallBlind]==0) smallBlind = (smallBlind+1)%players;
		bigBlind = (smallBlind+1)%players;
		while(ACTIVE[bigBlind]==0) bigBlind = (bigBlind+1)%players;
		actualPlayer = (bigBlind+1)%players;
		while(ACTIVE[actualPlayer]==0) actualPlayer = (actualPlayer+1)%players;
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
			if (ACTIVE[i]==1){
				pomActivePlayersOld++;
			}
		}
		for (int i=0;i<players;i++){
			// Players who can no longer pay the big blind drop out before the dealer moves.
			if (CHIPS[i]>=bbValue&&ACTIVE[i]!=0){
				activePlayers++;
			}else if (ACTIVE[i]==1){
				ACTIVE[i] = 0;
				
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
		playersSelection=0;
		
		shownCardsPlayer = -1;
		highlightedPlayer = -1;
		winnersCount = 0;
		movingPotValue = 0;
		movingPotPom = 0;
		endDialogPointer = 0;
		step=1;
		
		raiseBlindsCounter++;
		// Blinds rise after at least 5 hands, and only if every active player holds at least the
		// next big blind (twice the next small blind). With next small blind 50, everyone needs
		// 100. The counter resets only on a raise, so the check repeats each hand until it passes.
		if (raiseBlindsCounter >= 5&&blindsPointer<maxBlinds){
			boolean bOk=true;
			for (int i=0;i<players;i++){
				if (ACTIVE[i]==1&&CHIPS[i] < (GameDefines.BLINDS[blindsPointer+1]<<1)){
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
		
		initParams();
		initTime();
		initArrays2();
		initArrows();
		// The deck is reshuffled before the button moves, and initNextStep comes last because step
		// is already set to 1.
		shuffleCards();
		nextDealer();
		
		initNextStep();
		
		Scores.initWinsSum();

		
	}
	
	public void checkInactivePlayers(){
		activePlayers = 0;
		for (int i=0;i<players;i++){
			if (CHIPS[i]<bbValue){
				ACTIVE[i]=0;
				
			}else{
				activePlayers++;
			}
		}
		activePlayingPlayers = activePlayers;
	}
	
	boolean bSkip;
	
	public void nextStep(){
		// step is incremented before the switch, so reaching case 0 requires step to be -1
		// beforehand.
		step++;
		System.out.println("STEP: "+step);
		
		switch (step){
		case 0:
			initNumberOfOpponentsDialog();
			initPotPos();
			shuffleCards();
			break;
		case 1:
			initDealerAndBlinds();
			initArrays2();
			initPlayers();
			initCardsPos();
			initBetsPos();
			setPotsPos();
			initBlinds();
			initChips();
			break;
		case 2:
			// Falls through on purpose to the sound and delay of steps 3 and 4.
			bMovingChips=true;
		case 3:
		case 4:
			playSoundMoveCard();
			initNextStep();
			break;
		case 5:
		case 6:
			playSoundContextMenuOut();
			forcedBet();
			initNextStep();
			break;
		case 7:
			initDealingCards();
			break;
		case 8:
			if (actualPlayer!=0) 
				playSoundFlipCard();
			setActualPlayer();
			initBetting();
			break;
		case 9:
			setActivePlayingPlayers(false);
			initDealingCards();
			break;
		case 10:
			setActualPlayer();
			initBetting();
			break;
		case 11:
			setActivePlayingPlayers(false);
			initDealingCards();
			break;
		case 12:
			setActualPlayer();
			initBetting();
			break;
		case 13:
			setActivePlayingPlayers(false);
			initDealingCards();
			break;
		case 14:
			setActualPlayer();
			initBetting();
			break;
		case 15:
			setActivePlayingPlayers(false);
			initShowCards();
			break;
		case 16:
			initEvaluation();
			break;
		case 17:
			initEndOfGame();
			break;
		}

		
	}
	
	public void initBetting(){
		highestBet = 0;
		// Only the first betting round starts with the big blind as the bet to match. Later rounds
		// start from zero.
		if (step==8){
			bRaise = true;
			highestBet = bbValue;
		}
		// When at most one player can still act, the round ends without asking anyone.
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
		switch(step){
		case 8:
			// Before the first round, play starts after the big blind. In later rounds it starts
			// after the dealer. Inactive seats are skipped.
			startingPlayer = (bigBlind+1)%players;
			while(ACTIVE[startingPlayer]==0) startingPlayer = (startingPlayer+1)%players;
			actualPlayer = startingPlayer;
			break;
		case 10:
		case 12:
		case 14:
			startingPlayer = (dealer+1)%players;
			while(ACTIVE[startingPlayer]==0) startingPlayer = (startingPlayer+1)%players;
			actualPlayer = startingPlayer;
			break;
		}
		bRaise=false;
		bStartOfBetting = true;
	}

	public  void setActivePlayers(){
		activePlayers = 0;
		for (int i=0;i<players;i++){
			if (ACTIVE[i]==1) activePlayers++;
		}
	}
	
	/**
	 * method counting players still playing in the hand (not folded, not all-in)
	 * 
	 */
	public void setActivePlayingPlayers(boolean bNextPlayer){
		activePlayingPlayers = 0;
		for (int i=0;i<players;i++){
			if (ACTION[i]!=6&&ACTION[i]!=1&&ACTIVE[i]==1) activePlayingPlayers++;
		}
		if (ACTIVE[startingPlayer]==0||ACTION[startingPlayer]==1){
			while (ACTIVE[startingPlayer]==0||ACTION[startingPlayer]==1){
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

	
	
	public void initNextStep(){
		// Guarded so that a second call while a delay runs does not restart it.
		if (bNextStep==false)
		{
		  // Delays are in update ticks: 1 when the hand is already decided, 30 in betting and
		  // dealing steps, 1 at the showdown and 10 otherwise. Skip mode caps them at 3.
		  if (activePlayingPlayers<=1&&step<14){
			  nextStepCounter=1;
			  
		  }else if (step==8||step==9||step==11||step==13||step==10||step==12||step==14){ //betting and dealing rounds
				nextStepCounter=30;
		  }else if (step==15){
			nextStepCounter = 1;
			
		  }else nextStepCounter=10;

		  if(bSkip && nextStepCounter > 3){
			  nextStepCounter = 3;
		  }
		  bNextStep=true;
		  initActions();
		}
	}
	
	public void updateNextStep(){
		// The step does not advance while cards are being revealed or dealt. A counter of 30 takes
		// 31 ticks, because reaching zero costs one more tick.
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
	
	public void forcedBet(){
		if(step==5){
			if(CHIPS[smallBlind] > 0){
				CHIPS[smallBlind] -= sbValue;
				BET[smallBlind] = sbValue;
			}else{
				System.out.println("error: "+"Small blind does not have enough chips!");
			}
		}else if (step==6){
			if(CHIPS[bigBlind] > 0){
				CHIPS[bigBlind] -= bbValue;
				BET[bigBlind] = bbValue;
				// A big blind left with no chips gets action 6, the same code nextHand and
				// setActivePlayingPlayers treat as out of betting.
				if(CHIPS[bigBlind]==0) ACTION[bigBlind] = 6;
			}else{
				System.out.println("error: "+"Big blind does not have enough chips!");
			}
		}
		// Set after either blind, so the bet to match is bbValue even right after the small blind.
		if(!bRaise) {
			bRaise=true;
			highestBet=bbValue;
		}
		
		initMoveBet();
	}
	
	public void initShowCards(){
		shownCardsPlayer = -1;
		shownCardsCounter=5;
		bShownCards = true;		
	}
	
	public void updateShowCards(){
		// Reveals wait until the bets have finished moving.
		if(bShownCards && !bMovingBets){
			if(shownCardsCounter>0){
				shownCardsCounter--;
			}else{
				boolean isShownAction = false;
				//find next player whose cards are not shown yet
				findPlayer: {
					if(shownCardsPlayer!=-1){
						shownCardsPlayer = (shownCardsPlayer+1)%players;
						do{
							if (ACTIVE[shownCardsPlayer]!=0 && ACTION[shownCardsPlayer]!=1 && SHOWN_CARDS[shownCardsPlayer]!=1) break findPlayer;
							shownCardsPlayer = (shownCardsPlayer+1)%players;
						}while(shownCardsPlayer != startingPlayer);
						bShownCards = false;
					}
					else{
						// At the showdown, players marked 6 are cleared first and a 30-tick pause
						// follows. shownCardsPlayer stays -1, so the next pass takes the else
						// branch again and starts revealing from startingPlayer.
						if(step == 15){
							for (int i=0;i<players;i++){
								if (ACTIVE[i]==1 && ACTION[i]==6) {
									if(!isShownAction) isShownAction = true;
									ACTION[i] = 0;
									
								}
							}
						}
						if(!isShownAction){
							shownCardsPlayer = startingPlayer;
							do{
								if (ACTIVE[shownCardsPlayer]!=0 && ACTION[shownCardsPlayer]!=1 && SHOWN_CARDS[shownCardsPlayer]!=1) break findPlayer;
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
	
	public void openDialog()
	{
		bDialogActive = true;
	}
	
	public void closeDialog()
	{
		bDialogActive = false;
	}
	
	public void initEvaluation(){
		POT_TEMP = null;
		evaluationCounter=30;
		if (bSkip){
			evaluationCounter = 3;
			// Skip mode is consumed here, so it affects only this hand's evaluation delay.
			bSkip=false;
		}
		bEvaluation=true;
		
	}
	
	public void updateEvaluation(){
		if (bEvaluation){
			if (evaluationCounter<=0){
				bEvaluation=false;
				initCardsAnalysis();//count combinations of all active players
				for (int i=0;i<players;i++){
					if (ACTIVE[i]==1) setCombination(i);
				}

				identifyWinners(true);
				
			}else evaluationCounter--;
		}
	}
	
	public void identifyWinners(boolean bContinue){
		if (bSkip){
			bSkip=false;
		}

		// Keeps the pot amounts before they are zeroed below.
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
				if (!bOneActivePlayer){
					for (int j=0;j<players;j++){
						int pos = players*i+j;
						int player = POT_PLAYERS[pos];
						
						if (player != -1 && ACTIVE[player]==1 && ACTION[player]!=1){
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
							if (ACTIVE[player]==1 && ACTION[player]!=1){
								if (COMBINATION_INFO[player*2]==bestComb){
									count++;
									POT_WINNERS[pos]=1;
								}else POT_WINNERS[pos]=-1;
							}
						}else POT_WINNERS[pos]=-1;
					}
					winnersCount=0;
					if (count>1){
						// Tied combinations are broken card by card over the first five sorted
						// cards. Only players matching the best value stay winners, and the loop
						// stops once one remains.
						for (int j=0;j<5;j++){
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
				
				if (Resources.langCode.compareTo("es")==0) s+= Resources.resTexts[0].getHashedString(69);
				for (int j=0;j<players;j++){
					if (WINNER[j]==1){
						if (j==0) s+=strPlayer;
						else {
							s+=GameDefines.STR_FACE[PLAYERS_FACE[j]];
						}
						pom++;
						// Joins names as "A, B and C" and stops after the last winner.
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
					
					// Integer share per winner: 301 split between 2 shows 150.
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
				
				if (winnersCount>1) s+= "\n"+strWin;
				else s+= "\n"+strWins;
				s+=" "+ movingPot+"!";

				if (!bOneActivePlayer){
					
					s+="\n \n"+ STR_COMBINATION[bestComb];
					
				}
				// The dialog text is 3/4 of the screen width, wrapped at 7/8 of that. A width of
				// 240 gives 180, and the text wraps at 158.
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

}
