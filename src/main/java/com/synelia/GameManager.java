/*
 * Hosts the game as a full-screen Android activity: it inflates the layout, hands the GameView to
 * a new ScenesManager, and routes touches on the root layout and the back key to that manager. A
 * background thread calls ScenesManager.update() about every SLEEP_TIME milliseconds, and update()
 * posts an invalidate, so GameView.onDraw later redraws the current scene on the UI thread. The
 * lifecycle callbacks pause, resume and destroy the manager and set the two volatile flags that
 * steer the loop.
 */
package com.synelia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.synelia.scenes.ScenesCodes;

public class GameManager extends Activity {

    /**
     * Set by GameView whenever its offscreen bitmap is rebuilt, as screen pixels per game pixel;
     * GAME_WIDTH stays -1 until the first draw.
     */
    public static float GAME_SCALE = 1.0f;
    public static int GAME_WIDTH = -1;
    public final static int GAME_HEIGHT = 150;

    /**
     * Milliseconds slept between updates, so the loop runs at most about 33 updates per second;
     * the time spent in update() adds to each cycle.
     */
    public final static int SLEEP_TIME = 30;

    private ScenesManager scenesManager;
    private Thread thread;
    private volatile boolean runned;
    private volatile boolean paused;

    private GameView gameView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Both flags are read by the update thread. runned ends the loop, and paused only skips
        // update() while the loop keeps sleeping.
        this.runned = true;
        this.paused = false;

        setContentView(R.layout.game_layout);

        gameView = (GameView)findViewById(R.id.gameView);
        scenesManager = new ScenesManager(this, gameView);
        // init comes after the manager exists, because the view keeps that manager to call its
        // redraw.
        gameView.init(scenesManager);

        RelativeLayout rl = (RelativeLayout) findViewById(R.id.layout);
        rl.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                scenesManager.touch(motionEvent);
                return true;
            }
        });

        // start with the logo intro
        scenesManager.setScene(ScenesCodes.SCENE_INTRO_LOGO);

        thread = new Thread(new Runnable() {
            @Override
            public void run() {

                while( runned) {
                    if( !paused) {
                        scenesManager.update();
                    }
                    try {
                        Thread.sleep(SLEEP_TIME);
                    } catch(InterruptedException e) {
                        Log.d("Thread error", e.toString());
                    }
                }
            }

        });
        thread.start();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // outside the main menu the back key is handled by the current scene
        if( keyCode == KeyEvent.KEYCODE_BACK &&
            scenesManager.getSceneCode() != ScenesCodes.SCENE_INTRO_MAIN) {
            return scenesManager.backPressed();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {
        super.onPause();
        this.scenesManager.pause();
        this.paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.scenesManager.resume();
        this.paused = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.scenesManager.destroy();
        // The loop sees this on its next check, so the thread ends after its current sleep at the
        // latest; it is neither interrupted nor joined.
        this.runned = false;
        this.thread = null;
    }
}
