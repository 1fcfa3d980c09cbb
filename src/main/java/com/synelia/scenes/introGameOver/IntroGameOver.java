/*
 * Shows the game-over screen: a background in the chapter's colour, tiled clouds, a title, and a
 * hero sprite whose frames loop on every update. The game-over sound plays once, when the scene is
 * built. A touch-down or back press while not animating may show a video ad once. Otherwise, or on
 * the next press, it decrements the banner counter if no ad was shown and closes straight back to
 * the game.
 */
package com.synelia.scenes.introGameOver;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.synelia.GameManager;
import com.synelia.R;
import com.synelia.ScenesManager;
import com.synelia.misc.AnimatedElement;
import com.synelia.misc.DrawFont;
import com.synelia.scenes.SScene;
import com.synelia.scenes.ScenesCodes;

public class IntroGameOver extends SScene {
	private SceneResources sceneResources=new SceneResources(resourcesManager);
	private int backgroundColor=settingsManager.BACKGROUNDS_COLORS[settingsManager.chapter];
	private AnimatedElement heroAnimation;
	private boolean bannerShown;
	
	public IntroGameOver(ScenesManager scenesManager) {
		super(scenesManager);
        heroAnimation=new AnimatedElement();
        // The loop length comes from the hero sprite, so the animation covers all of its frames.
        heroAnimation.totalFrames=sceneResources.hero.totalFrames;
		resourcesManager.sounds.playSound(resourcesManager.sounds.soundGameOver);
	}
	
	@Override
	public void touch(MotionEvent event) {
		if(!isAnimated())
			switch(event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					backToGame();
					break;
			}
	}

	@Override
	public boolean backPressed() {
		if(!isAnimated()) backToGame();
		return false;
	}
	
	protected void backToGame() {
		// bannerShown allows one ad per scene; after that, the next call returns to the game.
		if (!bannerShown && scenesManager.videoAdManager.showBannerAllowed() 
				&& scenesManager.videoAdManager.isVideoLoaded()) {
			bannerShown = true;
			scenesManager.videoAdManager.showVideo();
		} else {
		    if (!bannerShown) scenesManager.videoAdManager.decBannerCounter();
			close(ScenesCodes.SCENE_GAME,true);
		}
	}
	
	@Override
	public void update() {
		super.update();
		heroAnimation.updateFramesLoop();
	}
	
	@Override
	public void redraw(Canvas canvas) {
		int i;
		Paint paint=new Paint();
		paint.setColor(backgroundColor);
		paint.setAlpha(255);
		canvas.drawRect(0,0,GameManager.GAME_WIDTH,GameManager.GAME_HEIGHT,paint);
		
		for(i=0;i<=GameManager.GAME_WIDTH/sceneResources.clouds.width+1;i++)
			sceneResources.clouds.draw(canvas,i*sceneResources.clouds.width,GameManager.GAME_HEIGHT-sceneResources.clouds.height,0);
	
		resourcesManager.bigFont.textOut(canvas,GameManager.GAME_WIDTH/2,45,
			resourcesManager.getText(R.string.game_over),0,0,DrawFont.ALIGN_CENTER);	
		// Centred horizontally, then moved one pixel left.
		sceneResources.hero.draw(canvas,(GameManager.GAME_WIDTH-sceneResources.hero.width)/2-1,65,heroAnimation.currentFrame);
		super.redraw(canvas);
	}
}
