/*
 * Trap that hangs still until the hero comes within TRIGGER_DISTANCE horizontally, jitters for 10
 * updates, then falls at SPEED. It is removed when it lands in a colliBlocks tile, passes one tile
 * below the level, or touches the hero. It does not count as a monster and has no lives.
 */
package com.synelia.scenes.game.monsters;

import com.synelia.misc.Common;
import com.synelia.scenes.game.Game;
import com.synelia.scenes.game.die.DiesList;

public class DropDownNeedle extends BaseMonster implements IMonster {

	private static final int STATE_IDLE = 0;
	private static final int STATE_ACTIVATED = 1;
	private static final int STATE_DROP = 2;
	private static final int STATE_REMOVE = 3;
	
	private static final int TRIGGER_DISTANCE = 40; // x dystans
	private static final int SPEED = 5;
	
	private int timer = 0;
	private int	state = STATE_IDLE;
	
	public DropDownNeedle(Game game, int x, int y) {
		super(game, x, y, 5, 15);
	}
	
	@Override
	public boolean allowRemove()
	{
		return state == STATE_REMOVE;
	}
	
	@Override
	public boolean isMonster() {
		return false;
	}	
	
	@Override
	public void update() 
	{
		super.update();
				
		if (STATE_IDLE == state && game.hero.x > x - TRIGGER_DISTANCE && game.hero.x < x + TRIGGER_DISTANCE)
		{
			state = STATE_ACTIVATED;
			timer = 0;
		}
		else
		{
			if (STATE_ACTIVATED == state)
			{
				timer++;
				if (Math.floor(Math.random() * 2) == 1) // 50% ze igła zadrży
				{
					// Sets the jitter offset to 1, 0 or -1 px.
					x2 = 1 - (int)(Math.random() * 3.0);
				}
				if (timer == 10)
				{
					state = STATE_DROP;
				}
			}
			else
			if (STATE_DROP == state)
			{
				y += SPEED;
				// The cutoff is one tile below the bottom row of the level.
				if (y > (levelConfig.levelHeight + 1) * levelConfig.tileHeight)
				{
					state = STATE_REMOVE;
					addKillAnimation(DiesList.KIND_MONSTER);
				} else
				if (Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell(x, y)) != -1)
				{
					state = STATE_REMOVE;
					addKillAnimation(DiesList.KIND_MONSTER);
				}
			}
			// The check runs on every update except the one that triggers the needle, and contact
			// removes the needle as well.
			if (checkHeroCollision() && game.hero.nonKillTime <= 0)
			{
				state = STATE_REMOVE;
				game.hero.kill();
			}
		}
	}
}
