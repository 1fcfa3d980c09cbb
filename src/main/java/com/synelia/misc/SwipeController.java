/*
 * Tracks a swipe of the first pointer in canvas coordinates. touch() records where it started,
 * where it is now and the x one move before, and reports when it lifts. Callers read the public
 * fields and call resetTouch() to mark that no swipe is in progress, which the -1 start values
 * stand for.
 */
package com.synelia.misc;

import android.view.MotionEvent;

// Class for tracking start and end point of swipe gestures
public class SwipeController {

    public int startTouchX, startTouchY, currentTouchX, currentTouchY, lastTouchX;
    private CanvasPositions canvasPositions;
    
    public SwipeController(CanvasPositions canvasPositions) {
        this.canvasPositions = canvasPositions;
        startTouchX = -1;
        startTouchY = -1;
    }
    
    // Returns true when the first pointer goes up
    public boolean touch(MotionEvent event) {
        
        int pointerCount = event.getPointerCount();
        if(pointerCount > 0) { // Track the first pointer
        
            // Screen points become game points by removing the canvas offset and dividing by its
            // scale; offset 40 and scale 2 turn screen x 240 into 100.
            int x = (int)((event.getX(0) - canvasPositions.x) / canvasPositions.scale);
            int y = (int)((event.getY(0) - canvasPositions.y) / canvasPositions.scale);
            int action = event.getActionMasked();
            
            // Acts only while index 0 holds pointer id 0, so a second finger left alone after the
            // first lifts is ignored.
            if(event.getPointerId(0) == 0) {
                if(action == MotionEvent.ACTION_DOWN) {
                    startTouchX = x;
                    startTouchY = y;
                    currentTouchX = startTouchX;
                    currentTouchY = startTouchY;
                    lastTouchX = currentTouchX;
                } else if(action == MotionEvent.ACTION_MOVE) {
                    // Keeps the previous x so a caller can get the horizontal step of the latest
                    // move.
                    lastTouchX = currentTouchX;
                    currentTouchX = x;
                    currentTouchY = y;
                } else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                    return true;
                }
            }
        
        } else { // No pointers - reset touch controller
            resetTouch();
        }
        
        return false;
        
    }
    
    public void resetTouch() {
        startTouchX = -1;
        startTouchY = -1;
    }
    
}
