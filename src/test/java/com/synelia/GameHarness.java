package com.synelia;

import static com.synelia.scenes.ScenesCodes.SCENE_GAME;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.synelia.misc.Common;
import com.synelia.misc.Sprite;
import com.synelia.scenes.SScene;
import com.synelia.scenes.game.Game;
import com.synelia.scenes.game.common.SceneResources;
import com.synelia.scenes.game.level.LevelConfig;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Builds GameManager as a phone would, then stops its update thread (the activity's own pause) so
 * that a test steps the scenes itself and touches the screen at game pixels.
 */
public class GameHarness {

    public final ActivityController<GameManager> controller;
    public final GameManager activity;
    public final ScenesManager scenes;

    public GameHarness() {
        // pause() stops the update thread, so scenes only move when a test calls update.
        controller = Robolectric.buildActivity(GameManager.class).setup().pause();
        activity = controller.get();
        // Read by reflection, since the test cannot reach the field directly.
        scenes = (ScenesManager) field(activity, "scenesManager");
        draw();
    }

    public static Object field(Object owner, String name) {
        // getDeclaredField only sees fields of that exact class, so superclasses are searched too.
        // The first match wins, so a subclass field hides one of the same name above it.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                // Thrown as an AssertionError so tests need no checked exceptions.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    public Object scene() {
        return field(scenes, "scene");
    }

    public Bitmap draw() {
        View view = activity.findViewById(R.id.gameView);
        // createBitmap rejects a zero width or height, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public void update(int times) {
        for (int i = 0; i < times; i++) {
            scenes.update();
        }
    }

    /** Steps until the scene code changes or the steps run out; returns the scene code. */
    public int updateUntilScene(int sceneCode, int maxTimes) {
        // Stops early when the code matches; callers compare the result to see whether the scene
        // was reached.
        for (int i = 0; i < maxTimes && scenes.getSceneCode() != sceneCode; i++) {
            scenes.update();
        }
        return scenes.getSceneCode();
    }

    public void touch(int action, float gameX, float gameY) {
        long now = SystemClock.uptimeMillis();
        // Game coordinates are multiplied by GAME_SCALE into view pixels; down time and event time
        // are the same.
        MotionEvent event = MotionEvent.obtain(now, now, action,
                gameX * GameManager.GAME_SCALE, gameY * GameManager.GAME_SCALE, 0);
        // Sent through the layout view, so it travels the view tree as a real touch would.
        activity.findViewById(R.id.layout).dispatchTouchEvent(event);
        event.recycle();
    }

    public void tap(float gameX, float gameY) {
        touch(MotionEvent.ACTION_DOWN, gameX, gameY);
        touch(MotionEvent.ACTION_UP, gameX, gameY);
    }

    public boolean back() {
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Only the result for the down event is returned.
        boolean handled = activity.dispatchKeyEvent(down);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return handled;
    }

    public void close() {
        // The activity was already paused in the constructor, so only stop and destroy remain.
        controller.stop().destroy();
    }

    public Sprite sprite(int drawable, int framesHor, int framesVer) {
        return new Sprite(scenes.resourcesManager.getImage(drawable), framesHor, framesVer);
    }

    /** Steps until the scene's opening animation no longer blocks touches. */
    public void settle() {
        for (int i = 0; i < 100 && ((SScene) scene()).isAnimated(); i++) {
            scenes.update();
        }
    }

    public void open(int sceneCode) {
        scenes.setScene(sceneCode);
        settle();
    }

    /** A finger drag in even steps, one scene update after each move, as the update thread would run. */
    public void drag(float fromX, float toX, float gameY, int steps) {
        touch(MotionEvent.ACTION_DOWN, fromX, gameY);
        // Starts at 1, so the first move is one step along and the last lands on toX: 0 to 100 in
        // 4 steps gives 25, 50, 75, 100.
        for (int i = 1; i <= steps; i++) {
            touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / steps, gameY);
            scenes.update();
        }
        touch(MotionEvent.ACTION_UP, toX, gameY);
    }

    /** Opens level (chapter, level) as the menus do and steps past its opening animation. */
    public Game startLevel(int chapter, int level) {
        // Set before setScene so the new Game sees this chapter and level.
        scenes.settingsManager.chapter = chapter;
        scenes.settingsManager.level = level;
        scenes.setScene(SCENE_GAME);
        Game game = (Game) scene();
        for (int i = 0; i < 100 && game.isAnimated(); i++) {
            scenes.update();
        }
        return game;
    }

    /**
     * Empties the running level down to one solid floor row (the second from the bottom), with no
     * bonuses, monsters, lifts or time limit, and stands the hero on it in column 8.
     */
    public Game clearLevel() {
        Game game = (Game) scene();
        LevelConfig config = game.levelConfig;
        for (int y = 0; y < config.levelHeight; y++) {
            Arrays.fill(config.levelMap[y], 0);
            Arrays.fill(config.levelBonusMap[y], 0);
        }
        // The floor is the second row from the bottom; every other row and all bonuses stay empty.
        Arrays.fill(config.levelMap[config.levelHeight - 2], solidTile(config));
        // The arrays are emptied in place, so the list objects keep the same arrays.
        Arrays.fill((Object[]) field(field(game, "monstersList"), "monstersList"), null);
        Arrays.fill((Object[]) field(field(game, "liftsList"), "liftsList"), null);
        game.levelTime = 0;
        // Respawn comes first; the position set after it overrides the respawn position.
        game.hero.respawn();
        // Setting xStart and yStart too makes a later respawn return here; x is the centre of
        // column 8 (8.5 tiles).
        game.hero.x = game.hero.xStart = 8 * config.tileWidth + config.tileWidth / 2;
        // y is the top of the floor row, so the hero stands on it.
        game.hero.y = game.hero.yStart = (config.levelHeight - 2) * config.tileHeight;
        game.hero.nonKillTime = 0;
        // One update so the scene takes in these changes before the test acts.
        scenes.update();
        return game;
    }

    /** A tile the hero can neither walk through nor fall through. */
    public static int solidTile(LevelConfig config) {
        // Returns the first tile found in both fullColliBlocks and colliBlocks.
        for (int tile : config.fullColliBlocks) {
            if (Common.findArrayValue(config.colliBlocks, tile) != -1) {
                return tile;
            }
        }
        throw new AssertionError("no solid tile");
    }

    /** The bonus map cell of the first bonus of kind (0 shot, 1 life, 2 goal, 3 coin). */
    public static int bonusCell(LevelConfig config, int kind) {
        for (int i = 0; i < config.bonusKind.length; i++) {
            if (config.bonusKind[i] == kind) {
                // The bonus map stores index + 1, since 0 marks an empty cell.
                return i + 1;
            }
        }
        throw new AssertionError("no bonus of kind " + kind);
    }

    /** Game pixel at the centre of on-screen control 0 left, 1 right, 2 fire, 3 jump or 4 pause, as drawn. */
    public float[] control(int key) {
        SceneResources res = ((Game) scene()).sceneResources;
        boolean mobile = scenes.settingsManager.isMobile;
        Sprite buttons = mobile ? res.controlsSprite : res.controlsSmallSprite;
        // Left and right sit at the bottom left, fire and jump at the bottom right, with row
        // centres measured up from y 150.
        int gap = mobile ? 10 : 5, w = buttons.width, width = GameManager.GAME_WIDTH;
        float y = 150 - gap - buttons.height / 2f;
        // With gap 10, w 40 and width W: left 30, right 80, fire W - 80, jump W - 30.
        float[] x = {gap + w / 2f, 2 * gap + 1.5f * w, width - 2 * (gap + w) + w / 2f, width - gap - w / 2f};
        return key < 4 ? new float[] {x[key], y}
                : new float[] {width - res.controlsSprite.width / 2f, res.controlsSprite.height / 2f};
    }

    public void press(int key) {
        touch(MotionEvent.ACTION_DOWN, control(key)[0], control(key)[1]);
    }

    public void release(int key) {
        touch(MotionEvent.ACTION_UP, control(key)[0], control(key)[1]);
    }

    /**
     * The key stays down for all the updates and is released after them.
     */
    public void hold(int key, int updates) {
        press(key);
        update(updates);
        release(key);
    }
}
