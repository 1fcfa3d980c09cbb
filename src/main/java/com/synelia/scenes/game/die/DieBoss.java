/*
 * Boss death effect: a 20-pixel box centred on the point, five frames from die sprite 2.
 */
package com.synelia.scenes.game.die;

import com.synelia.scenes.game.Game;

public class DieBoss extends BaseDie implements IDie {
	public DieBoss( Game game, int x, int y ){
		super( game );
		this.x = x;
		this.y = y;
		width = 20;
		height = 20;
		totalFrames = 5;
		
		sourceId = 2;
		sourceFrame = 0; 
	}	
}
