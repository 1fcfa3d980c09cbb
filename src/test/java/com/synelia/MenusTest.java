/*
 * Walks the chapter menu, the level menu, and the tutorial and ending picture scenes by taps,
 * drags and the back key, asserting which scene each input leads to. Tap positions are worked out
 * from sprite sizes and fixed offsets inside a 300-pixel-wide panel centred on the game width, so
 * changes to menu layout must be mirrored here. Unlocking is set up by writing star counts into
 * SettingsManager.completedLevels before a menu opens.
 */
package com.synelia;

import static com.synelia.scenes.ScenesCodes.SCENE_GAME;
import static com.synelia.scenes.ScenesCodes.SCENE_INTRO_MAIN;
import static com.synelia.scenes.ScenesCodes.SCENE_INTRO_THE_END;
import static com.synelia.scenes.ScenesCodes.SCENE_INTRO_WELCOME;
import static com.synelia.scenes.ScenesCodes.SCENE_MENU_CHAPTERS;
import static com.synelia.scenes.ScenesCodes.SCENE_MENU_LEVELS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.synelia.misc.SettingsManager;
import com.synelia.misc.Sprite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class MenusTest {

    /**
     * Offsets of the five level icons inside the centred panel: three on the upper row at y 30 and
     * two on the lower row at y 82.
     */
    private static final int[][] LEVEL_BUTTONS = {{75, 30}, {126, 30}, {177, 30}, {103, 82}, {154, 82}};

    private GameHarness game;
    private SettingsManager settings;
    private float mid;

    @Before
    public void setUp() {
        game = new GameHarness();
        settings = game.scenes.settingsManager;
        mid = GameManager.GAME_WIDTH / 2f;
    }

    @After
    public void tearDown() {
        game.close();
    }

    private void tapMenuButton() {
        Sprite button = game.sprite(R.drawable.controls_main, 4, 1);
        // Centre of the menu button, which sits 5 px from the left edge with its bottom 5 px above
        // y 150.
        game.tap(5 + button.width / 2f, 150 - 5 - button.height / 2f);
    }

    private void tapLevel(int level) {
        Sprite icon = game.sprite(R.drawable.levels_menu_icons, 5, 1);
        // Panel left edge; adding an icon's offset and half its size gives the icon centre.
        int xStart = (GameManager.GAME_WIDTH - 300) / 2;
        game.tap(xStart + LEVEL_BUTTONS[level][0] + icon.width / 2f, LEVEL_BUTTONS[level][1] + icon.height / 2f);
    }

    @Test
    public void chaptersMoveByTapsAndSwipesAndOpenOnlyWithEnoughStars() {
        // Star counts for the first three levels; with these the chapter two places to the right
        // stays locked.
        settings.completedLevels[0] = 3;
        settings.completedLevels[1] = 3;
        settings.completedLevels[2] = 1;
        game.open(SCENE_MENU_CHAPTERS);
        // 20 px past half the centred chapter image, so a tap here lands beside it.
        float beside = game.sprite(R.drawable.levels_menu_chapters, 5, 1).width / 2f + 20;
        game.tap(mid + beside, 75);
        game.tap(mid + beside, 75);
        game.update(30);
        // Two taps to the right reach a chapter these stars do not open, so a centre tap keeps the
        // menu showing.
        game.tap(mid, 75);
        game.update(30);
        assertEquals(SCENE_MENU_CHAPTERS, game.scenes.getSceneCode());

        // Dragging to the right moves back one chapter, to chapter 1, which does open.
        game.drag(mid - 50, mid + 50, 75, 20);
        game.update(30);
        game.tap(mid, 75);
        assertEquals(SCENE_MENU_LEVELS, game.updateUntilScene(SCENE_MENU_LEVELS, 40));
        assertEquals(1, settings.chapter);

        game.open(SCENE_MENU_CHAPTERS);
        // The menu reopens on chapter 1, so one tap to the left selects chapter 0.
        game.tap(mid - beside, 75);
        game.update(30);
        game.tap(mid, 75);
        assertEquals(SCENE_MENU_LEVELS, game.updateUntilScene(SCENE_MENU_LEVELS, 40));
        assertEquals(0, settings.chapter);

        game.open(SCENE_MENU_CHAPTERS);
        tapMenuButton();
        assertEquals(SCENE_INTRO_MAIN, game.updateUntilScene(SCENE_INTRO_MAIN, 40));
        game.open(SCENE_MENU_CHAPTERS);
        game.back();
        assertEquals(SCENE_INTRO_MAIN, game.updateUntilScene(SCENE_INTRO_MAIN, 40));
        // Back from the chapters menu goes to the title scene instead of finishing the activity.
        assertFalse(game.activity.isFinishing());
    }

    @Test
    public void levelsStartOpenOnesAndDragMovesChapter() {
        game.open(SCENE_MENU_LEVELS);
        // Level 1 does not open yet, so the tap leaves the level menu showing.
        tapLevel(1);
        game.update(30);
        assertEquals(SCENE_MENU_LEVELS, game.scenes.getSceneCode());
        tapLevel(0);
        // Level 0 of chapter 0 opens the tutorial pictures before the game.
        assertEquals(SCENE_INTRO_WELCOME, game.updateUntilScene(SCENE_INTRO_WELCOME, 40));

        settings.completedLevels[4] = 1;
        settings.chapter = 1;
        game.open(SCENE_MENU_LEVELS);
        tapLevel(1);
        game.update(30);
        assertEquals(SCENE_MENU_LEVELS, game.scenes.getSceneCode());
        tapLevel(0);
        // Level 0 of chapter 1 opens straight into the game, with no tutorial, and settings.level
        // records it as 0.
        assertEquals(SCENE_GAME, game.updateUntilScene(SCENE_GAME, 40));
        assertEquals(0, settings.level);

        settings.chapter = 0;
        game.open(SCENE_MENU_LEVELS);
        // A leftward drag on the level menu moves to the next chapter and returns to the chapters
        // menu, with settings.chapter raised to 1.
        game.drag(mid + 60, mid - 60, 75, 20);
        assertEquals(SCENE_MENU_CHAPTERS, game.updateUntilScene(SCENE_MENU_CHAPTERS, 60));
        assertEquals(1, settings.chapter);

        game.open(SCENE_MENU_LEVELS);
        tapMenuButton();
        // Both the menu button and back lead from the level menu to the chapters menu.
        assertEquals(SCENE_MENU_CHAPTERS, game.updateUntilScene(SCENE_MENU_CHAPTERS, 40));
        game.open(SCENE_MENU_LEVELS);
        game.back();
        assertEquals(SCENE_MENU_CHAPTERS, game.updateUntilScene(SCENE_MENU_CHAPTERS, 40));
    }

    @Test
    public void tutorialShowsFourPicturesThenTheGame() {
        game.open(SCENE_INTRO_WELCOME);
        // Three taps step through pictures; the fourth starts the game.
        for (int i = 0; i < 3; i++) {
            game.tap(mid, 75);
            game.update(30);
            assertEquals(SCENE_INTRO_WELCOME, game.scenes.getSceneCode());
        }
        game.tap(mid, 75);
        assertEquals(SCENE_GAME, game.updateUntilScene(SCENE_GAME, 40));

        game.open(SCENE_INTRO_WELCOME);
        // Back skips the remaining pictures and goes straight to the game.
        game.back();
        assertEquals(SCENE_GAME, game.updateUntilScene(SCENE_GAME, 40));
    }

    @Test
    public void endShowsThreePicturesThenTheTitle() {
        game.open(SCENE_INTRO_THE_END);
        // The ending has three pictures: two taps stay, and the third returns to the title.
        for (int i = 0; i < 2; i++) {
            game.tap(mid, 75);
            game.update(30);
            assertEquals(SCENE_INTRO_THE_END, game.scenes.getSceneCode());
        }
        game.tap(mid, 75);
        assertEquals(SCENE_INTRO_MAIN, game.updateUntilScene(SCENE_INTRO_MAIN, 40));
    }
}
