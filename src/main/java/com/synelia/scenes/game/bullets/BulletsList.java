/*
 * Fixed pool of live bullets: addBullet builds a bullet by kind into the first free slot, update
 * steps live ones and clears expired ones, redraw draws every occupied slot, and the check methods
 * query bullets by owner.
 */
package com.synelia.scenes.game.bullets;

import android.graphics.Canvas;

import com.synelia.scenes.game.Game;

public class BulletsList {
	
	public static final int OWNER_HERO = 0;
	
	public static final int KIND_LINEAR = 0;
	public static final int KIND_SPARKLE = 1;
	
	private Game game;
	
	/**
	 * When all ten slots are taken, or kind is unknown, addBullet discards the new bullet.
	 */
	private final int MAX_BULLETS_COUNT = 10;
	
	private IBullet[] bulletsList;

	public BulletsList(Game game) {
		super();
		this.game = game;
		bulletsList = new IBullet[MAX_BULLETS_COUNT];
	}
	
	public void addBullet(int owner, int kind, int x, int y, int dir) {
		IBullet b = null;
		switch (kind) {
		case KIND_LINEAR:
			b = new BulletLinear(game, owner, x, y, dir);
		break;
		case KIND_SPARKLE:
			b = new BulletSparkle(game, owner, x, y, dir);
		break;
		}
		if (b != null) {
			for (int i = 0; i < bulletsList.length; i++) {
				if (bulletsList[i] == null) {
					bulletsList[i] = b;
					break;
				}
			}
		}
	}
	
	public boolean checkBulletCollision(int owner, int bx, int by, int bw, int bh) {
		for (int i = 0; i < bulletsList.length; i++) {
			IBullet b = bulletsList[i];
			if (b != null) {
				if (b.getOwner() == owner) {
					// Returns on the first hit, so one call ends at most one bullet.
					if (b.checkCollision(bx, by, bw, bh)) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Expired bullets still count until update clears their slot.
	 */
	public boolean checkOwnerBullet(int owner) {
		for (int i = 0; i < bulletsList.length; i++) {
			IBullet b = bulletsList[i];
			if (b != null) {
				if (b.getOwner() == owner) {
					return true;
				}
			}
		}
		return false;
	}
	
	public void update() {
		for (int i = 0; i < bulletsList.length; i++) {
			IBullet b = bulletsList[i];
			if (b != null) {
				// A slot is freed only on the first update after the bullet's time reaches zero,
				// and that update does not step it.
				if (!b.allowRemove()) {
					b.update();
				}
				else {
					bulletsList[i] = null;
				}
			}
		}
	}
	
	public void redraw(Canvas g) {
		for (int i = 0; i < bulletsList.length; i++) {
			IBullet b = bulletsList[i];
			if (b != null) {
				b.redraw(g);
			}
		}
	}
}
