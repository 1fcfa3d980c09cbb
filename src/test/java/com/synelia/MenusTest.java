package com.synelia;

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
        game.tap(5 + button.width / 2f, 150 - 5 - button.height / 2f);
    }

    private void tapLevel(int level) {
        Sprite icon = game.sprite(R.drawable.levels_menu_icons, 5, 1);
        int xStart = (GameManager.GAME_WIDTH - 300) / 2;
        game.tap(xStart + LEVEL_BUTTONS[level][0] + icon.width / 2f, LEVEL_BUTTONS[level][1] + icon.height / 2f);
    }

    @Test
    public void chaptersMoveByTapsAndSwipesAndOpenOnlyWithEnoughStars() {
        settings.completedLevels[0] = 3;
        settings.completedLevels[1] = 3;
        settings.completedLevels[2] = 1;
        game.open(7);
        float beside = game.sprite(R.drawable.levels_menu_chapters, 5, 1).width / 2f + 20;
        game.tap(mid + beside, 75);
        game.tap(mid + beside, 75);
        game.update(30);
        game.tap(mid, 75);
        game.update(30);
        assertEquals(7, game.scenes.getSceneCode());

        game.drag(mid - 50, mid + 50, 75, 20);
        game.update(30);
        game.tap(mid, 75);
        assertEquals(8, game.updateUntilScene(8, 40));
        assertEquals(1, settings.chapter);

        game.open(7);
        game.tap(mid - beside, 75);
        game.update(30);
        game.tap(mid, 75);
        assertEquals(8, game.updateUntilScene(8, 40));
        assertEquals(0, settings.chapter);

        game.open(7);
        tapMenuButton();
        assertEquals(1, game.updateUntilScene(1, 40));
        game.open(7);
        game.back();
        assertEquals(1, game.updateUntilScene(1, 40));
        assertFalse(game.activity.isFinishing());
    }

    @Test
    public void levelsStartOpenOnesAndDragMovesChapter() {
        game.open(8);
        tapLevel(1);
        game.update(30);
        assertEquals(8, game.scenes.getSceneCode());
        tapLevel(0);
        assertEquals(2, game.updateUntilScene(2, 40));

        settings.completedLevels[4] = 1;
        settings.chapter = 1;
        game.open(8);
        tapLevel(1);
        game.update(30);
        assertEquals(8, game.scenes.getSceneCode());
        tapLevel(0);
        assertEquals(10, game.updateUntilScene(10, 40));
        assertEquals(0, settings.level);

        settings.chapter = 0;
        game.open(8);
        game.drag(mid + 60, mid - 60, 75, 20);
        assertEquals(7, game.updateUntilScene(7, 60));
        assertEquals(1, settings.chapter);

        game.open(8);
        tapMenuButton();
        assertEquals(7, game.updateUntilScene(7, 40));
        game.open(8);
        game.back();
        assertEquals(7, game.updateUntilScene(7, 40));
    }

    @Test
    public void tutorialShowsFourPicturesThenTheGame() {
        game.open(2);
        for (int i = 0; i < 3; i++) {
            game.tap(mid, 75);
            game.update(30);
            assertEquals(2, game.scenes.getSceneCode());
        }
        game.tap(mid, 75);
        assertEquals(10, game.updateUntilScene(10, 40));

        game.open(2);
        game.back();
        assertEquals(10, game.updateUntilScene(10, 40));
    }

    @Test
    public void endShowsThreePicturesThenTheTitle() {
        game.open(5);
        for (int i = 0; i < 2; i++) {
            game.tap(mid, 75);
            game.update(30);
            assertEquals(5, game.scenes.getSceneCode());
        }
        game.tap(mid, 75);
        assertEquals(1, game.updateUntilScene(1, 40));
    }
}
