/*
 * Platform that starts falling once the hero stands on it, disappears after landing on a collision
 * tile or dropping far, then returns to its start and blinks. update cycles idle, drop, hide,
 * idle. While hidden, collision is skipped, so the hero falls through.
 */
package com.synelia.scenes.game.lifts;

import android.graphics.Canvas;

import com.synelia.misc.Common;
import com.synelia.scenes.game.Game;

public class DropDownLift extends BaseLift implements ILift
{
	private static final int STATE_IDLE				= 0;
	private static final int STATE_DROP_DOWN	= 1;
	private static final int STATE_HIDE				= 2;

	private static final int SPEED = 4;
	private static final int HIDE_TIME = 50;
	/**
	 * Blinking lasts 20 updates. redraw shows the lift when (blinkedTime / 2) % 2 is 0, so it is
	 * shown for 2 updates and hidden for 2.
	 */
	private static final int BLINKED_TIME = 2 * 10;
	
	private int yStart;

	private int state;
	private int hideTime;
	private int blinkedTime;

	// constructor
	public DropDownLift(Game game, int x, int y, int kind)
	{
		super(game, x, y, 30, 15);
		sourceFrame = kind;

		yStart = y;

		state = STATE_IDLE;
		hideTime = 0;
		blinkedTime = 0;
	}

	public void update()
	{
		boolean collision = false;
		if (state != STATE_HIDE)
		{
			collision = checkHeroCollision();
		}
		if (collision)
		{
			state = STATE_DROP_DOWN;
		}
		
		if (state == STATE_DROP_DOWN)
		{
			y = y + SPEED;
			// The drop stops when the cell at the lift's centre and new top is a collision tile,
			// or when it is more than five tiles below the hero. With tileHeight 16, that is 80
			// pixels.
			if (Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell((int) x, (int) y)) != -1
					|| y > game.hero.y + levelConfig.tileHeight * 5)
			{
				hideTime = HIDE_TIME;
				state = STATE_HIDE;
			}
		}
		else
		if (state == STATE_HIDE)
		{
			hideTime--;
			if (hideTime <= 0)
			{
				y = yStart;
				blinkedTime = BLINKED_TIME;
				state = STATE_IDLE;
			}
		}

		// fix hero position on lift
		if (collision)
		{
			// Collision is tested before the move, but the snap uses the moved y, so a standing
			// hero sinks with the lift.
			game.hero.y = y;
			game.hero.ySpeed = 0.0f;
			game.hero.inGround = true;
		}

		if (blinkedTime > 0)
		{
			blinkedTime--;
		}
	}

	// draw element via graphics
	@Override
	public void redraw(Canvas g)
	{
		// draw if not blinked
		if (state != STATE_HIDE && (blinkedTime / 2) % 2 == 0)
		{
			super.redraw(g);
		}
	}
}
