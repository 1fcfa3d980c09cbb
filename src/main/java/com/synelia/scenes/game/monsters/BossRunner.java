/*
 * Boss that stands idle and then charges horizontally toward the hero's side until it meets a
 * blocking tile. It then bounces back stunned and returns to idle. While idle it shows a random
 * frame every 20 updates, the charge loops three frames for each direction, and the stun adds an
 * extra animation from the next sprite sheet drawn above it. During a charge any contact kills an
 * unprotected hero and shoves him along. Only while stunned can the hero stomp it and take a life.
 */
package com.synelia.scenes.game.monsters;

import android.graphics.Canvas;

import com.synelia.GameManager;
import com.synelia.misc.AnimatedElement;
import com.synelia.misc.Common;
import com.synelia.scenes.game.Game;
import com.synelia.scenes.game.common.Hero;
import com.synelia.scenes.game.die.DiesList;

public class BossRunner extends BaseMonster implements IMonster {

	private static final int  STATE_IDLE = 0;
	private static final int  STATE_RUN = 1;
	private static final int  STATE_SHOCK = 2;

	private static final int RUN_SPEED = 5; 
	
	private static final int IDLE_TIME = 50;
	private static final int SHOCK_TIME = 80;

	private int time;
	private int state;
	private int idleFrameTime;
	private AnimatedElement shockAnimation;

	public BossRunner(Game game, int x, int y) {
		super(game, x, y, 20, 23);

		sourceId = 4;
		lives = 10;

		colliHeight = 19;

		state = STATE_IDLE;
		time = IDLE_TIME;
		
		sourceSwapDir = true;
		
		shockAnimation = new AnimatedElement();
		shockAnimation.totalFrames = 3;
	}

	@Override
	public boolean allowRemove() {
		return lives == 0;
	}

	public boolean isMonster() {
		return true;
	}
	
	protected int getFrame() {
		// Charging right (dir 0) uses frames 4 to 6 and charging left uses 8 to 10; idle and stun
		// use currentFrame directly.
		if (state == STATE_RUN)
			return (dir == 1 ? 8 : 4) + currentFrame;
		
		return currentFrame; 
	}

	public void update() {
		super.update();

		time--;

		if (state == STATE_IDLE) {
			idleFrameTime--;
			if (idleFrameTime < 0) {
				idleFrameTime = 20;
				// Picks a random idle frame from 1 to 3.
				setFrame(1 + (int) (Math.random() * 3));
			}
			
			if (time <= 0) {
				// dir 0 charges right when the hero is to the right of the boss.
				dir = (game.hero.x > x + x2 ? 0 : 1);
				x2Speed = dir == 0 ? RUN_SPEED : -RUN_SPEED;
				idleFrameTime = 0;
				
				state = STATE_RUN;
				totalFrames = 3;
				setFrame(0);
			}
		} else {
			x2 += x2Speed;
			
			if (state == STATE_SHOCK) {
				// The knock-back decays by 10% per update: the -2.5 set at the wall is about -0.87
				// after 10 updates.
				x2Speed *= 0.9f;
				shockAnimation.updateFramesLoop();
				
				// Three updates into the stun, the impact frame set at the wall (7 or 11) gives
				// way to frame 0.
				if (time == SHOCK_TIME - 3)
					setFrame(0);
				
				if (time <= 0) {
					time = IDLE_TIME;
					state = STATE_IDLE;
					idleFrameTime = 0;
				}
			} else {
				updateFramesLoop();
				
				// The probe checks the tile one pixel above the anchor at the leading edge, x + x2
				// ± colliWidth, in the direction of the charge.
				if ((dir == 0 && (levelConfig.getLevelBonusMapCell((int)(x + x2 + colliWidth), y - 1) == levelConfig.monsterColliBlock || 
						Common.findArrayValue(levelConfig.monsterColliBlocks, levelConfig.getLevelMapCell((int)(x + x2 + colliWidth), y - 1)) != -1)) ||
						(dir == 1 && (levelConfig.getLevelBonusMapCell((int)(x + x2 - colliWidth), y - 1) == levelConfig.monsterColliBlock ||
						Common.findArrayValue(levelConfig.monsterColliBlocks, levelConfig.getLevelMapCell((int)(x + x2 - colliWidth), y - 1)) != -1))) {
					
					state = STATE_SHOCK;
					time = SHOCK_TIME;
					// Reverses the charge and halves it, so 5 becomes -2.5 for the bounce back.
					x2Speed *= -0.5f;					
					setFrame(dir == 0 ? 7 : 11);
				}				
			}
		}

		checkBulletCollision();

		boolean hitHero = false;
		if (checkHeroCollision()) {
			// A stomp counts only during STATE_SHOCK; in any other state, contact goes to the
			// branch that hurts the hero.
			if (state == STATE_SHOCK && game.hero.checkYSpeed >= 0 && game.hero.y < y + y2 - height / 2 + game.hero.checkYSpeed){
				game.hero.ySpeed = -Hero.MONSTER_JUMP_SPEED;
				kill();
			} else {	
				if (game.hero.nonKillTime <= 0 && nonKillTime <= 0)
					game.hero.kill();
				
				hitHero = true;
			}

			if (hitHero && state == STATE_RUN) {
				// The hero is shoved by 30% of the charge speed each update, which adds 1.5 per
				// update while running right, and the result is clamped to ±RUN_SPEED.
				game.hero.xSpeed += x2Speed * 0.3f;
				if (game.hero.xSpeed > RUN_SPEED) {
					game.hero.xSpeed = RUN_SPEED;
				} else if (game.hero.xSpeed < -RUN_SPEED) {
					game.hero.xSpeed = -RUN_SPEED;
				}
			}
		}

		if (lives == 0) {
			addKillAnimation(DiesList.KIND_BOSS);
		}
	}

	public void redraw(Canvas canvas) {
		super.redraw(canvas);
		
		if (state == STATE_SHOCK && x + x2 > game.levelX - width && x + x2 < GameManager.GAME_WIDTH + game.levelX + width)
			sceneResources.monSprites[sourceId + 1].draw(canvas, (int) (x + x2 - game.levelX - 14), (int) (y + y2 - game.levelY - height - 7), shockAnimation.currentFrame);
	}
}
