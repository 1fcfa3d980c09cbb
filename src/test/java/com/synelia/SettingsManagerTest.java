/*
 * Checks the settings manager's unlock and star rules by writing its public progress fields
 * directly and reading the results back. Each test takes the manager from a fresh GameHarness, and
 * the star test closes and reopens the harness to show that saved stars come back in a new
 * activity.
 */
package com.synelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.synelia.misc.SettingsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class SettingsManagerTest {

    private GameHarness game;
    private SettingsManager settings;

    @Before
    public void setUp() {
        game = new GameHarness();
        settings = game.scenes.settingsManager;
    }

    @After
    public void tearDown() {
        game.close();
    }

    @Test
    public void levelsOpenAfterThePreviousOneAcrossChapters() {
        assertTrue(settings.isLevelUnlocked(0, 0));
        assertFalse(settings.isLevelUnlocked(0, 1));
        assertFalse(settings.isLevelUnlocked(1, 0));

        // Any nonzero entry counts as completed, so index 0 done opens only level 1 of chapter 0.
        settings.completedLevels[0] = 1;
        assertTrue(settings.isLevelUnlocked(0, 1));
        assertFalse(settings.isLevelUnlocked(0, 2));

        // Index 4 is treated as the entry just before chapter 1's first level, so completing it
        // opens (1, 0) across the chapter boundary.
        settings.completedLevels[4] = 1;
        assertTrue(settings.isLevelUnlocked(1, 0));
        assertFalse(settings.isLevelUnlocked(1, 1));
        assertFalse(settings.isLevelUnlocked(2, 0));
    }

    @Test
    public void chaptersOpenOnTotalStarsFromAllChapters() {
        assertTrue(settings.isChapterUnlocked(0));
        settings.completedLevels[0] = 3;
        settings.completedLevels[1] = 3;
        // Six stars from the first two entries are not enough, while one more at index 12 makes
        // seven and opens chapter 1 but not chapter 2, so the count is a total over the whole
        // array.
        assertFalse(settings.isChapterUnlocked(1));

        settings.completedLevels[12] = 1;
        assertTrue(settings.isChapterUnlocked(1));
        assertFalse(settings.isChapterUnlocked(2));

        for (int i = 0; i < settings.completedLevels.length; i++) {
            settings.completedLevels[i] = 2;
        }
        assertTrue(settings.isChapterUnlocked(4));
    }

    @Test
    public void starsScoreBonusesNeverDropAndAreReadBackByANewActivity() {
        settings.chapter = 1;
        settings.level = 2;
        settings.maxStarsCount = 3;
        settings.levelBonuses = 5;
        settings.collectedBonuses = 4;
        // With a three-star maximum, four of five bonuses gives 2 stars and all five gives 3.
        settings.saveCurrentLevelStars();
        assertEquals(2, settings.getLevelStars(1, 2));

        settings.collectedBonuses = 5;
        settings.saveCurrentLevelStars();
        assertEquals(3, settings.getLevelStars(1, 2));

        settings.collectedBonuses = 0;
        // A worse run does not lower the stored 3.
        settings.saveCurrentLevelStars();
        assertEquals(3, settings.getLevelStars(1, 2));

        settings.level = 3;
        settings.maxStarsCount = 1;
        settings.levelBonuses = 0;
        settings.saveCurrentLevelStars();
        assertEquals(1, settings.getLevelStars(1, 3));

        // A new harness reads only what was saved, so 3 + 1 = 4 total stars shows both levels were
        // persisted without an explicit save call.
        game.close();
        game = new GameHarness();
        assertEquals(3, game.scenes.settingsManager.getLevelStars(1, 2));
        assertEquals(1, game.scenes.settingsManager.getLevelStars(1, 3));
        assertEquals(4, game.scenes.settingsManager.getTotalStars());
    }
}
