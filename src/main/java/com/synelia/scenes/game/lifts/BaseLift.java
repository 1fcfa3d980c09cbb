/*
 * Base for moving platforms. Position is in level pixels, with x as the horizontal centre and y as
 * the top surface. It tests whether the hero stands on it and draws its sprite offset by the
 * scroll position. Subclasses set sourceFrame and change x or y in their update, and levelConfig
 * and sceneResources are copied from game when the lift is built.
 */
package com.synelia.scenes.game.lifts;

import android.graphics.Canvas;

import com.synelia.GameManager;
import com.synelia.misc.AnimatedElement;
import com.synelia.scenes.game.Game;
import com.synelia.scenes.game.common.Hero;
import com.synelia.scenes.game.common.SceneResources;
import com.synelia.scenes.game.level.LevelConfig;

public class BaseLift extends AnimatedElement
{
	// link to global game
	protected Game game;
	protected LevelConfig levelConfig;
	protected SceneResources sceneResources;
	
	protected float x;
	protected float y;
	protected int width;
	protected int height;
	protected int halfWidth;
	
	protected int sourceId;
	protected int sourceFrame;
	
	// constructor
	public BaseLift(Game game, int x, int y, int width, int height)
	{
		this.game = game;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		halfWidth = width / 2;

		levelConfig = game.levelConfig;
		sceneResources = game.sceneResources;
	}

	// check collision hero
	protected boolean checkHeroCollision()
	{
		// check hero standing on the lift
		if (!game.hero.die
				&& game.hero.checkYSpeed >= 0
				&& game.hero.x + Hero.WIDTH_COLLI > x - halfWidth
				&& game.hero.x - Hero.WIDTH_COLLI < x + halfWidth
				&& game.hero.y >= y
				&& game.hero.y < y + 10 + Math.max(0, game.hero.checkYSpeed))
		{
			// The hero stands on the lift when alive, not rising, overlapping it horizontally, and
			// within a band from the lift top down 10 pixels plus the current fall speed. Falling
			// at 6 onto a lift at y 100, any y from 100 up to 115 counts.
			return true;
		}
		return false;
	}
	
	// return current frame
	protected int getFrame()
	{
		return currentFrame;
	}

	// draw element
	public void redraw(Canvas g)
	{
		// if in draw zone
		if (x > game.levelX - width && x < GameManager.GAME_WIDTH + game.levelX + width)
		{
			// Converts to screen space by subtracting levelX and halfWidth, and adds sourceFrame
			// to the animation frame. Culling is horizontal only.
			sceneResources.liftSprites[sourceId].draw(g, (int) (x - game.levelX - halfWidth), (int) (y - game.levelY), getFrame() + sourceFrame);
		}
	}
}
