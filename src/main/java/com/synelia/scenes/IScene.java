package com.synelia.scenes;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * Each scene is driven through update, redraw and touch, and leaves by calling close with a code
 * from ScenesCodes.
 */
public interface IScene {
    
    // Update logic
    void update();
    
    // Drawing
    void redraw(Canvas canvas);
    
    // Is there an animation in this scene in progress
    boolean isAnimated();
    
    // User pressed Back action
    boolean backPressed();
    
    // Clean up
    void destroy();

    // Triggered when user touches screen
    void touch(MotionEvent event);

    // Close scene - change to other scene
    void close(int nextSceneCode, boolean sound);
    
}
