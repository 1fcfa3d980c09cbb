/*
 * Holds one level's settings plus two tile grids (terrain and bonus), stored row first, and maps
 * pixel coordinates onto grid cells for reads and writes. resetLevel sizes both grids from
 * levelHeight and levelLength, so those must be set before it runs, and tileWidth and tileHeight
 * must be set before any cell access. Points outside the level read as 0, and writes there are
 * ignored.
 */
package com.synelia.scenes.game.level;

public class LevelConfig
{
	public int[] levelFeatures;
	public int levelTime;
	public int levelHeight;
	public int levelLength;
	public int tilesSrcIndex;
	public int backgroundId;
	public int[] backgroundColors;
	public int waterTileIndex;
	public int heroTileIndex;
	public int bonusTileIndex;
	public int randomBonusCount;
	public int animatedBonusCount;
	public int[] bonusKind;

	public int monsterTileIndex;
	public int monstersCount;
	public int[] monstersKind;

	public int liftTileIndex;
	public int liftsCount;
	public int[] liftsKind;

	public int tileWidth;
	public int tileHeight;
	public int bonusWidth = 14;
	public int bonusHeight = 14;
	
	public int bossKind;
	
	public int[] fullColliBlocks;
	public int[] colliBlocks;
	public int[] monsterColliBlocks;
	public int[] liftColliBlocks;
	
	public int[] iceBlocks;
	public int[] cloudsBlocks;
	public int[] jumperBlocks;
	public int[] crashBlocks;
	public int[] dieBlocks;
	public int[] animBlocks;
	public int[] animValuesBlocks;

	public int monsterColliBlock;
	public int liftColliBlock;
	
	public int[][] levelMap;
	public int[][] levelBonusMap;
	
	public boolean bonusMode;

	public int getLevelMapCell(int x, int y)
	{
		// The bounds are in pixels, grid size times tile size: with tileWidth 16 and levelLength
		// 100, x 1599 reads column 99 while x 1600 returns 0. Negatives are rejected before
		// dividing because integer division turns -5 / 16 into 0, which would wrongly hit column
		// 0.
		if (y < 0 || y >= levelHeight * tileHeight || x < 0 || x >= levelLength * tileWidth) { return 0; }
		return levelMap[y / tileHeight][x / tileWidth];
	}

	public int getLevelBonusMapCell(int x, int y)
	{
		if (y < 0 || y >= levelHeight * tileHeight || x < 0 || x >= levelLength * tileWidth) { return 0; }
		return levelBonusMap[y / tileHeight][x / tileWidth];
	}

	public void setLevelMapCell(int x, int y, int value)
	{
		if (y < 0 || y >= levelHeight * tileHeight || x < 0 || x >= levelLength * tileWidth) { return; }
		levelMap[y / tileHeight][x / tileWidth] = value;
	}

	public void setLevelBonusMapCell(int x, int y, int value)
	{
		if (y < 0 || y >= levelHeight * tileHeight || x < 0 || x >= levelLength * tileWidth) { return; }
		levelBonusMap[y / tileHeight][x / tileWidth] = value;
	}

	public void resetLevel()
	{
		// Builds new zero-filled grids rather than clearing the old ones, so any earlier row array
		// stays as it was.
		levelMap = new int[levelHeight][];
		levelBonusMap = new int[levelHeight][];
		for (int y = 0; y < levelHeight; y++)
		{
			levelMap[y] = new int[levelLength];
			levelBonusMap[y] = new int[levelLength];
			for (int x = 0; x < levelLength; x++)
			{
				levelMap[y][x] = 0;
				levelBonusMap[y][x] = 0;
			}
		}
	}
}
