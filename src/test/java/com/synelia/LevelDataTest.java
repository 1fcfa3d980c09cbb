/*
 * Walks the chapters and levels in menu order in one test with one harness. For each level it sets
 * the chapter and level in SettingsManager, switches to the game scene, and inspects the loaded
 * LevelConfig, the hero after 40 updates, the star rule and the monster list. A running star total
 * checks each chapter's entry requirement against what the earlier chapters can award.
 */
package com.synelia;

import static com.synelia.scenes.ScenesCodes.SCENE_GAME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.synelia.misc.Common;
import com.synelia.misc.SettingsManager;
import com.synelia.scenes.game.Game;
import com.synelia.scenes.game.level.LevelConfig;
import com.synelia.scenes.game.monsters.IMonster;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Starts each of the 25 levels as the level menu does and checks what the level data gives it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class LevelDataTest {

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
    public void everyLevelLoadsAndPlacesTheHeroOnGround() {
        SettingsManager settings = game.scenes.settingsManager;
        // Indexed by tilesSrcIndex, which must be 1 to 3; slot 0 stays unused.
        boolean[] tileSets = new boolean[4];
        // The most stars the earlier chapters can give: 3 for a level with coins and a goal, 1
        // otherwise. Chapter 0, for example, adds 3 + 3 + 3 + 1 + 1 = 11.
        int starsBefore = 0;
        for (int chapter = 0; chapter < 5; chapter++) {
            // The requirement is checked before the chapter's own levels are added to the total.
            assertTrue("chapter " + (chapter + 1) + " can open",
                    starsBefore >= settings.CHAPTERS_MIN_STARS[chapter]);
            for (int level = 0; level < 5; level++) {
                String name = "level " + (chapter + 1) + "_" + (level + 1);
                settings.chapter = chapter;
                settings.level = level;
                game.scenes.setScene(SCENE_GAME);
                Game scene = (Game) game.scene();
                LevelConfig config = scene.levelConfig;

                // the tile set and both maps are read in full
                assertTrue(name, config.tilesSrcIndex >= 1 && config.tilesSrcIndex <= 3);
                tileSets[config.tilesSrcIndex] = true;
                assertNotNull(name, scene.sceneResources.tilesSprite);
                // A tile width of 15 is expected on each level.
                assertEquals(name, 15, config.tileWidth);
                // Both maps must have levelHeight rows, and each row must be levelLength cells
                // long.
                assertEquals(name, config.levelHeight, config.levelMap.length);
                assertEquals(name, config.levelHeight, config.levelBonusMap.length);
                for (int y = 0; y < config.levelHeight; y++) {
                    assertEquals(name + " row " + y, config.levelLength, config.levelMap[y].length);
                    assertEquals(name + " row " + y, config.levelLength, config.levelBonusMap[y].length);
                }
                // levelFeatures[3] is 1 exactly when levelTime is positive.
                assertEquals(name + " timer shown iff timed", config.levelFeatures[3] == 1, config.levelTime > 0);

                // the hero is placed and still stands on ground after some updates
                assertNotNull(name, scene.hero);
                // After 40 updates, the hero must be alive and on the ground at its start height,
                // to within 0.01.
                game.update(40);
                assertFalse(name, scene.hero.die);
                assertTrue(name, scene.hero.inGround);
                assertEquals(name, scene.hero.yStart, scene.hero.y, 0.01f);
                // The map cell at the hero's x and y must be a colliding block.
                int below = config.getLevelMapCell((int) scene.hero.x, (int) scene.hero.y);
                assertTrue(name + " stands on tile " + below, Common.findArrayValue(config.colliBlocks, below) != -1);

                // stars as the menus show them: 3 for levels 1-3 (coins and a goal), else 1
                boolean goal = false;
                // Map values start at 1, and 0 means empty, so cell - 1 indexes bonusKind; kind 2
                // is the goal. Only cells among the animated bonuses count.
                for (int[] row : config.levelBonusMap)
                    for (int cell : row)
                        goal |= cell > 0 && cell <= config.animatedBonusCount && config.bonusKind[cell - 1] == 2;
                // Three stars are possible only when the level has coins and is not in collect-all
                // mode.
                boolean threeStars = scene.totalBonusesCount > 0 && !config.bonusMode;
                assertEquals(name, level < 3, threeStars);
                assertEquals(name, level < 3, goal);
                assertEquals(name + " collect-all-coins level", level == 3, config.bonusMode);
                starsBefore += threeStars ? 3 : 1;

                // the fifth level holds one boss, of the chapter's own kind
                int bosses = 0;
                // The monsters are read by reflection from the private list, and bosses are
                // counted by the "Boss" prefix of their class name.
                Object list = GameHarness.field(scene, "monstersList");
                for (IMonster monster : (IMonster[]) GameHarness.field(list, "monstersList"))
                    if (monster != null && monster.getClass().getSimpleName().startsWith("Boss"))
                        bosses++;
                assertEquals(name, level == 4 ? 1 : 0, bosses);
                // The fifth level's bossKind is the chapter number plus 1; the other levels have
                // -1.
                assertEquals(name, level == 4 ? chapter + 1 : -1, config.bossKind);
                assertEquals(name + " boss level has no coins", level == 4, scene.totalBonusesCount == 0);
            }
        }
        // Each of tile sets 1, 2 and 3 must appear in at least one level.
        assertTrue("all three tile sets used", tileSets[1] && tileSets[2] && tileSets[3]);
    }
}
