/*
 * Loads the game-over sprites: the cloud strip as a single frame and the hero image split into
 * three frames across.
 */
package com.synelia.scenes.introGameOver;

import com.synelia.R;
import com.synelia.misc.ResourcesManager;
import com.synelia.misc.Sprite;

public class SceneResources {
	public Sprite clouds,hero;
	
	public SceneResources(ResourcesManager resourcesManager) {
		clouds=new Sprite(resourcesManager.getImage(R.drawable.clouds),1,1);		
		hero=new Sprite(resourcesManager.getImage(R.drawable.gover),3,1);
	}
}
