/*
 * Drives the level-complete scene from end to end. Each test plays a real level that has been
 * emptied, feeds the hero coin pickups and then a goal, and checks the star score, the saved best
 * and where taps on the scene lead. The private complete() helper carries control from the level
 * into the completed scene and waits out its opening animation, so each test starts with that
 * scene ready for taps. Reads go through the live SettingsManager, whose chapter and level fields
 * show what the next scene will load.
 */
package com.synelia;

import static com.synelia.scenes.ScenesCodes.SCENE_GAME;
import static com.synelia.scenes.ScenesCodes.SCENE_INTRO_COMPLETED;
import static com.synelia.scenes.ScenesCodes.SCENE_INTRO_THE_END;
import static com.synelia.scenes.ScenesCodes.SCENE_MENU_CHAPTERS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.synelia.misc.AnimatedElement;
import com.synelia.misc.SettingsManager;
import com.synelia.scenes.SScene;
import com.synelia.scenes.game.Game;
import com.synelia.scenes.game.level.LevelConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class CompletedTest {

    private GameHarness harness;
    private SettingsManager settings;

    @Before
    public void setUp() {
        harness = new GameHarness();
        settings = harness.scenes.settingsManager;
    }

    @After
    public void tearDown() {
        harness.close();
    }

    /** Plays level (chapter, level) to its goal with coins of total picked, then waits on scene 3. */
    private void complete(int chapter, int level, int coins, int total) {
        harness.startLevel(chapter, level);
        Game game = harness.clearLevel();
        LevelConfig config = game.levelConfig;
        // With bonusMode off and the total set by hand, the star result depends only on how many
        // coins out of total were picked.
        config.bonusMode = false;
        game.totalBonusesCount = total;
        // The hero stands on the floor row, so y / tileHeight - 1 is the cell the hero occupies
        // and col is the hero's own column.
        int row = (int) game.hero.y / config.tileHeight - 1, col = (int) game.hero.x / config.tileWidth;
        for (int i = 0; i < coins; i++) {
            // Each coin is written into the hero's own cell and picked up on the next update, so
            // the loop gives exactly coins pickups.
            config.levelBonusMap[row][col] = GameHarness.bonusCell(config, 3);
            harness.update(1);
        }
        // The goal is placed after the coins so that the coins are counted before the level ends.
        config.levelBonusMap[row][col] = GameHarness.bonusCell(config, 2);
        assertEquals(SCENE_INTRO_COMPLETED, harness.updateUntilScene(SCENE_INTRO_COMPLETED, 100));
        SScene scene = (SScene) harness.scene();
        // The 100-step cap keeps a scene that never stops animating from hanging the test; the
        // asserts then fail instead.
        for (int i = 0; i < 100 && scene.isAnimated(); i++) {
            harness.update(1);
        }
    }

    private void tap() {
        // Taps the middle of the game screen, in game pixels, which GameOverTest uses as well.
        harness.tap(GameManager.GAME_WIDTH / 2f, 75);
    }

    @Test
    public void coinsBecomeStarsAndBestIsSaved() {
        // Three coins of four give 2 stars, and the best is written to the activity's private
        // preferences under "level0" for chapter 0, level 0.
        complete(0, 0, 3, 4);
        assertEquals(2, settings.getLevelStars(0, 0));
        assertEquals(2, harness.activity.getPreferences(Context.MODE_PRIVATE).getInt("level0", 0));

        Object scene = harness.scene();
        AnimatedElement count = (AnimatedElement) GameHarness.field(scene, "bonusAnimation");
        harness.update(1);
        // One update after opening, the coin count is still animating and only 1 star shows. A tap
        // jumps to the last frame (3) and the full 2 stars, while the scene and the selected level
        // stay as they were.
        assertTrue(count.currentFrame < 3);
        assertEquals(1, GameHarness.field(scene, "starsCount"));
        tap();
        harness.update(1);
        assertEquals(3, count.currentFrame);
        assertEquals(2, GameHarness.field(scene, "starsCount"));
        assertEquals(SCENE_INTRO_COMPLETED, harness.scenes.getSceneCode());
        assertEquals(0, settings.level);
    }

    @Test
    public void nextTapShowsAdOnceThenNextLevel() {
        complete(0, 0, 0, 4);
        // The first tap after completion uses up the banner-ad permission and keeps the scene.
        // Only the second tap loads the next level, chapter 0 level 1.
        assertTrue(harness.scenes.videoAdManager.showBannerAllowed());
        tap();
        harness.update(20);
        assertFalse(harness.scenes.videoAdManager.showBannerAllowed());
        assertEquals(SCENE_INTRO_COMPLETED, harness.scenes.getSceneCode());
        tap();
        assertEquals(SCENE_GAME, harness.updateUntilScene(SCENE_GAME, 50));
        assertEquals(0, settings.chapter);
        assertEquals(1, settings.level);
    }

    @Test
    public void closedNextChapterLeadsToChapters() {
        // Level 4 is the last of chapter 0. With no coins it scores 1 star, and the second tap
        // leads to the chapters menu with the selection moved to chapter 1, level 0 rather than
        // into that chapter.
        complete(0, 4, 0, 0);
        assertEquals(1, settings.getLevelStars(0, 4));
        tap();
        tap();
        assertEquals(SCENE_MENU_CHAPTERS, harness.updateUntilScene(SCENE_MENU_CHAPTERS, 50));
        assertEquals(1, settings.chapter);
        assertEquals(0, settings.level);
    }

    @Test
    public void lastLevelLeadsToTheEnd() {
        // Finishing the last level of the last chapter goes to the end scene and leaves the
        // selection at 4, 4.
        complete(4, 4, 0, 0);
        tap();
        tap();
        assertEquals(SCENE_INTRO_THE_END, harness.updateUntilScene(SCENE_INTRO_THE_END, 50));
        assertEquals(4, settings.chapter);
        assertEquals(4, settings.level);
    }
}
