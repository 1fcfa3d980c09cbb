/*
 * Walks the first screens: the logo animation and its tap-to-skip, then the title screen's buttons
 * and back key. The logo test reads private fields of the scene and its hero through
 * GameHarness.field, stepping the scene manager one update at a time and sampling text and hero
 * position between updates.
 */
package com.synelia;

import static com.synelia.scenes.ScenesCodes.SCENE_INTRO_LOGO;
import static com.synelia.scenes.ScenesCodes.SCENE_INTRO_MAIN;
import static com.synelia.scenes.ScenesCodes.SCENE_MENU_CHAPTERS;
import static com.synelia.scenes.ScenesCodes.SCENE_MENU_SETTINGS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.synelia.misc.Sprite;
import com.synelia.scenes.introLogo.Hero;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class StartTest {

    private GameHarness game;

    @Before
    public void setUp() {
        game = new GameHarness();
    }

    @After
    public void tearDown() {
        game.close();
    }

    @Test
    public void logoPlaysAndLeadsToTitle() {
        game.open(SCENE_INTRO_LOGO);
        Object logo = game.scene();
        Hero hero = (Hero) GameHarness.field(logo, "hero");
        // The y the hero has when standing on top of the gamepad sprite, measured up from its
        // ground line.
        int padTop = hero.yGround - game.sprite(R.drawable.gamepad, 1, 1).height;
        List<String> texts = new ArrayList<>();
        texts.add((String) GameHarness.field(logo, "text1"));
        int padLandings = 0;
        // Capped at 1000 updates so a logo that never ends fails the asserts instead of hanging;
        // text1 is sampled before each update, so the first recorded value is the starting empty
        // string.
        for (int i = 0; i < 1000 && game.scenes.getSceneCode() == SCENE_INTRO_LOGO; i++) {
            String text = (String) GameHarness.field(logo, "text1");
            if (!text.equals(texts.get(texts.size() - 1))) {
                texts.add(text);
            }
            game.scenes.update();
            // Exact equality counts updates spent at pad height, so the expected 4 means four such
            // updates.
            if ((float) GameHarness.field(hero, "y") == padTop) {
                padLandings++;
            }
        }
        assertEquals(Arrays.asList("", "N", "NE", "NEO"), texts);
        assertEquals("Present", GameHarness.field(logo, "text2"));
        assertEquals(4, padLandings);
        assertEquals(SCENE_INTRO_MAIN, game.scenes.getSceneCode());
    }

    @Test
    public void tapSkipsLogoOnceItHasOpened() {
        game.scenes.setScene(SCENE_INTRO_LOGO);
        game.tap(100, 75);
        // A tap right after the scene is set is ignored; after 40 updates a second tap skips to
        // the title.
        game.update(40);
        assertEquals(SCENE_INTRO_LOGO, game.scenes.getSceneCode());
        game.tap(100, 75);
        assertEquals(SCENE_INTRO_MAIN, game.updateUntilScene(SCENE_INTRO_MAIN, 40));
    }

    @Test
    public void titleOpensChaptersSettingsAndPrivacyPageAndBackClosesApp() {
        Sprite button = game.sprite(R.drawable.controls_main, 4, 1);
        float buttonX = GameManager.GAME_WIDTH - 5 - button.width / 2f;
        game.open(SCENE_INTRO_MAIN);
        // Bottom-right control, 5 in from the right edge and up from y 150: it starts a view
        // intent and leaves the title scene in place.
        game.tap(buttonX, 150 - 5 - button.height / 2f);
        Intent page = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://developer.example/policy/synelia.html", page.getDataString());
        game.update(40);
        assertEquals(SCENE_INTRO_MAIN, game.scenes.getSceneCode());

        // The same column at the top opens settings, and the screen centre opens chapters.
        game.tap(buttonX, 5 + button.height / 2f);
        assertEquals(SCENE_MENU_SETTINGS, game.updateUntilScene(SCENE_MENU_SETTINGS, 40));

        game.open(SCENE_INTRO_MAIN);
        game.tap(GameManager.GAME_WIDTH / 2f, 75);
        assertEquals(SCENE_MENU_CHAPTERS, game.updateUntilScene(SCENE_MENU_CHAPTERS, 40));

        game.open(SCENE_INTRO_MAIN);
        // Back on the title finishes the activity instead of changing scene.
        game.back();
        assertTrue(game.activity.isFinishing());
    }
}
