/*
 * Boss that hides underground and repeatedly emerges at the hero's current x. Its offset y2 runs
 * from height, fully buried, hidden and harmless, down to 0, fully out. groundY moves an extra
 * ground sprite from the next sheet, which is hidden at GROUND_HEIGHT. When the idle timer ends,
 * the boss jumps to the hero's x. The ground sprite rises first, then the worm climbs out, and on
 * leaving it writes 1 into the bonus map. While idle it sinks back, then the ground sprite
 * follows.
 */
package com.synelia.scenes.game.monsters;

import android.graphics.Canvas;

import com.synelia.GameManager;
import com.synelia.misc.AnimatedElement;
import com.synelia.scenes.game.Game;
import com.synelia.scenes.game.die.DiesList;

public class BossWorm extends BaseMonster implements IMonster {

	private static final int  STATE_IDLE = 0;
	private static final int  STATE_ACTIVE = 1;
	
	private static final int GROUND_HEIGHT = 11; 
	private static final int IDLE_TIME = 60;
	private static final int ACTIVE_TIME = 100;
	
	private static final int UP_SPEED = 2; 
	
	private int time;
	private int state;
	private float groundY;
	private AnimatedElement groundAnimation;
	
	public BossWorm(Game game, int x, int y) {
		super(game, x, y, 19, 27);
		sourceId = 4;
		lives = 10;

		// The boss reports layer 0 through getLayerId instead of the base default of 1.
		leyerId = 0;

		totalFrames = 2;
		// It starts fully buried with the ground sprite hidden.
		y2 = height;
		groundY = GROUND_HEIGHT;

		state = STATE_IDLE;
		time = IDLE_TIME;
		
		groundAnimation = new AnimatedElement();
		groundAnimation.totalFrames = 3;
	}

	@Override
	public boolean allowRemove() {
		return lives == 0;
	}

	public boolean isMonster() {
		return true;
	}

	public void update() {
		super.update();
		updateFramesLoop();
		groundAnimation.updateFramesLoop();

		time--;

		if (state == STATE_IDLE) {
			if (y2 < height) {
				y2 += UP_SPEED;
			} else if (groundY < GROUND_HEIGHT){
				// At 0.5 per update, the ground sprite takes 22 updates to sink from 0 to
				// GROUND_HEIGHT.
				groundY += UP_SPEED / 4f;
			}

			if (time <= 0) {
				// The anchor jumps to the hero while the worm is still buried, so the move is not
				// seen.
				x = (int)game.hero.x;
				
				state = STATE_ACTIVE;
				time = ACTIVE_TIME;
			}			
		} else if (state == STATE_ACTIVE) {
			if (groundY > 0) {
				// The ground sprite rises first (22 updates), then the worm climbs 2 px per update
				// (about 14 updates), so it is fully out about 36 updates into ACTIVE_TIME.
				groundY -= UP_SPEED / 4f;
			} else if (y2 > 0) {
				y2 -= UP_SPEED;
			} else {
				y2 = 0;
			}
			
			if (time <= 0) {
				// Writes 1 into the bonus-map cell one tile above the anchor.
				levelConfig.setLevelBonusMapCell(x, y - levelConfig.tileHeight, 1);
				
				state = STATE_IDLE;
				time = IDLE_TIME;
			}
		}
		
		// While fully buried (y2 == height), bullets pass and contact is harmless.
		if (y2 < height && checkBulletCollision()) {
			kill();
		}

		if (y2 < height && game.hero.nonKillTime <= 0 && checkHeroCollision()) {
			game.hero.kill();				
		}

		if (lives == 0) {
			addKillAnimation(DiesList.KIND_BOSS);
		}
	}

	public void redraw(Canvas canvas) {
		if (y2 < height)
			super.redraw(canvas);	

		// x alone decides visibility, because this boss never changes x2.
		if (groundY < GROUND_HEIGHT && x > game.levelX - width && x < GameManager.GAME_WIDTH + game.levelX + width)
			sceneResources.monSprites[sourceId + 1].draw(canvas, (int) (x + x2 - game.levelX - 13), (int) (y + groundY - game.levelY - GROUND_HEIGHT + 1), groundAnimation.currentFrame);
	}
}
