/*
 * Turns multi-touch events into pressed states for four on-screen buttons and triggers pause from
 * a fifth. touch records which pointer holds which button, game code polls isPressed and may clear
 * a press with releaseKey, and redraw paints the buttons. update must run first, because button
 * sizes stay zero until it reads them from the control sprites.
 */
package com.synelia.scenes.game.common;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.synelia.GameManager;
import com.synelia.misc.Common;
import com.synelia.misc.Sprite;
import com.synelia.scenes.game.Game;

public class GameControls {
	
	/**
	 * Pressed state of each on-screen button (0 left, 1 right, 2 attack, 3 jump)
	 */
	private boolean[] pressedKeys;
	/**
	 * Pointer id linked to each on-screen button, -1 when none
	 */
	private int[] linkedIndeces;
	
	/**
	 * Margin in game pixels added around each drawn button so a slightly missed touch still
	 * counts.
	 */
	private static final int HIT_BORDER = 30;
	
	private Game game;
	private SceneResources sceneResources;
	
	private int buttonsDistance = 10;
	
	private int buttonWidth, buttonHeight;
	private int pauseButtonWidth, pauseButtonHeight;

	public GameControls(Game game) {
		this.game = game;
		this.sceneResources = game.sceneResources;
		pressedKeys = new boolean[4];
		linkedIndeces = new int[] {-1, -1, -1, -1};
	}
	
	public void touch(MotionEvent e) {
		int buttonRowY = GameManager.GAME_HEIGHT - buttonsDistance - buttonHeight;
		if (e.getPointerCount() > 0) {
			int actionCode = e.getActionMasked();
			int pointerIndex = e.getActionIndex();
			int pointerId = e.getPointerId(pointerIndex);
			// Dividing by GAME_SCALE puts the touch in the same game coordinates as the button
			// layout.
			int x = (int)(e.getX(pointerIndex) / GameManager.GAME_SCALE);
			int y = (int)(e.getY(pointerIndex) / GameManager.GAME_SCALE);
			// Index of the button this pointer already holds, or -1.
			int cLinkedPointerIndex = Common.findArrayValue(linkedIndeces, pointerId);
			
			boolean onLeft = Common.checkPointCollision(x, y, buttonsDistance - HIT_BORDER, buttonRowY - HIT_BORDER, buttonWidth + buttonsDistance / 2 + HIT_BORDER, buttonHeight + 2*HIT_BORDER);
			// The right zone starts at 1.5 gaps plus a button width, half a gap before the drawn
			// button, as the jump zone does on the other side, so neighbouring zones split the gap
			// between buttons.
			boolean onRight = Common.checkPointCollision(x, y, (int)(buttonsDistance * 1.5f) + buttonWidth, buttonRowY - HIT_BORDER, buttonWidth + buttonsDistance / 2 + HIT_BORDER, buttonHeight + 2*HIT_BORDER);
			boolean onAttack = Common.checkPointCollision(x, y, GameManager.GAME_WIDTH - 2 * (buttonsDistance + buttonWidth) - HIT_BORDER, buttonRowY - HIT_BORDER, buttonWidth + buttonsDistance / 2 + HIT_BORDER, buttonHeight + 2*HIT_BORDER);
			boolean onJump = Common.checkPointCollision(x, y, GameManager.GAME_WIDTH - ((int)(buttonsDistance * 1.5f) + buttonWidth), buttonRowY - HIT_BORDER, buttonWidth + buttonsDistance / 2 + HIT_BORDER, buttonHeight + 2*HIT_BORDER);
			boolean onPause = Common.checkPointCollision(x, y, GameManager.GAME_WIDTH - pauseButtonWidth - HIT_BORDER, 0, pauseButtonWidth + HIT_BORDER, pauseButtonHeight + HIT_BORDER);

			// A pointer already holding a button is ignored here, and a pressed button keeps its
			// first pointer.
			if ((actionCode == MotionEvent.ACTION_DOWN || actionCode == MotionEvent.ACTION_POINTER_DOWN) && cLinkedPointerIndex == -1) {
				if (!pressedKeys[0] && onLeft) {
					pressedKeys[0] = true;
					linkedIndeces[0] = pointerId;
				}
				if (!pressedKeys[1] && onRight) {
					pressedKeys[1] = true;
					linkedIndeces[1] = pointerId;
				}
				if (!pressedKeys[2] && onAttack) {
					pressedKeys[2] = true;
					linkedIndeces[2] = pointerId;
				}
				if (!pressedKeys[3] && onJump) {
					pressedKeys[3] = true;
					linkedIndeces[3] = pointerId;
				}
				// Pause reacts only to a finger going down, not to moves or lifts.
				if (onPause) {
					game.backPressed();
				}
			}
			else if (actionCode == MotionEvent.ACTION_MOVE) {
				// Sliding a held finger from left to right, or between attack and jump, hands over
				// the press and pointer without lifting; other moves change nothing.
				if (onRight && linkedIndeces[0] == pointerId) {
					pressedKeys[1] = true;
					linkedIndeces[1] = linkedIndeces[0];
					pressedKeys[0] = false;
					linkedIndeces[0] = -1;
				}
				if (onLeft && linkedIndeces[1] == pointerId) {
					pressedKeys[0] = true;
					linkedIndeces[0] = linkedIndeces[1];
					pressedKeys[1] = false;
					linkedIndeces[1] = -1;
				}
				if (onAttack && linkedIndeces[3] == pointerId) {
					pressedKeys[2] = true;
					linkedIndeces[2] = linkedIndeces[3];
					pressedKeys[3] = false;
					linkedIndeces[3] = -1;
				}
				if (onJump && linkedIndeces[2] == pointerId) {
					pressedKeys[3] = true;
					linkedIndeces[3] = linkedIndeces[2];
					pressedKeys[2] = false;
					linkedIndeces[2] = -1;
				}
			}
			else if (actionCode == MotionEvent.ACTION_UP || actionCode == MotionEvent.ACTION_POINTER_UP) {
				// A lift releases every button whose zone contains the point, whichever pointer
				// held it.
				if (onLeft) {
					pressedKeys[0] = false;
					linkedIndeces[0] = -1;
				}
				if (onRight) {
					pressedKeys[1] = false;
					linkedIndeces[1] = -1;
				}
				if (onAttack) {
					pressedKeys[2] = false;
					linkedIndeces[2] = -1;
				}
				if (onJump) {
					pressedKeys[3] = false;
					linkedIndeces[3] = -1;
				}
				// Also frees the button this pointer held even if it slid out of every zone, so a
				// finger that pressed left and lifted above the row still releases left.
				if (cLinkedPointerIndex != -1) {
					linkedIndeces[cLinkedPointerIndex] = -1;
					pressedKeys[cLinkedPointerIndex] = false;
				}
			}
		}
		else {
			// With no pointers, every button and link is cleared.
			for (int i = 0; i < pressedKeys.length; i++) {
				pressedKeys[i] = false;
				linkedIndeces[i] = -1;
			}
		}
	}
	
	public void releaseKey(int key) {
		pressedKeys[key] = false;
		linkedIndeces[key] = -1;
	}
	
	public boolean isPressed(int key) {
		return pressedKeys[key];
	}
	
	public void update() {
		// Sizes are read once, while buttonWidth is still zero: mobile uses the large sprite and a
		// 10 pixel gap, otherwise the small sprite and 5; pause always takes the large sprite's
		// size.
		if (buttonWidth == 0) {
			pauseButtonWidth = sceneResources.controlsSprite.width;
			pauseButtonHeight = sceneResources.controlsSprite.height;
			if (game.settingsManager.isMobile) {
				buttonWidth = pauseButtonWidth;
				buttonHeight = pauseButtonHeight;
				buttonsDistance = 10;
			}
			else {
				buttonWidth = sceneResources.controlsSmallSprite.width;
				buttonHeight = sceneResources.controlsSmallSprite.height;
				buttonsDistance = 5;
			}
		}
	}
	
	public void redraw(Canvas g) {
		int buttonRowY = GameManager.GAME_HEIGHT - buttonsDistance - buttonHeight;
		Sprite buttonsSprite;
		if (game.settingsManager.isMobile) {
			buttonsSprite = sceneResources.controlsSprite;
		}
		else {
			buttonsSprite = sceneResources.controlsSmallSprite;
		}
		// Frames 0 to 3 are left, right, attack and jump; left and right sit one gap apart from
		// the left edge, attack and jump mirror them from the right edge, and frame 4 of the large
		// sprite draws pause in the top right corner.
		buttonsSprite.draw(g, buttonsDistance, buttonRowY, 0);
		buttonsSprite.draw(g, (buttonsDistance * 2) + buttonWidth, buttonRowY, 1);
		buttonsSprite.draw(g, GameManager.GAME_WIDTH - 2 * (buttonsDistance + buttonWidth), buttonRowY, 2);
		buttonsSprite.draw(g, GameManager.GAME_WIDTH - (buttonsDistance + buttonWidth), buttonRowY, 3);
		
		sceneResources.controlsSprite.draw(g, GameManager.GAME_WIDTH - pauseButtonWidth, 0, 4);
	}
}
