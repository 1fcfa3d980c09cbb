/*
 * Loads the level menu's sprites. These are a cloud strip, the level icon sheet drawn by level
 * index, the star sheet with 2 and 2 grid arguments whose frames 0 to 3 MenuLevels picks, and the
 * controls sheet used for the back button.
 */
package com.synelia.scenes.menuLevels;

import com.synelia.R;
import com.synelia.misc.ResourcesManager;
import com.synelia.misc.Sprite;

public class SceneResources {
    public Sprite clouds;
    public Sprite levelsIcons;
    public Sprite stars;
    public Sprite controlsMain;

    public SceneResources(ResourcesManager resourcesManager) {
        clouds = new Sprite(resourcesManager.getImage(R.drawable.clouds), 1, 1);
        levelsIcons = new Sprite(resourcesManager.getImage(R.drawable.levels_menu_icons), 5, 1);
        stars = new Sprite(resourcesManager.getImage(R.drawable.star03), 2, 2);
        controlsMain = new Sprite(resourcesManager.getImage(R.drawable.controls_main), 4, 1);
    }

}
