/*
 * Shows a pause overlay with three buttons: home, restart and continue. touch passes events to a
 * SwipeController; when it reports a finished gesture, releaseTouch treats the gesture as a tap if
 * it moved under 10 px, hit-tests each button rectangle, then closes the menu and runs that
 * button's action. The active flag is set only by activate and close.
 */
package com.synelia.scenes.game.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;

import com.synelia.GameManager;
import com.synelia.R;
import com.synelia.misc.Common;
import com.synelia.misc.DrawFont;
import com.synelia.misc.ResourcesManager;
import com.synelia.misc.SwipeController;
import com.synelia.scenes.ScenesCodes;
import com.synelia.scenes.game.Game;

public class PauseMenu {
  
  /**
   * The position, title, icon and color arrays are parallel and indexed by button: 0 home, 1
   * restart, 2 continue.
   */
  private final int BUTTONS_COUNT = 3;
  
  private SceneResources sceneResources;
  private ResourcesManager resourcesManager;
  private SwipeController swipeController;
  
  private Game game;
  private boolean active;

  private Point buttonsPositions[];
  private String buttonsTitle[];
  private int buttonsIcons[];
  private int buttonsColors[];

  public PauseMenu(Game game) {
    this.game = game;
    
    sceneResources = this.game.sceneResources;
    resourcesManager = game.resourcesManager;
    swipeController = new SwipeController(game.scenesManager.canvasPositions);

    final int MENU_WIDTH = 300;
    // Centers a 300 px wide strip. The buttons sit at offsets 80, 130 and 180, 50 px apart, all at
    // y 48.
    int startX = (GameManager.GAME_WIDTH - MENU_WIDTH) / 2;
    
    buttonsPositions = new Point[BUTTONS_COUNT];
    buttonsPositions[0] = new Point(startX+80, 48);
    buttonsPositions[1] = new Point(startX+130, 48);
    buttonsPositions[2] = new Point(startX+180, 48);
    
    buttonsTitle = new String[BUTTONS_COUNT];
    buttonsTitle[0] = resourcesManager.getText(R.string.pause_home);
    buttonsTitle[1] = resourcesManager.getText(R.string.pause_restart);
    buttonsTitle[2] = resourcesManager.getText(R.string.pause_continue);

    // Frame indexes into the pauseIcons and pauseButtons sprite sheets.
    buttonsIcons = new int[BUTTONS_COUNT];
    buttonsIcons[0] = 0;
    buttonsIcons[1] = 2;
    buttonsIcons[2] = 1;
            
    buttonsColors = new int[BUTTONS_COUNT];
    buttonsColors[0] = 0;
    buttonsColors[1] = 2;
    buttonsColors[2] = 1;
  }

  public void activate() {
    active = true;
  }

  public void close() {
    active = false;
  }
  
  public boolean isActive() {
    return active;
  }

  public void touch(MotionEvent event) {
    // After a finished gesture is handled, the controller's touch state is reset, so the next
    // gesture starts from scratch.
    if (swipeController.touch(event)) {
      releaseTouch();
      swipeController.resetTouch();
    }
  }

  public void releaseTouch() {
    // Only a release within 10 px of where the touch began counts as a press; longer movements are
    // ignored.
    if (Common.distance(swipeController.startTouchX,
        swipeController.startTouchY,
        swipeController.currentTouchX,
        swipeController.currentTouchY) < 10) {
      for (int i = 0; i < buttonsPositions.length; i++) {
        if (Common.checkPointCollision(swipeController.currentTouchX,
            swipeController.currentTouchY, buttonsPositions[i].x,
            buttonsPositions[i].y, sceneResources.pauseIcons.width,
            sceneResources.pauseIcons.height)) {
          // The menu is closed before the action. Continue only plays a click, since closing is
          // what resumes play.
          close();
          switch (i) {
            case 0:
              game.close(ScenesCodes.SCENE_INTRO_MAIN, true);
              break;
            case 1:
              game.close(ScenesCodes.SCENE_GAME, true);
              break;
            case 2:
              resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);              
              break;
            default:
              break;
          }
        }
      }
    }
  }

  public void redraw(Canvas canvas) {
    final int MENU_HEIGHT = 150;
    // Color 0 with alpha 180 gives a roughly 70% opaque black band, 150 px tall, across the top of
    // the screen.
    Paint paint = new Paint();
    paint.setColor(0);
    paint.setAlpha(180);
    canvas.drawRect(0, 0, GameManager.GAME_WIDTH, MENU_HEIGHT, paint);
    
    for (int i = 0; i < buttonsPositions.length; i++) {
      sceneResources.pauseButtons.draw(canvas, buttonsPositions[i].x,
          buttonsPositions[i].y, buttonsColors[i]);
      sceneResources.pauseIcons.draw(canvas, buttonsPositions[i].x + 8,
          buttonsPositions[i].y + 8, buttonsIcons[i]);
      // Each title is centered 22 px right of its button's x and 45 px below its top.
      resourcesManager.smallFont.textOut(canvas, buttonsPositions[i].x + 22,
          buttonsPositions[i].y + 45, buttonsTitle[i], 0, 0,
          DrawFont.ALIGN_CENTER);
    }
    
    resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 10, 
        resourcesManager.getText(R.string.pause_title), 0, MENU_HEIGHT,
        DrawFont.ALIGN_CENTER);
  }
  
  public void update() {
    
  }
}
