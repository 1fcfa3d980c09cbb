/*
 * Shows a paged welcome screen over a tinted background and a row of clouds. Each tap moves to the
 * next page, and the page number picks both the intro sprite frame and the intro_ text code. A tap
 * on the last page, or the back key, closes into the game scene. Touches and back presses are
 * ignored while isAnimated() is true.
 */
package com.synelia.scenes.introWelcome;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.synelia.GameManager;
import com.synelia.ScenesManager;
import com.synelia.misc.DrawFont;
import com.synelia.scenes.SScene;
import com.synelia.scenes.ScenesCodes;

public class IntroWelcome extends SScene {

	private SceneResources sceneResources;
	/**
	 * Must match the four frames of the intro sprite.
	 */
	private final int FARMES_COUNT = 4;

	private int frame;
	private int backgroundColor;

	public IntroWelcome(ScenesManager scenesManager) {
		super(scenesManager);
		sceneResources = new SceneResources(resourcesManager);
		backgroundColor = settingsManager.BACKGROUNDS_COLORS[0];
		frame = 0;
	}

	@Override
	public void touch(MotionEvent event) {
		if (!isAnimated()) {
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				// With four pages, taps on pages 0 to 2 move forward and the tap on page 3 closes
				// the scene.
				if(frame < FARMES_COUNT-1)
				{
					this.frame++;
					resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
				}
				else
					close(ScenesCodes.SCENE_GAME, true);
			}
		}
	}

	@Override
	public boolean backPressed() {
		if (!isAnimated()) {
			close(ScenesCodes.SCENE_GAME, true);
		}
		return false;
	}

	public void redraw(Canvas canvas) {
		// --- Background ---
		Paint paint = new Paint();
		paint.setColor(backgroundColor);	 
		paint.setAlpha(255);
		canvas.drawRect(0, 0, GameManager.GAME_WIDTH, GameManager.GAME_HEIGHT, paint);
		// One extra cloud, plus the inclusive loop bound, covers any leftover width. A 320-pixel
		// screen with 100-pixel clouds gives a count of 4 and draws 5 clouds.
		int cloudsCount = GameManager.GAME_WIDTH / sceneResources.clouds.width + 1;
		for (int i = 0; i <= cloudsCount; i++) {
			sceneResources.clouds.draw(canvas, sceneResources.clouds.width * i, GameManager.GAME_HEIGHT - sceneResources.clouds.height, 0);
		}

		// --- Content ---
		int xPoint = (GameManager.GAME_WIDTH - sceneResources.intro.width) / 2;
		sceneResources.intro.draw(canvas, xPoint, 15, frame);
		
		sceneResources.border.draw(canvas, xPoint-8, 7, 0);
		resourcesManager.smallFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 10 + sceneResources.intro.height + 20, resourcesManager.getTextByCode("intro_"+frame), 0, 180, DrawFont.ALIGN_CENTER);

		super.redraw(canvas);
	}

}
