/*
 * Drives the settings menu with touch events on a GameHarness: toggling sound, the about page and
 * back, the way to the title, and a long press on reset that clears progress. Tap positions are
 * computed from the menu_icons sprite so they land on icon centres, and restart builds a new
 * harness to check what was persisted.
 */
package com.synelia;

import static com.synelia.scenes.ScenesCodes.SCENE_INTRO_ABOUT;
import static com.synelia.scenes.ScenesCodes.SCENE_INTRO_MAIN;
import static com.synelia.scenes.ScenesCodes.SCENE_MENU_SETTINGS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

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
public class SettingsTest {

    /**
     * Slot indexes in the settings icon row, passed to buttonX.
     */
    private static final int SOUND = 0, RESET = 1, ABOUT = 2;

    private GameHarness game;

    @Before
    public void setUp() {
        game = new GameHarness();
    }

    @After
    public void tearDown() {
        game.close();
    }

    private void restart() {
        game.close();
        game = new GameHarness();
    }

    private float buttonX(int button) {
        Sprite icon = game.sprite(R.drawable.menu_icons, 8, 1);
        // The row starts 80 past the left edge of a 300-wide block centred in GAME_WIDTH, slots
        // are 50 apart, and half the icon width reaches its middle, so slot 2 lies 100 right of
        // slot 0.
        return (GameManager.GAME_WIDTH - 300) / 2 + 80 + 50 * button + icon.width / 2f;
    }

    private float buttonY() {
        return 55 + game.sprite(R.drawable.menu_icons, 8, 1).height / 2f;
    }

    @Test
    public void soundTogglesAndSurvivesRestartAboutReturnsMenuGoesToTitle() {
        game.open(SCENE_MENU_SETTINGS);
        game.tap(buttonX(SOUND), buttonY());
        assertFalse(game.scenes.soundsManager.getEnabled());

        // The off state is read back both from the saved setting and from the sound manager.
        restart();
        assertFalse(game.scenes.settingsManager.soundsEnabled);
        assertFalse(game.scenes.soundsManager.getEnabled());
        game.open(SCENE_MENU_SETTINGS);
        game.tap(buttonX(SOUND), buttonY());
        assertTrue(game.scenes.soundsManager.getEnabled());

        game.tap(buttonX(ABOUT), buttonY());
        assertEquals(SCENE_INTRO_ABOUT, game.updateUntilScene(SCENE_INTRO_ABOUT, 40));
        game.settle();
        game.tap(100, 75);
        assertEquals(SCENE_MENU_SETTINGS, game.updateUntilScene(SCENE_MENU_SETTINGS, 40));
        game.settle();
        Sprite menu = game.sprite(R.drawable.controls_main, 4, 1);
        game.tap(5 + menu.width / 2f, 150 - 5 - menu.height / 2f);
        assertEquals(SCENE_INTRO_MAIN, game.updateUntilScene(SCENE_INTRO_MAIN, 40));
    }

    @Test
    public void holdingResetFiveSecondsClearsSavedProgress() {
        SettingsManager settings = game.scenes.settingsManager;
        settings.completedLevels[0] = 3;
        settings.completedLevels[1] = 2;
        settings.saveSate();
        game.open(SCENE_MENU_SETTINGS);
        float x = buttonX(RESET), y = buttonY();
        // Frames for 4.5 seconds: a hold released short of five seconds and a second hold of the
        // same length both leave the 3 + 2 = 5 stars untouched.
        int almostFiveSeconds = 4500 / GameManager.SLEEP_TIME;

        game.touch(MotionEvent.ACTION_DOWN, x, y);
        game.update(almostFiveSeconds);
        game.touch(MotionEvent.ACTION_UP, x, y);
        game.touch(MotionEvent.ACTION_DOWN, x, y);
        game.update(almostFiveSeconds);
        assertEquals(5, settings.getTotalStars());

        // One more second makes the second hold 5.5 seconds, and by release the stars are gone,
        // also after a restart.
        game.update(1000 / GameManager.SLEEP_TIME);
        game.touch(MotionEvent.ACTION_UP, x, y);
        assertEquals(0, settings.getTotalStars());
        restart();
        assertEquals(0, game.scenes.settingsManager.getTotalStars());
    }
}
