/*
 * Checks single monster kinds in an emptied level: a bird shot by the hero, a ground needle that
 * rises and sinks, a stone that falls out through a hole, and which kinds the monster count
 * includes. Monsters are added through Game.addMonster and inspected through the private monster
 * array by reflection. alive() counts non-null slots, so a monster removed from play reads as an
 * empty slot.
 */
package com.synelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.synelia.scenes.game.Game;
import com.synelia.scenes.game.level.LevelConfig;
import com.synelia.scenes.game.monsters.IMonster;
import com.synelia.scenes.game.monsters.MonstersList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class MonstersTest {

    private GameHarness harness;
    private Game game;
    private LevelConfig config;
    private int floor, tile;

    @Before
    public void setUp() {
        harness = new GameHarness();
        harness.startLevel(0, 0);
        game = harness.clearLevel();
        config = game.levelConfig;
        // Map row used as the ground; the bonus row floor - 1 above it is where monsters are
        // placed.
        floor = config.levelHeight - 2;
        tile = config.tileWidth;
    }

    @After
    public void tearDown() {
        harness.close();
    }

    private IMonster[] monsters() {
        return (IMonster[]) GameHarness.field(GameHarness.field(game, "monstersList"), "monstersList");
    }

    private int alive() {
        int count = 0;
        for (IMonster monster : monsters()) {
            count += monster == null ? 0 : 1;
        }
        return count;
    }

    private int centre(int col) {
        return col * tile + tile / 2;
    }

    @Test
    public void bulletKillsMonster() {
        int col = 11;
        // Monster-collision markers in columns 10 and 12 on the row above the floor, either side
        // of the bird in column 11.
        config.levelBonusMap[floor - 1][col - 1] = config.monsterColliBlock;
        config.levelBonusMap[floor - 1][col + 1] = config.monsterColliBlock;
        game.addMonster(MonstersList.KIND_BIRD, centre(col), (int) game.hero.y);
        game.hero.dir = 0;
        harness.update(5);
        assertEquals(1, game.getMonstersCount());

        game.bulletsCount = 1;
        // Control 2 is fire; it is held for one update and then released, using the single bullet.
        harness.press(2);
        harness.update(1);
        harness.release(2);
        harness.update(15);
        assertEquals(0, game.getMonstersCount());
        // The bullet is gone after the hit, and the bird never reached the hero.
        assertFalse(game.checkOwnerBullet(0));
        assertFalse(game.hero.die);
    }

    @Test
    public void groundNeedleHurtsOnlyWhileOut() {
        int col = 12;
        game.addMonster(MonstersList.KIND_GROUND_NEDDLE, centre(col), (int) game.hero.y);
        IMonster needle = monsters()[0];
        harness.update(1);
        int height = (int) GameHarness.field(needle, "height");
        // Waits, at most 200 updates, until y2 reaches height; from there the hero is placed on
        // the needle.
        for (int i = 0; i < 200 && (float) GameHarness.field(needle, "y2") < height; i++) {
            harness.update(1);
        }
        game.hero.x = centre(col);
        int sunk = 0;
        // Each update with y2 still at or past height counts as sunk and must not hurt the hero;
        // the loop ends on the first update where y2 drops below height, and by then the hero is
        // dead.
        for (harness.update(1); (float) GameHarness.field(needle, "y2") >= height; harness.update(1)) {
            assertFalse(game.hero.die);
            sunk++;
        }
        // More than 5 safe updates show the sunk phase lasts for a while, not a single update.
        assertTrue(sunk > 5);
        assertTrue(game.hero.die);
    }

    @Test
    public void fallingStoneLeavesLevel() {
        int col = 12;
        for (int c = col - 1; c <= col + 1; c++) {
            // Floor under columns 11 to 13 removed so the stone has a hole to fall through.
            config.levelMap[floor][c] = 0;
        }
        game.addMonster(MonstersList.KIND_STONE, centre(col), tile);
        assertEquals(1, alive());
        harness.update(40);
        // After 40 updates the stone has left the level and its slot is empty.
        assertEquals(0, alive());
    }

    @Test
    public void monsterCountSkipsNeedlesFishAndApples() {
        int y = (int) game.hero.y, x = centre(20);
        game.addMonster(MonstersList.KIND_JUMPING_GRAY, x, y);
        game.addMonster(MonstersList.KIND_BIRD, x, y - 3 * tile);
        game.addMonster(MonstersList.KIND_FISH, x, y);
        game.addMonster(MonstersList.KIND_EGG, x, y);
        game.addMonster(MonstersList.KIND_GROUND_NEDDLE, x, y);
        game.addMonster(MonstersList.KIND_DROP_DOWN_NEDDLE, x, y);
        // Of the six monsters, only the jumping gray and the bird are counted.
        assertEquals(2, game.getMonstersCount());
    }
}
