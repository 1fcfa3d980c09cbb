/*
 * Boss that flies left and right along its anchor row and spawns an egg monster at its own
 * position on a fixed timer. Turning uses the same level-edge and blocking-tile probes as the
 * other patrolling bosses. Bullets cost it lives, and contact kills an unprotected hero without
 * any stomp check.
 */
package com.synelia.scenes.game.monsters;

import com.synelia.misc.Common;
import com.synelia.scenes.game.Game;
import com.synelia.scenes.game.die.DiesList;

public class BossBird extends BaseMonster implements IMonster  {

	private static final int DROP_EGG_TIME = 50; 
	
	private static final int SPEED = 2; 
	
	private int time;
	
	public BossBird(Game game, int x, int y) {
		super(game, x, y, 21, 17);
		
		sourceId = 4;
		lives = 10;

		// The strip holds both facings, so dir 1 draws frames offset by totalFrames.
		sourceSwapDir = true;
		
		totalFrames = 4;
		time = DROP_EGG_TIME;

		// A random start: dir 0 moves right and 1 moves left.
		dir = (int)(Math.random() * 2d);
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
		updateFramesRound();

		if (dir == 0) {
			x += SPEED;
			// The probe sits one pixel above the anchor at the leading edge, x ± colliWidth.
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
		
		time--;
		if (time < 0) {
			time = DROP_EGG_TIME;
			// Drops an egg from its current position every DROP_EGG_TIME + 1 updates.
			game.addMonster(MonstersList.KIND_EGG, x, y);
		}

		if (checkBulletCollision()) {
			kill();
		}
		
		if (checkHeroCollision() && game.hero.nonKillTime <= 0) {
			game.hero.kill();
		}

		if (lives == 0) {
			addKillAnimation(DiesList.KIND_BOSS);
		}
	}
}
