/*
 * Base class for a death effect. It plays a fixed number of frames from one of the die sprites,
 * centred on a level point, and tells its owner when it can be removed.
 */
package com.synelia.scenes.game.die;

import android.graphics.Canvas;

import com.synelia.misc.AnimatedElement;
import com.synelia.misc.Sprite;
import com.synelia.scenes.game.Game;
import com.synelia.scenes.game.common.SceneResources;

public class BaseDie extends AnimatedElement{	
	protected SceneResources sceneResources;
	protected int x;
	protected int y;
	protected int width;
	protected int height;
	
	protected int sourceId; 
	protected int sourceFrame;
	
	private Game game;
	
	public BaseDie( Game game ) {
		this.game = game;
		sceneResources = game.sceneResources;
	}

	public void update() {		
		updateFramesInc( false );
	}
	
	/**
	 * Removal comes one step after drawing stops: when currentFrame equals totalFrames nothing is
	 * drawn, yet the effect is kept.
	 */
	public boolean allowRemove() {
		return currentFrame > totalFrames;
	}
	
	protected int getFrame() {
		return currentFrame;
	}
	
	public void redraw( Canvas canvas ) {
		if ( currentFrame < totalFrames ) {
			Sprite sprite = sceneResources.dieSprites[ sourceId ];
			// The point is centred and made relative to the camera; x 100, levelX 40 and width 14
			// give 100 - 40 - 7 = 53.
			sprite.draw(
					canvas, (int)( x - game.levelX - width * 0.5 ), (int)( y - game.levelY - height * 0.5), getFrame() + sourceFrame );
		}
	}
	
}
