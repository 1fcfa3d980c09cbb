/*
 * Keeps up to four recent ground points, newest at index 0. savePoint skips any point within 5 px
 * of a stored one, getPoint returns the oldest non-null entry or null, and reset empties the list.
 */
package com.synelia.scenes.game.common;

import android.graphics.Point;

import com.synelia.misc.Common;

public class InGroundPosition {
  
  private final static int DISTANCE = 5;
  private final static int MAX_POINTS_COUNT = 4; 

  private Point[] savedPositions;

  public InGroundPosition() {
    this.reset();
  }

  public void reset() {
    savedPositions = new Point[MAX_POINTS_COUNT];
  }

  public void savePoint(int x, int y) {
    boolean add = true;

    for (int i = 0; i < MAX_POINTS_COUNT; i++) {
      if (savedPositions[i] != null) {
        if (Common.distance(x, y, savedPositions[i].x, savedPositions[i].y) < DISTANCE) { 
          add = false;
        }
      }
    }

    if (add) {
      addPoint(x, y);
    }
  }

  private void addPoint(int x, int y) {
    // Shifts every entry down one slot, dropping the oldest (index 3), before the new point goes
    // in slot 0.
    for (int i = MAX_POINTS_COUNT - 2; i >= 0; i--) {
      savedPositions[i + 1] = savedPositions[i];

    }
    savedPositions[0] = new Point(x, y);
  }

  public Point getPoint(int x, int y) {
    for (int i = MAX_POINTS_COUNT - 1; i >= 0; i--) {
      if (savedPositions[i] != null) {
        return savedPositions[i];
      }
    }
    return null;
  }

}
