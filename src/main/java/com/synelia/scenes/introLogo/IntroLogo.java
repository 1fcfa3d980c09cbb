/*
 * Plays the animated logo intro. The runner enters at x = -20 and runs to mid-screen, then jumps
 * repeatedly onto a gamepad drawn on the ground, one jump per remaining life. Each jump updates
 * the caption through setTexts. After the last jump the gamepad blinks out and the landing height
 * drops back to the floor. The runner keeps going right, and once it is 200 px past the right edge
 * the scene closes to the main intro. A touch-down or back press skips there at once unless
 * isAnimated() is true.
 */
package com.synelia.scenes.introLogo;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.synelia.GameManager;
import com.synelia.ScenesManager;
import com.synelia.misc.DrawFont;
import com.synelia.scenes.SScene;
import com.synelia.scenes.ScenesCodes;

public class IntroLogo extends SScene {
    private SceneResources sceneResources;
    private Hero hero;

    private int backgroundColor;
    /**
     * Remaining jumps, from 5 down to 0. It drives the caption text, the landing height and the
     * gamepad's visibility.
     */
    private int gamepadLives;
    /**
     * Frames left in the gamepad's disappearing blink; set to BLINKED_TIME when the last jump
     * happens.
     */
    private int blinkTime;
    private String text1;
    private String text2;

    private static final int GROUND_Y = 110;
    private static final int BLINKED_TIME = 20;

    // constructor
    public IntroLogo(ScenesManager scenesManager){
        super(scenesManager);

        // scene resources
        sceneResources = new SceneResources(resourcesManager);
        backgroundColor = settingsManager.BACKGROUNDS_COLORS[0];
        hero = new Hero(sceneResources.heroSprite, -20, GROUND_Y);
        hero.yGround = GROUND_Y;
        gamepadLives = 5;
        setTexts();
    }

    // on touch
    @Override
    public void touch(MotionEvent event){
        if (!isAnimated() && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            close(ScenesCodes.SCENE_INTRO_MAIN, true);
        }
    }

    // update
    @Override
    public void update(){
        if (blinkTime > 0) {
            blinkTime--;
        }
        hero.update();
        // Until the screen width is known, the runner only falls and coasts and is not steered.
        if (GameManager.GAME_WIDTH > 0) {
            // The runner is pushed right until it is 15 px short of the centre (x = 145 on a
            // 320-wide screen). After the last jump it is pushed on every frame.
            if (gamepadLives == 0 || hero.x < GameManager.GAME_WIDTH / 2 - 15) {
                hero.runRight();
            }
            // The jump fires once the runner is past centre minus 50 and on the ground. Every
            // landing on the gamepad top therefore triggers the next jump straight away.
            if (gamepadLives > 0 && hero.inGround && hero.x > GameManager.GAME_WIDTH / 2 - 50) {
                hero.jump();
                resourcesManager.sounds.playSound(resourcesManager.sounds.soundJump);
                // The hit sound plays on the second jump and every later one.
                if (gamepadLives < 5) {
                    resourcesManager.sounds.playSound(resourcesManager.sounds.soundHit);
                }
                gamepadLives--;

                setTexts();
                if (gamepadLives == 0) {
                    resourcesManager.sounds.playSound(resourcesManager.sounds.soundExplosion);
                    blinkTime = BLINKED_TIME;
                    // With the gamepad gone, the landing surface returns to the floor. Otherwise
                    // it is the gamepad's top edge.
                    hero.yGround = GROUND_Y;
                } else {
                    hero.yGround = GROUND_Y - sceneResources.gamepad.height;
                }
            }
            if (hero.x > GameManager.GAME_WIDTH + 200 && !isAnimated()) {
                close(ScenesCodes.SCENE_INTRO_MAIN, false);
            }
        }
        super.update();
    }

    // set texts
    private void setTexts() {
        // Lives 4 has no case, so the caption stays empty after the first jump. text1 then grows
        // with each later jump, and text2 appears only at 0.
        switch (gamepadLives) {
            case 5:
                this.text1 = "";
                this.text2 = "";
                break;
            case 3:
                this.text1 = "N";
                break;
            case 2:
                this.text1 = "NE";
                break;
            case 1:
                this.text1 = "NEO";
                break;
            case 0:
                this.text2 = "Present";
                break;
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
        // At 0 lives the gamepad shows only when blinkTime/2 is odd: at 19, 18, 15, 14, 11, 10, 7,
        // 6, 3 and 2. At 0 it stays hidden.
        if (gamepadLives > 0 || blinkTime/2%2 == 1) {
            sceneResources.gamepad.draw(
                    canvas,
                    (GameManager.GAME_WIDTH - sceneResources.gamepad.width) / 2,
                    GROUND_Y - sceneResources.gamepad.height,
                    0);
        }
        resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH/2, 62, text1, 0, 0, DrawFont.ALIGN_CENTER);
        resourcesManager.smallFont.textOut(canvas, GameManager.GAME_WIDTH/2, 75, text2, 0, 0, DrawFont.ALIGN_CENTER);
        hero.redraw(canvas);

        // redraw base class stuff
        super.redraw(canvas);
    }
}
