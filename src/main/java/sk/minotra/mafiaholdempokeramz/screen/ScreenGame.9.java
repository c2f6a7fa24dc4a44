package sk.minotra.mafiaholdempokeramz.screen;

import sk.minotra.mafiaholdempokeramz.Player;
import sk.minotra.mafiaholdempokeramz.util.RandomNum;

public class ScreenGame implements IScreen {


    //GAME
    public static byte[] ACTIVE;//0=inactive , 1=active
    public static int[] CHIPS;
    public static byte[] HOLE_CARDS;//player carda 0...(2*players-1)
    public static byte[] ACTION;//0=nothing ,1=fold ,2=check ,3=bet ,4=call ,5=raise , 6=all in
    public static byte[] WINNER;//0=non-winner , 1=winner
    public static int[] BET;//stavky hracov (tahane k stavke)
    public static int[] BET_X;//X pozicia jednotlivej stavky
    public static int[] BET_Y;//Y pozicia jednotlivej stavky
    public static int[] BET_RIGHT_POS_X;//ciel pozicie stavky - x
    public static int[] BET_RIGHT_POS_Y;//ciel pozicie stavky - y
    public static int[] BETS;//stavky hracov (tahane k banku)
    public static int[] BETS_X;//X pozicia jednotlivej stavky
    public static int[] BETS_Y;//Y pozicia jednotlivej stavky
    
    //showdown
    public static int[] CARDS_X;
    public static int[] CARDS_Y;

    //analyza
    public static byte[] CARDS_VALUES_COUNT;//pocet kariet jednotlivych hodnot
    public static byte[] DIVIDED_CARDS;//rozdelene karty (podla hodnoty) pre jedneho hraca => 52 karet
    public static byte[] SORTED_CARDS;//utriedene karty
    
    //PLAYERS
    public static byte[] PLAYERS_MODE;//0=easy , 1=medium , 2=hard

    //GAME
    boolean bDropingCards;//padajuce karty na flop,turn a river
    boolean bFoldingCards;

    //BETTING
    boolean bStartOfBetting;//prvy hrac pri stavke
    boolean bEndOfBettingRound;
    boolean bMakeChoice;
    int endOfBettingRoundCounter;
    int makeChoiceCounter;

    Player[] pPlayer;

    //BETS
    int pomPotX;
    int pomPotY;
    boolean bMovingBet;
    boolean bMovingBets;
    int highestBet;
    //////////
    boolean bOneActivePlayer;

    //RAISE
    boolean bRaise;
    boolean bShownCards;
    boolean bWaitingForPlayer;

    //AI
    //[0]=sucet, [1]=call/check, [2]=bet/raise, zvysok=fold
    int[] EASY_PROB;
    int[] MEDIUM_PROB;
    int[] HARD_PROB;

                    
    //DEAL
    int cardStackX;//pociatocna pokladacia pozicia pre vsetky karty 
    int cardStackY;
    
    //BETTING
    boolean bSkip;
    boolean bShowSkipButton;
    
    //GAME
    int step;
    int players;
    int actualPlayer;
    int activePlayers;
    int activePlayingPlayers;
    int startingPlayer;
    int smallBlind;
    int sbValue;
    int bbValue;
    int minRaiseValue;
    int maxRaiseValue;//max chips opponentov
    int pomRaiseValue;
    int highlightedPlayer;
    
    public boolean hasPair(int player, byte[] POM_CARDS)
    {
        boolean bOK=false;
        
        int val=0;
        // Index 0 is the ace, so an ace pair wins over any other pair and val stays 0. Otherwise
        // values 12 down to 1 are scanned, so the highest pair is taken first.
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
            // Takes the first two real cards of the pair value from that value's four slots. Empty
            // slots hold -1.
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
     * sortKickers must return at least 7 entries, since all seven slots are filled.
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
     * -1 marks "no card", so a failed pair search leaves no stale cards for this player.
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
        return (byte)(mCard/13);
    }
    
    /**
     * Moves startingPlayer past inactive or folded seats first. The loop never ends if every seat
     * is inactive or folded, so callers must keep at least one player in.
     */
    public void betting()
    {
        if (ACTIVE[startingPlayer]==0||ACTION[startingPlayer]==1)
        {
            while(ACTIVE[startingPlayer]==0||ACTION[startingPlayer]==1)
            {
                startingPlayer=(startingPlayer+1)%players;
            }
        }
        // The round ends when the turn returns to the starting player with no open raise, but
        // never on the first turn of a round.
        if (actualPlayer==startingPlayer&&(!bRaise)&&(!bStartOfBetting))
        {
            //stavky dokoncene
            initEndOfBettingRound();
        }
        else
        {    
            while (ACTIVE[actualPlayer]==0||ACTION[actualPlayer]==1)//aktivny a nefoldol
            {
                actualPlayer=(actualPlayer+1)%players;
            }

            // A player whose moved plus pending chips already reach highestBet has nothing to
            // answer, so the raise flag is cleared for them.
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
            else if(ACTION[actualPlayer]==6)//hrac je na ALL IN => preskoc na dalsieho!!
            {
                // All-in players cannot act, so the turn passes on by recursion.
                actualPlayer=(actualPlayer+1)%players;
                betting();
            }
            else //dalsi
            {		
                ACTION[actualPlayer]=0;
                if (bStartOfBetting)
                {
                    bStartOfBetting=false;
                }

                highlightedPlayer=actualPlayer;
                
                setRaiseValueInterval();//nastavi sa vzdy ked uz je pripraveny dalsi hrac na stave 
                
                // Seat 0 is the human and gets the context menu. Other seats act after the delay
                // set in initMakeChoice.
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
     * Counts frames before the bets move to the pot: 1 when at most one player is still playing,
     * otherwise 30, and at most 3 in skip mode.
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
     * The AI's thinking delay in frames, shortened to 3 when skipping.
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
     * Each pending BET slides toward BET_RIGHT_POS. On arrival its amount joins BETS and the chip
     * sprite returns to the player's chip position. The move ends only when every pending BET has
     * arrived.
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
     * BETS slide to the pot position and are added to the pot on arrival, then their sprites reset
     * to the BET target. Everything waits while cards are shown.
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
                        if (ACTIVE[i]==1&&ACTION[i]!=1)
                        {
                            activePlayers++;
                            pointer=i;
                        }
                    }            
                    // With at most one player not folded, the hand is won without a showdown and
                    // play jumps to step 16. pointer stays 0 if nobody qualifies.
                    if (activePlayers<=1)//only one player not folded
                    {
                        bOneActivePlayer = true;
                        WINNER[pointer]=1;

                        if (ACTION[pointer]!=0)
                        {
                            ACTION[pointer]=0;//zmenit akciu na 0
                        }

                        initCardsAnalysis();
                        step=16;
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
     * Only after step 7 are actions reset. Fold and all-in marks are kept so later rounds still
     * skip those players.
     */
    public void initActions()
    {
        if (step>7)
        {
            for (int i=0;i<players;i++)
            {
                if (ACTION[i]!=6 &&ACTION[i]!=1)//villain na allin a folded ostava
                {
                    ACTION[i]=0;
                }
            }	
        }
    }
            
    public void makeChoice()
    {    
        int count=0;
        for (int i=0;i<players;i++)
        {
            if (i!=actualPlayer&&ACTIVE[i]==1)
            {
                if (ACTION[i]!=6 && ACTION[i]!=1)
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
            if (step==8&&actualPlayer==smallBlind&&highestBet==bbValue)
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
                    case 0:
                        //easy mode
                        modeEasy();
                        break;

                    case 1:
                        //medium mode
                        modeMedium();
                        break;                                 

                    case 2:
                        //hard mode
                        modeHard();
                        break;
                }
            }
        }
        else if (bRaise)
        {
            // Draws below 7 call. A fold happens only with at least a big blind left, so a short
            // stack always calls into all-in.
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
            // Folding is only done against an open raise. With nothing to call it becomes a check.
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
    
    public void endOfPlayersTurn()
    {    
        bWaitingForPlayer=false;
        closeContextMenu();
        initNextPlayer();//next player
    }
    
    public void fold()
    {
	System.out.println("PLAYER "+actualPlayer+"> FOLD");
        playSoundFold();
        playSoundMoveCard();
        
	ACTION[actualPlayer]=1;
	
	//new starting player
	if (actualPlayer==startingPlayer)
	{
            while (ACTIVE[startingPlayer]==0||ACTION[startingPlayer]==1)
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
                if (ACTION[i]!=6&&ACTION[i]!=1&&ACTIVE[i]==1)
                {
                    count++;
                }
            }
            // The skip button appears only when at least two players besides the folded human can
            // still act.
            if (count>=2)
            {
                bShowSkipButton=true;
            }
            endOfPlayersTurn();//next
        }
    }
    public void check()
    {    
	System.out.println("PLAYER "+actualPlayer+"> CHECK");  
        playSoundCheck();
        
	ACTION[actualPlayer]=2;//nic sa deje   
                
        if (actualPlayer==0)
        {
            endOfPlayersTurn();//next
        }
    }
    public void call()
    {    
        playSoundContextMenuOut();
        
	// The amount to call is highestBet minus what is already in BETS and BET. Example: highestBet
	// 100, BETS 40, BET 20 gives 60. With 30 chips left the player goes all in for 30.
	int pomRaise=highestBet-BETS[actualPlayer]-BET[actualPlayer];
	
	ACTION[actualPlayer]=4;
	// The comparison is <=, so a call that uses exactly the remaining chips is also marked all in.
	if (CHIPS[actualPlayer]<=pomRaise)//ALL IN
	{
            pomRaise=(int)CHIPS[actualPlayer];
            ACTION[actualPlayer]=6;//call ALL IN
	}
			
	BET[actualPlayer]+=pomRaise;
	CHIPS[actualPlayer]-=pomRaise;	    
		
	System.out.println("PLAYER "+actualPlayer+"> CALL> "+pomRaise);
	if (ACTION[actualPlayer]==6)
	{
            System.out.println("PLAYER "+actualPlayer+"> ALL-IN");
	}
	
        initMoveBet();
                
        if (actualPlayer==0)
        {
            endOfPlayersTurn();//next
        }
    }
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
		
	// maxRaiseValue must be refreshed before the cap below, because it depends on the current
	// actor.
	checkMaxRaiseValue();
	pomBet+=BETS[actualPlayer]+BET[actualPlayer];
		
	int pomRaise=pomBet-(BETS[actualPlayer]+BET[actualPlayer]);
	
	//check
	if (pomRaise>maxRaiseValue)
	{
            pomRaise=(int)maxRaiseValue;
	}
	
	ACTION[actualPlayer]=5;
	if (CHIPS[actualPlayer]<=pomRaise)//ALL IN
	{
            pomRaise=(int)CHIPS[actualPlayer];
            ACTION[actualPlayer]=6;//all in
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
	if (ACTION[actualPlayer]==6)
	{
            System.out.println("PLAYER "+actualPlayer+"> ALL-IN");
	}
	
        initMoveBet();
          
        if (actualPlayer==0)
        {
            endOfPlayersTurn();//next
        }
    }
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
            pomRaise=(int)maxRaiseValue;
	}
	
	ACTION[actualPlayer]=3;
	if (CHIPS[actualPlayer]<=pomRaise)//ALL IN
	{
            pomRaise=(int)CHIPS[actualPlayer];
            ACTION[actualPlayer]=6;//all in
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
	if (ACTION[actualPlayer]==6)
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
     * Picks a random AI stake from a random share of the player's chips (1/16, 1/8, 1/4, 1/2 or
     * all), then raises it to at least both floors. Example with sbValue=10, bbValue=20,
     * highestBet=45: a draw of 12 becomes 30, then 55. sbValue must not be zero because of the
     * division below.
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
	int pom2=pom/sbValue;
	pom=pom2*sbValue;
		
	if (pom<sbValue+bbValue)
	{
            pom=sbValue+bbValue;
	}

	// The floors are applied again because rounding down can undercut them. With highestBet=45 and
	// sbValue=10, 55 rounds to 50 and goes back up to 55, so the result is not always a multiple
	// of sbValue.
	if (pom<(highestBet+sbValue))//pridaj co najmensi raise 
	{
            pom=highestBet+sbValue;
	}
	
	return pom;   
    }
    
    /**
     * Recomputes on every action the most any other player still able to act could match: their
     * chips plus their committed chips, minus the actor's committed chips. Example: opponent has
     * 200 chips and 50 committed, actor has 30 committed, giving 220. Folded and all-in players
     * are ignored.
     */
    public void checkMaxRaiseValue()
    {
        maxRaiseValue=0;//vzdy aktualizovat ked dojde na akciu
	for (int i=0;i<players;i++)
	{
            if (i!=actualPlayer&&ACTIVE[i]==1)
            {
                if ((ACTION[i]!=1)&&(ACTION[i]!=6))
                {
                    int pom=(int)CHIPS[i]+BETS[i]+BET[i]-BETS[actualPlayer]-BET[actualPlayer];
                    if (pom>maxRaiseValue)
                    {
                        maxRaiseValue=pom;
                    }
                }
            }
        }    
    
	// The cap never exceeds the actor's own chips, and minRaiseValue is pulled down so the allowed
	// interval never inverts.
	if (maxRaiseValue>CHIPS[actualPlayer])
	{
            maxRaiseValue=(int)CHIPS[actualPlayer];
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
     * Hole card i belongs to player i/2, so the loop covers 2*players slots. A folded player's
     * cards slide to the card stack and become -1 on arrival.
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
                    if (ACTIVE[player]==1&&ACTION[player]==1)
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
        
    public void initDropCards()
    {
        playSoundFold();
        playSoundMoveCard();
        bDropingCards=true;
    }
}
