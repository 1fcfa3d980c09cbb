/*
 * Boss that waits and then leaps toward the hero along a ballistic arc of its x2/y2 offset,
 * landing back on its anchor row. Each landing spawns DROPS_COUNT stones at random spots above the
 * level, bounces a grounded hero and shakes the screen; a short random wait follows. For the jump
 * the animation grows from 3 to 6 frames, stepping up while rising and back down after the peak. A
 * stomp from above costs it a life, and any other contact kills an unprotected hero.
 */
package com.synelia.scenes.game.monsters;

import com.synelia.scenes.game.Game;
import com.synelia.scenes.game.common.Hero;
import com.synelia.scenes.game.die.DiesList;

public class BossJumper extends BaseMonster implements IMonster {

	private static final int STATE_IDLE = 0;
	private static final int STATE_JUMP = 1;

	private static final int DROPS_COUNT = 3;
	
	private static final int IDLE_TIME = 10; 
	private static final int IDLE_TIME_MAX = 50;
	private static final int FIRST_IDLE_TIME = 100;
	private static final int JUMP_SPEED = 5; 

	private static final float JUMP_SPEED_INC = 0.3f;
	
	private int time;
	private int state;

	public BossJumper(Game game, int x, int y) {
		super(game, x, y, 24, 28);

		sourceId = 4;
		lives = 10;

		colliHeight = 21;

		totalFrames = 3;
		
		time = FIRST_IDLE_TIME;
		state = STATE_IDLE;
	}

	@Override
	public boolean allowRemove() {
		return lives == 0;
	}
	
	public boolean isMonster() {
		return true;
	}

	private int getIdleTime() {
		// Gives 10 to 49 updates.
		return (int)(IDLE_TIME + Math.random() * (IDLE_TIME_MAX - IDLE_TIME));
	}

	public void update() {
		super.update();

		if (state == STATE_IDLE) {
			time--;
			updateFramesRound();

			if (time <= 0) {
				setFrame(2);
				totalFrames = 6;
				state = STATE_JUMP;
				
				y2Speed = -JUMP_SPEED;
				// The horizontal speed would cover the gap to the hero in 35 updates, about the
				// airtime, since y2 climbs back past 0 after about 34 updates; a hero 70 px to the
				// right gives 2 px per update.
				x2Speed = -(x + x2 - game.hero.x) / 35.0f;
				
				// When the hero is almost underneath, it picks a random speed from -2 to 3
				// instead; truncation toward zero makes 0 the most likely.
				if (Math.abs(x2Speed) < 1)
					x2Speed = (int)(3d - Math.random() * 6);
			}
		} else {
			y2 += y2Speed;
			x2 += x2Speed;
			y2Speed += JUMP_SPEED_INC;

			if (y2Speed < 0) {
				updateFramesInc(true);
			} else {
				if (currentFrame > 3) {
					updateFramesDec(true);
				} else
					setFrame(0);
				
				// Landing is the first update in which the offset drops below the anchor row; it
				// is snapped back to 0.
				if (y2 > 0) {
					y2 = 0;
					state = STATE_IDLE;
					totalFrames = 3;
								
					time = getIdleTime();
					
					for (int i = 0; i < DROPS_COUNT; i++) {
						// Spawns a stone at random x over the whole level and up to 200 px above
						// the top.
						game.addMonster(MonstersList.KIND_STONE, (int) (Math.random() * levelConfig.levelLength * levelConfig.tileWidth), -(int)(Math.random() * 200.0));
					}

					// Only a hero standing on the ground is knocked upward by the landing.
					if (game.hero.inGround) {
						game.hero.ySpeed = -3;
					}
					
					game.quake();
				}
			}
		}

		if (checkBulletCollision()) {
			kill();
		}
		
		if (checkHeroCollision()) {
			if (game.hero.checkYSpeed >= 0 && game.hero.y < y + y2 - height / 2 + game.hero.checkYSpeed){
				game.hero.ySpeed = -Hero.MONSTER_JUMP_SPEED;
				kill();
			} else {	
				if (game.hero.nonKillTime <= 0 && nonKillTime <= 0)
					game.hero.kill();				
			}
		}

		if (lives == 0) {
			addKillAnimation(DiesList.KIND_BOSS);
		}
	}
}
