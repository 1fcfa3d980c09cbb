/*
 * Runs the settings screen: a sound toggle, a reset button, an about button and a corner control
 * that returns to the main intro scene. Touches go to the swipe controller, and when it returns
 * true, releaseTouch treats the gesture as a tap or not, acts on it and rewinds the reset
 * countdown. Each update advances that countdown only while the gesture began on the reset button,
 * so wiping saved levels needs an unbroken hold. redraw paints the background, the clouds, the
 * buttons with their titles, the countdown, the title and the corner control.
 */
package com.synelia.scenes.menuSettings;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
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

public class MenuSettings extends SScene {

    /**
     * Margin of the corner control from the left and bottom edges when it is drawn; the hit test
     * also uses it from the bottom but starts at x 0 with 10 extra pixels each way.
     */
    private final int SETTINGS_BUTTON_POSITION = 5;
    private final int BUTTONS_COUNT = 3;
    private SceneResources sceneResources;
    private String[] buttonsTitle;
    private int[] buttonsIcons,
                  buttonsColors;
    private Point[] buttonsPositions;
    private int backgroundColor;
    private SwipeController swipeController;
    private AnimatedElement resetProgressTime;


    public MenuSettings(ScenesManager scenesManager) {
        super(scenesManager);

        sceneResources = new SceneResources(resourcesManager);

        swipeController = new SwipeController(scenesManager.canvasPositions);

        resetProgressTime = new AnimatedElement();
        // Six frames give a visible countdown of 5 down to 0, since redraw shows totalFrames -
        // currentFrame - 1, and the reset fires on frame 5.
        resetProgressTime.totalFrames = 6;
        resetProgressTime.frameSpeed = 0.03f;

        backgroundColor = settingsManager.BACKGROUNDS_COLORS[0];

        // Centres a 300-pixel strip; the three buttons sit 50 pixels apart from its left edge plus
        // 80, e.g. with a width of 480, startX is 90 and buttons are at 170, 220 and 270.
        int buttonsWidth = 300,
                startX = (GameManager.GAME_WIDTH - buttonsWidth) / 2;
        buttonsPositions = new Point[BUTTONS_COUNT];
        buttonsPositions[0] = new Point(startX + 80, 55);
        buttonsPositions[1] = new Point(startX + 130, 55);
        buttonsPositions[2] = new Point(startX + 180, 55);

        buttonsTitle = new String[BUTTONS_COUNT];
        buttonsTitle[0] = resourcesManager.getText(R.string.settings_sound);
        buttonsTitle[1] = resourcesManager.getText(R.string.settings_reset);
        buttonsTitle[2] = resourcesManager.getText(R.string.settings_about);

        buttonsIcons = new int[BUTTONS_COUNT];
        // Icon frames 4 and 5 of the menu icon sheet show sound on and off; this must match the
        // refresh after a toggle.
        buttonsIcons[0] = soundsManager.getEnabled() ? 4 : 5;
        buttonsIcons[1] = 6;
        buttonsIcons[2] = 7;

        buttonsColors = new int[BUTTONS_COUNT];
        buttonsColors[0] = 3;
        // Colour frame 4 marks the reset button as unusable, and update switches to it once levels
        // are wiped.
        buttonsColors[1] = settingsManager.resetAllowed() ? 2 : 4;
        buttonsColors[2] = 1;
    }


    @Override
    public void touch(MotionEvent event) {
        // Input is ignored while the scene is animated, and the touch state is cleared after each
        // handled gesture so the next one starts fresh.
        if (!isAnimated() && swipeController.touch(event)) {
            releaseTouch();
            swipeController.resetTouch();
        }
    }


    /**
     * Any finished gesture, tap or not, rewinds the reset countdown, so lifting the finger before
     * the last frame cancels the reset.
     */
    public void releaseTouch() {

        //click
        if (Common.distance(swipeController.startTouchX, swipeController.startTouchY,
                swipeController.currentTouchX, swipeController.currentTouchY) < 10) {

            //check menu button
            if (Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY,
                    0, GameManager.GAME_HEIGHT - sceneResources.controlsMain.height - SETTINGS_BUTTON_POSITION, sceneResources.controlsMain.width + 10,
                    sceneResources.controlsMain.height + 10))
                close(ScenesCodes.SCENE_INTRO_MAIN, true);

            else {
                // The reset button is hit-tested here but has no case, since it acts only through
                // the hold checked in update.
                for (int i = 0 ; i < buttonsPositions.length ; i++)
                    if (Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY,
                            buttonsPositions[i].x, buttonsPositions[i].y, sceneResources.menuIcons.width,
                            sceneResources.menuIcons.height)) {
                        switch (i) {
                            case 0:
                                // Flips the sound state before the click plays, so a click is
                                // heard when turning sound on.
                                soundsManager.setEnabled(!soundsManager.getEnabled());
                                resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
                                buttonsIcons[0] = soundsManager.getEnabled() ? 4 : 5;
                                // Copies the new state into the settings and saves it so the
                                // choice persists.
                                settingsManager.soundsEnabled = soundsManager.getEnabled();
                                settingsManager.saveSate();
                                break;
                            case 2:
                                close(ScenesCodes.SCENE_INTRO_ABOUT, true);
                                break;
                        }
                    }
            }
        }

        //reset
        resetProgressTime.setFrame(0);

    }



    @Override
    public boolean backPressed() {
        // Back is ignored during an animation; false is returned either way.
        if (!isAnimated())
            close(ScenesCodes.SCENE_INTRO_MAIN, true);
        return false;
    }



    @Override
    public void update() {

        super.update();

        //reset
        if (Common.checkPointCollision(swipeController.startTouchX, swipeController.startTouchY, buttonsPositions[1].x,
                buttonsPositions[1].y, sceneResources.menuIcons.width, sceneResources.menuIcons.height)) {

            // The start point is tested rather than the current one, so the hold counts even if
            // the finger drifts off the button.
            resetProgressTime.updateFramesInc(true);
            // The resetAllowed check guards the wipe on the final frame while the hold continues.
            if (resetProgressTime.currentFrame == (resetProgressTime.totalFrames - 1) && settingsManager.resetAllowed()) {
                settingsManager.resetSavedLevels();
                buttonsColors[1] = 4;
            }

        }


    }


    @Override
    public void redraw(Canvas canvas) {

        //background
        Paint paint = new Paint();
        paint.setColor(backgroundColor);
        paint.setAlpha(255);
        canvas.drawRect(0, 0, GameManager.GAME_WIDTH, GameManager.GAME_HEIGHT, paint);

        //clouds
        int cloudsCount = GameManager.GAME_WIDTH / sceneResources.clouds.width;
        // Running to cloudsCount + 1 adds tiles past the edge, e.g. a width of 480 with 200-wide
        // clouds gives 2, so tiles 0 to 3 cover up to 800 instead of leaving 80 pixels bare.
        for (int i = 0 ; i <= cloudsCount + 1 ; i++)
            sceneResources.clouds.draw(canvas, i * sceneResources.clouds.width, GameManager.GAME_HEIGHT - sceneResources.clouds.height, 0);


        for (int i = 0 ; i < buttonsPositions.length ; i++) {
            sceneResources.menuButtons.draw(canvas, buttonsPositions[i].x, buttonsPositions[i].y, buttonsColors[i]);
            sceneResources.menuIcons.draw(canvas, buttonsPositions[i].x + 8, buttonsPositions[i].y + 8, buttonsIcons[i]);
            resourcesManager.smallFont.textOut(canvas, buttonsPositions[i].x + 22, buttonsPositions[i].y + 45, buttonsTitle[i], -2, 0, DrawFont.ALIGN_CENTER);

            // The hold prompt appears only while a reset is allowed; at frame 2 it shows 6 - 2 - 1
            // = 3.
            if (i == 1 && settingsManager.resetAllowed())
                resourcesManager.smallFont.textOut(canvas, buttonsPositions[i].x + 22, buttonsPositions[i].y - 20, resourcesManager.getText(R.string.settings_hold) + "\n" + (resetProgressTime.totalFrames - resetProgressTime.currentFrame - 1) + " " + resourcesManager.getText(R.string.seconds), -2, 0, DrawFont.ALIGN_CENTER);

        }


        //title
        resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 10, resourcesManager.getText(R.string.settings_title), 0, 150, DrawFont.ALIGN_CENTER);

        //controls
        sceneResources.controlsMain.draw(canvas,
                SETTINGS_BUTTON_POSITION, GameManager.GAME_HEIGHT - sceneResources.controlsMain.height - SETTINGS_BUTTON_POSITION,
                1);

        // The base scene is drawn last, over this scene's content.
        super.redraw(canvas);
    }


}
