/*
 * Loads the settings scene's four sprite sheets, each cut into frames by its column count, so
 * MenuSettings can pick frames by index.
 */
package com.synelia.scenes.menuSettings;

import com.synelia.R;
import com.synelia.misc.ResourcesManager;
import com.synelia.misc.Sprite;

public class SceneResources {

    public Sprite clouds,
                  menuButtons,
                  menuIcons,
                  controlsMain;

    public SceneResources(ResourcesManager resourcesManager) {

        //menu
        clouds = new Sprite(resourcesManager.getImage(R.drawable.clouds), 1, 1);
        // Five colour frames; MenuSettings uses indices 1 to 4.
        menuButtons = new Sprite(resourcesManager.getImage(R.drawable.menu_buttons), 5, 1);
        // Eight icon frames; indices 4 to 7 serve the three buttons.
        menuIcons = new Sprite(resourcesManager.getImage(R.drawable.menu_icons), 8, 1);

        //controls
        controlsMain = new Sprite(resourcesManager.getImage(R.drawable.controls_main), 4, 1);

    }
}
