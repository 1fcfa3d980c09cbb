/*
 * Loads the ending scene's cloud, picture and border images as Sprite objects once, when the scene
 * is constructed.
 */
package com.synelia.scenes.introTheEnd;

import com.synelia.R;
import com.synelia.misc.ResourcesManager;
import com.synelia.misc.Sprite;

public class SceneResources {
    public Sprite clouds;
    public Sprite intro;
    public Sprite border;

    public SceneResources(ResourcesManager resourcesManager) {
        clouds = new Sprite(resourcesManager.getImage(R.drawable.clouds), 1, 1);
        intro = new Sprite(resourcesManager.getImage(R.drawable.theend), 3, 1);
        border = new Sprite(resourcesManager.getImage(R.drawable.levels_menu_border), 1, 1);
    }
}
