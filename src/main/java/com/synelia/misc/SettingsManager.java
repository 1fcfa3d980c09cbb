package com.synelia.misc;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

public class SettingsManager {
    
    // Constants for game logic
    public final int CHAPTERS_COUNT = 5;
    /**
     * Thresholds are compared with getTotalStars across all chapters, not stars earned in the
     * previous chapter, and must stay in ascending order with one entry per chapter.
     */
    public final int[] CHAPTERS_MIN_STARS = {0, 7, 18, 30, 42}; // How many stars are necessary to play a chapter
    public final int LEVELS_PER_CHAPTER = 5;
    public final int[] BACKGROUNDS_COLORS = {0x42b4ff, 0x191919, 0xdac787, 0x42b4ff, 0xf9c9b9}; // Colors of backgrounds
    
    public int chapter = 0; // Chapter (0-4) currently played
    public int level; // Level (0-4) currently played
    /**
     * Flat array indexed as chapter * LEVELS_PER_CHAPTER + level, so chapter 2 level 3 is slot 13;
     * each value is persisted under the key "level" plus that index.
     */
    public int[] completedLevels; // Stars scored in each level
    private SharedPreferences sharedPreferences;
    public boolean soundsEnabled; // If sounds are enabled
    public boolean isMobile; // True if this is a mobile device
    
    public int levelBonuses; // Number of all bonuses in level
    public int collectedBonuses; // Number collected in level
    public int maxStarsCount; // Max number of stars in the level
    
	public SettingsManager(Activity activity) {
        
        sharedPreferences = activity.getPreferences(Context.MODE_PRIVATE);
        
        // Read information on completed levels
        completedLevels = new int[CHAPTERS_COUNT * LEVELS_PER_CHAPTER];
        for(int i = 0; i < completedLevels.length; i++)
            completedLevels[i] = sharedPreferences.getInt("level"+i, 0);
        
        // Read if sounds are enabled
        soundsEnabled = sharedPreferences.getBoolean("soundsEnabled", true);
        
        // Check the user agent to tell if this is a mobile device
        WebView v = new WebView(activity);
        // Any user agent string without the substring "Mobile" is treated as a non-mobile device.
        isMobile = v.getSettings().getUserAgentString().contains("Mobile");
        v.destroy();
    
    }

    // Load new chapter/level, returns false if the end has been reached
    public boolean toggleNextLevel() {
        
        // At chapter 4 level 4 nothing changes, so the caller can detect the end of the game.
        if(chapter >= CHAPTERS_COUNT-1 && level >= LEVELS_PER_CHAPTER-1)
            return false;
        
        level++;
        // Rolling past the last level of a chapter moves to level 0 of the next one.
        if(level >= LEVELS_PER_CHAPTER) {
            chapter++;
            level = 0;
        }
        
        return true;
        
    }
    
    // Returns true if level is unlocked or completed
    public boolean isLevelUnlocked(int chapter, int level) {
        // A level unlocks once the slot before it holds stars; for level 0 of a later chapter that
        // is the last level of the previous chapter. Only chapter 0 level 0 is open
        // unconditionally.
        return (chapter == 0 && level == 0) || (completedLevels[chapter * LEVELS_PER_CHAPTER + level - 1] > 0); 
    }
    
    // Returns true if chapter is unlocked
    public boolean isChapterUnlocked(int chapter) {
        int stars = getTotalStars();
        return stars >= CHAPTERS_MIN_STARS[chapter];
    }
    
    // Returns how many stars player got in specific level
    public int getLevelStars(int chapter, int level) {
        return completedLevels[chapter * LEVELS_PER_CHAPTER + level]; 
    }
    
    // Returns how many stars player got in total in specific chapter
    public int getChapterStars(int chapterNum) {
        int stars = 0;
        for(int i = 0; i < LEVELS_PER_CHAPTER; i++)
            stars += completedLevels[chapterNum * LEVELS_PER_CHAPTER + i];
        return stars;
    }
    
    // Returns how many stars user got all together
    public int getTotalStars() {
        int stars = 0;
        for(int i = 0; i < completedLevels.length; i++)
            stars += completedLevels[i];
        return stars;
    }
    
    // Returns true if it is allowed to reset saved level
    public boolean resetAllowed() {
        // Reset is offered only after the very first level has a score.
        return completedLevels[0] > 0;
    }

    // Reset saved levels
    public void resetSavedLevels() {
        for(int i = 0; i < completedLevels.length; i++)
            completedLevels[i] = 0;
        saveSate();
    }
    
    // Saves state of the game
    public void saveSate() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for(int i = 0; i < completedLevels.length; i++)
            editor.putInt("level"+i, completedLevels[i]);
        editor.putBoolean("soundsEnabled", soundsEnabled);
        // commit writes synchronously, so the saved values are on disk before this returns.
        editor.commit();
    }
    
    // Save a score of current level in shared preferences
    public void saveCurrentLevelStars() {
        
        // Compute player score in the level to save it
        int playerScore;
        // Bonuses scale to at most maxStarsCount - 1 stars with integer division: with 3 max stars
        // and 4 of 5 bonuses collected, 4 * 2 / 5 = 1, plus 1 for finishing gives 2.
        if(levelBonuses > 0)
            playerScore = collectedBonuses * (maxStarsCount - 1) / levelBonuses; // Score without finish
        else // There are no bonuses in the level
            playerScore = 0;
        playerScore += 1; // Add a score for finish
        
        // A replay only overwrites the stored score when it is strictly higher, so a worse run
        // never lowers it and nothing is written.
        if(completedLevels[chapter * LEVELS_PER_CHAPTER + level] < playerScore) {
            completedLevels[chapter * LEVELS_PER_CHAPTER + level] = playerScore;    
            saveSate();
        }
        
        
    }
    
}
