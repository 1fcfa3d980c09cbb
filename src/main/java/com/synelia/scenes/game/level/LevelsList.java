/*
 * Owns a LevelLoader over a shared LevelConfig and turns zero-based indices into one-based
 * numbers, so 0, 0 loads "raw/level01_1".
 */
package com.synelia.scenes.game.level;

import com.synelia.misc.ResourcesManager;

public class LevelsList
{
	private LevelLoader levelLoader;
	public LevelConfig levelConfig;

	// constructor
	public LevelsList(ResourcesManager resourcesManager, LevelConfig levelConfig)
	{
		this.levelConfig = levelConfig;
		levelLoader = new LevelLoader(resourcesManager, levelConfig);
	}

	// load level
	public void loadLevel(int indexLevel, int indexSubLevel)
	{
		levelLoader.loadLevel(indexLevel + 1, indexSubLevel + 1);
	}
}
