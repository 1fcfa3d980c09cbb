/*
 * Spike trap fixed in place that rises out of the ground and sinks back forever; it is never
 * removed and does not count as a monster. It starts hidden (y2 == height), then spends 50 updates
 * with y2 moving toward 0 (fully out) and 30 with y2 moving toward height, at SPEED (5 updates for
 * the full travel).
 */
package com.synelia.scenes.game.monsters;

import android.graphics.Canvas;

import com.synelia.scenes.game.Game;

public class GroundNeddle extends BaseMonster implements IMonster {

	private static final int STATE_DOWN = 0;
	private static final int STATE_UP = 1;
	
	private static final int TIME_IN_DOWN_STATE =50; 
	private static final int TIME_IN_UP_STATE =30;

	private static final int SPEED = 3;
	
	private int timer = 0;
	private int	state = STATE_DOWN;
	
	public GroundNeddle(Game game, int x, int y) {
		// The anchor is lifted 4 px above the given y.
		super(game, x, y - 4, 5, 15);
		y2 = height;
	}
	

	@Override
	public boolean allowRemove() {
		return false;
	}
	
	@Override
	public boolean isMonster() {
		return false;
	}	
	
	public void update() {
		super.update();
		
		timer++;
		if (STATE_DOWN == state)
		{
			if (y2 > 0.0f)
			{
				y2 -= SPEED;
			}
			else
			{
				y2 = 0.0f;
			}

			if (timer == TIME_IN_DOWN_STATE)
			{
				state = STATE_UP;
				timer = 0;
			}
		}
		else
		if (STATE_UP == state)
		{
			if (y2 < height)
			{
				y2 += SPEED;
			}
			else
			{
				y2 = height;
			}
			if (timer == TIME_IN_UP_STATE)
			{
				state = STATE_DOWN;
				timer = 0;
			}
		}
		// The spike is harmful only while at least partly out of the ground.
		if (y2 < height && checkHeroCollision() && game.hero.nonKillTime <= 0)
		{
			game.hero.kill();
		}
	}

	public void redraw(Canvas canvas) {
		if (y2 < height)
			super.redraw(canvas);
	}
}
