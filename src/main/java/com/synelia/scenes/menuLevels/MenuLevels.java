/*
 * Shows the current chapter's five level buttons, three on top and two below, as a grid the user
 * can drag sideways. A short tap on an unlocked level stores it in settingsManager.level and opens
 * the game, or the welcome intro for chapter 0 level 0. A drag past TOGGLE_CHAPTER_DISTANCE that
 * has settled changes settingsManager.chapter and closes toward the chapter menu. Otherwise the
 * grid springs back, and the background blends toward the colour of the chapter the drag points
 * at.
 */
package com.synelia.scenes.menuLevels;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;

import com.synelia.GameManager;
import com.synelia.R;
import com.synelia.ScenesManager;
import com.synelia.misc.Common;
import com.synelia.misc.DrawFont;
import com.synelia.misc.SwipeController;
import com.synelia.scenes.SScene;
import com.synelia.scenes.ScenesCodes;

public class MenuLevels extends SScene {

	private final int SETTINGS_BUTTON_POSITION = 5;
	/**
	 * Drag distance in pixels beyond which the neighbouring chapter becomes the target.
	 */
	private final int TOGGLE_CHAPTER_DISTANCE = 100;

	private SceneResources sceneResources;
	private SwipeController swipeController;

	private float swapSpeed;
	private int backgroundColor;
	/**
	 * Top-left corners of the five level icons before dragX is added; drawing and hit tests both
	 * shift them by dragX.
	 */
	private Point[] buttonsPositions;
	/**
	 * Horizontal grid offset in pixels, positive when dragged right.
	 */
	private float dragX;

	public MenuLevels(ScenesManager scenesManager) {
		super(scenesManager);
		sceneResources = new SceneResources(resourcesManager);
		swipeController = new SwipeController(scenesManager.canvasPositions);
		backgroundColor = settingsManager.BACKGROUNDS_COLORS[settingsManager.chapter];
		buttonsPositions = new Point[5];
		// Lays out a 300-pixel block centred on screen, with three icons 51 pixels apart at y 30
		// and two between them at y 82.
		int xStart = (GameManager.GAME_WIDTH - 300) / 2;
		buttonsPositions[0] = new Point(xStart + 75, 30);
		buttonsPositions[1] = new Point(xStart + 126, 30);
		buttonsPositions[2] = new Point(xStart + 177, 30);
		buttonsPositions[3] = new Point(xStart + 103, 82);
		buttonsPositions[4] = new Point(xStart + 154, 82);
		dragX = 0f;
	}

	@Override
	public void touch(MotionEvent event) {
		if (!isAnimated()) {
			if (swipeController.touch(event)) {
				releaseTouch();
				swipeController.resetTouch();
			}
		}
	}

	public void releaseTouch() {
		if (Common.distance(swipeController.startTouchX, swipeController.startTouchY, swipeController.currentTouchX, swipeController.currentTouchY) < 10) {
			boolean backButtonPressed = Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY, 0, GameManager.GAME_HEIGHT - sceneResources.controlsMain.height - SETTINGS_BUTTON_POSITION, sceneResources.controlsMain.width + 10,
					sceneResources.controlsMain.height + 10);
			if (backButtonPressed) {
				close(ScenesCodes.SCENE_MENU_CHAPTERS, true);
			} else {
				// levels
				for (int i = 0; i < buttonsPositions.length; i++) {
					if (settingsManager.isLevelUnlocked(settingsManager.chapter, i)) {
						if (Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY, (int) (dragX + buttonsPositions[i].x), buttonsPositions[i].y, sceneResources.levelsIcons.width, sceneResources.levelsIcons.height)) {
							settingsManager.level = i;
							// Only chapter 0 level 0 goes through the welcome intro first; every
							// other level opens the game directly.
							boolean isTutorialPlayed = settingsManager.chapter != 0 || settingsManager.level != 0;
							close(isTutorialPlayed ? ScenesCodes.SCENE_GAME : ScenesCodes.SCENE_INTRO_WELCOME, true);
						}
					}
				}
			}
		} else {
			swapSpeed = Math.max(-20, Math.min(20, swipeController.currentTouchX - swipeController.lastTouchX));
		}
	}

	@Override
	public boolean backPressed() {
		if (!isAnimated()) {
			close(ScenesCodes.SCENE_MENU_CHAPTERS, true);
		}
		return false;
	}

	@Override
	public void update() {
		super.update();
		int chapterTarget = settingsManager.chapter;
		// Past 100 pixels, a right drag aims at the previous chapter and a left drag at the next,
		// within 0..4. This is recomputed every frame from dragX.
		if (Math.abs(dragX) > TOGGLE_CHAPTER_DISTANCE) {
			if (dragX > 0 && settingsManager.chapter > 0) {
				chapterTarget--;
			} else if (dragX < 0 && settingsManager.chapter < 4) {
				chapterTarget++;
			}
		}
		if (swipeController.startTouchX != -1) {
			this.dragX = swipeController.currentTouchX - swipeController.startTouchX;
		} else {
			// After release, fling speed drops to 60 percent each frame and is added to dragX.
			// Speed 20 adds 12, 7.2, 4.32 and so on, about 30 pixels more in total.
			if (Math.abs(swapSpeed) > 0.5f) {
				swapSpeed = swapSpeed * 0.6f;
				dragX += swapSpeed;
			} else if (settingsManager.chapter != chapterTarget && !isAnimated()) {
				settingsManager.chapter = chapterTarget;
				this.swapSpeed = dragX > 0 ? 20 : -20;
				close(ScenesCodes.SCENE_MENU_CHAPTERS, false);
			} else {
				// Otherwise the grid springs back, halving its offset each frame.
				dragX = dragX * 0.5f;
			}
		}
		int backgroundColorTarget = settingsManager.BACKGROUNDS_COLORS[chapterTarget];
		backgroundColor = Common.mixColors(backgroundColor, backgroundColorTarget, 0.9f);
	}

	@Override
	public void redraw(Canvas canvas) {
		// --- Background ---
		Paint paint = new Paint();
		paint.setColor(backgroundColor);
		paint.setAlpha(255);
		canvas.drawRect(0, 0, GameManager.GAME_WIDTH, GameManager.GAME_HEIGHT, paint);
		// Clouds move at a third of the drag. Ten cloud widths are added so the remainder is taken
		// of a non-negative number for drags down to minus thirty widths.
		int cloudsOffset = (sceneResources.clouds.width * 10 + (int) (dragX / 3.0f)) % sceneResources.clouds.width;
		int cloudsCount = GameManager.GAME_WIDTH / sceneResources.clouds.width + 1;
		for (int i = 0; i <= cloudsCount; i++) {
			sceneResources.clouds.draw(canvas, cloudsOffset + sceneResources.clouds.width * (i - 1), GameManager.GAME_HEIGHT - sceneResources.clouds.height, 0);
		}

		// --- Content ---
		for (int i = 0; i < buttonsPositions.length; i++) {
			sceneResources.levelsIcons.draw(canvas, (int) dragX + buttonsPositions[i].x, buttonsPositions[i].y, i);
			if (settingsManager.isLevelUnlocked(settingsManager.chapter, i)) {
				// The first three levels show three stars and the last two show one. Stars are 14
				// pixels apart, shifted 4 or 18 pixels from the icon's left edge.
				int starsCount = i < 3 ? 3 : 1;
				int levelStarsCount = settingsManager.getLevelStars(settingsManager.chapter, i);
				for (int j = 0; j < starsCount; j++) {
					// Frame is 2 for the last level and 0 otherwise, plus 1 for each earned star.
					sceneResources.stars.draw(canvas, (int) dragX + buttonsPositions[i].x + j * 14 + (starsCount == 3 ? 4 : 18), buttonsPositions[i].y + 30, (i == buttonsPositions.length - 1 ? 2 : 0) + (j < levelStarsCount ? 1 : 0));
				}
			} else {
				resourcesManager.smallFont.textOut(canvas, (int) dragX + buttonsPositions[i].x + 25, buttonsPositions[i].y + 32, resourcesManager.getText(R.string.locked), 0, 0, DrawFont.ALIGN_CENTER);
			}
		}

		resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 10, resourcesManager.getText(R.string.select_level), 0, 150, DrawFont.ALIGN_CENTER);

		sceneResources.controlsMain.draw(canvas, SETTINGS_BUTTON_POSITION, GameManager.GAME_HEIGHT - sceneResources.controlsMain.height - SETTINGS_BUTTON_POSITION, 1);

		super.redraw(canvas);
	}

}
