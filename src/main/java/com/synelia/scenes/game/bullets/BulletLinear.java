/*
 * Straight bullet moving SPEED pixels per update, right when dir is 0 and left otherwise, drawn
 * with the swapped frame block when facing left.
 */
package com.synelia.scenes.game.bullets;

import com.synelia.scenes.game.Game;

public class BulletLinear extends BaseBullet implements IBullet {

	private static final int WIDTH = 13;
	private static final int HEIGHT = 7;
	private static final int SPEED = 6;
	
	public BulletLinear(Game game, int owner, int posx, int posy, int direction) {
		super(game, owner);
		x = posx;
		y = posy;
		dir = direction;
		
		width = WIDTH;
		height = HEIGHT;
		sourceSwapDir = true;
		sourceId = 0;
	}
	
	@Override
	public void update() {
		super.update();
		// Over its 30-update lifetime it covers at most 180 pixels, unless a solid cell ends it
		// first.
		x += dir == 0 ? SPEED : -SPEED;
		
		if (checkLevelCollision()) {
			time = 0;
		}
	}

}
