/*
 * Bird that flies left or right at 2 pixels a frame, turning at the level edges or at
 * monster-blocking cells just ahead. A bullet hit or a stomp from above calls kill(). Any other
 * touch kills the hero unless either side still has nonKillTime left. When lives reach 0 a death
 * animation is added.
 */
package com.synelia.scenes.game.monsters;

import com.synelia.misc.Common;
import com.synelia.scenes.game.Game;
import com.synelia.scenes.game.common.Hero;
import com.synelia.scenes.game.die.DiesList;

// Flying bird
public class MonsterBird extends BaseMonster implements IMonster {
	private final static int SPEED = 2;
	
	public MonsterBird(Game _game, int _x, int _y) {
		super(_game, _x, _y, 14, 16);
		
		sourceId = 1;
		lives = 1;
		sourceSwapDir = true;
		totalFrames = 4;
		
		// Casting random()*2 to int gives 0 (moving right) or 1 (moving left) with equal odds.
		dir = (int)(Math.random() * 2);
	}

	public boolean allowRemove() {
		return (lives == 0);
	}
	
	public void update() {
		super.update();

		updateFramesRound();
	
		if (dir == 0) {
			x += SPEED;
			// It probes one row above y at colliWidth ahead; the right limit stops one full tile
			// short of the level end.
			if ((x + colliWidth > (levelConfig.levelLength - 1) * levelConfig.tileWidth) ||
				(levelConfig.getLevelBonusMapCell(x + colliWidth, y - 1) == levelConfig.monsterColliBlock) ||
				(Common.findArrayValue(levelConfig.monsterColliBlocks, levelConfig.getLevelMapCell(x + colliWidth, y - 1)) != -1)
				) {
				dir = 1;
			}
		} else {
			x -= SPEED;
			if ((x - colliWidth < 0) ||
				(levelConfig.getLevelBonusMapCell(x - colliWidth, y - 1) == levelConfig.monsterColliBlock) ||
				(Common.findArrayValue(levelConfig.monsterColliBlocks, levelConfig.getLevelMapCell(x - colliWidth, y - 1)) != -1)
				) {
					dir = 0;
			}
		}
		
		if (checkBulletCollision()) {
			kill();
		}
		
		if (checkHeroCollision()) {
			// A stomp needs the hero not rising and above the monster's middle, with checkYSpeed
			// as slack: for y + y2 = 100, height 16 and checkYSpeed 2, hero.y must be under 94.
			if ((game.hero.checkYSpeed >= 0f) && (game.hero.y < y + y2 - height / 2 + game.hero.checkYSpeed)) {
				game.hero.ySpeed = -Hero.MONSTER_JUMP_SPEED;
				kill();
			} else if ((game.hero.nonKillTime <= 0) && (nonKillTime <= 0)) {
				game.hero.kill();
			}			
		}
		
		if (lives == 0) {
			addKillAnimation(DiesList.KIND_MONSTER);
		}
	}
	
	public boolean isMonster() {
		return true;
	}
}
