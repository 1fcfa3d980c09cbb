/*
 * Shows the level-completed screen, where a counter of collected bonuses ticks up and is turned
 * into a count of earned stars, with a sound as each value rises. update advances the counter only
 * after the scene's own animation ends, and it keeps starsCount, starBlinkTime and lastBonusCount
 * for redraw to read. The first touch jumps the counter to its end. A later touch or back press
 * may show a video ad once, and otherwise moves to the next level and closes to the game, the
 * chapter menu or the end scene.
 */
package com.synelia.scenes.introCompleted;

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

public class IntroCompleted extends SScene {
	private SceneResources sceneResources;
	/**
	 * Number of update ticks a newly earned star blinks.
	 */
	private final int STAR_BLINK_TIME=15;
	private int backgroundColor,starsCount,starBlinkTime,lastBonusCount;
	private AnimatedElement bonusAnimation;
	private boolean bannerShown;
	
	public IntroCompleted(ScenesManager scenesManager) {
		super(scenesManager);
		sceneResources=new SceneResources(resourcesManager);
		backgroundColor=settingsManager.BACKGROUNDS_COLORS[settingsManager.chapter];
		starsCount=0;
		starBlinkTime=0;
		lastBonusCount=0;
		bonusAnimation=new AnimatedElement();
		// The counter only runs when a level can award more than one star; otherwise totalFrames
		// is 0 and nothing counts.
		bonusAnimation.totalFrames=(settingsManager.maxStarsCount>1 ? settingsManager.collectedBonuses : 0);
		// Speed grows with the count and never drops below 0.3; e.g. 100 bonuses give 0.5.
		bonusAnimation.frameSpeed=Math.max(0.3f,settingsManager.collectedBonuses/200.0f);
	}
	
	@Override
	public void touch(MotionEvent event) {
		if(!isAnimated())	
			switch(event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:	
					// A tap while counting finishes the count at once; only a tap after that
					// leaves the scene.
					if(bonusAnimation.currentFrame<bonusAnimation.totalFrames) {
						bonusAnimation.setFrame(bonusAnimation.totalFrames);
						resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
					} else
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
		// bannerShown makes the ad show at most once per scene, so the next call goes to the else
		// branch and leaves.
		if (!bannerShown && scenesManager.videoAdManager.showBannerAllowed() 
				&& scenesManager.videoAdManager.isVideoLoaded()) {
			bannerShown = true;
			scenesManager.videoAdManager.showVideo();
		} else {
		    // The banner counter is only decremented when no video was shown from this scene.
		    if (!bannerShown) scenesManager.videoAdManager.decBannerCounter();
			// When toggleNextLevel returns false the scene closes to the end scene; otherwise it
			// opens the game if the chapter is unlocked, or the chapter menu if it is not.
			if(settingsManager.toggleNextLevel())
				close(settingsManager.isChapterUnlocked(settingsManager.chapter) ? 
					ScenesCodes.SCENE_GAME : ScenesCodes.SCENE_MENU_CHAPTERS,true);
			else
				close(ScenesCodes.SCENE_INTRO_THE_END,true);
		}
	}
	
	@Override
	public void update() {
		int stars=0;
		super.update();
		if(!isAnimated() && bonusAnimation.currentFrame<bonusAnimation.totalFrames)
			bonusAnimation.updateFramesInc(false);
		// stars = frame*(maxStarsCount-1)/levelBonuses + 1 in integer maths, and the guard avoids
		// division by zero; e.g. max 3 and 10 bonuses with the frame at 5 give 5*2/10+1 = 2 stars.
		if (settingsManager.levelBonuses>0) 
		    stars=bonusAnimation.currentFrame*(settingsManager.maxStarsCount-1)/
		    settingsManager.levelBonuses;
		stars+=1;
		// Any change since the last tick plays one random bonus sound, so a jump from a tap also
		// gives just one sound.
		if(bonusAnimation.currentFrame!=lastBonusCount) {
			resourcesManager.sounds.playSound(resourcesManager.sounds.soundsBonus[
					(int)(Math.random()*resourcesManager.sounds.soundsBonus.length)]);
			lastBonusCount=bonusAnimation.currentFrame;
		}
		if(starBlinkTime>0) starBlinkTime--;
		// starsCount only grows; each new star restarts the blink timer and plays the star sound.
		if(stars>starsCount) {
			starBlinkTime=STAR_BLINK_TIME;
			starsCount=stars;
			resourcesManager.sounds.playSound(resourcesManager.sounds.soundBonusStar);
		}
	}
	
	@Override
	public void redraw(Canvas canvas) {
		int i,textPos,xpos;
		Paint paint=new Paint();
		paint.setColor(backgroundColor);
		paint.setAlpha(255);
		canvas.drawRect(0,0,GameManager.GAME_WIDTH,GameManager.GAME_HEIGHT,paint);
		
		for(i=0;i<=GameManager.GAME_WIDTH/sceneResources.clouds.width+1;i++)
			sceneResources.clouds.draw(canvas,i*sceneResources.clouds.width,GameManager.GAME_HEIGHT-sceneResources.clouds.height,0);
	
		// The title sits at 45 when the counter row is shown and at 55 when it is not.
		textPos=75-(settingsManager.maxStarsCount>1 ? 30 : 20);
		resourcesManager.bigFont.textOut(canvas,GameManager.GAME_WIDTH/2,textPos,
			resourcesManager.getText(R.string.level_completed),0,0,DrawFont.ALIGN_CENTER);
		if(settingsManager.maxStarsCount>1) {
			String text=String.valueOf(bonusAnimation.currentFrame)+"/"+String.valueOf(settingsManager.levelBonuses); 
			int textWidth=resourcesManager.smallFont.getTextWidth(text);
			resourcesManager.smallFont.textOut(canvas,GameManager.GAME_WIDTH/2,textPos+17,
				text,0,0,DrawFont.ALIGN_CENTER);
			// A bonus icon goes 3 px on each side of the counter text, and its frame cycles
			// through 0..9 as the counter rises.
			sceneResources.bonusSprite.draw(canvas,(GameManager.GAME_WIDTH+textWidth)/2+3,
					textPos+15,bonusAnimation.currentFrame%10);
			sceneResources.bonusSprite.draw(canvas,(GameManager.GAME_WIDTH-textWidth)/2-3-sceneResources.bonusSprite.width,
					textPos+15,bonusAnimation.currentFrame%10);
		}
		
		// Centres the row, giving each star its width plus a 3 px gap.
		xpos=(GameManager.GAME_WIDTH-(sceneResources.star.width+3)*starsCount)/2;
		for(i=0;i<starsCount;i++)
			if((i<starsCount-1) || (starBlinkTime%4<2))
				sceneResources.star.draw(canvas,xpos+i*(sceneResources.star.width+3),
						textPos+(settingsManager.maxStarsCount>1 ? 30 : 17),0);
		
		super.redraw(canvas);
	}
}
