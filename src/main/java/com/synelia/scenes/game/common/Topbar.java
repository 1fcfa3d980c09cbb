/*
 * Draws the bar at the top of the screen: a panel centred horizontally, holding bullets, lives,
 * bonuses and the timer from left to right, each shown only when its level feature is enabled.
 * redraw first adds up the widths of the shown items, then draws the panel at that width, then
 * moves a cursor across it and draws each item. update does nothing, so every redraw recomputes
 * everything from the current Game counters.
 */
package com.synelia.scenes.game.common;

import android.graphics.Canvas;

import com.synelia.GameManager;
import com.synelia.misc.DrawFont;
import com.synelia.misc.Sprite;
import com.synelia.scenes.game.Game;

public class Topbar {
	
	/**
	 * The lives row shows at least this many icons even when the hero has fewer lives.
	 */
	private final int MIN_LIVES = 3;
	private final int SEPARATOR_WIDTH = 8;
	
	private final int ICON_WIDTH = 10;
	private final int BORDER = 6;
		
	private boolean showBonuses;
	private boolean showBullets;
	private boolean showLives;
	private boolean showTimer;
	
	private Game game;
	private SceneResources sceneResources;
	
	public Topbar( Game game ) {
		this.game = game;
		sceneResources = game.sceneResources;
		
		// Features 0 to 3 switch bonuses, bullets, lives and timer on only when the value is
		// exactly 1.
		showBonuses = game.levelConfig.levelFeatures[0] == 1;
		showBullets = game.levelConfig.levelFeatures[1] == 1;
		showLives = game.levelConfig.levelFeatures[2] == 1;
		showTimer = game.levelConfig.levelFeatures[3] == 1;
	}
	
	public void update() {}
	
	public void redraw( Canvas canvas ) {
		// With heroLives 1 this gives 3 icons; with 5 lives it gives 5.
		int visibleLives = Math.max( game.heroLives, MIN_LIVES );
		int bulletsTextLength = game.resourcesManager.smallFont.getTextWidth( 
			String.valueOf( game.bulletsCount ) 
		) + 2;
		int bonusesTextLength = game.resourcesManager.smallFont.getTextWidth( 
			String.valueOf( game.bonusesCount ) + "/" + String.valueOf( game.totalBonusesCount ) 
		) + 2;
		// The timer text gets 5 pixels of padding; it is drawn last, so nothing is placed after
		// it.
		int timerTextLength = game.resourcesManager.smallFont.getTextWidth( 
			String.valueOf( (int)game.levelTime ) 
		) + 5;
		
		int panelWidth = this.BORDER * 2;

		// One separator goes between each pair of shown items: three items give (3 - 1) * 8 = 16
		// pixels.
		panelWidth += (
			( showBullets ? 1 : 0 ) + ( showLives ? 1 : 0 ) + ( showBonuses ? 1 : 0 ) + ( showTimer ? 1 : 0 ) - 1 
		) * this.SEPARATOR_WIDTH;
		// These widths must match the advances in the drawing code below, or the content drifts
		// off the panel.
		panelWidth += showBullets ? ICON_WIDTH + 1 + bulletsTextLength : 0;
		panelWidth += showLives ? ICON_WIDTH * visibleLives : 0;
		panelWidth += showBonuses ? ICON_WIDTH + 2 + bonusesTextLength : 0;
		panelWidth += showTimer ? ICON_WIDTH + timerTextLength : 0;
		
		// Topbar panel
		int startX = (GameManager.GAME_WIDTH - panelWidth) / 2;
		// For example, a piece 10 wide and a panelWidth of 57 give 5 - 1 = 4, so the loop draws
		// middles at offsets 10, 20 and 30.
		int panelMiddleElementsCount = panelWidth / sceneResources.topbarPanel.width - 1;
		
		sceneResources.topbarPanel.draw( canvas, startX, 0, 0 );
		for ( int i = 1; i < panelMiddleElementsCount; i++ ) { 
			sceneResources.topbarPanel.draw( canvas, startX + sceneResources.topbarPanel.width * i, 0, 1 );
		}
		// This middle piece is aligned to the right cap and covers the gap the loop leaves. In the
		// 57 example it lands at 37, and the cap lands at 47.
		sceneResources.topbarPanel.draw( canvas, startX + panelWidth - sceneResources.topbarPanel.width * 2, 0, 1 );
		sceneResources.topbarPanel.draw( canvas, startX + panelWidth - sceneResources.topbarPanel.width, 0, 2 );
		
		// Content
		startX += BORDER;
		
		// Counts the blocks drawn so far, so a separator (icon frame 4) appears before every block
		// except the first.
		int elementsCount = 0;
		if ( showBullets ) {
			sceneResources.topbarIcons.draw( canvas, startX, 1, 0 );
			startX += ICON_WIDTH + 1;
			// Text is drawn at y 3 while icons sit at y 1.
			game.resourcesManager.smallFont.textOut( 
				canvas, startX, 3, String.valueOf( game.bulletsCount ), 0, 0, DrawFont.ALIGN_LEFT 
			);
			startX += bulletsTextLength;
			elementsCount++;
		}
		
		if ( showLives ) {
			if ( elementsCount > 0 ) {
				sceneResources.topbarIcons.draw( canvas, startX, 1, 4 );
				startX += SEPARATOR_WIDTH;
			}
			
			for ( int i = 0; i < visibleLives; i++ ) {
				// Slots below heroLives use the filled frame 1 and the rest use frame 2; with 1
				// life this draws one filled and two unfilled icons.
				sceneResources.topbarIcons.draw( canvas, startX, 1, i < game.heroLives ? 1 : 2 );
				startX += ICON_WIDTH;
			}
			
			elementsCount++;
		}
		
		if ( showBonuses ) {
			if ( elementsCount > 0 ) {
				sceneResources.topbarIcons.draw( canvas, startX, 1, 4 );
				startX += SEPARATOR_WIDTH;
			}
			
			sceneResources.topbarIcons.draw( canvas, startX, 1, 3 );
			startX += ICON_WIDTH + 2;
			game.resourcesManager.smallFont.textOut( 
				canvas, startX, 3, 
				String.valueOf( game.bonusesCount ) + "/" + String.valueOf( game.totalBonusesCount ), 0, 0, DrawFont.ALIGN_LEFT 
			);
			startX += bonusesTextLength;
			elementsCount++;
		}
		
		if ( showTimer )
		{
			if ( elementsCount > 0 ) {
				sceneResources.topbarIcons.draw( canvas, startX, 1, 4 );
				startX += SEPARATOR_WIDTH;
			}
			
			sceneResources.topbarIcons.draw( canvas, startX, 1, 5 );
			// The timer is the last block, so startX is not advanced after it.
			game.resourcesManager.smallFont.textOut( canvas, startX + ICON_WIDTH + 2, 3, 
					String.valueOf( (int)game.levelTime ), 0, 0, DrawFont.ALIGN_LEFT );
		}
	}
}
