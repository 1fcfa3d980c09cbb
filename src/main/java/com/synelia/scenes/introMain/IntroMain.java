/*
 * Shows the title screen: a centred background, a blinking start prompt and two buttons at the
 * right edge. Touches go through a SwipeController. When it reports a finished gesture,
 * releaseTouch treats it as a tap only if the finger moved less than 10 px. A tap on the top
 * button opens settings, a tap on the bottom button opens a web page through scenesManager, and
 * any other tap opens the chapters menu. Taps and back presses are ignored while isAnimated() is
 * true.
 */
package com.synelia.scenes.introMain;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.synelia.GameManager;
import com.synelia.R;
import com.synelia.ScenesManager;
import com.synelia.misc.AnimatedElement;
import com.synelia.misc.Common;
import com.synelia.misc.DrawFont;
import com.synelia.misc.SwipeController;
import com.synelia.scenes.SScene;
import com.synelia.scenes.ScenesCodes;

public class IntroMain extends SScene {
    /**
     * Gap in pixels between the buttons and the screen edges. The hit-test areas use the same gap.
     */
    private final int SETTINGS_BUTTON_POSITION = 5;

    private SceneResources sceneResources;
    private SwipeController swipeController;
    private AnimatedElement textAnimation;

    // constructor
    public IntroMain(ScenesManager scenesManager){
        super(scenesManager);

        // scene resources
        sceneResources = new SceneResources(resourcesManager);
        swipeController = new SwipeController(scenesManager.canvasPositions);
        textAnimation = new AnimatedElement();
        textAnimation.totalFrames = 3;
        // The prompt shows on frames 0 and 1 and is hidden on frame 2, so looping these frames
        // makes it blink.
        textAnimation.frameSpeed = 0.05f;
    }

    // on touch
    @Override
    public void touch(MotionEvent event){
        if (!isAnimated() && swipeController.touch(event)) {
            releaseTouch();
            // The controller is reset after every finished gesture, so the next touch starts
            // fresh.
            swipeController.resetTouch();
        }
    }

    // release touch
    public void releaseTouch() {
        // Drags of 10 px or more do nothing. Only near-stationary taps are acted on.
        if (Common.distance(swipeController.startTouchX, swipeController.startTouchY, swipeController.currentTouchX, swipeController.currentTouchY) < 10) {
            // check buttons
            if (Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY, GameManager.GAME_WIDTH - sceneResources.controlsMain.width - SETTINGS_BUTTON_POSITION, 0, sceneResources.controlsMain.width + 10, sceneResources.controlsMain.height + 10)) {
                close(ScenesCodes.SCENE_MENU_SETTINGS, true);
            } else if (Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY, GameManager.GAME_WIDTH - sceneResources.controlsMain.width - SETTINGS_BUTTON_POSITION, GameManager.GAME_HEIGHT - sceneResources.controlsMain.height - SETTINGS_BUTTON_POSITION, sceneResources.controlsMain.width + 10, sceneResources.controlsMain.height + 10)) {
                scenesManager.openUrl("http://developer.example/policy/synelia.html");
            } else {
                // close
                close(ScenesCodes.SCENE_MENU_CHAPTERS, true);
            }
        }
    }

    // update
    @Override
    public void update(){
        super.update();
        textAnimation.updateFramesLoop();
    }

    // misc
    @Override
    public boolean backPressed(){
        // Returns true only when isAnimated() is false.
        return !isAnimated();
    }

    // redraw
    @Override
    public void redraw(Canvas canvas){
        // draw background
        int xPos = (GameManager.GAME_WIDTH - sceneResources.background.width)/2;
        sceneResources.background.draw(canvas, xPos, 0, 0);
        if (textAnimation.currentFrame < textAnimation.totalFrames-1) {
            resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 130, resourcesManager.getText(R.string.intro_start), 0, 150, DrawFont.ALIGN_CENTER);
        }

        // The two buttons use frames 0 and 3 of the same controls sheet.
        sceneResources.controlsMain.draw(canvas, GameManager.GAME_WIDTH - sceneResources.controlsMain.width - SETTINGS_BUTTON_POSITION, SETTINGS_BUTTON_POSITION, 0);
        sceneResources.controlsMain.draw(canvas, GameManager.GAME_WIDTH - sceneResources.controlsMain.width - SETTINGS_BUTTON_POSITION, GameManager.GAME_HEIGHT - sceneResources.controlsMain.height - SETTINGS_BUTTON_POSITION, 3);

        // redraw base class stuff
        super.redraw(canvas);
    }
}
