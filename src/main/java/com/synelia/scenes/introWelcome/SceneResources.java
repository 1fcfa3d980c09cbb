/*
 * Loads the intro scene's sprites for each scene instance: a single-frame cloud strip and border,
 * and the intro image with 4 and 1 as its grid arguments, giving the four pages IntroWelcome draws
 * by frame.
 */
package com.synelia.scenes.introWelcome;

import com.synelia.R;
import com.synelia.misc.ResourcesManager;
import com.synelia.misc.Sprite;

public class SceneResources {

	public Sprite clouds;
	public Sprite intro;
	public Sprite border;

	public SceneResources(ResourcesManager resourcesManager) {
		clouds = new Sprite(resourcesManager.getImage(R.drawable.clouds), 1, 1);
		intro = new Sprite(resourcesManager.getImage(R.drawable.intro), 4, 1);
		border = new Sprite(resourcesManager.getImage(R.drawable.levels_menu_border), 1, 1);
	}

}
