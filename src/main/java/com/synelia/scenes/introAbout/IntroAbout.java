/*
 * Draws a static about screen: a solid background in the current chapter's colour, a row of cloud
 * tiles along the bottom edge, and a centred title above the body text. A touch-down or back press
 * closes it to the settings menu, but only while the scene is not animating. The field
 * initializers run after the SScene constructor returns, so they read the resourcesManager and
 * settingsManager that it leaves behind.
 */
package com.synelia.scenes.introAbout;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.synelia.GameManager;
import com.synelia.R;
import com.synelia.ScenesManager;
import com.synelia.misc.DrawFont;
import com.synelia.scenes.SScene;
import com.synelia.scenes.ScenesCodes;

public class IntroAbout extends SScene {
	private SceneResources sceneResources=new SceneResources(resourcesManager);
	private int backgroundColor=settingsManager.BACKGROUNDS_COLORS[settingsManager.chapter];
	
	public IntroAbout(ScenesManager scenesManager) {
		super(scenesManager);
	}
	
	@Override
	public void touch(MotionEvent event) {
		if(!isAnimated())
			switch(event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					// Any touch closes the scene.
					close(ScenesCodes.SCENE_MENU_SETTINGS,true);
					break;
			}
	}

	@Override
	public boolean backPressed() {
		if(!isAnimated()) {
			close(ScenesCodes.SCENE_MENU_SETTINGS,true);
		}
		return false;
	}
	
	@Override
	public void redraw(Canvas canvas) {
		int i;
		Paint paint=new Paint();
		paint.setColor(backgroundColor);
		paint.setAlpha(255);
		canvas.drawRect(0,0,GameManager.GAME_WIDTH,GameManager.GAME_HEIGHT,paint);
		
		// The bound is inclusive and adds one, so the tiles run past the right edge; e.g. width
		// 320 and cloud width 100 give i=0..4, five tiles covering 0..500.
		for(i=0;i<=GameManager.GAME_WIDTH/sceneResources.clouds.width+1;i++)
			sceneResources.clouds.draw(canvas,i*sceneResources.clouds.width,GameManager.GAME_HEIGHT-sceneResources.clouds.height,0);
		
		resourcesManager.bigFont.textOut(canvas,GameManager.GAME_WIDTH/2,10,
				resourcesManager.getText(R.string.about_title),0,0,DrawFont.ALIGN_CENTER);
		resourcesManager.smallFont.textOut(canvas,GameManager.GAME_WIDTH/2,55,
				resourcesManager.getText(R.string.about_text),0,0,DrawFont.ALIGN_CENTER);
		
		// Called last, so whatever the base class draws lands on top of this scene.
		super.redraw(canvas);
	}
}
