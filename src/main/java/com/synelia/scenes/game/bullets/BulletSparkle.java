/*
 * Arcing bullet that starts moving up and sideways, then curves down as ySpeed grows while its
 * sideways speed decays; it stops on a solid cell and uses the same frames in both directions.
 */
package com.synelia.scenes.game.bullets;

import com.synelia.scenes.game.Game;

public class BulletSparkle extends BaseBullet implements IBullet {

	private static final int WIDTH = 7;
	private static final int HEIGHT = 7;
	private static final int FRAMES = 3;
	
	private static final int SPEED_X = 5;
	private static final float SPEED_X_DEC = 0.1f;
	private static final int SPEED_Y = -1;
	private static final float SPEED_Y_INC = 0.2f;
	private static final int SPEED_Y_MAX = 1;
	
	private float ySpeed = SPEED_Y;
	private float xSpeed = SPEED_X;
	
	public BulletSparkle(Game game, int owner, int posx, int posy, int direction) {
		super(game, owner);
		x = posx;
		y = posy;
		dir = direction;
		
		width = WIDTH;
		height = HEIGHT;
		sourceId = 0;
		
		totalFrames = FRAMES;
	}

	@Override
	public void update() {
		super.update();
		
		updateFramesLoop();
		
		// Speeds change before the move, so the first step uses 4.9 across and -0.8 vertically;
		// ySpeed climbs 0.2 per update until it is no longer below 1, and by the 30th update
		// xSpeed is near 2.
		if (ySpeed < SPEED_Y_MAX) {
			ySpeed += SPEED_Y_INC;
		}
		if (xSpeed > 0) {
			xSpeed -= SPEED_X_DEC;
		}
		else {
			xSpeed = 0;
		}
		
		x += dir == 0 ? xSpeed : -xSpeed;
		y += ySpeed;
		
		if (checkLevelCollision()) {
			time = 0;
		}
	}
}
