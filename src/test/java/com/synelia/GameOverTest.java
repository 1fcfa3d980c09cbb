/*
 * Plays a level into game over and back. With one life left and the floor removed, the hero falls
 * out and the game-over scene opens with its sound. The first tap on that scene uses up the
 * banner-ad permission, and the second starts the same level again as a new Game object.
 */
package com.synelia;

import static com.synelia.scenes.ScenesCodes.SCENE_GAME;
import static com.synelia.scenes.ScenesCodes.SCENE_INTRO_GAME_OVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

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
public class GameOverTest {

    private GameHarness harness;

    @Before
    public void setUp() {
        harness = new GameHarness();
    }

    @After
    public void tearDown() {
        harness.close();
    }

    @Test
    public void losingLastLifeShowsGameOverAndTapRetries() {
        harness.startLevel(0, 1);
        Game game = harness.clearLevel();
        LevelConfig config = game.levelConfig;
        game.heroLives = 1;
        // With the only floor row gone, nothing catches the hero, and up to 200 updates are
        // allowed for the fall and the scene change.
        java.util.Arrays.fill(config.levelMap[config.levelHeight - 2], 0);
        assertEquals(SCENE_INTRO_GAME_OVER, harness.updateUntilScene(SCENE_INTRO_GAME_OVER, 200));
        // The sound is checked through Robolectric's shadow of the manager's SoundPool, which
        // records each resource it played.
        SoundPool pool = (SoundPool) GameHarness.field(harness.scenes.soundsManager, "soundPool");
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.snd_gover));

        SScene over = (SScene) harness.scene();
        for (int i = 0; i < 100 && over.isAnimated(); i++) {
            harness.update(1);
        }
        // The first tap only spends the ad permission; the scene does not change.
        harness.tap(GameManager.GAME_WIDTH / 2f, 75);
        harness.update(20);
        assertFalse(harness.scenes.videoAdManager.showBannerAllowed());
        assertEquals(SCENE_INTRO_GAME_OVER, harness.scenes.getSceneCode());
        // The second tap loads a fresh Game, and the chapter 0, level 1 selection is unchanged.
        harness.tap(GameManager.GAME_WIDTH / 2f, 75);
        assertEquals(SCENE_GAME, harness.updateUntilScene(SCENE_GAME, 50));
        Game retry = (Game) harness.scene();
        assertNotSame(game, retry);
        assertEquals(0, harness.scenes.settingsManager.chapter);
        assertEquals(1, harness.scenes.settingsManager.level);
    }
}
