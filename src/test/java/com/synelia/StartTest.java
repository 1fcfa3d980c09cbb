package com.synelia;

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
        game.open(0);
        Object logo = game.scene();
        Hero hero = (Hero) GameHarness.field(logo, "hero");
        int padTop = hero.yGround - game.sprite(R.drawable.gamepad, 1, 1).height;
        List<String> texts = new ArrayList<>();
        texts.add((String) GameHarness.field(logo, "text1"));
        int padLandings = 0;
        for (int i = 0; i < 1000 && game.scenes.getSceneCode() == 0; i++) {
            String text = (String) GameHarness.field(logo, "text1");
            if (!text.equals(texts.get(texts.size() - 1))) {
                texts.add(text);
            }
            game.scenes.update();
            if ((float) GameHarness.field(hero, "y") == padTop) {
                padLandings++;
            }
        }
        assertEquals(Arrays.asList("", "N", "NE", "NEO"), texts);
        assertEquals("Present", GameHarness.field(logo, "text2"));
        assertEquals(4, padLandings);
        assertEquals(1, game.scenes.getSceneCode());
    }

    @Test
    public void tapSkipsLogoOnceItHasOpened() {
        game.scenes.setScene(0);
        game.tap(100, 75);
        game.update(40);
        assertEquals(0, game.scenes.getSceneCode());
        game.tap(100, 75);
        assertEquals(1, game.updateUntilScene(1, 40));
    }

    @Test
    public void titleOpensChaptersSettingsAndPrivacyPageAndBackClosesApp() {
        Sprite button = game.sprite(R.drawable.controls_main, 4, 1);
        float buttonX = GameManager.GAME_WIDTH - 5 - button.width / 2f;
        game.open(1);
        game.tap(buttonX, 150 - 5 - button.height / 2f);
        Intent page = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://developer.example/policy/synelia.html", page.getDataString());
        game.update(40);
        assertEquals(1, game.scenes.getSceneCode());

        game.tap(buttonX, 5 + button.height / 2f);
        assertEquals(9, game.updateUntilScene(9, 40));

        game.open(1);
        game.tap(GameManager.GAME_WIDTH / 2f, 75);
        assertEquals(7, game.updateUntilScene(7, 40));

        game.open(1);
        game.back();
        assertTrue(game.activity.isFinishing());
    }
}
