package com.synelia.scenes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.synelia.GameManager;
import com.synelia.ScenesManager;
import com.synelia.misc.ResourcesManager;
import com.synelia.misc.SettingsManager;
import com.synelia.misc.SoundsManager;

// This is base class for scene
public class SScene implements IScene {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_HIDE_ANIMATION = 1;
    
    protected int state;
    private int nextSceneCode;
    private float hideRadius;
    public ScenesManager scenesManager;
    public ResourcesManager resourcesManager;
    public SoundsManager soundsManager;
    public SettingsManager settingsManager;
    
    public SScene(ScenesManager scenesManager) {
        this.scenesManager = scenesManager;
        soundsManager = scenesManager.soundsManager;
        resourcesManager = scenesManager.resourcesManager;
        settingsManager = scenesManager.settingsManager;
        state = STATE_NORMAL;
        // Starting at full width makes each new scene open by shrinking the black circle.
        hideRadius = GameManager.GAME_WIDTH;
    }
    
    // There is animation in this scene
    public boolean isAnimated() {
        // Also counts the opening phase, while the circle is still shrinking from full width down
        // to 30 percent of it.
        return state == STATE_HIDE_ANIMATION || hideRadius > GameManager.GAME_WIDTH * 0.3;
    }
    
    // Touch event - default implementation
    public void touch(MotionEvent event) {}
    
    // User presed back - default implementation
    public boolean backPressed() {
        return false;
    }
    
    // Clean up
    public void destroy() {}
    
    // Close scene - change to other scene (default implementation)
    public void close(int nextSceneCode, boolean sound) {
        
        // Play default sound
        if(sound)
            resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
        
        // Start closing animation
        this.nextSceneCode = nextSceneCode;
        startHideScene();
         
    }
    
    private void startHideScene() {
        state = STATE_HIDE_ANIMATION;
    }
    
    // Normal update logic
    public void update() {
        
        // Game logic for closing scene animation
        double s = (state == STATE_HIDE_ANIMATION)?(GameManager.GAME_WIDTH * 0.7):0;
        // Each update eases the radius 20 percent of the way to its target: 0 when open, 70
        // percent of the width when closing.
        hideRadius += (s - hideRadius) * 0.2;
        // The switch happens once the radius is within 5 units of the target, since easing never
        // quite reaches it.
        if(state == STATE_HIDE_ANIMATION && hideRadius > s - 5) // Switch to new scene
            scenesManager.setScene(nextSceneCode);
        
    }
    
    // Draw common elements of the scene
    // Scene should first draw itself and run this method at the end to add
    // effect common to all the scenes
    public void redraw(Canvas canvas) {
        
        // Draw black circle over the scene as closing animation
        if(hideRadius > 0) {
            
            Paint p = new Paint();
            p.setColor(0xff000000);
            // The circle is drawn after the scene's own content, so subclasses must call this last
            // to cover everything.
            canvas.drawCircle((float)(GameManager.GAME_WIDTH * 0.5), 75, hideRadius, p);    
        
        }
        
    }
}
