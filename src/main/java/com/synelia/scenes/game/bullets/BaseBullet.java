/*
 * Shared projectile logic: subclasses set position, size, direction and sprite in their
 * constructors, and BulletsList calls update, checkCollision and redraw on them each frame. A
 * bullet expires after its lifetime of updates, or sooner when a hit or a wall zeroes time.
 */
package com.synelia.scenes.game.bullets;

import android.graphics.Canvas;

import com.synelia.GameManager;
import com.synelia.misc.AnimatedElement;
import com.synelia.misc.Common;
import com.synelia.misc.Sprite;
import com.synelia.scenes.game.Game;
import com.synelia.scenes.game.common.SceneResources;
import com.synelia.scenes.game.level.LevelConfig;

public class BaseBullet extends AnimatedElement {

	protected int sourceId;
	protected int sourceFrame;
	protected boolean sourceSwapDir;
	
	protected Game game;
	protected int owner;
	protected LevelConfig levelConfig;
	protected SceneResources sceneResources;
	
	protected float x, y;
	protected int width, height, dir;
	
	/**
	 * update subtracts one per call, so a bullet gets 30 steps before allowRemove holds.
	 */
	private int DEFAULT_EXPIRATION_TIME = 30;
	protected int time;

	public BaseBullet(Game game, int owner) {
		super();
		this.game = game;
		this.owner = owner;
		levelConfig = game.levelConfig;
		sceneResources = game.sceneResources;
		time = DEFAULT_EXPIRATION_TIME;
	}
	
	public int getOwner() {
		return owner;
	}
	
	public boolean checkCollision(int bx, int by, int bw, int bh) {
		// bw and bh act as right and bottom edges, not sizes, and a point exactly on an edge
		// misses.
		if (x > bx && x < bw && y > by && y < bh) {
			time = 0;
			return true;
		}
		else {
			return false;
		}
	}
	
	public boolean allowRemove() {
		return time <= 0;
	}
	
	public void update() {
		time--;
	}
	
	protected int getFrame() {
		// With sourceSwapDir set and a non-zero direction, the frame comes from the second block
		// of totalFrames frames.
		return ((sourceSwapDir && dir != 0) ? totalFrames : 0) + currentFrame;
	}
	
	protected boolean checkLevelCollision() {
		// The bullet's centre point hits the level when its map cell index is found in
		// fullColliBlocks.
		int cindex = levelConfig.getLevelMapCell((int)x, (int)y);
		int coll = Common.findArrayValue(levelConfig.fullColliBlocks, cindex);
		if (coll != -1) {
			return true;
		}
		return false;
	}
	
	public void redraw(Canvas g) {
		// Culled only horizontally; x and y are the centre, hence the half-size offsets when
		// drawing.
		if (x <= game.levelX - width || x >= game.levelX + GameManager.GAME_WIDTH + width) {
			return;
		}
		
		Sprite s = sceneResources.bulletSprites[sourceId];
		s.draw(g, (int)(x - game.levelX - width*0.5), (int)(y - game.levelY - height*0.5), getFrame() + sourceFrame);
	}
}
