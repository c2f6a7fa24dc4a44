package sk.minotra.mafiaholdempokeramz.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import sk.minotra.mafiaholdempokeramz.MainCanvas;
import sk.minotra.mafiaholdempokeramz.Player;
import sk.minotra.mafiaholdempokeramz.graphics.GFont;
import sk.minotra.mafiaholdempokeramz.text.PreparedText;
import sk.minotra.mafiaholdempokeramz.util.Rectangle;

public class ScreenGame implements IScreen {
	int winChipFrame;
	
	int screen;
	
	boolean bPause;
	
	boolean bDialogActive;
	
	PreparedText prepText1;
	PreparedText prepText2;
	
	GFont fontBlack;
	GFont fontGold;
	GFont fontGoldBig;
	
	Rectangle[] rectArrowsDialog;
	
	Rectangle rectDialog;
	
	Image imgShadow;
	
	Sprite sprCards;
	Image imgCardBack;
	Image imgCardSelector;
	Sprite sprChips;
	Sprite sprArrows;
	Sprite sprIcons;
	Sprite sprWinChip;
	
	Image imgBoxSlimSelected;
	
	Player[] pPlayer;
	
	Image imgRaiseBox; 
	Rectangle[] rectArrowsContextRaise;
	Rectangle[] rectControls;
	
	int step;
	boolean bOneActivePlayer;
	int players;
	int dealer;
	int smallBlind;
	int bigBlind;
	
	boolean bSkip;
	
	int movingPotValue;
	
	// if true, pots are moving towards the winner
	boolean bMovingPot;
	boolean bMovingBet; 
	boolean bMovingBets;
	

	int hand;

	

	public static int[] CHIP_X;
	public static int[] CHIP_Y;

	

	

	
	int[] iCommunityCardsFlipCounter;
	

	public static byte[] HOLE_CARDS;
	public static byte[] COMMUNITY_CARDS;
	public static int[] CARDS_X;
	public static int[] CARDS_Y;

	public static int[] CARDS_RIGHT_POS_X;
	public static int[] CARDS_RIGHT_POS_Y;
	public static int[] COMMUNITY_CARDS_X;
	public static int[] COMMUNITY_CARDS_Y;

	public static int[] COMMUNITY_CARDS_RIGHT_POS_X;
	public static int[] COMMUNITY_CARDS_RIGHT_POS_Y;

	public static int[] POT_X;
	public static int[] POT_Y;
	public static int[] POT_RIGHT_POS_X;
	public static int[] POT_RIGHT_POS_Y;
	public static int[] BET_X;
	public static int[] BET_Y;
	public static int[] BETS_X;
	public static int[] BETS_Y;

	public static String[] STR_ACTION;

	public static byte[] ACTION;
	public static int[] BET;
	public static int[] CHIPS;
	public static byte[] WINNER;
	public static byte[] SORTED_CARDS;
	public static byte[] SHOWN_CARDS;
	public static byte[] ACTIVE;

	public static int[] BETS;
	boolean[] bChipBlink;

	boolean bContextMenuIn;
	boolean bContextMenuOut;
	int pomRaiseValue;
	int minRaiseValue;
	int maxRaiseValue;

	int blindsPointer;
	int maxBlinds;

	int highlightedPlayer;
	boolean bFoldingCards;
	boolean bEndDialog;
	int contextMenuY;

	int pomPotX;
	int pomPotY;
	

	int cardWidth;
	int cardHeight;

	boolean bWaitingForPlayer;

	int playersSelection;
	int bbValue;
	

	public void paintMovingPots(Graphics g)
	{
		if (step >= 5)
		{
			if(bMovingPot)
			{
				for(int i = 0; i < players; ++i)
				{
					// Every winner's pot box shows the same movingPotValue and is drawn only until
					// it reaches its resting place.
					if(WINNER[i] == 1 && (POT_X[i] != POT_RIGHT_POS_X[i] || POT_Y[i] != POT_RIGHT_POS_Y[i]))
					{
						g.drawImage(imgBoxSlimSelected, POT_X[i], POT_Y[i], Graphics.TOP | Graphics.LEFT);
						int stringWidth = fontBlack.stringWidth(String.valueOf(movingPotValue).toCharArray());
						int x = POT_X[i] + (imgBoxSlimSelected.getWidth() >> 1) - (stringWidth >> 1);
						int y = POT_Y[i] + (imgBoxSlimSelected.getHeight() >> 1) - (fontBlack.getHeight() >> 1);
						// On screens shorter than 320 pixels, the label is raised one pixel so it
						// sits centred in the box.
						if (MainCanvas.HEIGHT < 320)
							y--;
						fontBlack.drawString(g, String.valueOf(movingPotValue).toCharArray(), x, y, Graphics.TOP | Graphics.LEFT);
					}
				}
			}
		}
	}
	
	public void paintBets(Graphics g) {
		if (step >= 5)
		{
			// Resting bets are hidden while they slide to the pot, because paintMovingBets draws
			// them then.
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

	public void paintMovingBets(Graphics g) {
		if (step >= 5)
		{
			if (bMovingBets)
			{
				for (int i = 0; i < players; ++i)
				{
					// Each bet box disappears once it reaches the pot position pomPotX, pomPotY.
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
	
	public void paintIngameDialog(Graphics g){
		if (bDialogActive)
		{
			//paint
			paintShadow(g);
			paintDialog(g);
			
			if (rectDialog != null)
			{
				//paint Text
				if (step == 0 || step == 1) //blaindsDialog
				{
					// This block holds the wrapped text, one fontGold line and a row of arrows,
					// and it is centred vertically in the dialog.
					int iTotalTextHeight = prepText1.getTextHeight() + fontGold.getHeight() + sprArrows.getHeight();
					// This assumes every prepared line is exactly one fontGoldBig line high.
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
					if (step == 17)	//show chip in win dialog
					{
						// The chip is added only if the dialog has room for the text plus two more
						// font lines. Otherwise the text alone is centred.
						if (rectDialog.height > prepText1.getTextHeight() + (fontGoldBig.getHeight() << 1))
						{
							iTotalTextHeight += sprWinChip.getHeight() + (fontGoldBig.getHeight() >> 1);
							int x = (MainCanvas.WIDTH >> 1) - (sprWinChip.getWidth() >> 1);
							y = rectDialog.getCenterY() - (iTotalTextHeight >> 1);
							sprWinChip.setFrame(winChipFrame);
							sprWinChip.setPosition(x, y);
							sprWinChip.paint(g);
							// The text goes after the chip so that the chip and the text together
							// stay centred.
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
				if (step == 0)	// select player count
				{
					// Player count runs from 2 to 5, and the arrow at each end is drawn disabled.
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
				else if (step == 1)	// Blinds
				{
					// blindsPointer runs from 0 to maxBlinds, and the arrow at each end is drawn
					// disabled.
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
			// Restore the full-screen clip so later painting is not cut off by a clip set while
			// drawing the dialog.
			g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		}
	}
	
	public void paintShadow(Graphics g) {
		// One extra tile in each direction covers any remainder. For example, a width of 240 with
		// 50-pixel tiles needs 5 tiles, which cover 250.
		int countX = MainCanvas.WIDTH / imgShadow.getWidth() + 1;
		int countY = MainCanvas.HEIGHT / imgShadow.getHeight() + 1;
		for (int i = 0; i < countX; i++)
			for (int j = 0; j < countY; j++)
				g.drawImage(imgShadow, imgShadow.getWidth() * i,
						imgShadow.getHeight() * j, Graphics.TOP
								| Graphics.LEFT);
	}
	
	public void paintPlayersProfiles(Graphics g) {
		if (step >= 1 || hand > 0)
		{
			for (int i = 0; i < players; i++)
			{
				if (pPlayer[i] != null
						&& (CHIPS[i] + BETS[i] + BET[i] >= bbValue || ACTIVE[i] == 1))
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
							// Inactive players show action label 1 unless they are highlighted.
							if (ACTIVE[i] == 0)
								pPlayer[i].paintUser(g, CHIPS[i], false, STR_ACTION[1],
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
							if (ACTIVE[i] == 0)
								pPlayer[i].paintRival(g, CHIPS[i], false, STR_ACTION[1]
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
	
	public void paintRaiseArrows(Graphics g) {
		if ((bWaitingForPlayer || bContextMenuIn || bContextMenuOut)
				&& (playersSelection == 5 || playersSelection == 3))
		{
			// The raise box appears only for selections 3 and 5, and only when there is a real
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
						// The up arrow is enabled below the maximum and the down arrow above the
						// minimum.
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
	
	public void paintMarkChips(Graphics g) {
		if (step >= 2 || hand > 0)
		{
			// Sprite frames 0, 1 and 2 are the dealer, small blind and big blind chips, matched to
			// dealer, smallBlind and bigBlind by index.
			for (int i = 0; i < 3; i++)
			{
				int shiftY = 0;
				if ((i == 0 && dealer == 0) || (i == 1 && smallBlind == 0) || (i == 2 && bigBlind == 0))
				{
					// A dealer or blind chip held by the human player rises with the context menu,
					// so it stays next to that player's lifted cards.
					shiftY = MainCanvas.HEIGHT - contextMenuY;
				}
				sprChips.setFrame(i);
				sprChips.setPosition(CHIP_X[i], CHIP_Y[i] - shiftY);
				sprChips.paint(g);
			}
		}
	}
	
	public void paintFoldingCards(Graphics g) {
		if (step >= 7)
		{
			if (bFoldingCards)
			{
				for (int i = 0; i < HOLE_CARDS.length; i++)
				{
					// Each player owns two consecutive hole-card slots. For example, slot 5
					// belongs to player 2 and is that player's second card.
					int player = i / 2;
					if (ACTIVE[player] == 1 && ACTION[player] == 1
							&& HOLE_CARDS[i] != -1
							&& (CARDS_X[i] != MainCanvas.WIDTH || CARDS_Y[i] != MainCanvas.HEIGHT))
					{
						g.drawImage(imgCardBack, CARDS_X[i], CARDS_Y[i], Graphics.TOP | Graphics.LEFT);
					}
				}
			}
		}
	}

	public void paintHoleCards(Graphics g) {
		for (int i = 0; i < HOLE_CARDS.length; i++)
		{
			int player = i / 2;
			int shiftY = 0;
			if (player == 0)
			{
				// Only the human player's cards follow the context menu. They rise by however far
				// it has slid up, and the shift is 0 when contextMenuY equals HEIGHT.
				shiftY = MainCanvas.HEIGHT - contextMenuY;
			}
			// This method draws only cards at rest and paintMovingHoleCards draws only cards in
			// flight, so each card is painted once per frame. Cards whose ACTION is 1 are left to
			// paintFoldingCards.
			if (ACTIVE[player] == 1 && ACTION[player] != 1
					&& HOLE_CARDS[i] != -1 && CARDS_X[i] == CARDS_RIGHT_POS_X[i]
					&& CARDS_Y[i] == CARDS_RIGHT_POS_Y[i])
			{
				// During step 7, cards are always face down, even for a player whose SHOWN_CARDS
				// is set.
				if (step != 7 && SHOWN_CARDS[player] == 1)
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

		// Winning cards are marked only when more than one player is still active and the end
		// dialog is up.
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
				if (ACTIVE[player] == 1 && ACTION[player] != 1
						&& HOLE_CARDS[i] != -1	&& step != 7
						&& SHOWN_CARDS[player] == 1	&& bEndDialog)
				{
					if (WINNER[player] == 1)
					{
						// mark hole cards that belong to the winning five-card hand
						boolean isOK = false;
						for (int j = 0; j < 5; j++)
						{
							// SORTED_CARDS holds seven entries per player, and its first five are
							// the ones checked as the winning hand. For example, player 2 uses
							// indices 14 to 18.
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
	
	public void paintMovingHoleCards(Graphics g) {
		for (int i = 0; i < HOLE_CARDS.length; i++)
		{
			int player = i / 2;
			int shiftY = 0;
			if (player == 0)
			{
				shiftY = MainCanvas.HEIGHT - contextMenuY;
			}
			if (ACTIVE[player] == 1 && ACTION[player] != 1
					&& HOLE_CARDS[i] != -1
					&& (CARDS_X[i] != CARDS_RIGHT_POS_X[i] || CARDS_Y[i] != CARDS_RIGHT_POS_Y[i]))
			{
				if (step != 7 && SHOWN_CARDS[player] == 1)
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
	
	public void paintCommunityCards(Graphics g) {
		for (int i = 0; i < COMMUNITY_CARDS.length; i++)
		{
			if (COMMUNITY_CARDS[i] != -1 && COMMUNITY_CARDS_X[i] == COMMUNITY_CARDS_RIGHT_POS_X[i]
					&& COMMUNITY_CARDS_Y[i] == COMMUNITY_CARDS_RIGHT_POS_Y[i])
			{
				// While the flip counter is still running, the card shows its back.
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
				// Community cards get no context-menu shift, unlike the human player's hole cards.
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
	
	public void paintControls(Graphics g) {
		if (bPause)
		{
			// While paused, screens 1 to 3 show only the right control, and screen 4 shows both.
			switch (screen)
			{
				case 1:
				case 2:
				case 3:
					sprIcons.setFrame(8);	
					sprIcons.setPosition(rectControls[1].x, rectControls[1].y);
					sprIcons.paint(g);
					break;
				case 4:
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
				case 0:
				case 1:
					if (bDialogActive)
						isShowed = true;
					break;
				// During the betting steps 8, 10, 12 and 14, the left control appears only while
				// the human is to act.
				case 8:
				case 10:
				case 12:
				case 14:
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
			
			// The right control is shown only for steps 0 to 15.
			if (step > -1 && step < 16)
			{
				sprIcons.setFrame(11);	
				sprIcons.setPosition(rectControls[1].x, rectControls[1].y);
				sprIcons.paint(g);
			}
		}
		
	}
}
