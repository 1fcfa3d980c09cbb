/*
 * Plays through the hero's controls, pickups, deaths and level endings on an emptied level 0 of
 * chapter 0. Input goes through GameHarness and, for multi-touch, through MotionEvents sent to the
 * activity's layout. Pickups are staged by writing a bonus cell where the hero stands and running
 * one update. Endings are checked by allowProcess turning false and the scene moving to the
 * completed intro, and sound through Robolectric's SoundPool shadow.
 */
package com.synelia;

import static com.synelia.scenes.ScenesCodes.SCENE_GAME;
import static com.synelia.scenes.ScenesCodes.SCENE_INTRO_COMPLETED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.synelia.scenes.game.Game;
import com.synelia.scenes.game.level.LevelConfig;
import com.synelia.scenes.game.monsters.MonstersList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class PlayTest {

    /**
     * Indices of the on-screen controls as GameHarness and gameControls number them.
     */
    private static final int LEFT = 0, RIGHT = 1, FIRE = 2, JUMP = 3;

    private GameHarness harness;
    private Game game;

    @Before
    public void setUp() {
        harness = new GameHarness();
        harness.startLevel(0, 0);
        game = harness.clearLevel();
    }

    @After
    public void tearDown() {
        harness.close();
    }

    @Test
    public void controlsMoveJumpAndFire() {
        float start = game.hero.x, floor = game.hero.y;
        harness.hold(RIGHT, 15);
        // 15 updates holding right must move the hero over 20 px; 30 idle updates then let it
        // stop.
        assertTrue(game.hero.x > start + 20);
        harness.update(30);
        float stopped = game.hero.x;
        harness.hold(LEFT, 15);
        assertTrue(game.hero.x < stopped - 20);
        harness.update(10);

        harness.hold(JUMP, 5);
        assertTrue(game.hero.y < floor - 15);
        harness.update(40);
        // 40 updates after the jump bring the hero back exactly to its starting floor height.
        assertEquals(floor, game.hero.y, 0);

        game.bulletsCount = 1;
        harness.press(FIRE);
        harness.update(1);
        assertEquals(0, game.bulletsCount);
        // One press spends the only bullet and puts a bullet for owner 0 in play.
        assertTrue(game.checkOwnerBullet(0));
        // Fire reads as released after the shot although the control is still held, so holding it
        // does not fire again.
        assertFalse(game.gameControls.isPressed(FIRE));
        harness.release(FIRE);
        harness.update(40);
        assertFalse(game.checkOwnerBullet(0));
        harness.hold(FIRE, 1);
        // With no bullets left, pressing fire launches nothing and the count stays 0.
        assertFalse(game.checkOwnerBullet(0));
        assertEquals(0, game.bulletsCount);
    }

    @Test
    public void smallControlsOffMobile() {
        harness.scenes.settingsManager.isMobile = false;
        // The level is restarted after the setting changes, so it is built with the non-mobile
        // controls.
        harness.startLevel(0, 0);
        game = harness.clearLevel();
        float start = game.hero.x, floor = game.hero.y;
        harness.hold(LEFT, 15);
        assertTrue(game.hero.x < start - 20);
        harness.hold(JUMP, 5);
        assertTrue(game.hero.y < floor - 15);
    }

    /** One event with finger i (pointer id i) at game pixel at[i]. */
    private void fingers(int action, float[]... at) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[at.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[at.length];
        for (int i = 0; i < at.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // Game pixels are scaled by GAME_SCALE into view pixels, the units the layout's touch
            // handling receives.
            coords[i].x = at[i][0] * GameManager.GAME_SCALE;
            coords[i].y = at[i][1] * GameManager.GAME_SCALE;
        }
        long now = SystemClock.uptimeMillis();
        // After the coordinates: no meta or button state, precision 1 on both axes, device 0, no
        // edge flags, source 0 and flags 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, at.length, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        harness.activity.findViewById(R.id.layout).dispatchTouchEvent(event);
        // Recycled after dispatch, since obtain takes the event from a shared pool.
        event.recycle();
    }

    @Test
    public void secondFingerKeepsJumpWhileFirstMovesOnFire() {
        float[] fire = harness.control(FIRE), jump = harness.control(JUMP);
        fingers(MotionEvent.ACTION_DOWN, fire);
        // The pointer index shifted into the action marks pointer 1, the jump finger, as the one
        // going down.
        fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, fire, jump);
        // Finger 0 moves 2 px while on fire; both controls must stay pressed.
        fingers(MotionEvent.ACTION_MOVE, new float[] {fire[0] + 2, fire[1]}, jump);
        assertTrue(game.gameControls.isPressed(FIRE));
        assertTrue(game.gameControls.isPressed(JUMP));

        fingers(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, fire, jump);
        // After finger 1 lifts, finger 0 slides onto the jump control: fire must read released and
        // jump pressed, so each control follows where a pointer is now.
        fingers(MotionEvent.ACTION_MOVE, jump);
        assertFalse(game.gameControls.isPressed(FIRE));
        assertTrue(game.gameControls.isPressed(JUMP));
    }

    private int pick(int kind) {
        LevelConfig config = game.levelConfig;
        // The hero's y is the bottom of the cell it stands in, so the row above that line is its
        // own cell; the column comes from its x.
        int row = (int) game.hero.y / config.tileHeight - 1, col = (int) game.hero.x / config.tileWidth;
        // GameHarness.bonusCell turns a bonus kind into the cell value this level uses.
        config.levelBonusMap[row][col] = GameHarness.bonusCell(config, kind);
        harness.update(1);
        // A picked-up bonus leaves 0 in the cell.
        return config.levelBonusMap[row][col];
    }

    @Test
    public void bonusesArePickedUp() {
        game.levelConfig.bonusMode = false;
        game.bulletsCount = 0;
        game.heroLives = 2;
        int coins = game.bonusesCount;

        // Kind 0 adds a bullet, kind 1 a life and kind 3 a coin.
        assertEquals(0, pick(0));
        assertEquals(1, game.bulletsCount);
        assertEquals(0, pick(1));
        assertEquals(3, game.heroLives);
        pick(1);
        // A second life bonus still leaves lives at 3.
        assertEquals(3, game.heroLives);
        assertEquals(0, pick(3));
        assertEquals(coins + 1, game.bonusesCount);
        assertTrue(game.allowProcess());

        pick(2);
        // Outside coin mode, kind 2 ends the level at once: processing stops and the completed
        // scene follows.
        assertFalse(game.allowProcess());
        assertEquals(SCENE_INTRO_COMPLETED, harness.updateUntilScene(SCENE_INTRO_COMPLETED, 100));
    }

    @Test
    public void lastCoinCompletesCoinCollectingLevel() {
        game.levelConfig.bonusMode = true;
        // In bonus mode the level ends when bonusesCount reaches totalBonusesCount; being two
        // coins short means the second pickup ends it.
        game.totalBonusesCount = game.bonusesCount + 2;
        pick(3);
        assertTrue(game.allowProcess());
        pick(3);
        assertFalse(game.allowProcess());
        assertEquals(SCENE_INTRO_COMPLETED, harness.updateUntilScene(SCENE_INTRO_COMPLETED, 100));
    }

    @Test
    public void monsterHitCostsLifeAndHeroRespawns() {
        int lives = game.heroLives;
        float x = game.hero.x, y = game.hero.y;
        // Monster placed on the hero so it kills the hero on the next update.
        game.addMonster(MonstersList.KIND_JUMPING_GRAY, (int) x, (int) y);
        harness.update(1);
        assertTrue(game.hero.die);
        harness.update(30);
        assertFalse(game.hero.die);
        assertEquals(lives - 1, game.heroLives);
        // After 30 updates the hero is back at the same x, and y within 1 px, with one life fewer
        // and a nonKillTime above 0.
        assertEquals(x, game.hero.x, 0);
        assertEquals(y, game.hero.y, 1);
        assertTrue(game.hero.nonKillTime > 0);
        assertEquals(SCENE_GAME, harness.scenes.getSceneCode());
    }

    @Test
    public void bossDeathEndsLevel() {
        LevelConfig config = game.levelConfig;
        config.bossKind = MonstersList.BOSS_BIRD;
        // Scene resources are reloaded so they match the boss kind set above.
        game.sceneResources.updateResources();
        int floor = config.levelHeight - 2, col = 12, tile = config.tileWidth;
        // Hole in the floor under columns 11 to 13, with monster-collision markers at 11 and 13,
        // around the boss in column 12.
        for (int c = col - 1; c <= col + 1; c++) {
            config.levelMap[floor][c] = 0;
        }
        config.levelBonusMap[floor][col - 1] = config.monsterColliBlock;
        config.levelBonusMap[floor][col + 1] = config.monsterColliBlock;
        game.addMonster(MonstersList.KIND_BOSS, col * tile + tile / 2, (int) game.hero.y + 3);
        game.hero.dir = 0;

        // Ten single-bullet shots, 25 updates apart; play must still run before each one, so fewer
        // hits do not end the level.
        for (int shot = 0; shot < 10; shot++) {
            assertTrue(game.allowProcess());
            game.bulletsCount = 1;
            harness.hold(FIRE, 1);
            harness.update(25);
        }
        assertEquals(0, game.getMonstersCount());
        assertFalse(game.allowProcess());
        // With the boss dead, processing stops and the completed scene appears within 200 updates.
        assertEquals(SCENE_INTRO_COMPLETED, harness.updateUntilScene(SCENE_INTRO_COMPLETED, 200));
    }

    @Test
    public void timeOutPlaysSoundAndKillsHero() {
        // Shadow of the private SoundPool inside soundsManager, read by reflection, to see which
        // sounds were played.
        ShadowSoundPool sounds = shadowOf((SoundPool) GameHarness.field(harness.scenes.soundsManager, "soundPool"));
        harness.update(50);
        assertFalse(game.hero.die);

        // Half a time unit left: after 14 updates the hero is alive and no timeout sound has
        // played; after 2 more the hero is dead, the sound has played and time is clamped at 0.
        game.levelTime = 0.5f;
        harness.update(14);
        assertFalse(game.hero.die);
        assertFalse(sounds.wasResourcePlayed(R.raw.snd_timeout));
        harness.update(2);
        assertTrue(game.hero.die);
        assertTrue(sounds.wasResourcePlayed(R.raw.snd_timeout));
        assertEquals(0, game.levelTime, 0);
    }
}
