/*
 * Shared base for level monsters and traps. It keeps an anchor (x, y), which acts as the
 * bottom-centre of the sprite, plus a float offset (x2, y2) that subclasses move, and builds the
 * bullet and hero hit boxes from their sum. Subclasses call update() first so that the short
 * invulnerability window opened by kill() counts down. They then move, test collisions through
 * Game and draw through redraw(), which blinks the sprite during that window and skips it when it
 * is off screen.
 */
package com.synelia.scenes.game.monsters;

import android.graphics.Canvas;

import com.synelia.GameManager;
import com.synelia.misc.AnimatedElement;
import com.synelia.scenes.game.Game;
import com.synelia.scenes.game.bullets.BulletsList;
import com.synelia.scenes.game.common.Hero;
import com.synelia.scenes.game.common.SceneResources;
import com.synelia.scenes.game.level.LevelConfig;

public class BaseMonster extends AnimatedElement {

	/**
	 * Number of updates after a hit during which bullets are ignored and redraw blinks the sprite.
	 */
	private static final int NON_KILL_TIME = 20;

	protected Game game;
	protected int x, y, width, height;
	protected boolean sourceSwapDir = false;
	protected int sourceId;
	protected int sourceFrame;
	protected int leyerId = 1;
	protected int lives;

	protected int dir;
	protected int nonKillTime;

	protected int colliWidth;
	protected int colliHeight;

	protected float x2, y2;
	protected float x2Speed; 
	protected float y2Speed;

	protected LevelConfig levelConfig;
	protected SceneResources sceneResources;

	public BaseMonster(Game game, int x, int y, int width, int height) {

		this.game = game;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;

		// colliWidth is a half-width measured from the centre; subclasses often narrow it after
		// calling this constructor.
		this.colliWidth = width / 2;
		this.colliHeight = height - 3;

		levelConfig = game.levelConfig;
		sceneResources = game.sceneResources;
	}

	public int getLayerId() {
		return leyerId;
	}

	protected boolean checkBulletCollision() {
		if (nonKillTime > 0)
			return false;

		// The box runs from the full sprite height above the anchor down to the anchor, and
		// colliWidth to each side of x + x2; only hero-owned bullets are checked.
		return game.checkBulletCollision(BulletsList.OWNER_HERO, (int) (x + x2 - colliWidth), (int) (y + y2 - height), (int) (x + x2 + colliWidth), (int) (y + y2));
	}

	protected boolean checkHeroCollision() {
		// The hero spans Hero.HEIGHT above his y and WIDTH_MONSTER_COLLI to each side of his x,
		// and the boxes must overlap strictly.
		return game.allowProcess() && !game.hero.die && 
				game.hero.x + Hero.WIDTH_MONSTER_COLLI > x + x2 - colliWidth && game.hero.x - Hero.WIDTH_MONSTER_COLLI < x + x2 + colliWidth &&
				game.hero.y > y + y2 - colliHeight && game.hero.y - Hero.HEIGHT < y + y2;
	}

	public void update() {
		if (nonKillTime > 0)
			nonKillTime--;
	}

	protected void kill() {
		if (nonKillTime <= 0) {
			nonKillTime = NON_KILL_TIME;
			// Lives can reach zero here, and subclasses react to lives == 0, so the hit sound
			// plays only for hits the monster survives.
			lives--;

			if (lives > 0) {
				game.resourcesManager.sounds.playSound(game.resourcesManager.sounds.soundHitMonster);
			}
		}
	}

	protected void addKillAnimation(int dieType) {
		game.attachDie(dieType, (int) (x + x2), (int) (y + y2 - height * 0.5));		
	}

	protected int getFrame() {
		// When both facings share one strip, dir 1 reads the second half; with totalFrames 4 and
		// currentFrame 2 it returns 6.
		return (sourceSwapDir && dir != 0 ? totalFrames : 0) + currentFrame; 
	}

	public void redraw(Canvas canvas) {		
		// nonKillTime / 2 % 2 shows the sprite at 0, 1, 4, 5 and hides it at 2, 3, 6, 7, so after
		// a hit sets it to 20 the sprite blinks in two-update steps.
		if (nonKillTime / 2 % 2 == 0 && x + x2 > game.levelX - width && x + x2 < GameManager.GAME_WIDTH + game.levelX + width)
			sceneResources.monSprites[sourceId].draw(canvas, (int) (x + x2 - game.levelX - width / 2), (int) (y + y2 - game.levelY - height), getFrame() + sourceFrame);
	}
}
