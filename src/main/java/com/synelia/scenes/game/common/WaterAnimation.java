/*
 * Draws a row of water tiles along the bottom tile row of the level, shifted by a gentle wave
 * motion. update advances a frame counter that drives both offsets, and redraw uses them.
 */
package com.synelia.scenes.game.common;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.synelia.scenes.game.Game;
import com.synelia.scenes.game.level.LevelConfig;

public class WaterAnimation {
	
	public float seaX;
	public float seaY;
	public float time;

	private LevelConfig levelConfig;
	private SceneResources sceneResources;	
	private Game game;
	
	public WaterAnimation( Game game ) {
		this.game = game;
		levelConfig = game.levelConfig;
		sceneResources = game.sceneResources;
		time = 0;
	}
	
	/**
	 * seaY swings between 0 and 2 pixels over about 314 updates, and seaX swings between -5 and 5
	 * over about 126 updates.
	 */
	public void update() {
		time += 1;
		seaY = (float) ( 1.0f + 1.0f * Math.sin( time * 0.02f) );
		seaX = (float) ( 5.0f * Math.sin( time * 0.05f ) );
	}
		
	public void redraw( Canvas canvas, Rect drawRect ) {
		// A waterTileIndex of 0 turns water off; positive values are 1-based frames, so index 3
		// draws frame 2.
		if ( levelConfig.waterTileIndex > 0 ) {
			int drawY = (int)( levelConfig.tileHeight * ( levelConfig.levelHeight - 1) - game.levelY + seaY );
			
			// drawRect holds tile columns, not pixels; each column x is scaled by tileWidth and
			// shifted by the camera, with right excluded.
			for ( int x = drawRect.left; x < drawRect.right; x++ ) {
				sceneResources.tilesSprite.draw(
					canvas, (int)( levelConfig.tileWidth * x - game.levelX + seaX ), drawY, levelConfig.waterTileIndex - 1 
				);
			}
		}
	}
}
