/*
 * Checks how a lift moves the hero standing on it. Each test starts level 0 of chapter 0 and
 * clears it through the harness. ride() then swaps in a one-lift LiftsList by reflection and
 * places the hero on the lift's row, so any motion comes only from that lift.
 */
package com.synelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.synelia.scenes.game.Game;
import com.synelia.scenes.game.common.Hero;
import com.synelia.scenes.game.level.LevelConfig;
import com.synelia.scenes.game.lifts.LiftsList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class LiftsTest {

    /**
     * Lift kinds passed to LiftsList.addItem.
     */
    private static final int HORIZONTAL = 0, VERTICAL = 1, DROP_DOWN = 2;

    private GameHarness harness;
    private Game game;
    private LevelConfig config;

    @Before
    public void setUp() {
        harness = new GameHarness();
        harness.startLevel(0, 0);
        game = harness.clearLevel();
        config = game.levelConfig;
    }

    @After
    public void tearDown() {
        harness.close();
    }

    /** Replaces the level's lifts with one lift of kind in cell (row, col), the hero standing on it at heroX. */
    private void ride(int kind, int row, int col, float heroX) throws Exception {
        // Capacity 1: only this lift exists, replacing whatever the level had.
        LiftsList lifts = new LiftsList(game, 1);
        // Lift centred in column col, with its y at row * tileHeight, the same y the hero gets
        // below.
        lifts.addItem(kind, (int) ((col + 0.5) * config.tileWidth), row * config.tileHeight);
        Field field = Game.class.getDeclaredField("liftsList");
        field.setAccessible(true);
        field.set(game, lifts);
        game.hero.x = heroX;
        game.hero.y = row * config.tileHeight;
        // Zero vertical speed so the hero starts resting rather than falling.
        game.hero.ySpeed = 0;
    }

    @Test
    public void liftsCarryHero() throws Exception {
        int row = 5, col = 12;
        float x = (col + 0.5f) * config.tileWidth, y = row * config.tileHeight;
        ride(HORIZONTAL, row, col, x);
        harness.update(1);
        float step = game.hero.x - x;
        // A horizontal lift moves the hero 2 px per update; the sign is not checked, so either
        // starting direction passes.
        assertEquals(2, Math.abs(step), 0);
        harness.update(9);
        assertEquals(x + 10 * step, game.hero.x, 0);
        assertEquals(y, game.hero.y, 0.5);

        ride(VERTICAL, row, col, x);
        harness.update(1);
        // On vertical and drop-down lifts the hero's y carries an extra 0.5 px, which is taken out
        // before measuring the 2 px step.
        step = game.hero.y - 0.5f - y;
        assertEquals(2, Math.abs(step), 0);
        harness.update(9);
        assertEquals(y + 10 * step + 0.5f, game.hero.y, 0);
        assertEquals(x, game.hero.x, 0);

        ride(DROP_DOWN, row, col, x);
        harness.update(5);
        // A drop-down lift moves 4 px per update: after 5 updates y is 20 px plus the 0.5 offset
        // further down.
        assertEquals(y + 5 * 4 + 0.5f, game.hero.y, 0);
    }

    @Test
    public void sideLiftStopsHeroAtLevelLeftEdge() throws Exception {
        int row = 5;
        // A lift-collision marker in column 2, just right of the lift in column 1, with the hero
        // at x 10 near the level's left edge.
        config.levelBonusMap[row][2] = config.liftColliBlock;
        ride(HORIZONTAL, row, 1, 10);
        float leftmost = game.hero.x;
        for (int i = 0; i < 12; i++) {
            float before = game.hero.x;
            harness.update(1);
            // No update may move the hero more than 2 px, and it must stay on the lift's row.
            assertEquals(before, game.hero.x, 2);
            leftmost = Math.min(leftmost, game.hero.x);
            assertEquals(row * config.tileHeight, game.hero.y, 0.5);
        }
        // The hero stops with its half-width inside the level: at least Hero.HALF_WIDTH and less
        // than 2 px beyond it.
        assertTrue(leftmost >= Hero.HALF_WIDTH);
        assertTrue(leftmost < Hero.HALF_WIDTH + 2);
    }
}
