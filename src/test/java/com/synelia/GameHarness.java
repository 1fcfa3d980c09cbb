package com.synelia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * Builds GameManager as a phone would, then stops its update thread (the activity's own pause) so
 * that a test steps the scenes itself and touches the screen at game pixels.
 */
public class GameHarness {

    public final ActivityController<GameManager> controller;
    public final GameManager activity;
    public final ScenesManager scenes;

    public GameHarness() {
        controller = Robolectric.buildActivity(GameManager.class).setup().pause();
        activity = controller.get();
        scenes = (ScenesManager) field(activity, "scenesManager");
        draw();
    }

    public static Object field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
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
        for (int i = 0; i < maxTimes && scenes.getSceneCode() != sceneCode; i++) {
            scenes.update();
        }
        return scenes.getSceneCode();
    }

    public void touch(int action, float gameX, float gameY) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action,
                gameX * GameManager.GAME_SCALE, gameY * GameManager.GAME_SCALE, 0);
        activity.findViewById(R.id.layout).dispatchTouchEvent(event);
        event.recycle();
    }

    public void tap(float gameX, float gameY) {
        touch(MotionEvent.ACTION_DOWN, gameX, gameY);
        touch(MotionEvent.ACTION_UP, gameX, gameY);
    }

    public boolean back() {
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        boolean handled = activity.dispatchKeyEvent(down);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return handled;
    }

    public void close() {
        controller.stop().destroy();
    }
}
