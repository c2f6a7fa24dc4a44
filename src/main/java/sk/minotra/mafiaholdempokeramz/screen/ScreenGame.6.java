package sk.minotra.mafiaholdempokeramz.screen;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.mafiaholdempokeramz.GameDefines;
import sk.minotra.mafiaholdempokeramz.MainCanvas;
import sk.minotra.mafiaholdempokeramz.Player;
import sk.minotra.mafiaholdempokeramz.Resources;
import sk.minotra.mafiaholdempokeramz.graphics.GFont;
import sk.minotra.mafiaholdempokeramz.text.PreparedText;
import sk.minotra.mafiaholdempokeramz.util.RandomNum;
import sk.minotra.mafiaholdempokeramz.util.Rectangle;

public class ScreenGame implements IScreen{
	//texts
	public static String  strChooseBlinds;
 

	//static arrays
	public static int[] LIMITS;
	public static int[] INDIVIDUAL_LIMITS;
	public static int[] POT_WINNERS;
	public static int[] POT;
	public static int[] BET;
	public static int[] BETS;
	public static int[] CHIPS;
	public static int[] CHIP_X;
	public static int[] CHIP_Y;
	public static int[] CHIP_RIGHT_POS_X;
	public static int[] CHIP_RIGHT_POS_Y;
	public static byte[] WINNER;
	public static int[] BUY_IN;
	public static int[] CARDS_RIGHT_POS_X;
	public static int[] CARDS_RIGHT_POS_Y;
	public static byte[] PLAYERS_FACE;
	public static byte[] ACTIVE;
	public static byte[] POT_PLAYERS;
	public static byte[] PLAYERS_MODE;
	public static byte[] COMMUNITY_CARDS; 
	public static byte[] HOLE_CARDS; 
	public static int[] COMMUNITY_CARDS_X, COMMUNITY_CARDS_Y;
	public static int[] COMMUNITY_CARDS_RIGHT_POS_X, COMMUNITY_CARDS_RIGHT_POS_Y;
	public static byte[] CARDS;
	public static int[] CARDS_X, CARDS_Y;
	public static byte[] ACTION;
	public static int[] BET_X, BET_Y;
	public static int[] BET_RIGHT_POS_X, BET_RIGHT_POS_Y;
	public static int[] BETS_X, BETS_Y;

	public static byte[] SHOWN_CARDS;


	//others
	int statusBarHeight;

	int players;//number of players in the game
	int dealer;//dealer marker - 0,1 up to number of players-1
	int smallBlind;
	int bigBlind;
	
	int potX;
	int potY;
	int pomPotX;
	int pomPotY;
	boolean bMovingChips;
	
	PreparedText prepText1;
	PreparedText prepText2;
	
	//Graphics
	GFont fontGold;
	GFont fontGoldBig;
	Image imgBoxLong;
	Image imgBoxShort;
	Image imgCardPlaceholderPlayer;
	Image imgCardPlaceholderTable;
	Image imgBoxSlimSelected;
	Image imgPotBoxBlack;
	Player[] pPlayer;
	int playgroundHeight;
	int playgroundWidth;
	int playgroundCenterY;
	int cardWidth;
	int cardHeight;
	int cardSpace;// cards space on table and hand
	int cardStackX;// X-coord of card stack on dealer
	int cardStackY;// Y-coord of card stack on dealer
	Sprite sprArrows;
	Rectangle rectDialog;
	Sprite sprChips;
	int hand;
	int step;
	int maxBlinds;//maximal blinds level in game according to player with smallest chips
	int blindsPointer;//pointer to actual blinds level in GameDefines.BLINDS[]
	int raiseBlindsCounter;//counter of hands from last increasing of blinds level
	int sbValue;//small blind value
	int bbValue;//big blind value
	int winChipFrame;
	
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
		// The bet box is pulled in from the seat centre by playerTopW/8 + playerTopW/32, e.g. 20 +
		// 5 = 25 for a width of 160.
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
		
		// bx2 and bx3 were already taken from the unclamped x2 and x4, so this clamp does not move
		// the bet boxes.
		if(x2<cardSpace) x2 = cardSpace;
		if(x4>MainCanvas.WIDTH - cardSpace - playerTopW) x4 = MainCanvas.WIDTH - cardSpace - playerTopW;
		
		// On square and landscape screens the side bet boxes move inward by a quarter or a half of
		// the slim box width.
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
		
		// Only 2 to 5 players get seats. Seat 0 is always the user at the bottom. The rivals fill
		// left lower, left top, right top and right lower. Middle top is used only when there are
		// two players.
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

	public void initCardsPos()
	{
		// init destination X,Y coordinates of hole cards
		CARDS_RIGHT_POS_X = new int[(players<<1)];
		CARDS_RIGHT_POS_Y = new int[(players<<1)];
		// Each player owns two consecutive entries: 2*i for the first hole card and 2*i+1 for the
		// second.
		for(int i=0; i<(players<<1); i+=2)
		{
			int player = i/2;
			CARDS_RIGHT_POS_X[i] = pPlayer[player].getCard1X();
			CARDS_RIGHT_POS_Y[i] = pPlayer[player].getCardY();
			CARDS_RIGHT_POS_X[i+1] = pPlayer[player].getCard2X();
			CARDS_RIGHT_POS_Y[i+1] = pPlayer[player].getCardY();
		}
	}

	public void initChips()
	{
		// Index 0 is the dealer chip, 1 the small blind and 2 the big blind. All start on the card
		// stack and fly to their seats.
		CHIP_X = new int[3];
		CHIP_Y = new int[3];
		for(int i=0; i<3; i++){
			CHIP_X[i] = cardStackX;
			CHIP_Y[i] = cardStackY;
		}
		setChipsPos();
	}
	
	public void setChipsPos()
	{
		// Runs before dealer, smallBlind and bigBlind are used below to index pPlayer.
		setActivePlayers();
		
		CHIP_RIGHT_POS_X = new int[3];
		CHIP_RIGHT_POS_Y = new int[3];
		
		CHIP_RIGHT_POS_X[0] = pPlayer[dealer].getChipCenterX()-(sprChips.getWidth()>>1);
		CHIP_RIGHT_POS_X[1] = pPlayer[smallBlind].getChipCenterX()-(sprChips.getWidth()>>1);
		CHIP_RIGHT_POS_X[2] = pPlayer[bigBlind].getChipCenterX()-(sprChips.getWidth()>>1);
		
		CHIP_RIGHT_POS_Y[0] = pPlayer[dealer].getChipCenterY()-(sprChips.getHeight()>>1);
		CHIP_RIGHT_POS_Y[1] = pPlayer[smallBlind].getChipCenterY()-(sprChips.getHeight()>>1);
		CHIP_RIGHT_POS_Y[2] = pPlayer[bigBlind].getChipCenterY()-(sprChips.getHeight()>>1);
		
		// When the dealer and big blind markers share a seat, each is pushed a quarter chip width
		// apart, e.g. +-4 px for a 16 px sprite. On seat 0 both move a further quarter right;
		// elsewhere the pair is shifted as one to keep it between x = 1 and WIDTH - 1.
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
	
	public void updateChips()
	{
		if(bMovingChips)
		{
			if(CHIP_X[0]!=CHIP_RIGHT_POS_X[0]||CHIP_Y[0]!=CHIP_RIGHT_POS_Y[0])
			{
				ddaChips(0);
			}
			// In the first hand the small blind chip waits for step 3 and the big blind chip for
			// step 4. From hand 1 on, all three move together.
			if(step>=3||hand>0)
			{
				if(CHIP_X[1]!=CHIP_RIGHT_POS_X[1]||CHIP_Y[1]!=CHIP_RIGHT_POS_Y[1])
				{
					ddaChips(1);
				}
			}
			if(step>=4||hand>0)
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
		
		for(int i=0; i<players; i++)
		{			
			BET_RIGHT_POS_X[i] = (pPlayer[i].getBetX());
			BET_RIGHT_POS_Y[i] = (pPlayer[i].getBetY());
			
			// The bet box starts at its final position. Only the chips value starts at the
			// player's chips value point.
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
		// Shift binds looser than minus, so the whole remainder is quartered: (240 - 120 - 60) >>
		// 2 = 15. The pot box then sits after the long box plus three spaces, leaving one space at
		// the right edge.
		int space = (MainCanvas.WIDTH - imgBoxLong.getWidth() - imgBoxShort.getWidth()>>2);
		if(imgPotBoxBlack!=null)
			space = (MainCanvas.WIDTH - imgBoxLong.getWidth() - imgPotBoxBlack.getWidth()>>2);
		
		int rightPosX = imgBoxLong.getWidth() + (space<<1) + (space);
		int rightPosY = (statusBarHeight>>1)-(imgBoxShort.getHeight()>>1);
		if(imgPotBoxBlack!=null)
			rightPosY = (statusBarHeight>>1)-(imgPotBoxBlack.getHeight()>>1);
		potX = rightPosX;
		potY = rightPosY;
		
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
		for(int i=0; i<players; i++)
		{
			if(CHIPS[i]<minChips)
				minChips = CHIPS[i];
		}
		
		//set maximal blinds level
		maxBlinds = 0;
		for(int i=0; i<GameDefines.BLINDS.length; i++)
		{
			// Takes the highest index, capped at 6, of the leading run of levels whose doubled
			// value fits the smallest stack. The loop stops at the first level that fails, so
			// later levels are never considered.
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
		// Three quarters of the shorter screen side, e.g. 180 for 240x320. The title wraps to 7/8
		// of that.
		int width = MainCanvas.WIDTH - (MainCanvas.WIDTH>>2);
		if(MainCanvas.WIDTH>MainCanvas.HEIGHT)
			width = MainCanvas.HEIGHT - (MainCanvas.HEIGHT>>2);
		
		prepText1.prepareText(strChooseBlinds, width-(width>>3));
		prepText2.prepareText(sbValue + "/" + bbValue, width);
		int x = (MainCanvas.WIDTH>>1) - (width>>1);
		// Room for the wrapped title, one gold line, two big gold lines and the arrows.
		int height = prepText1.getTextHeight()+fontGold.getHeight()+(fontGoldBig.getHeight()<<1) + sprArrows.getHeight();
		int y = playgroundCenterY - (height>>1);
		
		rectDialog = new Rectangle(x, y, width, height);
		
		setArrows();
		
		openDialog();
	}
	
	public void initArrays()
	{
		// These one-element arrays are placeholders until the number of players is known. A value
		// of -1 marks no card or no position yet.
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
				
		ACTION[0] = 0;
		PLAYERS_MODE[0] = 0;
		ACTIVE[0] = 1;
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
		int pomHeight = (imgCardPlaceholderTable.getHeight());
		// The five table slots are a width plus an eighth apart, at least 1 px. For 24 px slots:
		// x-54, x-27, x, x+27, x+54.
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
	
	public void initArrays2()//size of arrays depending on number of players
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
			ACTION[i] = 0;
			BET[i] = 0;
			BETS[i] = 0;
			// The user keeps mode 0 from the fresh array, and each rival gets a random mode.
			if(i!=0)PLAYERS_MODE[i] = (byte)RandomNum.getRandomUInt(3); //random mode for each rival
			ACTIVE[i] = 1;
			SHOWN_CARDS[i] = 0;
			WINNER[i] = -1;
		}
		// The user's own hole cards are always shown.
		SHOWN_CARDS[0] = 1;
		//chips on start
		if(hand==0)
		{
			// Starting stacks are always whole multiples of 100. The user's stack has a base of
			// 30, while the rivals' have a base of 20.
			CHIPS[0] = (RandomNum.getRandomUInt(21)+30)*100;
			for(int i=1; i<players; i++)
			{
				CHIPS[i] = (RandomNum.getRandomUInt(31)+20)*100;
			}
			
			trace("CHIPS", CHIPS);
		}
		
		for(int i=0; i<players; i++)
		{
			// This is copied every hand, so it holds each player's stack at the start of the
			// current hand.
			BUY_IN[i] = CHIPS[i];
		}
		
		// This runs after the stacks are set, because it needs them.
		checkInactivePlayers();
		initPotArrays();
	}

}
