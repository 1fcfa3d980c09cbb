/*
 * Runs the chapter carousel, with SwipeController collecting each gesture. On release, a short tap
 * leaves through the back button, steps the target chapter left or right, or opens the level menu
 * for an unlocked centre chapter; a longer swipe becomes a fling. update moves the fractional
 * activeChapter toward the integer targetChapter, following the finger, coasting on swapSpeed or
 * easing in. It also blends the background toward the nearest chapter's colour. redraw places the
 * five badges around activeChapter, scrolls the clouds with it, and shows stars or lock
 * thresholds.
 */
package com.synelia.scenes.menuChapters;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.synelia.GameManager;
import com.synelia.R;
import com.synelia.ScenesManager;
import com.synelia.misc.AnimatedElement;
import com.synelia.misc.Common;
import com.synelia.misc.DrawFont;
import com.synelia.misc.SwipeController;
import com.synelia.scenes.SScene;
import com.synelia.scenes.ScenesCodes;

public class MenuChapters extends SScene {

	/**
	 * Margin in pixels of the back button from the left and bottom edges; the drawn button and its
	 * hit box both use it.
	 */
	private final int SETTINGS_BUTTON_POSITION = 5;

	private SceneResources sceneResources;
	private SwipeController swipeController;
	private AnimatedElement textAnimation;

	private int backgroundColor;

	/**
	 * Integer chapter the carousel is heading for, kept in 0..4 by limitChapterIndex.
	 */
	private int targetChapter;
	/**
	 * Fractional chapter shown on screen; 1.5 draws halfway between badges 1 and 2.
	 */
	private float activeChapter;
	/**
	 * Fling speed from the last touch movement, clamped to -20..20 on release and reduced each
	 * frame in update.
	 */
	private float swapSpeed;

	public MenuChapters(ScenesManager scenesManager) {
		super(scenesManager);
		sceneResources = new SceneResources(resourcesManager);
		swipeController = new SwipeController(scenesManager.canvasPositions);
		this.targetChapter = settingsManager.chapter;
		this.activeChapter = targetChapter;
		this.backgroundColor = settingsManager.BACKGROUNDS_COLORS[(int) activeChapter];

		textAnimation = new AnimatedElement();
		textAnimation.totalFrames = 3;
		textAnimation.frameSpeed = 0.05f;
	}

	@Override
	public void touch(MotionEvent event) {
		if (!isAnimated()) {
			// The gesture's start, current and last points are read in releaseTouch before
			// resetTouch is called.
			if (swipeController.touch(event)) {
				releaseTouch();
				swipeController.resetTouch();
			}
		}
	}

	/**
	 * Clamps to the five chapters, so -1 becomes 0 and 5 becomes 4.
	 */
	private int limitChapterIndex(int value) {
		return Math.max(0, Math.min(4, value));
	}

	private void releaseTouch() {
		// A release within 10 pixels of the start counts as a tap; anything longer is handled as a
		// swipe in the else branch.
		if (Common.distance(swipeController.startTouchX, swipeController.startTouchY, swipeController.currentTouchX, swipeController.currentTouchY) < 10) {
			// The hit box starts at x 0 and is 10 pixels larger than the button, so it also covers
			// the margin.
			boolean backButtonPressed = Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY, 0, GameManager.GAME_HEIGHT - sceneResources.controlsMain.height - SETTINGS_BUTTON_POSITION, sceneResources.controlsMain.width + 10,
					sceneResources.controlsMain.height + 10);
			if (backButtonPressed) {
				close(ScenesCodes.SCENE_INTRO_MAIN, true);
			} else {
				// controls
				int offset = sceneResources.chaptersIcons.width / 2;
				// Taps more than 10 pixels right of the centre badge step forward one chapter, and
				// taps that far left step back. Taps on the badge itself open it, and only if that
				// chapter is unlocked.
				if (swipeController.currentTouchX > GameManager.GAME_WIDTH / 2 + offset + 10) {
					targetChapter = limitChapterIndex(targetChapter + 1);
				} else if (swipeController.currentTouchX < GameManager.GAME_WIDTH / 2 - offset - 10) {
					targetChapter = limitChapterIndex(targetChapter - 1);
				} else {
					if (settingsManager.isChapterUnlocked(targetChapter)) {
						settingsManager.chapter = targetChapter;
						close(ScenesCodes.SCENE_MENU_LEVELS, true);
					}
				}
			}
		} else {
			// Snaps the target to the nearest chapter and keeps the final movement as fling speed;
			// a last move of +35 pixels is clamped to 20.
			targetChapter = limitChapterIndex(Math.round(activeChapter));
			swapSpeed = Math.max(-20, Math.min(20, swipeController.currentTouchX - swipeController.lastTouchX));
		}
	}

	@Override
	public boolean backPressed() {
		if (!isAnimated()) {
			close(ScenesCodes.SCENE_INTRO_MAIN, true);
		}
		return false;
	}

	@Override
	public void update() {
		super.update();
		textAnimation.updateFramesLoop();
		// While a finger is down, the position follows the drag at 100 pixels per chapter, so
		// dragging 50 pixels left from chapter 2 gives 2.5.
		if (swipeController.startTouchX != -1) {
			activeChapter = targetChapter + (swipeController.startTouchX - swipeController.currentTouchX) * 0.01f;
		} else {
			// After release, a fling halves each frame and shifts the position in the drag's
			// direction. Speed 20 adds 0.5, 0.25, 0.125 and so on, about 0.97 chapter in total.
			// When it drops to 0.5 or below the target is snapped again, and after that the
			// position closes 20 percent of the remaining gap per frame.
			if (Math.abs(swapSpeed) > 0.5f) {
				swapSpeed = swapSpeed * 0.5f;
				activeChapter -= swapSpeed * 0.05f;
				if (Math.abs(swapSpeed) <= 0.5f) {
					targetChapter = limitChapterIndex(Math.round(activeChapter));
				}
			} else {
				activeChapter += (targetChapter - activeChapter) * 0.2f;
			}
		}
		// Blends the background each frame with Common.mixColors toward the colour of the chapter
		// nearest the current position.
		int backgroundColorTarget = settingsManager.BACKGROUNDS_COLORS[limitChapterIndex(Math.round(activeChapter))];
		backgroundColor = Common.mixColors(backgroundColor, backgroundColorTarget, 0.9f);
	}

	public void redraw(Canvas canvas) {
		// --- Background ---
		Paint paint = new Paint();
		paint.setColor(backgroundColor);
		paint.setAlpha(255);
		canvas.drawRect(0, 0, GameManager.GAME_WIDTH, GameManager.GAME_HEIGHT, paint);
		// Clouds scroll 25 pixels per chapter. Ten cloud widths are added so Java's remainder,
		// which keeps the sign of its left operand, stays non-negative while activeChapter*25 is
		// below ten widths.
		int cloudsOffset = (sceneResources.clouds.width * 10 - (int) (activeChapter * 25.0f)) % sceneResources.clouds.width;
		int cloudsCount = GameManager.GAME_WIDTH / sceneResources.clouds.width + 1;
		for (int i = 0; i <= cloudsCount; i++) {
			// Starting one cloud to the left (i - 1) fills the gap the offset opens at the left
			// edge.
			sceneResources.clouds.draw(canvas, cloudsOffset + sceneResources.clouds.width * (i - 1), GameManager.GAME_HEIGHT - sceneResources.clouds.height, 0);
		}

		// --- Content ---
		int totalStars = settingsManager.getTotalStars();
		int xPoint = (GameManager.GAME_WIDTH - sceneResources.chaptersIcons.width) / 2;
		for (int i = 0; i < settingsManager.CHAPTERS_COUNT; i++) {
			float delta = (i - activeChapter) * sceneResources.chaptersIcons.width;
			// Badges spread by distance to the power 1.12, so far ones move out faster. With
			// 100-pixel icons, one chapter away lands about 174 pixels from centre and two away
			// about 378.
			int xBadge = (int) (xPoint + Math.pow(Math.abs(delta), 1.12) * (delta > 0 ? 1 : -1));
			int yBadge = (GameManager.GAME_HEIGHT - sceneResources.chaptersIcons.height) / 2 + 3;
			// Only badges at least partly on screen, with 10 pixels of slack, are drawn.
			if (xBadge > -sceneResources.chaptersIcons.width - 10 && xBadge < GameManager.GAME_WIDTH + 10) {
				sceneResources.chaptersIcons.draw(canvas, xBadge, yBadge, i);
				sceneResources.border.draw(canvas, xBadge - 8, yBadge - 8, 0);
				// Once the total reaches the chapter's threshold, the earned count and a star are
				// centred under the icon, 2 pixels apart.
				if (totalStars >= settingsManager.CHAPTERS_MIN_STARS[i]) {
					int chapterStars = settingsManager.getChapterStars(i);
					int textWidth = resourcesManager.bigFont.getTextWidth(String.valueOf(chapterStars));
					int starStartX = xBadge + (sceneResources.chaptersIcons.width - (textWidth + 2 + sceneResources.star.width)) / 2;
					resourcesManager.bigFont.textOut(canvas, starStartX, yBadge + sceneResources.chaptersIcons.height - 13, String.valueOf(chapterStars), 0, 0, DrawFont.ALIGN_LEFT);
					sceneResources.star.draw(canvas, starStartX + textWidth + 2, yBadge + sceneResources.chaptersIcons.height - 12, 0);
				} else if (i != targetChapter || textAnimation.currentFrame < textAnimation.totalFrames - 1) {
					String lockText = resourcesManager.getText(R.string.locked_chapter1) + " " + String.valueOf(settingsManager.CHAPTERS_MIN_STARS[i]);
					int textWidth = resourcesManager.smallFont.getTextWidth(lockText);
					int textOffset = (sceneResources.chaptersIcons.width - textWidth - sceneResources.star.width - 1) / 2;
					resourcesManager.smallFont.textOut(canvas, xBadge + textOffset, yBadge + sceneResources.chaptersIcons.height - 19, lockText, 0, 0, DrawFont.ALIGN_LEFT);
					sceneResources.star.draw(canvas, xBadge + textOffset + (textWidth + 1), yBadge + sceneResources.chaptersIcons.height - 19, 0);
					resourcesManager.smallFont.textOut(canvas, xBadge + sceneResources.chaptersIcons.width / 2, yBadge + sceneResources.chaptersIcons.height - 11, resourcesManager.getText(R.string.locked_chapter2), 0, 0, DrawFont.ALIGN_CENTER);
				}
			}
		}

		// stars
		String text1 = resourcesManager.getText(R.string.stars_collected);
		String totalStarsString = String.valueOf(totalStars);
		int text2CountWidth = resourcesManager.smallFont.getTextWidth(totalStarsString);
		int text1Width = resourcesManager.smallFont.getTextWidth(text1);
		// Centres the row of count, star and label by subtracting every width plus the 1 and 4
		// pixel gaps (5) from the screen width.
		int totalStarsLeft = (GameManager.GAME_WIDTH - text1Width - text2CountWidth - sceneResources.star.width - 5) / 2;
		resourcesManager.smallFont.textOut(canvas, totalStarsLeft, 132, totalStarsString, 0, 0, DrawFont.ALIGN_LEFT);
		totalStarsLeft += text2CountWidth + 1;
		sceneResources.star.draw(canvas, totalStarsLeft, 132, 0);
		totalStarsLeft += sceneResources.star.width + 4;
		resourcesManager.smallFont.textOut(canvas, totalStarsLeft, 132, resourcesManager.getText(R.string.stars_collected), 0, 0, DrawFont.ALIGN_LEFT);

		resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 10, resourcesManager.getText(R.string.select_level), 0, 0, DrawFont.ALIGN_CENTER);

		// Drawn at the same spot whose enlarged area releaseTouch tests as the back button.
		sceneResources.controlsMain.draw(canvas, SETTINGS_BUTTON_POSITION, GameManager.GAME_HEIGHT - sceneResources.controlsMain.height - SETTINGS_BUTTON_POSITION, 1);

		super.redraw(canvas);
	}

}
