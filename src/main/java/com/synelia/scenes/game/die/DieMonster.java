/*
 * Monster death effect: a 14-pixel box centred on the point, five frames from die sprite 1.
 */
package com.synelia.scenes.game.die;

import com.synelia.scenes.game.Game;

public class DieMonster extends BaseDie implements IDie {
	public DieMonster( Game game, int x, int y ){
		super( game );
		this.x = x;
		this.y = y;
		width = 14;
		height = 14;
		totalFrames = 5; 
		
		sourceId = 1;
		sourceFrame = 0;
	}	
}
