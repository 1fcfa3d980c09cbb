/*
 * Fills a shared LevelConfig from two resources, reading one value at a time in a fixed order.
 * loadLevel reads the level header and both grids. Only when it read a positive tile config id
 * does it call loadLevelConfig and then remap the bonus cells, because the remap uses
 * bonusTileIndex and the bonus counts from that config. A read or parse failure is printed and
 * ends that read, and fields already set keep their values.
 */
package com.synelia.scenes.game.level;

import com.synelia.misc.Common;
import com.synelia.misc.ResourcesManager;

import java.io.InputStream;

public class LevelLoader
{
	private ResourcesManager resourcesManager;
	private LevelConfig levelConfig;

	// constructor
	public LevelLoader(ResourcesManager resourcesManager, LevelConfig levelConfig)
	{
        this.resourcesManager = resourcesManager;
		this.levelConfig = levelConfig;
	}

	// load data from file
	public void loadLevel(int level, int subLevel)
	{
		int tilesCfgId = 0;
        // Single-digit level numbers get a leading zero: level 3, sub-level 2 opens
        // "raw/level03_2", and level 12, sub-level 1 opens "raw/level12_1". The stream is closed
        // on success and on failure.
        try (InputStream resource = resourcesManager.openInputStream("raw/level" + (level > 9 ? "" : "0") + level + "_" + subLevel))
		{
            // Each readString call takes the next value, so these reads must follow the resource's
            // order exactly. If this first value fails, tilesCfgId stays 0 and the config load and
            // bonus remap below are skipped.
            tilesCfgId = Integer.parseInt(Common.readString(resource));
            levelConfig.levelFeatures = Common.strToIntArr(Common.readString(resource));
            levelConfig.levelTime = Integer.parseInt(Common.readString(resource));
            levelConfig.levelHeight = Integer.parseInt(Common.readString(resource));
            levelConfig.levelLength = Integer.parseInt(Common.readString(resource));
            levelConfig.backgroundColors = Common.strToIntArr(Common.readString(resource), 16);
            levelConfig.backgroundId = Integer.parseInt(Common.readString(resource));
            levelConfig.waterTileIndex = Integer.parseInt(Common.readString(resource));
            levelConfig.bossKind = Integer.parseInt(Common.readString(resource));

            // Must run after height and length are read, since it sizes the grids from them. Each
            // row is then replaced by the parsed array, so a row has whatever length the resource
            // gives it.
            levelConfig.resetLevel();
            for (int y = 0; y < levelConfig.levelHeight; y++)
            {
                levelConfig.levelMap[y] = Common.strToIntArr(Common.readString(resource));
            }
            // Bonus rows come after all terrain rows in the stream.
            for (int y = 0; y < levelConfig.levelHeight; y++)
			{
				levelConfig.levelBonusMap[y] = Common.strToIntArr(Common.readString(resource));
			}
        }
		catch (Exception e)
		{
			System.out.println(e);
		}
		if (tilesCfgId > 0)
		{
			loadLevelConfig(tilesCfgId);

            // fill bonuses
			int result;
            for (int y = 0; y < levelConfig.levelHeight; y++)
            for (int x = 0; x < levelConfig.levelLength; x++)
            {
            	result = levelConfig.levelBonusMap[y][x];
            	// Accepts tiles from bonusTileIndex through bonusTileIndex + animatedBonusCount
            	// and turns them into 1-based numbers. With index 40 and 3 animated, 40 becomes 1
            	// and 42 becomes 3. 43 becomes 4, which exceeds 3, so it gains a random offset
            	// from 0 to randomBonusCount - 1. Other values are left unchanged.
            	if (result >= levelConfig.bonusTileIndex	&& result < levelConfig.bonusTileIndex + 1 + levelConfig.animatedBonusCount)
            	{
            		result -= (levelConfig.bonusTileIndex - 1);
            		if (result > levelConfig.animatedBonusCount)
            		{
            			result += (int) (levelConfig.randomBonusCount * Math.random());
            		}
            		levelConfig.levelBonusMap[y][x] = result;
            	}
            }
		}
	}

	// load data from file
	public void loadLevelConfig(int tilesCfgId)
	{
		// The same zero padding applies here: id 7 opens "raw/conf07".
		try (InputStream resource = resourcesManager.openInputStream("raw/conf" + (tilesCfgId > 9 ? "" : "0") + tilesCfgId))
		{
            levelConfig.tilesSrcIndex = Integer.parseInt(Common.readString(resource));
            levelConfig.tileWidth = Integer.parseInt(Common.readString(resource));
            levelConfig.tileHeight = Integer.parseInt(Common.readString(resource));
			levelConfig.heroTileIndex = Integer.parseInt(Common.readString(resource));
            levelConfig.bonusTileIndex = Integer.parseInt(Common.readString(resource));
			levelConfig.randomBonusCount = Integer.parseInt(Common.readString(resource));
			levelConfig.animatedBonusCount = Integer.parseInt(Common.readString(resource));
			levelConfig.bonusKind = Common.strToIntArr(Common.readString(resource));

            levelConfig.monsterTileIndex = Integer.parseInt(Common.readString(resource));
			levelConfig.monstersCount = Integer.parseInt(Common.readString(resource));
			levelConfig.monstersKind = Common.strToIntArr(Common.readString(resource));

			levelConfig.liftTileIndex = Integer.parseInt(Common.readString(resource));
			levelConfig.liftsCount = Integer.parseInt(Common.readString(resource));
			levelConfig.liftsKind = Common.strToIntArr(Common.readString(resource));
            
			// The tile-kind lists and the two single marker values are read in this fixed order
			// after the bonus, monster and lift settings.
			levelConfig.fullColliBlocks = Common.strToIntArr(Common.readString(resource));
			levelConfig.colliBlocks = Common.strToIntArr(Common.readString(resource));
            levelConfig.monsterColliBlocks = Common.strToIntArr(Common.readString(resource));
            levelConfig.monsterColliBlock = Integer.parseInt(Common.readString(resource));
            levelConfig.liftColliBlocks = Common.strToIntArr(Common.readString(resource));
            levelConfig.liftColliBlock = Integer.parseInt(Common.readString(resource));

			levelConfig.iceBlocks = Common.strToIntArr(Common.readString(resource));
			levelConfig.cloudsBlocks = Common.strToIntArr(Common.readString(resource));
			levelConfig.jumperBlocks = Common.strToIntArr(Common.readString(resource));
			levelConfig.crashBlocks = Common.strToIntArr(Common.readString(resource));
			levelConfig.dieBlocks = Common.strToIntArr(Common.readString(resource));
			levelConfig.animBlocks = Common.strToIntArr(Common.readString(resource));
			levelConfig.animValuesBlocks = Common.strToIntArr(Common.readString(resource));
            }
		catch (Exception e)
		{
			System.out.println(e);
		}
	}
}
