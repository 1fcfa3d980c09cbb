/*
 * Runs the game interactively on the desktop inside one Robolectric test. A frame loop on the test
 * thread drains queued input, runs due main-looper work, prints any activity the game asks to
 * start, draws the decor view into an Android bitmap and copies its pixels into an AWT image for
 * the Swing panel to paint. Swing listeners never call the activity themselves; they only enqueue
 * Runnables, so each Android call runs on the test thread. The loop ends when the window is closed
 * or the activity finishes, then the activity is paused, stopped and destroyed and the frame
 * disposed.
 */
package com.synelia;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Stand-in for the phone: Robolectric hosts GameManager on a landscape phone-sized screen, a Swing
 * window shows that screen and turns the mouse into touches and Escape into the back key. Run it
 * with {@code mvn -q test -Dtest=DesktopLauncher}; the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesktopLauncher {

    /**
     * A frame budget of 33 ms, about 30 frames a second; each pass sleeps only for what is left of
     * it.
     */
    private static final int FRAME_MILLIS = 33;

    /**
     * Swing's event thread fills this queue and the test thread drains it, hence a concurrent
     * queue.
     */
    private final Queue<Runnable> input = new ConcurrentLinkedQueue<>();
    /**
     * Written by windowClosing on the Swing thread and read by the frame loop, so it must be
     * volatile for the loop to see it.
     */
    private volatile boolean closed;
    /**
     * Set only inside queued touch Runnables on the test thread, so MOVE and UP events carry the
     * down time of their own ACTION_DOWN.
     */
    private long downTime;

    @Test
    public void run() throws Exception {
        // AWT must not be headless, or the JFrame cannot open.
        System.setProperty("java.awt.headless", "false");
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // decor view has a laid-out size.
        ActivityController<GameManager> controller = Robolectric.buildActivity(GameManager.class).setup();
        GameManager activity = controller.get();
        View root = activity.getWindow().getDecorView();
        // The decor view's size fixes the bitmap, the pixel buffer, the AWT image and the panel
        // size. The frame is not resizable, so these stay equal and mouse pixels map one to one
        // onto view pixels.
        int width = root.getWidth();
        int height = root.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int[] pixels = new int[width * height];
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);

        JPanel screen = new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                // Locks the same image as the copy in the loop, so a paint never shows a
                // half-written frame.
                synchronized (image) {
                    g.drawImage(image, 0, 0, null);
                }
            }
        };
        JFrame frame = new JFrame(activity.getTitle().toString());
        // invokeAndWait makes sure the window and its listeners exist before the first frame runs.
        SwingUtilities.invokeAndWait(() -> open(frame, screen, activity, width, height));

        while (!closed && !activity.isFinishing()) {
            long start = System.currentTimeMillis();
            // Queued input is run before the looper is idled, so work that touch or key handlers
            // post runs in the same frame.
            for (Runnable event = input.poll(); event != null; event = input.poll()) {
                event.run();
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Robolectric records started intents instead of launching them; this loop prints each
            // one and takes it off the list.
            for (Intent intent = shadowOf(activity).getNextStartedActivity(); intent != null;
                    intent = shadowOf(activity).getNextStartedActivity()) {
                System.out.println("Started activity: " + intent.getAction() + " " + intent.getDataString());
            }
            // getPixels gives ARGB ints. Writing them into a TYPE_INT_RGB image drops the alpha
            // channel.
            root.draw(canvas);
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            synchronized (image) {
                image.setRGB(0, 0, width, height, pixels, 0, width);
            }
            screen.repaint();
            // The sleep is at least 1 ms. A 10 ms frame sleeps 23 ms, and a 50 ms frame sleeps 1
            // ms.
            Thread.sleep(Math.max(1, FRAME_MILLIS - (System.currentTimeMillis() - start)));
        }
        controller.pause().stop().destroy();
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    private void open(JFrame frame, JPanel screen, GameManager activity, int width, int height) {
        // One adapter serves press, drag and release. It is added as both a mouse listener and a
        // motion listener, because drags arrive only through the motion listener.
        MouseAdapter mouse = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                touch(activity, MotionEvent.ACTION_DOWN, e);
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                touch(activity, MotionEvent.ACTION_MOVE, e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                touch(activity, MotionEvent.ACTION_UP, e);
            }
        };
        screen.addMouseListener(mouse);
        screen.addMouseMotionListener(mouse);
        screen.setPreferredSize(new Dimension(width, height));
        // Key events reach only a focused component, so the panel is made focusable and asks for
        // focus once the frame is shown.
        screen.setFocusable(true);
        screen.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent e) {
                back(activity, e, KeyEvent.ACTION_DOWN);
            }

            @Override
            public void keyReleased(java.awt.event.KeyEvent e) {
                back(activity, e, KeyEvent.ACTION_UP);
            }
        });
        // Closing the window only raises the flag. With DO_NOTHING_ON_CLOSE, Swing does not
        // dispose the frame while the loop may still paint it; the loop disposes it itself.
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                closed = true;
            }
        });
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.setResizable(false);
        frame.add(screen);
        frame.pack();
        frame.setVisible(true);
        screen.requestFocusInWindow();
    }

    private void touch(GameManager activity, int action, MouseEvent e) {
        // The coordinates are read on the Swing thread and captured by value, so the queued
        // Runnable does not touch the AWT event later.
        int x = e.getX();
        int y = e.getY();
        input.add(() -> {
            long now = SystemClock.uptimeMillis();
            if (action == MotionEvent.ACTION_DOWN) {
                downTime = now;
            }
            // The arguments are down time, event time, action, x, y and meta state. The event is
            // recycled once dispatch returns.
            MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
            activity.dispatchTouchEvent(event);
            event.recycle();
        });
    }

    private void back(GameManager activity, java.awt.event.KeyEvent e, int action) {
        // Only Escape is forwarded, as a back key with the same down or up action.
        if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE) {
            input.add(() -> activity.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK)));
        }
    }
}
