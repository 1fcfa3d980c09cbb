/*
 * Loads the sprites for the completed scene: the cloud strip, a bonus sprite split into 3 by 4
 * frames, a single-frame star, and a controls strip of four frames.
 */
package com.synelia.scenes.introCompleted;

import com.synelia.R;
import com.synelia.misc.ResourcesManager;
import com.synelia.misc.Sprite;

public class SceneResources {
	public Sprite clouds,bonusSprite,star,controlsMain;
	
	public SceneResources(ResourcesManager resourcesManager) {
		clouds=new Sprite(resourcesManager.getImage(R.drawable.clouds),1,1);		
		bonusSprite=new Sprite(resourcesManager.getImage(R.drawable.bonus02),3,4);
		star=new Sprite(resourcesManager.getImage(R.drawable.star01),1,1);
        controlsMain=new Sprite(resourcesManager.getImage(R.drawable.controls_main),4,1);
	}
}
