/*
 * Checks the in-game pause menu: the back key and the pause control open it, play freezes while it
 * is shown, and its continue, restart and home buttons each lead where expected. Menu buttons are
 * tapped at positions computed from the pause icon size. Game state is set to known values before
 * pausing, so freezing and resuming show up in levelTime and the hero's height.
 */
package com.synelia;

import static com.synelia.scenes.ScenesCodes.SCENE_GAME;
import static com.synelia.scenes.ScenesCodes.SCENE_INTRO_MAIN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.synelia.scenes.game.Game;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class PauseTest {

    /**
     * Indices of the menu buttons from left to right, except PAUSE, which is the index of the
     * in-game pause control.
     */
    private static final int HOME = 0, RESTART = 1, CONTINUE = 2, PAUSE = 4;

    private GameHarness harness;

    @Before
    public void setUp() {
        harness = new GameHarness();
    }

    @After
    public void tearDown() {
        harness.close();
    }

    private void tapMenu(int button) {
        Game game = (Game) harness.scene();
        int size = game.sceneResources.pauseIcons.width;
        // Buttons sit in a row starting 80 px into the centred 300 px panel, 50 px apart, with
        // tops at y 48; the tap aims at each icon's centre.
        harness.tap((GameManager.GAME_WIDTH - 300) / 2 + 80 + 50 * button + size / 2f, 48 + size / 2f);
    }

    private void openMenuWithButton() {
        float[] pause = harness.control(PAUSE);
        harness.tap(pause[0], pause[1]);
        assertTrue(((Game) harness.scene()).pauseMenu.isActive());
    }

    @Test
    public void backKeyTogglesMenuAndMenuFreezesPlay() {
        // A game scene set without startLevel: back does not open the menu here.
        harness.scenes.setScene(SCENE_GAME);
        Game game = (Game) harness.scene();
        harness.back();
        assertFalse(game.pauseMenu.isActive());

        harness.startLevel(0, 0);
        game = harness.clearLevel();
        game.levelTime = 100;
        // Hero lifted 30 px so that, once play runs, its fall shows in hero.y.
        game.hero.y -= 30;
        harness.back();
        assertTrue(game.pauseMenu.isActive());
        float y = game.hero.y;
        harness.press(1);
        // While the menu is up, 20 updates change neither time nor height, and the held control 1
        // is not registered.
        harness.update(20);
        assertEquals(100, game.levelTime, 0);
        assertEquals(y, game.hero.y, 0);
        assertFalse(game.gameControls.isPressed(1));

        harness.back();
        assertFalse(game.pauseMenu.isActive());
        harness.update(1);
        // One update after closing is enough for time to run and the hero to fall.
        assertTrue(game.levelTime < 100);
        assertTrue(game.hero.y > y);
    }

    @Test
    public void pauseButtonOpensMenuAndContinueResumes() {
        Game game = harness.startLevel(0, 0);
        openMenuWithButton();
        tapMenu(CONTINUE);
        assertFalse(game.pauseMenu.isActive());
        harness.update(20);
        assertSame(game, harness.scene());
        assertEquals(SCENE_GAME, harness.scenes.getSceneCode());
    }

    @Test
    public void restartStartsLevelAfresh() {
        Game game = harness.startLevel(0, 1);
        game.bonusesCount = 5;
        openMenuWithButton();
        tapMenu(RESTART);
        assertFalse(game.pauseMenu.isActive());
        // Restart swaps in a new Game within 50 updates; the loop stops as soon as the scene
        // changes.
        for (int i = 0; i < 50 && harness.scene() == game; i++) {
            harness.update(1);
        }
        Game restarted = (Game) harness.scene();
        assertNotSame(game, restarted);
        assertEquals(SCENE_GAME, harness.scenes.getSceneCode());
        // Restart keeps level 1 of chapter 0 and resets the bonus count set above to 0.
        assertEquals(1, harness.scenes.settingsManager.level);
        assertEquals(0, restarted.bonusesCount);
        assertFalse(restarted.pauseMenu.isActive());
    }

    @Test
    public void homeLeavesToTitle() {
        harness.startLevel(0, 0);
        openMenuWithButton();
        tapMenu(HOME);
        assertEquals(SCENE_INTRO_MAIN, harness.updateUntilScene(SCENE_INTRO_MAIN, 50));
    }
}
