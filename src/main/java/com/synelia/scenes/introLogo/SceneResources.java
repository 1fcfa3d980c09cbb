/*
 * Loads the logo intro's images and wraps each in a Sprite. The scene builds it once in its
 * constructor and reads the public fields.
 */
package com.synelia.scenes.introLogo;

import com.synelia.R;
import com.synelia.misc.ResourcesManager;
import com.synelia.misc.Sprite;

public class SceneResources {
    public Sprite background;
    public Sprite heroSprite;
    public Sprite gamepad;

    public SceneResources(ResourcesManager resourcesManager) {
        background = new Sprite(resourcesManager.getImage(R.drawable.main_intro), 1, 1);
        heroSprite = new Sprite(resourcesManager.getImage(R.drawable.hero), 6, 5);
        gamepad = new Sprite(resourcesManager.getImage(R.drawable.gamepad), 1, 1);
    }
}
