/*
 * Builds the sprites for the current level from images fetched through the game's resources
 * manager and exposes them as public fields that the topbar, water, death effects and other game
 * classes read. updateResources picks the tile, background and boss images from the level config
 * and loads every other sprite the same way on each call. Each call replaces every sprite array
 * with a new one, so the fields only ever hold what the latest call loaded.
 */
package com.synelia.scenes.game.common;

import com.synelia.R;
import com.synelia.misc.ResourcesManager;
import com.synelia.misc.Sprite;
import com.synelia.scenes.game.Game;
import com.synelia.scenes.game.monsters.MonstersList;

public class SceneResources {
	
	/**
	 * WaterAnimation draws its tiles from this sprite using the level's waterTileIndex minus one
	 * as the frame.
	 */
	public Sprite tilesSprite;
	public Sprite[] backgroundElements;
	public Sprite bonusSprite;
	public Sprite animatedBonusSprite;
	public Sprite bulletSprites[];
	public Sprite heroSprite;
	public Sprite monSprites[];
	public Sprite liftSprites[];
	public Sprite dieSprites[];
	public Sprite controlsSprite;
	public Sprite controlsSmallSprite;
	
	public Sprite background;
	public Sprite topbarPanel;
	public Sprite topbarIcons;
	public Sprite pauseButtons;
	public Sprite pauseIcons;
		
	/**
	 * Monster slots 0 to 3 hold regular monsters and slots 4 and 5 are reserved for the boss.
	 */
	private final int MONSTERS_SPRITES_COUNT = 6;
	private final int BULLETS_SPRITES_COUNT = 1;
	private final int LIFTS_SPRITES_COUNT = 1;
	/**
	 * One die sprite per death effect kind; DieHero uses index 0, DieMonster 1 and DieBoss 2 as
	 * their sourceId.
	 */
	private final int DIE_SPRITES_COUNT = 3;
	private final int BACKGROUND_SPRITES_COUNT = 1;
	
	private Game game;
	
	public SceneResources( Game game ) {
		this.game = game;
	}
		
	/**
	 * Reads game.resourcesManager and game.levelConfig, so both must be set on the Game before
	 * this is called.
	 */
	public void updateResources() {
		ResourcesManager manager = game.resourcesManager;
		
		// Source tiles sprite		
		switch ( game.levelConfig.tilesSrcIndex ) {
			// A tile index outside 1 to 3 matches no case, so tilesSprite keeps its earlier value,
			// which is null on the first call.
			case 1:
				tilesSprite = new Sprite( manager.getImage( R.drawable.tex01 ), 10, 8 );
			break;
			
			case 2:
				tilesSprite = new Sprite( manager.getImage( R.drawable.tex02 ), 10, 4 );
			break;
			
			case 3:
				tilesSprite = new Sprite( manager.getImage( R.drawable.tex03 ), 10, 3 );
			break;
			
		}

		// Backgrounds
		backgroundElements = new Sprite[ BACKGROUND_SPRITES_COUNT ];
		// The array is created just above, so a background id outside 1 to 4 leaves slot 0 null.
		switch ( game.levelConfig.backgroundId ) {
			case 1:
				backgroundElements[0] =  new Sprite( manager.getImage( R.drawable.bg0101 ), 1, 1 );
			break;
		
			case 2:
				backgroundElements[0] =  new Sprite( manager.getImage( R.drawable.bg0201 ), 1, 1 );
			break;
			
			case 3:
				backgroundElements[0] =  new Sprite( manager.getImage( R.drawable.bg0301 ), 1, 1 );
			break;
			
			case 4:
				backgroundElements[0] =  new Sprite( manager.getImage( R.drawable.bg0401 ), 1, 1 );
			break;
		}
					
		// Misc
		bonusSprite = new Sprite( manager.getImage( R.drawable.bonus02 ), 3, 4 );
		animatedBonusSprite = new Sprite( manager.getImage( R.drawable.bonus01 ), 3, 3 );
		heroSprite = new Sprite( manager.getImage( R.drawable.hero ), 6, 5 );
		
		bulletSprites = new Sprite[ BULLETS_SPRITES_COUNT ];
		bulletSprites[0] = new Sprite( manager.getImage( R.drawable.weap00 ), 3, 1 );
		
		// Monsters
		monSprites = new Sprite[ MONSTERS_SPRITES_COUNT ];
		monSprites[0] = new Sprite( manager.getImage( R.drawable.mon0101 ), 11, 2 );
		monSprites[1] = new Sprite( manager.getImage( R.drawable.mon0102 ), 8, 1 );
		monSprites[2] = new Sprite( manager.getImage( R.drawable.mon0103 ), 5, 1 );
		monSprites[3] = new Sprite( manager.getImage( R.drawable.mon0104 ), 2, 1 );
		
		// Every listed boss kind fills slot 4, but only the runner and the worm fill slot 5. For
		// the bat, bird and jumper, slot 5 stays null in the new array, and any other kind leaves
		// slot 4 null as well.
		switch ( game.levelConfig.bossKind ) {
			case MonstersList.BOSS_RUNNER:
				monSprites[4] = new Sprite( manager.getImage( R.drawable.boss0101 ), 4, 3 );
				monSprites[5] = new Sprite( manager.getImage( R.drawable.boss0102 ), 1, 3 );
			break;
			
			case MonstersList.BOSS_BAT:
				monSprites[4] = new Sprite( manager.getImage( R.drawable.boss0401 ), 2, 2 );
			break;
			
			case MonstersList.BOSS_WORM:
				monSprites[4] = new Sprite( manager.getImage( R.drawable.boss0201 ), 2, 1 );
				monSprites[5] = new Sprite( manager.getImage( R.drawable.boss0202 ), 1, 3 );
			break;
			
			case MonstersList.BOSS_BIRD:
				monSprites[4] = new Sprite( manager.getImage( R.drawable.boss0301 ), 4, 2 );
			break;

			case MonstersList.BOSS_JUMPER:
				monSprites[4] = new Sprite( manager.getImage( R.drawable.boss0501 ), 6, 1 );
			break;
		}
		
		liftSprites = new Sprite[ LIFTS_SPRITES_COUNT ];
		liftSprites[0] = new Sprite( manager.getImage( R.drawable.lift01 ), 2, 1 );

		dieSprites = new Sprite[ DIE_SPRITES_COUNT ];
		dieSprites[0] = new Sprite( manager.getImage( R.drawable.die01 ), 6, 1 );
		dieSprites[1] = new Sprite( manager.getImage( R.drawable.die02 ), 5, 1 );
		dieSprites[2] = new Sprite( manager.getImage( R.drawable.die03 ), 5, 1 );	
		
		// Topbar
		controlsSprite = new Sprite( manager.getImage( R.drawable.controls ), 5, 1 );
		controlsSmallSprite = new Sprite( manager.getImage( R.drawable.controls_small ), 4, 1 );
		topbarPanel = new Sprite( manager.getImage( R.drawable.topbar_panel ), 3, 1 );
		topbarIcons = new Sprite( manager.getImage( R.drawable.topbar_icons ), 6, 1 );
		pauseButtons = new Sprite( manager.getImage( R.drawable.menu_buttons ), 5, 1 );
		pauseIcons = new Sprite( manager.getImage( R.drawable.menu_icons ), 8, 1 );
	}
	
}
