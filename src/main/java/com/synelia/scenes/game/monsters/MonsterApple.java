/*
 * Falling hazard built for the cocos, egg and stone kinds. A cocos hangs still until the hero
 * comes within 30 pixels horizontally, while the others fall from the start. Each update speeds up
 * the fall. Landing on a collision block, or hitting the hero, costs a life and bounces it upward
 * with a random sideways drift. The second hit, or passing the bottom of the level, sets lives to
 * 0 so MonstersList drops it. A breaking egg may leave a bonus cell or spawn a gray jumper.
 */
package com.synelia.scenes.game.monsters;

import android.graphics.Canvas;

import com.synelia.misc.Common;
import com.synelia.scenes.game.Game;

// Dropping apple
public class MonsterApple extends BaseMonster implements IMonster {
	private final static int TRIGGER_DISTANCE = 30;

	private final static int STATE_IDLE = 0;
	private final static int STATE_ACTIVE = 1;
	
	private final static float SPEED_START = 2f;
	private final static float SPEED_JUMP_X = 3f;
	private final static float SPEED_JUMP_Y = 3f;
	private final static float SPEED_INC = 0.5f;
	private final static float SPEED_MAX = 7f;
	
	public MonsterApple(Game _game, int _kind, int _x, int _y) {
		super(_game, _x, _y, 8, 10);
		
		kind = _kind;
		lives = 2;
		sourceId = 3;
		
		blinkedTime = 0;
		if (kind == MonstersList.KIND_EGG) {
			sourceFrame = 1;
		} else {
			sourceFrame = 0;
		}
		
		if (_kind == MonstersList.KIND_COCOS) {
			state = STATE_IDLE;
			y2Speed = 0f;
		} else {
			state = STATE_ACTIVE;
			y2Speed = SPEED_START;
		}
	}

	public boolean allowRemove() {
		return (lives == 0);
	}
	
	public void update() {
		super.update();
		
		// Only the x distance is checked, so the hero triggers it from above or below; movement
		// begins on the following update.
		if ((state == STATE_IDLE) && (game.hero.x > x - TRIGGER_DISTANCE) && (game.hero.x < x + TRIGGER_DISTANCE)) {
			state = STATE_ACTIVE;
			y2Speed = SPEED_START;
		} else if (state == STATE_ACTIVE) {
			if (y2Speed < SPEED_MAX) {
				y2Speed += SPEED_INC;
			}
			
			y2 += y2Speed;
			x2 += x2Speed;
			x2Speed *= 0.99f;
			
			// Falling off the bottom kills it without reaching the egg drop below.
			if (y + y2 > levelConfig.levelHeight * levelConfig.tileHeight) {
				lives = 0;
			} else {
				// checking block and hero collision
				if ((y2Speed > 0f) && (Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell((int)(x + x2), (int)(y + y2))) != -1)) {
					lives--;
					game.resourcesManager.sounds.playSound(game.resourcesManager.sounds.soundHit);
					y2Speed = -SPEED_JUMP_Y;
					// Math.random() is in [0, 1), so the drift lies in (-3, 3]; it then shrinks by
					// 1% each frame.
					x2Speed = (float)(SPEED_JUMP_X - Math.random() * 2f * SPEED_JUMP_X); 
				} else if (checkHeroCollision() && (game.hero.nonKillTime <= 0)) {
					lives--;
					game.resourcesManager.sounds.playSound(game.resourcesManager.sounds.soundHit);
					y2Speed = -SPEED_JUMP_Y;
					x2Speed = (float)(SPEED_JUMP_X - Math.random() * 2f * SPEED_JUMP_X); 
					game.hero.kill();
				}
				
				if ((kind == MonstersList.KIND_EGG) && (lives == 0)) {
					// Half the time nothing drops. Otherwise it leaves a bonus cell one tile above
					// the impact (25% overall), or, if fewer than four counted monsters exist, a
					// gray jumper (the other 25%).
					if (Math.random() > 0.5) {
						if (Math.random() >= 0.5) {
							levelConfig.setLevelBonusMapCell((int)(x + x2), (int)(y + y2) - levelConfig.tileHeight, 1);
						} else if (game.getMonstersCount() < 4) {
							game.addMonster(MonstersList.KIND_JUMPING_GRAY, (int)(x + x2), (int)(y + y2));
						}
					}
				}
				
				if ((lives == 1) && (y2Speed > 0f)) {
					blinkedTime++;
				}
			}
		}
	}
	
	@Override
	public void redraw(Canvas canvas) {
		// blinkedTime grows only while the apple is falling on its last life, giving 2 frames
		// shown and 2 hidden.
		if (blinkedTime / 2 % 2 == 0) {
			super.redraw(canvas);
		}	
	}

	public boolean isMonster() {
		return false;
	}	
	
	private int kind;
	private int state;
	private int lives;
	private int blinkedTime;
}
