/*
 * Holds up to five running death effects in fixed slots, creating them by kind, advancing them
 * each update and drawing them each redraw. A slot is freed only by the update that finds its
 * effect ready for removal.
 */
package com.synelia.scenes.game.die;

import android.graphics.Canvas;

import com.synelia.scenes.game.Game;

public class DiesList {
	public static final int KIND_HERO = 0;
	public static final int KIND_MONSTER = 1;
	public static final int KIND_BOSS = 2;
	
	private final int MAX_DIE_COUNT = 5;
	
	private IDie dieList[];
	private Game game;
	
	public DiesList( Game game ) {
		this.game = game;
		dieList = new IDie[ MAX_DIE_COUNT ];
	}
	
	/**
	 * An unknown kind leaves die null, and storing null in a free slot changes nothing.
	 */
	public void attachDie( int kind, int x, int y ) {
		IDie die = null;
		
		switch ( kind ) {
		case KIND_HERO:
			die = new DieHero( game, x, y );
		break;
		
		case KIND_MONSTER:
			die = new DieMonster( game, x, y );
		break;
		
		case KIND_BOSS:
			die = new DieBoss( game, x, y );
		break;
		}
				
		// The effect goes into the first empty slot; when all five slots are busy the new effect
		// is dropped.
		for ( int i = 0; i < dieList.length; i++ ) {
			if ( dieList[ i ] == null ) {
				dieList[ i ] = die;
				break;
			}
		}
	}
	
	public void update(){
		for ( int i = 0; i < dieList.length; i++ ) {
			IDie die = dieList[ i ];
			if ( die != null ) {
				// An effect that reports it can be removed is cleared without one more update.
				if ( !die.allowRemove() ) {
					die.update();
				} else {
					dieList[ i ] = null;
				}
			}
		}
	}
	
	public void redraw( Canvas canvas ){
		for ( int i = 0; i < dieList.length; i++ ) {
			IDie die = dieList[ i ];
			if ( die != null ) {
				die.redraw( canvas );
			}
		}
	}
}
