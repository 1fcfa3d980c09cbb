/*
 * Plays the ending: a background colour, a row of clouds along the bottom and one of three framed
 * pictures with a caption. The caption is looked up by the text code "end_" plus the picture
 * index. Each touch-down moves to the next picture. A touch on the last picture, or a back press,
 * closes to the main intro.
 */
package com.synelia.scenes.introTheEnd;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.synelia.GameManager;
import com.synelia.ScenesManager;
import com.synelia.misc.DrawFont;
import com.synelia.scenes.SScene;
import com.synelia.scenes.ScenesCodes;

public class IntroTheEnd extends SScene {
    /**
     * Number of pictures; equals the 3 passed when the intro sprite is built.
     */
    private final int FARMES_COUNT = 3;
    private SceneResources sceneResources;

    private int backgroundColor;
    private int frame;

    // constructor
    public IntroTheEnd(ScenesManager scenesManager){
        super(scenesManager);

        // scene resources
        sceneResources = new SceneResources(resourcesManager);
        backgroundColor = settingsManager.BACKGROUNDS_COLORS[0];
        frame = 0;
    }

    // on touch
    @Override
    public void touch(MotionEvent event){
        if (!isAnimated() && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The index goes 0 → 1 → 2, so the fourth tap closes the scene.
            if (frame < FARMES_COUNT-1) {
                frame++;
            } else {
                close(ScenesCodes.SCENE_INTRO_MAIN, true);
            }
        }
    }

    // misc
    @Override
    public boolean backPressed(){
        if (!isAnimated()) {
            close(ScenesCodes.SCENE_INTRO_MAIN, true);
        }
        // Returns false in every case.
        return false;
    }

    // redraw
    @Override
    public void redraw(Canvas canvas){
        Paint backPaint = new Paint();
        backPaint.setColor(backgroundColor);
        backPaint.setAlpha(255);
        canvas.drawRect(0, 0, GameManager.GAME_WIDTH, GameManager.GAME_HEIGHT, backPaint);

        // The count rounds down and adds one, and the loop runs inclusively. With width 320 and
        // 100-px clouds that gives 4, so tiles i = 0…4 cover 0 to 500 and no gap shows at the
        // right.
        int cloudsCount = GameManager.GAME_WIDTH / sceneResources.clouds.width + 1;
        for (int i = 0; i <= cloudsCount; i++) {
            sceneResources.clouds.draw(canvas, sceneResources.clouds.width * i, GameManager.GAME_HEIGHT - sceneResources.clouds.height, 0);
        }

        int xPos = (GameManager.GAME_WIDTH - sceneResources.intro.width)/2;
        int yPos = 15;
        sceneResources.intro.draw(canvas, xPos, yPos, frame);
        // The border is drawn after the picture and 8 px up and left of it, so it frames the
        // picture on top.
        sceneResources.border.draw(canvas, xPos-8, yPos-8, 0);
        // The caption sits 30 px below the picture's height, and its key follows the index, e.g.
        // "end_2".
        resourcesManager.smallFont.textOut(canvas, GameManager.GAME_WIDTH/2, sceneResources.intro.height + 10 + 20,
                resourcesManager.getTextByCode("end_"+frame),
                0, 200, DrawFont.ALIGN_CENTER);

        // redraw base class stuff
        super.redraw(canvas);
    }
}
