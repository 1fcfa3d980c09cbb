/*
 * Checks the hero's movement against tile behaviour on a level emptied by GameHarness.clearLevel.
 * The cases are walls and the level edge, landing and falling out, jumper and crash blocks, deadly
 * tiles, and ice friction. Each test edits levelMap cells around the hero and steps the game
 * through harness updates and on-screen button presses, then reads hero fields directly.
 */
package com.synelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.synelia.misc.Common;
import com.synelia.scenes.game.Game;
import com.synelia.scenes.game.common.Hero;
import com.synelia.scenes.game.level.LevelConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class HeroTest {

    /**
     * Control indices as GameHarness.control numbers them.
     */
    private static final int LEFT = 0, RIGHT = 1, JUMP = 3;

    private GameHarness harness;
    private Game game;
    private Hero hero;
    private LevelConfig config;
    private int floor, col;

    @Before
    public void setUp() {
        harness = new GameHarness();
        harness.startLevel(0, 0);
        game = harness.clearLevel();
        hero = game.hero;
        config = game.levelConfig;
        // floor is the solid row that clearLevel lays; the hero stands in row floor - 1, in column
        // col.
        floor = config.levelHeight - 2;
        col = (int) hero.x / config.tileWidth;
    }

    @After
    public void tearDown() {
        harness.close();
    }

    /** Steps until map cell (row, col) changes; returns its new value. */
    private int updateUntilChanged(int row, int column, int max) {
        // Stops at the first update that changes the cell, or after max updates.
        int tile = config.levelMap[row][column];
        for (int i = 0; i < max && config.levelMap[row][column] == tile; i++) {
            harness.update(1);
        }
        return config.levelMap[row][column];
    }

    @Test
    public void wallsAndLevelEdgeStopHero() {
        // A wall two columns to the right stops the hero with its right side on the wall's left
        // edge, (col + 2) * tileWidth - HALF_WIDTH, and sets xSpeed to 0.
        config.levelMap[floor - 1][col + 2] = config.fullColliBlocks[0];
        harness.hold(RIGHT, 30);
        assertEquals((col + 2) * config.tileWidth - Hero.HALF_WIDTH, hero.x, 0);
        assertEquals(0, hero.xSpeed, 0);

        // Near the left edge, walking left stops at x HALF_WIDTH, so the hero's left side sits at
        // 0.
        hero.x = config.tileWidth;
        harness.hold(LEFT, 20);
        assertEquals(Hero.HALF_WIDTH, hero.x, 0);
    }

    @Test
    public void groundCatchesFallAndPitDropsHeroOut() {
        float ground = hero.y;
        // Dropped from row 1, the hero lands back at the starting floor height within 40 updates.
        hero.y = config.tileHeight;
        harness.update(40);
        assertEquals(ground, hero.y, 0);
        assertTrue(hero.inGround);
        assertFalse(hero.die);

        // Clearing the hero's floor cell and the two beside it opens a pit, and the fall ends with
        // the hero dead.
        for (int c = col - 1; c <= col + 1; c++) {
            config.levelMap[floor][c] = 0;
        }
        harness.update(30);
        assertTrue(hero.die);
    }

    @Test
    public void jumperAdvancesAndBouncesHero() {
        int jumper = config.jumperBlocks[0];
        // The jumper is put in the hero's own row and the hero is raised two rows, so it lands on
        // the jumper. Landing turns the cell into the next tile number and sets an upward speed of
        // JUMPER_JUMP_SPEED, which lifts the hero more than four tiles in 10 updates.
        config.levelMap[floor - 1][col] = jumper;
        hero.y = (floor - 3) * config.tileHeight;
        assertEquals(jumper + 1, updateUntilChanged(floor - 1, col, 30));
        assertEquals(-Hero.JUMPER_JUMP_SPEED, hero.ySpeed, 0);
        float lowest = hero.y;
        harness.update(10);
        assertTrue(hero.y < lowest - 4 * config.tileHeight);
    }

    @Test
    public void crashBlockAdvancesWhenHitFromBelow() {
        int crash = config.crashBlocks[0];
        // The crash block sits right above the hero's head. Hitting it from below turns it into
        // the next tile, stops the rise (ySpeed 0) and keeps the hero's top no higher than the
        // block's bottom edge.
        config.levelMap[floor - 2][col] = crash;
        harness.press(JUMP);
        assertEquals(crash + 1, updateUntilChanged(floor - 2, col, 10));
        harness.release(JUMP);
        assertEquals(0, hero.ySpeed, 0);
        assertTrue(hero.y - Hero.HEIGHT_COLLI >= (floor - 1) * config.tileHeight);

        // Picks the last full-collision tile that is not a crash block, so the second jump hits a
        // plain wall.
        int wall = -1;
        for (int tile : config.fullColliBlocks) {
            if (Common.findArrayValue(config.crashBlocks, tile) == -1) {
                wall = tile;
            }
        }
        // These 30 updates let the hero land again before the second jump.
        harness.update(30);
        config.levelMap[floor - 2][col] = wall;
        harness.hold(JUMP, 10);
        // A plain wall stays as it is when hit from below, and it still blocks the hero's head.
        assertEquals(wall, config.levelMap[floor - 2][col]);
        assertTrue(hero.y - Hero.HEIGHT_COLLI >= (floor - 1) * config.tileHeight);
    }

    @Test
    public void deadlyTileKillsHero() {
        // Ten updates on plain ground first show that the hero is alive; a deadly tile in its cell
        // then kills it within one update.
        harness.update(10);
        assertFalse(hero.die);
        config.levelMap[floor - 1][col] = config.dieBlocks[0];
        harness.update(1);
        assertTrue(hero.die);
    }

    @Test
    public void iceKeepsHeroSliding() {
        // The first update lets the hero settle on ice. After that, each update multiplies the
        // speed by FRICTION_ICE: 3, then 3F, then 3F².
        java.util.Arrays.fill(config.levelMap[floor], config.iceBlocks[0]);
        harness.update(1);
        hero.xSpeed = 3;
        harness.update(1);
        assertEquals(3 * Hero.FRICTION_ICE, hero.xSpeed, 1e-4);
        harness.update(1);
        assertEquals(3 * Hero.FRICTION_ICE * Hero.FRICTION_ICE, hero.xSpeed, 1e-4);

        // On solid ground, one update slows the hero by more than ice would, to below 3F - 0.1.
        java.util.Arrays.fill(config.levelMap[floor], GameHarness.solidTile(config));
        harness.update(1);
        hero.xSpeed = 3;
        harness.update(1);
        assertTrue(hero.xSpeed < 3 * Hero.FRICTION_ICE - 0.1f);
    }
}
