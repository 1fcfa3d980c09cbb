/*
 * Platform that moves 2 pixels per update vertically, with dir 0 going down and 1 going up, chosen
 * at random when built. A standing hero is snapped to the lift's top after each move. It turns
 * back at lift-collision tiles, at bonus cells equal to liftColliBlock, or at the level bounds.
 */
package com.synelia.scenes.game.lifts;

import android.graphics.Canvas;

import com.synelia.misc.Common;
import com.synelia.scenes.game.Game;

public class VMotionLift extends BaseLift implements ILift
{
	private static final int SPEED = 2;
	
	private int dir;

	// constructor
	public VMotionLift(Game game, int x, int y, int kind)
	{
		super(game, x, y, 30, 15);
		sourceFrame = kind;
		
		dir = (int) (Math.random() * 2);
	}

	public void update()
	{
		// real move
		boolean collision = checkHeroCollision();
		y += dir == 0 ? SPEED : -SPEED;
		if (collision)
		{
			// fix hero position on lift
			game.hero.y = y;
			game.hero.ySpeed = 0.0f;
			game.hero.inGround = true;
		}			
	
		// detect between stones
		if (dir == 0
				&& (y + height > (levelConfig.levelHeight - 1) * levelConfig.tileHeight 
				|| Common.findArrayValue(levelConfig.liftColliBlocks, levelConfig.getLevelMapCell((int) x, (int) (y + height))) != -1
				|| levelConfig.getLevelBonusMapCell((int) x, (int) (y + height)) == levelConfig.liftColliBlock))
		{
			// Going down, it probes the cell at its bottom edge, y + height, 15 pixels below the
			// top. Going up, it probes the top edge.
			dir = 1;
		}
		else
		if (dir == 1
				&& (y < 0
				|| Common.findArrayValue(levelConfig.liftColliBlocks, levelConfig.getLevelMapCell((int) x, (int) y)) != -1
				|| levelConfig.getLevelBonusMapCell((int) x, (int) y) == levelConfig.liftColliBlock))
		{
			dir = 0;
		}
	}

	@Override
	public void redraw(Canvas g)
	{
		super.redraw(g);
	}
}
