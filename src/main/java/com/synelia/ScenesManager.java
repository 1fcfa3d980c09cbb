/*
 * Holds the shared services (settings, sounds, resources and video ads) and one current scene, and
 * forwards input, updates, drawing and back presses to that scene. setScene destroys the previous
 * scene before building the next. update() runs on GameManager's loop thread and requests a
 * redraw, while touch, back and redraw come from the UI side. While no scene is set, these calls
 * do nothing, except backPressed, which reports the key as consumed.
 */
package com.synelia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.synelia.ad.VideoAdManager;
import com.synelia.misc.CanvasPositions;
import com.synelia.misc.GameSounds;
import com.synelia.misc.ResourcesManager;
import com.synelia.misc.SettingsManager;
import com.synelia.misc.SoundsManager;
import com.synelia.scenes.IScene;
import com.synelia.scenes.ScenesCodes;
import com.synelia.scenes.game.Game;
import com.synelia.scenes.introAbout.IntroAbout;
import com.synelia.scenes.introCompleted.IntroCompleted;
import com.synelia.scenes.introGameOver.IntroGameOver;
import com.synelia.scenes.introLogo.IntroLogo;
import com.synelia.scenes.introMain.IntroMain;
import com.synelia.scenes.introTheEnd.IntroTheEnd;
import com.synelia.scenes.introWelcome.IntroWelcome;
import com.synelia.scenes.menuChapters.MenuChapters;
import com.synelia.scenes.menuLevels.MenuLevels;
import com.synelia.scenes.menuSettings.MenuSettings;

public class ScenesManager {

    /**
     * Updated from GameView each time its scaling matrix is rebuilt, with offset 0,0 and the
     * screen-to-game scale.
     */
    public CanvasPositions canvasPositions;

    private int sceneCode;

    private GameSounds gameSounds;

    public ResourcesManager resourcesManager;
    public SoundsManager soundsManager;
    public SettingsManager settingsManager;

    public VideoAdManager videoAdManager;

    private View gameView;
    private Activity gameActivity;
    private IScene scene;

	public ScenesManager( Activity gameActivity, View gameView) {

		this.gameView = gameView;
		this.gameActivity = gameActivity;

		this.scene = null;

		this.canvasPositions = new CanvasPositions(); 

        // Settings are created first because the sound manager is built with their soundsEnabled
        // value.
        this.settingsManager = new SettingsManager( gameActivity);

        this.soundsManager = new SoundsManager( gameActivity, this.settingsManager.soundsEnabled);
        this.gameSounds = new GameSounds( this.soundsManager);

        this.videoAdManager = new VideoAdManager( gameActivity, this);

        // ResourcesManager receives gameSounds, and the sounds are loaded only after all the
        // managers exist.
        this.resourcesManager = new ResourcesManager( gameActivity, this.gameSounds); 

        this.gameSounds.loadSounds();

    }

    public void setScene( int sceneCode) {

        if( this.scene != null) {
            this.scene.destroy();
            this.scene = null;
        }

        // The code is stored before the switch, so an unknown code is still returned by
        // getSceneCode while no scene runs.
        this.sceneCode = sceneCode;

        switch( this.sceneCode) {
            case ScenesCodes.SCENE_GAME:
                this.scene = new Game( this);
                break;
            case ScenesCodes.SCENE_INTRO_LOGO:
                this.scene = new IntroLogo( this);
                break;
            case ScenesCodes.SCENE_INTRO_MAIN:
                this.scene = new IntroMain( this);
                break;
            case ScenesCodes.SCENE_INTRO_WELCOME:
                this.scene = new IntroWelcome( this);
                break;
            case ScenesCodes.SCENE_INTRO_COMPLETED:
                this.scene = new IntroCompleted( this);
                break;
            case ScenesCodes.SCENE_INTRO_GAME_OVER:
                this.scene = new IntroGameOver( this);
                break;
            case ScenesCodes.SCENE_INTRO_THE_END:
                this.scene = new IntroTheEnd( this);
                break;
            case ScenesCodes.SCENE_INTRO_ABOUT:
                this.scene = new IntroAbout( this);
                break;
            case ScenesCodes.SCENE_MENU_CHAPTERS:
                this.scene = new MenuChapters( this);
                break;
            case ScenesCodes.SCENE_MENU_LEVELS:
                this.scene = new MenuLevels( this);
                break;
            case ScenesCodes.SCENE_MENU_SETTINGS:
                this.scene = new MenuSettings( this);
                break;
        }
    }

    public boolean backPressed() {
        // With no scene the key is reported as consumed, so the activity does not handle it
        // further.
        if( this.scene == null) { return true; }
	return this.scene.backPressed();
    }

    public int getSceneCode() { return this.sceneCode; }

    public void touch( MotionEvent motionEvent) {
        if( this.scene != null) {
            this.scene.touch( motionEvent);
        }
    }

    public void   update() {
        if( this.scene != null) {
            this.scene.update();
            // postInvalidate is used because this runs off the UI thread; it schedules
            // GameView.onDraw, which in turn calls redraw().
            this.gameView.postInvalidate();
        }
    }

    public void pause() {
        this.soundsManager.pause();
        this.videoAdManager.pause();
    }

    public void resume() {
        this.soundsManager.resume();
        this.videoAdManager.resume();
    }

    /**
     * GameView always passes 0, 0 and its current scale, for example 7.2 for a canvas 1080 pixels
     * high.
     */
    public void setCanvasPositions( int x, int y, float scale) {
        this.canvasPositions.x = x;
        this.canvasPositions.y = y;
        this.canvasPositions.scale = scale;
    }

    public void redraw( Canvas gameCanvas) {
        // Guards against a null canvas; when called from GameView.onDraw the bitmap canvas has
        // already been built by then.
        if( gameCanvas != null) {
            if (this.scene != null) {
                this.scene.redraw(gameCanvas);
            }
        }
    }

    public void openUrl( String url) {
        // Hands the URL to whatever activity handles ACTION_VIEW; startActivity throws if none
        // does.
        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse( url));
        this.gameActivity.startActivity( myIntent);
    }

    /**
     * Called from GameManager.onDestroy; the current scene is not destroyed here.
     */
    public void destroy() {
        this.gameSounds.destroy();
        this.soundsManager.unloadAll();
    }

    public void onRewarded() {
    }
}
