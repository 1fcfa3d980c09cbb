/*
 * Hero death effect: a 14-pixel box centred on the point, six frames from die sprite 0.
 */
package com.synelia.scenes.game.die;

import com.synelia.scenes.game.Game;

public class DieHero extends BaseDie implements IDie {
	public DieHero( Game game, int x, int y ){
		super( game );
		this.x = x;
		this.y = y;
		width = 14;
		height = 14;
		totalFrames = 6; 
		
		sourceId = 0;
		sourceFrame = 0;
	}	
}
