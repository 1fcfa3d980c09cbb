/*
 * Loads the cloud strip image as a one-by-one frame sprite, which the about scene tiles along the
 * bottom.
 */
package com.synelia.scenes.introAbout;

import com.synelia.R;
import com.synelia.misc.ResourcesManager;
import com.synelia.misc.Sprite;

public class SceneResources {
	public Sprite clouds;
	
	public SceneResources(ResourcesManager resourcesManager) {
		clouds=new Sprite(resourcesManager.getImage(R.drawable.clouds),1,1);
	}
}
