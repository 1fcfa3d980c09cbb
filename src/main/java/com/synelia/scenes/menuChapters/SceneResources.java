/*
 * Loads the chapter menu's sprites for each scene instance. These are a cloud strip, the chapter
 * icon sheet with 5 and 1 as grid arguments for the five chapters drawn by index, the badge
 * border, a single star, and the controls sheet that MenuChapters draws at frame 1 as its back
 * button.
 */
package com.synelia.scenes.menuChapters;

import com.synelia.R;
import com.synelia.misc.ResourcesManager;
import com.synelia.misc.Sprite;

public class SceneResources {

    public Sprite clouds;
    public Sprite chaptersIcons;
    public Sprite border;
    public Sprite star;
    public Sprite controlsMain;

    public SceneResources(ResourcesManager resourcesManager) {
        clouds = new Sprite(resourcesManager.getImage(R.drawable.clouds), 1, 1);
        chaptersIcons = new Sprite(resourcesManager.getImage(R.drawable.levels_menu_chapters), 5, 1);
        border = new Sprite(resourcesManager.getImage(R.drawable.levels_menu_border), 1, 1);
        star = new Sprite(resourcesManager.getImage(R.drawable.star02), 1, 1);
        controlsMain = new Sprite(resourcesManager.getImage(R.drawable.controls_main), 4, 1);
    }

}
