/*
 * Keeps the active monsters and hazards in an array of slots. addItem builds one from a kind code,
 * update clears finished ones and advances the rest, and redraw paints those of one layer per
 * call. Cleared slots become null and are reused by the next add, so array order is not spawn
 * order. When no slot is free, the array grows by exactly one.
 */
package com.synelia.scenes.game.monsters;

import android.graphics.Canvas;

import com.synelia.scenes.game.Game;

// Monsters list
public class MonstersList {
	public final static int KIND_JUMPING_GRAY = 0;
	public final static int KIND_JUMPING_BLUE = 1;
	public final static int KIND_BIRD = 2;
	public final static int KIND_FISH = 3;
	public final static int KIND_COCOS = 4;
	public final static int KIND_BOSS = 5;
	public final static int KIND_EGG = 6;
	public final static int KIND_STONE = 7;
	public final static int KIND_GROUND_NEDDLE = 8;
	public final static int KIND_DROP_DOWN_NEDDLE = 9;

	/**
	 * These values are compared with levelConfig.bossKind; a bossKind matching none of them yields
	 * no boss.
	 */
	public final static int BOSS_RUNNER = 1;	
	public final static int BOSS_BAT = 2;
	public final static int BOSS_WORM = 3;
	public final static int BOSS_BIRD = 4;
	public final static int BOSS_JUMPER = 5;
	
	public MonstersList(Game _game, int _count) {
		game = _game;
		
		monstersList = new IMonster[_count];
	}

	public void addItem(int _kind, int _x, int _y) {
		IMonster monster = null;
		
		switch (_kind) {
			case KIND_JUMPING_GRAY: monster = new MonsterJumping(game, 0, _x, _y); break;
			case KIND_JUMPING_BLUE: monster = new MonsterJumping(game, 1, _x, _y); break;
			// Cocos, egg and stone share one class, which branches on the kind it is given.
			case KIND_COCOS: case KIND_EGG: case KIND_STONE: monster = new MonsterApple(game, _kind, _x, _y); break;
			case KIND_BIRD: monster = new MonsterBird(game, _x, _y); break;
			case KIND_FISH: monster = new MonsterFish(game, _x, _y); break;
			case KIND_BOSS: monster = createBoss(_x, _y); break;
			case KIND_GROUND_NEDDLE: monster = new GroundNeddle(game, _x, _y); break;
			case KIND_DROP_DOWN_NEDDLE: monster = new DropDownNeedle(game, _x, _y); break;
		}

		// An unknown kind or boss leaves monster null, and the call then adds nothing.
		if (monster != null) {
			boolean placed = false;
			for (int i = 0; i < monstersList.length; i++) {
				if (monstersList[i] == null) {
					monstersList[i] = monster;
					placed = true;
					break;
				}
			}
			if (!placed) {
				// Growing by one means each add to a full list copies the whole array; with an
				// initial count of 0, the first add creates a one-slot array.
				IMonster [] tmpMonstersList = new IMonster [monstersList.length + 1];
				
				for (int i = 0; i < monstersList.length; i++) {
					tmpMonstersList[i] = monstersList[i];
				}
				tmpMonstersList[tmpMonstersList.length - 1] = monster;
				
				monstersList = tmpMonstersList;
			}
		}
	}
	
	private IMonster createBoss(int _x, int _y) {
		IMonster monster = null;

		switch(game.levelConfig.bossKind) {
			case BOSS_BAT: monster = new BossBat(game, _x, _y);
			break;
			case BOSS_WORM: monster = new BossWorm(game, _x, _y);
			break;
			case BOSS_BIRD: monster = new BossBird(game, _x, _y);
			break;
			case BOSS_RUNNER: monster = new BossRunner(game, _x, _y);
			break;
			case BOSS_JUMPER: monster = new BossJumper(game, _x, _y);
			break;
		}
		
		return monster;
	}
	
	public void update() {
		for (int i = 0; i < monstersList.length; i++) {
			IMonster monster = monstersList[i];
			if (monster != null) {
				// The removal test runs before update, so a monster that finished on its last
				// update is cleared without running again.
				if (monster.allowRemove()) {
					monstersList[i] = null;
				} else {
					monster.update();
				}
			}
		}
	}
	
	/**
	 * Counts the slots that hold monsters (not needles, fish or falling apples).
	 */
	public int getCount() {
		int count = 0;
		
		for (int i = 0; i < monstersList.length; i++) {
			if (monstersList[i] != null && monstersList[i].isMonster()) {
				count++;
			}
		}
		
		return count;
	}

	public void redraw(Canvas canvas, int _layerId) {
		for (int i = 0; i < monstersList.length; i++) {
			IMonster monster = monstersList[i];
			// It is called once per layer, so each monster is drawn only in the pass matching its
			// layer id.
			if ((monster != null) && (monster.getLayerId() == _layerId)) {
				monster.redraw(canvas);
			}
		}
	}

	private IMonster[] monstersList;
	private Game game;
}
