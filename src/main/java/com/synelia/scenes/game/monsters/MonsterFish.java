/*
 * Fish that sits height pixels below its spot and waits a random 30 to 59 frames. It then leaps up
 * and falls back, and kills a hero it touches unless the hero has nonKillTime left. It is never
 * removed and is not counted as a monster.
 */
package com.synelia.scenes.game.monsters;

import com.synelia.scenes.game.Game;

// Jumping fish
public class MonsterFish extends BaseMonster implements IMonster {
	private final static int TIME_IDLE_MAX	= 60;
	private final static int TIME_IDLE		= 30;
	private final static int TIME_ACTIVE	= 25;
	
	private final static int STATE_IDLE		= 0;
	private final static int STATE_ACTIVE	= 1;
	
	private final static float JUMP_SPEED		= 4f;
	private final static float JUMP_SPEED_INC	= 0.3f;
	
	public MonsterFish(Game _game, int _x, int _y) {
		super(_game, _x, _y, 12, 18);

		sourceId = 2;
		leyerId = 0;
		state = STATE_IDLE;
		y2 = height;
		totalFrames = 5;
		frameSpeed = 0.2f;
		
		resetTime();
	}

	public boolean allowRemove() {
		return false;
	}
	
	public boolean isMonster() {
		return false;
	}
	
	private void resetTime() {
		timer = (int)(TIME_IDLE * Math.random()) + TIME_IDLE;
	}

	public void update() {
		super.update();

		if (state == STATE_IDLE) {
			timer--;
			if (timer <= 0) {
				state = STATE_ACTIVE;
				timer = TIME_ACTIVE;

				setFrame(0);
				y2Speed = -JUMP_SPEED;
			}
		} else {
			// It climbs at a fixed 4 pixels a frame for 25 frames, then gravity of 0.3 a frame
			// slows it and pulls it back down.
			if (timer > 0) {
				timer--;
				
				y2 += y2Speed;
			} else {
				if (y2 < height) {
					// The cap is checked before adding, so from -4 the speed steps up to 4.1 and
					// stays there.
					if (y2Speed < JUMP_SPEED) {
						y2Speed += JUMP_SPEED_INC;
					}
					
					y2 += y2Speed;
					updateFramesInc(true);
				} else {
					state = STATE_IDLE;
					resetTime();
				}
			}
		}
		
		if (checkHeroCollision() && (game.hero.nonKillTime <= 0)) {
			game.hero.kill();
		}
	}

	private int state;
	private int timer;
}
