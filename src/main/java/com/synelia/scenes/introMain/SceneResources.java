/*
 * Loads the title screen's images into Sprite objects once, when the scene is constructed.
 */
package com.synelia.scenes.introMain;

import com.synelia.R;
import com.synelia.misc.ResourcesManager;
import com.synelia.misc.Sprite;

public class SceneResources {
    public Sprite background;
    public Sprite controlsMain;

    public SceneResources(ResourcesManager resourcesManager) {
        background = new Sprite(resourcesManager.getImage(R.drawable.main_intro), 1, 1);
        controlsMain = new Sprite(resourcesManager.getImage(R.drawable.controls_main), 4, 1);
    }
}
