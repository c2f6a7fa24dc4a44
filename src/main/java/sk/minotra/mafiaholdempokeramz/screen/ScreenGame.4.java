package sk.minotra.mafiaholdempokeramz.screen;

import javax.microedition.lcdui.Graphics;

import sk.minotra.mafiaholdempokeramz.GameDefines;
import sk.minotra.mafiaholdempokeramz.Heyzap;
import sk.minotra.mafiaholdempokeramz.MainCanvas;
import sk.minotra.mafiaholdempokeramz.Player;
import sk.minotra.mafiaholdempokeramz.Profile;
import sk.minotra.mafiaholdempokeramz.SavedGame;
import sk.minotra.mafiaholdempokeramz.Scores;
import sk.minotra.mafiaholdempokeramz.Sounds;
import sk.minotra.mafiaholdempokeramz.X;
import sk.minotra.mafiaholdempokeramz.graphics.GFont;
import sk.minotra.mafiaholdempokeramz.text.PreparedText;
import sk.minotra.mafiaholdempokeramz.util.Rectangle;

public class ScreenGame implements IScreen {

	public static String strLevel;
	public static String strXP;
	
	public static byte[] ACTIVE;//1-playing
	public static byte[] ACTION;
	public static byte[] WINNER;//1-winner
	
	public static int[] POT;
	public static int[] CHIPS;
	public static int[] BET;
	public static int[] BETS;
	public static int[] POT_X;
	public static int[] POT_Y;
	public static int[] POT_TEMP;
	public static int[] POT_RIGHT_POS_X;
	public static int[] POT_RIGHT_POS_Y;
	
	int time;
	int pomTime;
	
	int screen;
	int selectedItem;
	int nextScreenStep;
	int nextScreen;
	
	GFont fontBlack;

	boolean bPause;
	boolean bChangeSound;

	Player[] pPlayer;
	
	Profile pProfile;
	
	private int textShift;
	private int pointerY;

	//DIALOG:
	boolean bDialogActive;
	Rectangle rectDialog;
	Rectangle[] rectMenu;
	Rectangle[] rectControls;
	Rectangle[] rectArrowsDialog;
	Rectangle[] rectArrowsInstructions;
	Rectangle[] rectArrowsContext;
	Rectangle[] rectArrowsContextRaise;
	
	//FLAGS:
	boolean bSkip;
	boolean bShowSkipButton;
	
	MainCanvas mainCanvas;
	
	int players;
	int actualPlayer;
	int maxBlinds;
	int blindsPointer;
	int sbValue;
	int bbValue;//BB = 2 * SB
	int minRaiseValue;
	int maxRaiseValue;
	int highestBet;
	int winnersCount;
	int movingPotValue;
	int movingPotPom;
	int pomPotX;
	int pomPotY;
	int endDialogCounter;
	int endDialogPointer;
	int identifyWinnersCounter;
	int highlightedPlayer;
	int playersSelection;
	int pomRaiseValue;
	int raiseValueCounter;
	int raisingType;//-1/0/1 => decrement/none/increment
	int pot;
	int step;
	PreparedText prepText2;
	boolean bContextMenuIn;
	boolean bContextMenuOut;
	boolean bRaise ;
	boolean bWaitingForPlayer;
	boolean bEndDialog;
	boolean bIdentifyWinners;
	boolean bMovingPot;
	boolean bNextStep;
	
	public void paintScore(Graphics g){
		int iSpace = fontBlack.getSpaceWidth() >> 1;
		// Level is stored from 0 and shown from 1.
		fontBlack.drawString( g, (strLevel + " " + ( Scores.level + 1 )).toCharArray(), iSpace, ( iSpace >> 1 ), Graphics.TOP | Graphics.LEFT);
		fontBlack.drawString( g, (Scores.xp + " " + strXP).toCharArray(), (MainCanvas.WIDTH - iSpace), ( iSpace >> 1 ), Graphics.TOP | Graphics.RIGHT);
	}

	//METHODS:

	public boolean showSkipButton(){
		return bShowSkipButton && !bSkip && !bContextMenuIn && !bContextMenuOut && step >= 8 && step <= 15;
	}

	public void keyPressed(int keyCode) {

	}

	public void down() {
		if (screen == 1){
			// Menu selection wraps within its four items, 0..3.
			if (selectedItem < 3){
				selectedItem++;
			}else{
				selectedItem = 0;
			}
		}
	}

	public void up() {
		if (screen == 1){
			if (selectedItem > 0){
				selectedItem--;
			}else{
				selectedItem = 3;
			}
		}
	}

	public void confirm() {
		// Input is ignored while a screen transition is running.
		if (nextScreenStep <= 0){
			switch (screen) {
				case 1 : //MENU
					playSoundClick();
					switch (selectedItem) {
						case 0 : //SOUND
							bChangeSound = true;
							nextScreen(screen, selectedItem);
							break;
						case 1 : //PROFILE
							nextScreen(2, selectedItem);
							break;
						case 2 : //INSTRUCTIONS
							nextScreen(3, selectedItem);
							break;
						case 3 : //MAIN MENU
							nextScreen(4, selectedItem);
							break;
					}
					break;
				case 4 : //MAIN MENU
					playSoundYes();
					mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas));
					mainCanvas.repaint();
					break;
			}
		}
	}
	
	public void back() {
		if (nextScreenStep <= 0){
			playSoundNo();
			switch (screen) {
				case 0: //GAME
					pause(true);
					break;
				case 1 : //MENU
					unpause();
					break;
				case 2 : //PROFILE
					nextScreen(1, 1);
					break;
				case 3 : //INSTRUCTIONS
					nextScreen(1, 2);
					break;
				case 4 : //MAIN MENU
					nextScreen(1, 3);
					break;
			}
		}
	}
	
	/**
	 * The pointer is advanced first: after identification resets it to 0, values 1 and 3 get a
	 * short 30-frame wait and 2 gets a 200-frame dialog.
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
	
	public void updateEndDialog(){
		if (bEndDialog){
			if (endDialogCounter > 0){
				endDialogCounter--;
			}else{
				endDialogFinish();
			}
		}
	}
	
	public void endDialogFinish(){
		bEndDialog = false;
		if (step == 17){
			// The save is removed before scores are written, so a finished game can never be
			// continued.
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
			// A finished game is followed directly by a fresh ScreenGame.
			mainCanvas.changeLastActiveScreen(new ScreenGame(mainCanvas));
			mainCanvas.serviceRepaints();
			
		}else{
			// Pointer 1 opens the result dialog and re-arms to 2; pointer 2 closes it and moves
			// the pot; later values drop the cards.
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
	
	public void initIdentifyWinners(){
		if (pot > 0){
			identifyWinnersCounter = 30;//FPS
			bIdentifyWinners = true;
		}else{
			initEndDialog();
		}
	}
	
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
	
	public void setPotsPos(){
		POT_X = new int[players];
		POT_Y = new int[players];
		POT_RIGHT_POS_X = new int[players];
		POT_RIGHT_POS_Y = new int[players];
		
		for (int i = 0; i < players; i++){
			// -1 means no pot graphic is placed for this seat yet.
			POT_X[i] = -1;
			POT_Y[i] = -1;
			
			POT_RIGHT_POS_X[i] = pPlayer[i].getChipsValueX();
			POT_RIGHT_POS_Y[i] = pPlayer[i].getChipsValueY();
		}
	}
	
	public void initMovePot(){
		highlightedPlayer = -1;
		for (int i = 0; i < players; i++){
			if (WINNER[i] == 1){
				POT_X[i] = pomPotX;
				POT_Y[i] = pomPotY;
			}
		}
		// winnersCount is still 0 only on the first split of this pot, so winners are counted and
		// the pot is taken from POT only once.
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
			// Each winner gets an equal integer share, for example 90 split by 3 winners gives 30
			// each.
			movingPotValue = movingPotPom / winnersCount;
			pot -= movingPotPom;
			
			if (WINNER[0] == 1){
				Scores.addWinsSum(movingPotValue);
			}
			
			// Snapshot of the pots before the animation; pause() in step 16 restores POT and pot
			// from it.
			POT_TEMP = new int[POT.length];
			for (int i = 0; i < POT.length; i++){
				POT_TEMP[i] = POT[i];
			}
			bMovingPot = true;
			playSoundContextMenuIn();
		}else{
			// With no winner marked, winner identification simply runs again.
			System.out.println("ERROR> the number of winners is less than 1");
			initIdentifyWinners();
		}
	}
	
	public void updatePots(){
		// Chips do not move while a dialog is open; each frame ddaPot steps every unfinished
		// winner toward its chips label.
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
						// -1 marks a winner already paid, so the next identification round cannot
						// credit the same share again.
						WINNER[i] = -1;
					}
				}
				movingPotValue = 0;
				// Loops back while chips are left in the pot; an empty pot moves on to the end
				// dialog.
				initIdentifyWinners();
			}
		}
	}
	
	public void confirmSelection(){
		switch(playersSelection){
			case 1	:fold(); break;
			case 2	:check(); break;
			case 3	:bet(); break;
			case 4	:call(); break;
			case 5	:raise(); break;
		}
		playSoundYes();
	}
	
	public void raiseValueDown(){
		if (pomRaiseValue > minRaiseValue){
			playSoundClick();
			// Holding the arrow speeds up the step: counter 0..19 moves one small blind, and
			// counter 35 gives eval 3, so with sb 10 the step is 10 << 2 = 40.
			int eval = raiseValueCounter / 10;
			int step = sbValue;
			
			if (eval <= 1){
				
			}else{
				step =  step << (eval - 1);
			}
			
			if ((pomRaiseValue - step) > minRaiseValue){
				pomRaiseValue -= step;
				// Keeps the chosen raise a multiple of the small blind; only the min and max
				// clamps can leave it off that grid.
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
	
	public void raiseValueUp(){
		if (pomRaiseValue < maxRaiseValue){
			playSoundClick();
			int eval = raiseValueCounter / 10;
			int step = sbValue;
			if (eval <= 1){	
			}else{
				step =  step << (eval - 1);
			}
			// The step never overshoots: a step that would reach or pass the maximum snaps
			// straight to it.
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
	
	public int getRemainingBettingPlayers(){
		int iRemainingBettingPlayers = 0;
		for (int i = 0; i < players; i++){
			if (ACTIVE[i] == 1 && ACTION[i] != 6 && ACTION[i] != 1){
				iRemainingBettingPlayers++;
			}
		}
		return iRemainingBettingPlayers;
	}
	
	// selections: 1-fold, 2-check, 3-bet, 4-call, 5-raise
	public void contextMenuLeft(){
		playSoundClick();
		switch(step){
			case 8 : 
				// Raise (5) is offered only when seat 0 can top the highest bet, still has chips,
				// and more than one player can still bet; bRaise decides between call (4) and
				// check (2).
				if (playersSelection == 1){
					if (CHIPS[0] + BETS[0] > highestBet && CHIPS[0] > 0
							&& getRemainingBettingPlayers() > 1){
						playersSelection = 5;
					}else{
						if (bRaise){
							playersSelection = 4;
						}else{
							playersSelection = 2;
						}
					}
				}else if (playersSelection == 5){
					if (bRaise){
						playersSelection = 4;
					}else{
						playersSelection = 2;
					}
				}else{
					playersSelection = 1;
				}
				break;
			case 10 : 
			case 12 : 
			case 14 : 
				if (playersSelection == 1){
					if (CHIPS[0] + BETS[0] > highestBet && CHIPS[0] > 0
							&& getRemainingBettingPlayers() > 1){
						// In these steps an opening bet (3) replaces raise when nobody has raised
						// and the acting player has nothing in front yet.
						if (bRaise || BETS[actualPlayer] > 0){
							playersSelection = 5;
						}else{
							playersSelection = 3;
						}
						
					}else{
						if (bRaise){
							playersSelection = 4;
						}else{
							playersSelection = 2;
						}
					}
				}else if (playersSelection == 5 || playersSelection == 3){
					if (bRaise){
						playersSelection = 4;
					}else{
						playersSelection = 2;
					}
				}else{
					playersSelection = 1;
				}
				break;
		}
	}
	
	public void contextMenuRight(){
		playSoundClick();
		switch(step){
			case 8 :
				if (playersSelection == 5){
					playersSelection = 1;
				}else if (playersSelection == 1){
					if (bRaise){
						playersSelection = 4;
					}else{
						playersSelection = 2;
					}
				}else{
					if (CHIPS[0] + BETS[0] > highestBet && CHIPS[0] > 0
							&& getRemainingBettingPlayers() > 1){
						playersSelection = 5;
					}else{
						playersSelection = 1;
					}
				}
				break;
			case 10 :
			case 12 :
			case 14 :
				if (playersSelection == 1){
					if (bRaise){
						playersSelection = 4;
					}else{
						playersSelection = 2;
					}
				}else if (playersSelection == 2 || playersSelection == 4) {
					if (CHIPS[0] + BETS[0] > highestBet && CHIPS[0] > 0
							&& getRemainingBettingPlayers() > 1){
						if (bRaise || BETS[actualPlayer] > 0){
							playersSelection = 5;
						}else{
							playersSelection = 3;
						}
					}else{
						playersSelection = 1;
					}
				}else{
					playersSelection = 1;
				}
				break;
		}
	}
	 
	public void setRaiseValueInterval(){
		// Example: highestBet 40 and small blind 10 give a minimum of 50, then floored to sb + bb
		// (30) after a raise or to bb (20) otherwise.
		minRaiseValue = highestBet + sbValue;//sbValue = small blind value;
		maxRaiseValue = 0;
		for (int i = 0; i < players; i++){
			if (i != actualPlayer && ACTIVE[i] == 1 && ACTION[i] != 1){
				// Each opponent still in the hand and without ACTION 1 can cover this much beyond
				// what the acting player has already put in; the largest such amount, capped at
				// the acting player's chips, becomes the raise ceiling.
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
	
		// A short stack whose chips are below the minimum raise may still raise, but only exactly
		// its maximum.
		if (minRaiseValue > maxRaiseValue){
			minRaiseValue = maxRaiseValue;
		}
	}
	
	public void initContextMenu(){
		pomRaiseValue = minRaiseValue;
		if (bRaise){
			playersSelection = 4;
		}else{
			playersSelection = 2;
		}
		bWaitingForPlayer = true;
		openContextMenu();
	}
	
	
	public void pause(boolean bMusic){
		// Steps 16 and 17 never show the pause menu; step 0 has nothing to save.
		if (step > -1){
			if (step < 16){
				Scores.addTime(pomTime, time);
				Scores.save();
				screen = 1;
				selectedItem = 0;
				bPause = true;
				if (step > 0){
					saveGame();
				}
			}else if (step == 16 && POT_TEMP != null){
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
	
	public void unpause(){
		initTime();
		closeDialog();
		// closeDialog drops any open dialog, so the dialogs of these steps are rebuilt unless a
		// step change is already pending.
		if (( (step == 0) || (step == 1)
				|| (step == 16) || (step == 17) ) && !bNextStep){
			if (step == 0){
				initNumberOfOpponentsDialog();
			}else if (step == 1){
				// With no blind choices there is no blinds dialog to reopen.
				if (maxBlinds > 0){
					initBlindsValuesDialog();
				}
			}else if (step == 16){
				initEvaluationDialog();
			}else if (step == 17){
				initEndOfGame();
			}
		}
		bPause = false;
		screen = 0;
		if (!mainCanvas.isInterrupted()){
			MainCanvas.soundManager.Stop();
			MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
		}
	}
	
	public void updateRectText(){
		playSoundClick();
		switch(step){
			case 0:
				prepText2.prepareText((players - 1) + "", MainCanvas.WIDTH);
				break;
			case 1:
				sbValue = GameDefines.BLINDS[blindsPointer];
				// Big blind is always twice the small blind, for example 25 gives 50.
				bbValue = sbValue << 1;
				prepText2.prepareText(sbValue + "/" + bbValue, MainCanvas.WIDTH);
				break;
		}
		
	}
 
	public void keyReleased(int keyCode) {
		// Key code -7 acts as back on every screen.
		if (keyCode == -7){//for all screens
			back();
		}
	}

	public void pointerPressed(int x, int y) {
		if (bPause){
		
			if (rectControls[1].contains(x, y)){
				back();
			}else{
				switch (screen) {
					case 1: //MENU
						for(int i = 0; i < 4; i++){
							if (rectMenu[i].contains(x, y)){
								selectedItem = i;
								confirm();
								break;
							}
						}
						break;
					case 2: //PROFILE
						if (rectArrowsDialog[0].contains(x, y)){
							pProfile.previousSite();
						}
						
						if (rectArrowsDialog[1].contains(x, y)){
							pProfile.nextSite();
						}
						break;
					case 3: //INSTRUCTIONS
						if (rectArrowsInstructions[0].contains(x, y)){
							upText();
						}else if (rectArrowsInstructions[1].contains(x, y)){
							downText();
						}else if (pointerY == -1){
							if (y > rectDialog.y && y < rectDialog.getBottom()){
								pointerY = y;
							}
						}
						break;
					case 4: //MAIN MENU
						if (rectControls[0].contains(x, y)){
							confirm();
						}
						break;
				}
			}
		}else{
			
			if (rectControls[1].contains(x, y)){
				if (step > -1 && step < 16){
					back();
				}
			}else{
				if (!bSkip){
					if (showSkipButton() && rectControls[0].contains(x, y)){
						bSkip = true;
						playSoundSkip();
					}else if (!bNextStep){
							switch(step){
								case 0: 
									if (rectArrowsDialog[0].contains(x, y)){
										// The table holds 2 to 5 players including seat 0; the
										// dialog shows opponents, players - 1.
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
									
									if (rectControls[0].contains(x, y)){
										System.out.println("players: " + players);
										playSoundYes();
										closeDialog();
										initNextStep();
									}
									break;
								case 1:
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
								case 8:
								case 10:
								case 12:
								case 14:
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
										
										// Raise arrows react only when there is a range to choose
										// from and bet or raise is selected.
										if (maxRaiseValue > minRaiseValue && (playersSelection == 5 || playersSelection == 3)){
											// Counter restarts so the first tap always moves by a
											// single small blind; raisingType keeps the value
											// changing while the arrow is held.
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
								case 16:
								case 17:
									// Tapping shortens the wait to one frame, so the dialog
									// finishes on the following updates instead of after the full
									// count.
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
		
	public void pointerDragged(int x, int y) {//instructions screen
		if (bPause){
			
			if (screen == 3 && pointerY > -1){
				if (y < rectDialog.y || y > rectDialog.getBottom()){
					pointerY = -1;
				}
				// Dragging upward increases textShift; leaving the dialog area ends the drag on
				// the next move.
				textShift += MainCanvas.lastPointerPressedY - y;
				MainCanvas.lastPointerPressedY =  y;
			}
		}
	}
	
	public void pointerReleased(int x, int y) {
		if (bPause){
			if (screen == 3 && pointerY != -1){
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

	public void beforeInteruption() {
		MainCanvas.soundManager.Stop();
		// Menu music is not started on interruption; pausing twice would save twice.
		if (!bPause){
			pause(false);
		}
	}
	
}
