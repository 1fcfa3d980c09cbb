/*
 * Boss that patrols left and right along its anchor row and periodically dives at the hero. While
 * idle it walks x and turns at level edges or blocking tiles. When a random timer ends, it aims
 * its x2/y2 offset at the hero's position relative to the anchor, and after ATTACK_TIME it aims
 * the offset back at (0, 0). The offset moves every update until it is within one step of its
 * target. The hero can stomp it from above, and any other contact kills an unprotected hero.
 */
package com.synelia.scenes.game.monsters;

import com.synelia.misc.Common;
import com.synelia.scenes.game.Game;
import com.synelia.scenes.game.common.Hero;
import com.synelia.scenes.game.die.DiesList;

public class BossBat extends BaseMonster implements IMonster {

	private static final int  STATE_IDLE = 0;
	private static final int  STATE_ATTACK = 1;
	
	private static final int SPEED = 2; 
	private static final int ATTACK_SPEED = 5; 
	
	private static final int IDLE_TIME = 100; 
	private static final int IDLE_TIME_MAX = 150; 
	private static final int ATTTACK_TIME = 50; 
	
	private float x2Target, y2Target;
	private int state;

	private int time;
	
	public BossBat(Game game, int x, int y) {
		super(game, x, y, 41, 15);
		sourceId = 4;
		lives = 10;

		totalFrames = 2;
		frameSpeed = 0.2f;
		
		state = STATE_IDLE;
		time = getIdleTime();
		
		dir = (int)(Math.random() * 2d);
		colliWidth = 7;
	}
	
	@Override
	public boolean allowRemove() {
		return lives == 0;
	}
	
	public boolean isMonster() {
		return true;
	}

	private int getIdleTime() {
		// Gives 100 to 149 updates: IDLE_TIME plus up to 50 more at random, truncated.
		return (int)(IDLE_TIME + (IDLE_TIME_MAX - IDLE_TIME) * Math.random());
	}

	private void setDirection(float x2diff, float y2diff) {
		x2Target = x2diff;
		y2Target = y2diff;

		// The step points from the current offset toward the target at ATTACK_SPEED; a target 30
		// right and 40 below from (0, 0) gives speeds (3, 4).
		float angle = (float) Math.atan2(y2Target - y2, x2Target - x2);
		x2Speed = (float) Math.cos(angle) * ATTACK_SPEED;
		y2Speed = (float) Math.sin(angle) * ATTACK_SPEED;		
	}
	
	protected int getFrame() {
		// Idle uses frames 0 and 1 and attack uses 2 and 3, because totalFrames is 2.
		return (state == STATE_IDLE ? 0 : 2) + currentFrame; 
	}
	
	public void update() {
		super.update();
		updateFramesLoop();

		time--;
		
		if (state == STATE_IDLE) {
			if (dir == 0) {
				x += SPEED;
				// The bat turns when its leading edge passes the last tile column, meets the
				// bonus-map blocker, or meets a tile listed in monsterColliBlocks, probing one
				// pixel above the anchor.
				if (x + colliWidth > (levelConfig.levelLength - 1) * levelConfig.tileWidth || 
						levelConfig.getLevelBonusMapCell(x + colliWidth, y - 1) == levelConfig.monsterColliBlock || 
						Common.findArrayValue(levelConfig.monsterColliBlocks, levelConfig.getLevelMapCell(x + colliWidth, y - 1)) != -1) {
					dir = 1;
				}

			} else {
				x -= SPEED;
				if (x - colliWidth < 0 || 
						levelConfig.getLevelBonusMapCell(x - colliWidth, y - 1) == levelConfig.monsterColliBlock ||
						Common.findArrayValue(levelConfig.monsterColliBlocks, levelConfig.getLevelMapCell(x - colliWidth, y - 1)) != -1) {
					dir = 0;
				}
			}

			
			if (time < 0) {
				time = ATTTACK_TIME;
				state = STATE_ATTACK;
				
				setDirection(game.hero.x - x, game.hero.y - y);
			}
		} else if (state == STATE_ATTACK) {
			if (time < 0) {
				time = getIdleTime();
				state = STATE_IDLE;
				
				setDirection(0, 0);
			}
		}
		
		// The offset moves only while it is farther than one step from the target, so it can stop
		// up to ATTACK_SPEED short instead of overshooting back and forth.
		if (Common.distance(x2, y2, x2Target, y2Target) > ATTACK_SPEED) {
			x2 += x2Speed;
			y2 += y2Speed;
		}
		
		if (checkBulletCollision()) {
			kill();
		}
		
		if (checkHeroCollision()) {
			// A stomp needs the hero to be level or falling and his feet above the bat's vertical
			// middle, allowing for this update's fall; it bounces him and costs a life.
			if (game.hero.checkYSpeed >= 0 && game.hero.y < y + y2 - height / 2 + game.hero.checkYSpeed){
				game.hero.ySpeed = -Hero.MONSTER_JUMP_SPEED;
				kill();
			} else {	
				if (game.hero.nonKillTime <= 0 && nonKillTime <= 0)
					game.hero.kill();				
			}
		}
		
		// allowRemove reports true at the same lives == 0 condition.
		if (lives == 0) {
			addKillAnimation(DiesList.KIND_BOSS);
		}
	}
}
