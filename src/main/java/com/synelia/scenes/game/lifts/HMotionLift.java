/*
 * Platform that moves 2 pixels per update sideways, carries a standing hero with it, and turns
 * back at lift-collision tiles, at bonus cells equal to liftColliBlock, or at the level edges. dir
 * 0 moves right and 1 moves left, chosen at random when built. If carrying the hero would push its
 * leading edge into a full-collision tile at foot or head height, the hero is pushed against that
 * tile edge and contact is tested again.
 */
package com.synelia.scenes.game.lifts;

import android.graphics.Canvas;

import com.synelia.misc.Common;
import com.synelia.scenes.game.Game;
import com.synelia.scenes.game.common.Hero;

public class HMotionLift extends BaseLift implements ILift
{
	private static final int SPEED = 2;
	
	private int dir;

	// constructor
	public HMotionLift(Game game, int x, int y, int kind)
	{
		super(game, x, y, 30, 15);
		sourceFrame = kind;
		
		dir = (int) (Math.random() * 2);
	}

	public void update()
	{
		// real move
		boolean collision = checkHeroCollision();
		int speed = dir == 0 ? SPEED : -SPEED;
		x += speed;
		if (collision)
		{
			// CRASH LIFT
			// check collision - hero horizontal moving with lift
			if (speed < 0 && (game.hero.x + speed - Hero.HALF_WIDTH < 0
					|| Common.findArrayValue(levelConfig.fullColliBlocks, levelConfig.getLevelMapCell((int) (game.hero.x + speed - Hero.HALF_WIDTH), (int) (y - 1))) != -1
					|| Common.findArrayValue(levelConfig.fullColliBlocks, levelConfig.getLevelMapCell((int) (game.hero.x + speed - Hero.HALF_WIDTH), (int) (y - Hero.HEIGHT_COLLI))) != -1))
			{
				// Moves the hero's left edge to the right side of the tile it would enter: with
				// tileWidth 16 and a new left edge of 30, (int)(30 / 16 + 1) * 16 gives 32.
				game.hero.x = (int) ((game.hero.x + speed - Hero.HALF_WIDTH) / levelConfig.tileWidth + 1) * levelConfig.tileWidth + Hero.HALF_WIDTH;
				// Tested again because the push may leave the hero off the lift's width, and then
				// it is not snapped on.
				collision = checkHeroCollision();
			}
			else
			if (speed > 0 && (game.hero.x + speed + Hero.HALF_WIDTH > (levelConfig.levelLength - 1) * levelConfig.tileWidth
					|| Common.findArrayValue(levelConfig.fullColliBlocks, levelConfig.getLevelMapCell((int) (game.hero.x + speed + Hero.HALF_WIDTH), (int) (y - 1))) != -1
					|| Common.findArrayValue(levelConfig.fullColliBlocks, levelConfig.getLevelMapCell((int) (game.hero.x + speed + Hero.HALF_WIDTH), (int) (y - Hero.HEIGHT_COLLI))) != -1))
			{
				// Mirror case: a right edge of 50 floors to 48, so hero.x becomes 48 minus
				// HALF_WIDTH.
				game.hero.x = (int) ((game.hero.x + speed + Hero.HALF_WIDTH) / levelConfig.tileWidth) * levelConfig.tileWidth - Hero.HALF_WIDTH;
				collision = checkHeroCollision();
			}
			else
			{
				// Nothing blocks the hero, so it moves by the same step as the lift.
				game.hero.x += speed;
			}
			// CRASH LIFT

			// fix hero position on lift
			if (collision)
			{
				game.hero.y = y;
				game.hero.ySpeed = 0.0f;
				game.hero.inGround = true;
			}
		}			
	
		// detect between stones
		if (dir == 0
				&& (x + halfWidth > (levelConfig.levelLength - 1) * levelConfig.tileWidth 
				|| Common.findArrayValue(levelConfig.liftColliBlocks, levelConfig.getLevelMapCell((int) (x + halfWidth + 2), (int) y)) != -1
				|| levelConfig.getLevelBonusMapCell((int) (x + halfWidth + 2), (int) y) == levelConfig.liftColliBlock))
		{
			// Probes 2 pixels past the leading edge at the lift's top. The right limit uses
			// levelLength - 1, so the lift turns one tile before the end.
			dir = 1;
		}
		else
		if (dir == 1
				&& (x - halfWidth < 0
				|| Common.findArrayValue(levelConfig.liftColliBlocks, levelConfig.getLevelMapCell((int) (x - halfWidth - 2), (int) y)) != -1
				|| levelConfig.getLevelBonusMapCell((int) (x - halfWidth - 2), (int) y) == levelConfig.liftColliBlock))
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
