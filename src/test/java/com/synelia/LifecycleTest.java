/*
 * Drives the activity lifecycle through GameHarness with a SoundPool shadow that records which
 * sound ids are loaded and unloaded and whether release was called. One test checks that the scene
 * loop acts on a tap only after the controller is resumed; the other checks that closing the
 * activity unloads every loaded sound and releases the pool.
 */
package com.synelia;

import static com.synelia.scenes.ScenesCodes.SCENE_INTRO_MAIN;
import static com.synelia.scenes.ScenesCodes.SCENE_MENU_CHAPTERS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.SoundPool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land", shadows = LifecycleTest.ReleasingSoundPool.class)
public class LifecycleTest {

    @Implements(SoundPool.class)
    public static class ReleasingSoundPool extends ShadowSoundPool {
        /**
         * Static because Robolectric creates the shadow instances itself; static state outlives a
         * single test, so setUp clears it first.
         */
        static final Set<Integer> loaded = new HashSet<>();
        static final Set<Integer> unloaded = new HashSet<>();
        static boolean released;

        @Implementation
        @Override
        protected int load(Context context, int resId, int priority) {
            int id = super.load(context, resId, priority);
            loaded.add(id);
            return id;
        }

        @Implementation
        protected boolean unload(int soundId) {
            // Returns false for an id unloaded twice, since Set.add ignores duplicates.
            return unloaded.add(soundId);
        }

        @Implementation
        protected void release() {
            released = true;
        }
    }

    private GameHarness game;

    @Before
    public void setUp() {
        // Cleared before the harness is built, because building it already loads sounds, which
        // destroyReleasesTheSounds relies on.
        ReleasingSoundPool.loaded.clear();
        ReleasingSoundPool.unloaded.clear();
        ReleasingSoundPool.released = false;
        game = new GameHarness();
    }

    @After
    public void tearDown() {
        // destroyReleasesTheSounds closes the activity itself, so closing again is skipped.
        if (!game.activity.isDestroyed()) {
            game.close();
        }
    }

    private int waitForScene(int sceneCode, long millis) throws InterruptedException {
        // Polls real time every 10 ms and returns the scene code at the deadline either way, so a
        // failed wait shows the scene actually reached.
        long end = System.currentTimeMillis() + millis;
        while (game.scenes.getSceneCode() != sceneCode && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        return game.scenes.getSceneCode();
    }

    @Test
    public void pauseStopsTheGameAndResumeRestartsIt() throws InterruptedException {
        game.open(SCENE_INTRO_MAIN);
        game.tap(GameManager.GAME_WIDTH / 2f, 75);
        // Before resume the tap is not acted on: after 40 * SLEEP_TIME ms the title is still
        // showing.
        assertEquals(SCENE_INTRO_MAIN, waitForScene(SCENE_MENU_CHAPTERS, 40 * GameManager.SLEEP_TIME));

        game.controller.resume();
        assertEquals(SCENE_MENU_CHAPTERS, waitForScene(SCENE_MENU_CHAPTERS, 5000));
        // Paused again so the loop stops before tearDown closes the activity.
        game.controller.pause();
    }

    @Test
    public void destroyReleasesTheSounds() {
        assertFalse(ReleasingSoundPool.loaded.isEmpty());
        game.close();
        // Every id loaded by the pool must come back through unload.
        assertEquals(ReleasingSoundPool.loaded, ReleasingSoundPool.unloaded);
        assertTrue(ReleasingSoundPool.released);
    }
}
