/*
 * Integer codes for each scene; a scene's close stores one and later hands it to the scenes
 * manager to pick the next scene.
 */
package com.synelia.scenes;

public class ScenesCodes {
    
    // Intro scenes
    public static final int SCENE_INTRO_LOGO = 0;
    public static final int SCENE_INTRO_MAIN = 1;
    public static final int SCENE_INTRO_WELCOME = 2;
    public static final int SCENE_INTRO_COMPLETED = 3;
    public static final int SCENE_INTRO_GAME_OVER = 4;
    public static final int SCENE_INTRO_THE_END = 5;
    
    // Other scenes
    public static final int SCENE_INTRO_ABOUT = 6; 
    /**
     * Codes run 0 to 10 without gaps, and each must stay distinct so it selects exactly one scene.
     */
    public static final int SCENE_MENU_CHAPTERS = 7;
    public static final int SCENE_MENU_LEVELS = 8;  
    public static final int SCENE_MENU_SETTINGS = 9; 
    
    // Main game scene
    public static final int SCENE_GAME = 10; 

}
