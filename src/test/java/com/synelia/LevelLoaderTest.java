/*
 * Checks level loading against in-memory text files. A level file gives features, time, size,
 * colours, boss kind and two grids, and it names a tile set file that is read after it. A
 * ResourcesManager subclass serves the texts and logs each name it is asked for, so tests can
 * assert both the loaded values and the order of reads. The last test runs a whole Game from these
 * texts to see how bonus-map cells become the hero, a monster, a lift and coins.
 */
package com.synelia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.synelia.misc.ResourcesManager;
import com.synelia.scenes.game.Game;
import com.synelia.scenes.game.level.LevelConfig;
import com.synelia.scenes.game.level.LevelLoader;
import com.synelia.scenes.game.level.LevelsList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class LevelLoaderTest {

    /**
     * Tile-set text served as raw/conf02 in every test. readsLevelThenItsTileSet pins which of
     * these values land in which LevelConfig fields, so editing a line here changes those
     * expectations.
     */
    private static final String TILES = lines("1", "15", "16", "20", "21", "3", "2", "0 2 3 3 3",
            "40", "10", "0 1 2 3 4 5 6 7 8 9", "50", "3", "0 1 2", "1 2", "1 2 3", "1 2", "30", "1 2", "31",
            "3", "4", "6", "2", "10", "7", "6");

    /** Serves level files from memory and records the names asked for. */
    private static class Files extends ResourcesManager {
        /**
         * Level texts keyed by resource name, e.g. raw/level01_1; tests add to it before loading.
         */
        final Map<String, String> texts = new HashMap<>();
        /**
         * Every name passed to openInputStream, in call order, including names that were not
         * found.
         */
        final List<String> opened = new ArrayList<>();

        Files(GameHarness harness) {
            super(harness.activity, harness.scenes.resourcesManager.sounds);
        }

        @Override
        public InputStream openInputStream(String name) {
            opened.add(name);
            String text = texts.get(name);
            if (text == null) {
                // Unknown names fail like a missing Android resource, which is how
                // missingLevelLoadsNothing gets its absent file.
                throw new Resources.NotFoundException(name);
            }
            return new ByteArrayInputStream(text.getBytes(StandardCharsets.US_ASCII));
        }
    }

    private GameHarness harness;
    private Files files;
    private LevelConfig config;

    @Before
    public void setUp() {
        harness = new GameHarness();
        files = new Files(harness);
        // Registered before any test body runs, so only level files vary between tests.
        files.texts.put("raw/conf02", TILES);
        config = new LevelConfig();
    }

    @After
    public void tearDown() {
        harness.close();
    }

    private static String lines(String... lines) {
        // Every line, the last one included, ends in CRLF, so a reader splitting on line endings
        // also sees a terminated final line.
        return String.join("\r\n", lines) + "\r\n";
    }

    /** A level on tile set 2: rows of the map, then as many rows of the bonus map. */
    private static String level(int length, String... rows) {
        // Header order: tile set 2, four feature flags, time 90, height, length, two hex colours,
        // background 1, water tile 11, boss kind 3. Height is rows.length / 2 because the first
        // half of rows is the map and the second half the bonus map: four rows give height 2.
        List<String> text = new ArrayList<>(Arrays.asList("2", "1 0 1 0", "90", String.valueOf(rows.length / 2),
                String.valueOf(length), "42b4ff 7a4a22", "1", "11", "3"));
        text.addAll(Arrays.asList(rows));
        return lines(text.toArray(new String[0]));
    }

    @Test
    public void readsLevelThenItsTileSet() {
        files.texts.put("raw/level03_1", level(4, "0 0 0 0", "1 2 1 6", "0 20 0 0", "0 0 0 0"));
        // LevelsList counts from zero while file names count from one: chapter 2, level 0 opens
        // raw/level03_1, and that level's tile set 2 then opens raw/conf02.
        new LevelsList(files, config).loadLevel(2, 0);

        assertEquals(Arrays.asList("raw/level03_1", "raw/conf02"), files.opened);
        assertArrayEquals(new int[] {1, 0, 1, 0}, config.levelFeatures);
        assertEquals(90, config.levelTime);
        assertEquals(2, config.levelHeight);
        assertEquals(4, config.levelLength);
        assertArrayEquals(new int[] {0x42b4ff, 0x7a4a22}, config.backgroundColors);
        assertEquals(1, config.backgroundId);
        assertEquals(11, config.waterTileIndex);
        assertEquals(3, config.bossKind);
        assertArrayEquals(new int[][] {{0, 0, 0, 0}, {1, 2, 1, 6}}, config.levelMap);
        assertArrayEquals(new int[][] {{0, 20, 0, 0}, {0, 0, 0, 0}}, config.levelBonusMap);

        assertEquals(1, config.tilesSrcIndex);
        assertEquals(15, config.tileWidth);
        assertEquals(16, config.tileHeight);
        assertEquals(20, config.heroTileIndex);
        assertArrayEquals(new int[] {0, 2, 3, 3, 3}, config.bonusKind);
        assertEquals(40, config.monsterTileIndex);
        assertEquals(50, config.liftTileIndex);
        assertArrayEquals(new int[] {1, 2}, config.fullColliBlocks);
        assertArrayEquals(new int[] {1, 2, 3}, config.colliBlocks);
        assertEquals(30, config.monsterColliBlock);
        assertEquals(31, config.liftColliBlock);
        assertArrayEquals(new int[] {3}, config.iceBlocks);
        assertArrayEquals(new int[] {6}, config.jumperBlocks);
        assertArrayEquals(new int[] {2}, config.crashBlocks);
        assertArrayEquals(new int[] {10}, config.dieBlocks);
        assertArrayEquals(new int[] {6}, config.animValuesBlocks);
    }

    @Test
    public void bonusCellsAreNumberedFromOneWithCoinsInRange() {
        files.texts.put("raw/level01_1", level(8, "0 0 0 0 0 0 0 0", "0 0 0 0 0 0 0 0",
                "0 20 21 22 23 24 40 50", "23 23 23 23 23 23 23 23"));
        // LevelLoader uses the numbers as they appear in the name: (1, 1) opens raw/level01_1.
        new LevelLoader(files, config).loadLevel(1, 1);

        // Cell 20 stays as it is, 21 becomes 1 and 22 becomes 2; index 4 held 23 and is checked
        // with the coins below.
        assertArrayEquals(new int[] {0, 20, 1, 2}, Arrays.copyOf(config.levelBonusMap[0], 4));
        // Values 24, 40 and 50 are left untouched by the loader.
        assertArrayEquals(new int[] {24, 40, 50}, Arrays.copyOfRange(config.levelBonusMap[0], 5, 8));
        List<Integer> coins = new ArrayList<>();
        coins.add(config.levelBonusMap[0][4]);
        for (int cell : config.levelBonusMap[1]) {
            coins.add(cell);
        }
        // A 23 cell can turn into any value from 3 to 5, so only the range is checked, not one
        // exact value.
        for (int coin : coins) {
            assertTrue("coin " + coin, coin >= 3 && coin <= 5);
        }
    }

    @Test
    public void missingLevelLoadsNothing() {
        new LevelLoader(files, config).loadLevel(12, 3);
        // Only the level name is tried: the not-found error ends loading before the tile set is
        // read, and no exception reaches the test.
        assertEquals(Arrays.asList("raw/level12_3"), files.opened);
        // Neither the level grids nor the tile-set fields are set, so the config holds null rather
        // than partial data.
        assertNull(config.levelMap);
        assertNull(config.bonusKind);
    }

    @Test
    public void gameTurnsCellsIntoHeroMonstersLiftsAndCoins() {
        String floor = "1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1 1", empty = "0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0";
        // Twenty columns and eight rows give a 4-row level; bonus row 1 holds a lift (50), and row
        // 2 holds the hero (20), a monster (40), two 23 coins and a 22 cell.
        files.texts.put("raw/level01_1", level(20, empty, empty, empty, floor,
                empty, "0 0 0 0 0 0 0 0 50 0 0 0 0 0 0 0 0 0 0 0", "0 0 20 0 0 40 0 0 0 0 23 23 22 0 0 0 0 0 0 0", empty));
        files.texts.put("raw/level01_2", level(20, empty, empty, empty, floor,
                empty, empty, "0 0 20 0 0 0 0 0 0 0 23 23 0 0 0 0 0 0 0 0", empty));
        // Game loads through the manager it gets from the scenes, so swapping it here makes
        // startLevel read these texts; (0, 0) maps to raw/level01_1.
        harness.scenes.resourcesManager = files;
        Game game = harness.startLevel(0, 0);

        // Tiles are 15 by 16: x 37 lies inside column 2 (30 to 45), and y 48 = 3 * 16 is the
        // bottom of row 2, where the floor row begins.
        assertEquals(37, game.hero.x, 0);
        assertEquals(48, game.hero.y, 0);
        int[][] cells = game.levelConfig.levelBonusMap;
        // Hero, monster and lift cells are zeroed once spawned; the 22 cell keeps its loaded value
        // 2 and is not counted among the bonuses.
        assertEquals(0, cells[2][2] + cells[2][5] + cells[1][8]);
        assertEquals(2, cells[2][12]);
        assertEquals(1, game.getMonstersCount());
        // Reads the lift array inside the private LiftsList by reflection; it has one slot,
        // holding the lift from the 50 cell.
        Object[] lifts = (Object[]) GameHarness.field(GameHarness.field(game, "liftsList"), "liftsList");
        assertTrue(lifts.length == 1 && lifts[0] != null);
        assertEquals(2, game.totalBonusesCount);
        assertFalse(game.levelConfig.bonusMode);

        // level01_2 has the same header but no monster, lift or 22 cell, and it loads with
        // bonusMode on; its two 23 cells still give a total of 2.
        game = harness.startLevel(0, 1);
        assertEquals(2, game.totalBonusesCount);
        assertTrue(game.levelConfig.bonusMode);
    }
}
