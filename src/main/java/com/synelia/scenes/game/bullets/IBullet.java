/*
 * Operations BulletsList calls on each stored bullet: owner, hit test, expiry, step, draw.
 */
package com.synelia.scenes.game.bullets;

import android.graphics.Canvas;

public interface IBullet {

	int getOwner();
	
	boolean checkCollision(int bx, int by, int bw, int bh);
	
	boolean allowRemove();
	
	void update();
	
	void redraw(Canvas g);
}
