/*
 * Ground monster that hops along platforms in walk spells of 150 to 199 frames, with idle spells
 * of 60 to 99 frames between them, both counted by time. Each hop starts on the ground at speed -3
 * with 0.3 gravity, and the monster moves 1 pixel a frame sideways only while airborne. A wall,
 * level edge or gap ahead sets dirUpdated, which freezes sideways motion until the next takeoff
 * flips the direction. A bullet or a stomp calls kill(), other contact kills the hero, and
 * standing with no floor below sets lives to 0.
 */
package com.synelia.scenes.game.monsters;

import com.synelia.misc.Common;
import com.synelia.scenes.game.Game;
import com.synelia.scenes.game.common.Hero;
import com.synelia.scenes.game.die.DiesList;

// Jumping monster
public class MonsterJumping extends BaseMonster implements IMonster {
	private final static int SPEED = 1;

	private final static int WALK_TIME = 150;
	private final static int WALK_TIME_MAX = 200;
	private final static int IDLE_TIME = 60;
	private final static int IDLE_TIME_MAX = 100;
	
	private final static int STATE_IDLE = 0;
	private final static int STATE_WALK = 1;
	
	private final static float JUMP_SPEED_INC = 0.3f;
	private final static int JUMP_SPEED = 3;
	
	public MonsterJumping(Game _game, int _id, int _x, int _y) {
		super(_game, _x, _y, 14, 16);
		
		sourceId = 0;
		// Id 0 is the gray one-life kind; any other id uses sprite frame 11 and two lives.
		if (_id == 0) {
			sourceFrame = 0;
			lives = 1;
		} else {
			sourceFrame = 11;
			lives = 2;
		}
		totalFrames = 4;
		dirUpdated = false;
		
		state = STATE_WALK;
		time = getWalkTime();
		dir = (int)(Math.random() * 2);
	}
	
	protected int getFrame() {
		if (state == STATE_IDLE) {
			// Idle adds 8 to currentFrame; walking adds totalFrames (4) when dir is 1, separating
			// the left-facing frames from the right-facing ones.
			return currentFrame + 8;
		} else {
			return (dir == 0 ? 0 : totalFrames) + currentFrame;
		}
	}

	public boolean allowRemove() {
		return (lives == 0);
	}

	public boolean isMonster() {
		return true;
	}
	
	private int getIdleTime() {
		return (int)(IDLE_TIME + Math.random() * (IDLE_TIME_MAX - IDLE_TIME));
	}
	
	private int getWalkTime() {
		return (int)(WALK_TIME + Math.random() * (WALK_TIME_MAX - WALK_TIME));
	}
	
	public void update() {
		super.update();
		
		time--;
		if (state == STATE_IDLE) {
			// Stop and rest
			
			idleFrameTime--;
			if (idleFrameTime < 0) {
				idleFrameTime = 20;
				// Idle is entered with idleFrameTime 0, so a random pose is picked at once and
				// then every 21 updates.
				setFrame((int)(Math.random() * 3));
			}
			
			if (time <= 0) {
				idleFrameTime = 0;
				state = STATE_WALK;
				time = getWalkTime();
			}
		} else {
			// Jumping and walking
			y2 += y2Speed;
			y2Speed += JUMP_SPEED_INC;
			// y2 is a negative offset above the ground, and clamping it at 0 means landing. A -3
			// hop reaches about -16.5 after 10 updates.
			if (y2 > 0) {
				y2 = 0;
			}
			if ((y2Speed < 0f) && (y2 < -6f)) {
				updateFramesInc(true);
			} else if (y2Speed > 2f) {
				updateFramesDec(true);
			}
			
			if (y2 < 0f) {
				// Walking by x

				// Force dir change when hit block
				if (!dirUpdated) {
					x += (dir == 0 ? SPEED : -SPEED);
				}
				
				if (dir == 0) {
					// The last test reads the cell under the far edge at ground level; no
					// collision block there means a drop lies ahead.
					if ((x + colliWidth > (levelConfig.levelLength - 1) * levelConfig.tileWidth) ||
						(levelConfig.getLevelBonusMapCell(x + colliWidth, y - 1) == levelConfig.monsterColliBlock) ||
						(Common.findArrayValue(levelConfig.monsterColliBlocks, levelConfig.getLevelMapCell(x + colliWidth, y - 1)) != -1) ||
						(Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell(x + colliWidth, y)) == -1)
						) {
						dirUpdated = true;
					}
				} else {
					if ((x - colliWidth < 0) ||
						(levelConfig.getLevelBonusMapCell(x - colliWidth, y - 1) == levelConfig.monsterColliBlock) ||
						(Common.findArrayValue(levelConfig.monsterColliBlocks, levelConfig.getLevelMapCell(x - colliWidth, y - 1)) != -1) ||
						(Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell(x - colliWidth, y)) == -1)
						) {
							dirUpdated = true;
					}
				}
			} else {
				//Check stop
				if (time <= 0) {
					// Walk time is checked only on the ground, so a walk spell can run a few
					// frames over while in the air.
					idleFrameTime = 0;
					state = STATE_IDLE;
					time = getIdleTime();
				} else {
					// After landing it waits 10 frames before the next hop; any pending turn is
					// applied at that takeoff.
					idleFrameTime--;
					if (idleFrameTime < 0) {
						if (dirUpdated) {
							dir = 1 - dir;
							dirUpdated = false;
						}
						y2Speed = -JUMP_SPEED;
						idleFrameTime = 10;
					}
				}
			}
		}
		
		// A landed monster whose own cell is not a collision block has no floor, so it dies.
		if ((y2 >= 0f) && (Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell(x, y)) == -1)) {
			lives = 0;
		}
		
		if (checkBulletCollision()) {
			kill();
		}
		
		if (checkHeroCollision()) {
			if ((game.hero.checkYSpeed >= 0f) && (game.hero.y < y + y2 - height / 2 + game.hero.checkYSpeed)) {
				game.hero.ySpeed = -Hero.MONSTER_JUMP_SPEED;
				kill();
			} else if ((game.hero.nonKillTime <= 0) && (nonKillTime <= 0)) {
				game.hero.kill();
			}
		}

		if (lives == 0) {
			addKillAnimation(DiesList.KIND_MONSTER);
		}
	}
	
	private boolean dirUpdated;
	
	private int state;
	private int time;
	private int idleFrameTime;
}
