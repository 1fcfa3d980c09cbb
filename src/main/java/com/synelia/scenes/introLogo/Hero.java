/*
 * Moves and animates the runner figure of the logo intro along a fixed ground line. The caller may
 * call runRight and jump during a frame, then calls update once to apply gravity, landing, speed
 * and friction and to pick the animation frames. After that, redraw paints the current frame.
 * update clears the moved flag on every call, so runRight has to be called again each frame or the
 * speed starts to decay.
 */
package com.synelia.scenes.introLogo;

import android.graphics.Canvas;

import com.synelia.misc.AnimatedElement;
import com.synelia.misc.Sprite;

public class Hero extends AnimatedElement {
    /**
     * HALF_WIDTH and HEIGHT make (x, y) the bottom centre of the figure when drawn.
     */
    private final static int HALF_WIDTH = 6;
    private final static int HEIGHT = 15;
    private final static int STATE_STOP = 0;
    private final static int STATE_RUN = 2;
    private final static int STATE_IDLE = 3;
    private final static int STATE_JUMP = 5;
    private final static float RUN_SPEED_INC = 0.2f;
    private final static float RUN_SPEED = 4;
    private final static float SPEED_DOWN = 0.5f;
    private final static float FRICTION_DEFAULT = 0.7f;

    /**
     * This is 7.4 upward. With 0.5 added per frame, the rise moves -6.9, -6.4 … -0.4, which is 14
     * frames and a peak about 51 px above the take-off point.
     */
    private final static float JUMP_SPEED = 4*1.85f;

    private boolean moved;

    public float x;
    private float y;
    private float xSpeed;
    private float ySpeed;
    public int yGround;

    // state
    public boolean inGround;
    private int state;

    // sprite
    private Sprite heroSprite;

    // constructor
    public Hero(Sprite heroSprite, int x, int y) {
        this.heroSprite = heroSprite;
        this.x = x;
        this.y = y;
        this.xSpeed = 0;
        this.ySpeed = 0;
        // -1 matches no state, so the first update always sets the frames.
        this.state = -1;
    }

    public void runRight() {
        // Acceleration stops once RUN_SPEED is reached: 20 calls from rest. It can overshoot by
        // one increment.
        if (xSpeed < RUN_SPEED) {
            xSpeed += RUN_SPEED_INC;
        }
        moved = true;
    }

    public void jump(){
        // A jump starts only while standing and not rising, so repeated calls during a jump do
        // nothing.
        if (ySpeed >= 0 && inGround) {
            ySpeed = -JUMP_SPEED;
            inGround = false;
        }
    }

    public void update(){
        // y update
        ySpeed += SPEED_DOWN;
        // The landing test runs only while falling. A standing figure gets ySpeed 0.5 each frame,
        // fails y + 0.5 <= yGround and stays clamped. A figure already below yGround snaps up to
        // it.
        if (ySpeed >= 0 && y + ySpeed > yGround) {
            y = yGround;
            ySpeed = 0;
            inGround = true;
        } else {
            inGround = false;
            y += ySpeed;
        }

        // x update
        x += xSpeed;
        // Without runRight this frame, speed decays by 0.7: 4 → 2.8 → 1.96 → 1.37 → 0.96, so it is
        // idle after four frames.
        if (!moved) {
            xSpeed *= FRICTION_DEFAULT;
        }
        moved = false;

        // update game sprites
        if (Math.abs(xSpeed) < 1 && inGround) {
            if (state != STATE_IDLE) {
                state = STATE_IDLE;
                setFrame(0);
                setBaseFrame(0);
            }
        } else if (!inGround) {
            // While rising, the frame resets every update: base 4 if nearly still horizontally, 3
            // if moving.
            if (ySpeed < 0) {
                state = STATE_JUMP;
                setFrame(0);
                setBaseFrame(Math.abs(xSpeed) < 1 ? 4 : 3);
            } else if (state != STATE_STOP) {
                state = STATE_STOP;
                setFrame(0);
                setBaseFrame(0);
            }
        } else {
            if (state != STATE_RUN) {
                state = STATE_RUN;
                // On entering the run state only, the cycle is set to 3 frames from base 6; the
                // frames then advance every update.
                totalFrames = 3;
                setBaseFrame(6);
            }
            updateFramesRound();
        }
    }

    public void redraw(Canvas canvas){
        heroSprite.draw(canvas, (int)(x-HALF_WIDTH), (int)(y-HEIGHT), currentFrame);
    }
}
