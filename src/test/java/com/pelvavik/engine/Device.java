/*
 * Drives MainActivity under Robolectric with the choreographer paused, so time moves only inside
 * pass. Each step dispatches its input and then passes at least one 16 ms frame, which runs the
 * main looper's tasks as they fall due and draws the content view when it is dirty. A step is
 * words separated by spaces; an unknown word or a bad argument throws IllegalArgumentException
 * naming the step. AppTest uses launch and steps without shots, while run also writes a PNG and
 * prints a line after each step.
 */
package com.pelvavik.engine;

import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.pelvavik.MainActivity;
import com.pelvavik.android.iqtest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host that starts the app: a portrait 480x800 mdpi device under Robolectric. It launches
 * MainActivity, performs the steps in -Dsteps (separated by ';') and after each one writes the
 * activity's content as target/device/NN.png and prints "NN STEP -> SCREEN PNG".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class Device {

    /**
     * One display frame, about 60 per second.
     */
    static final int FRAME_MS = 16;

    ActivityController<MainActivity> controller;
    int shot = 0;

    @Test
    public void run() throws Exception {
        // Created first so that show can write its PNGs.
        new File("target/device").mkdirs();
        launch();
        show("launch");
        steps(System.getProperty("steps", ""), true);
    }

    /** Performs the steps separated by ';', showing the screen after each one when asked. */
    void steps(String steps, boolean show) throws Exception {
        // Pieces are trimmed and empty ones skipped, so an empty -Dsteps or "a;;b" performs only
        // the steps that are present.
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            perform(step);
            if (show) show(step);
        }
    }

    void launch() {
        // Frames come from the looper at their times, without moving the clock on by themselves.
        ShadowChoreographer.setPaused(true);
        // setup takes the activity through create, start and resume until it is visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // One frame, so work posted during start-up runs and a first frame is drawn if the view
        // asks for one.
        pass(FRAME_MS);
    }

    void perform(String step) throws Exception {
        // A missing word throws ArrayIndexOutOfBoundsException, a RuntimeException, which the
        // catch below rewraps with the step's text.
        String[] w = step.split("\\s+");
        try {
            switch (w[0]) {
                case "tap":
                    touch(MotionEvent.ACTION_DOWN, f(w[1]), f(w[2]));
                    // A tap is a down and an up at the same point, each followed by a frame.
                    touch(MotionEvent.ACTION_UP, f(w[1]), f(w[2]));
                    return;
                case "drag":
                    float x1 = f(w[1]), y1 = f(w[2]), x2 = f(w[3]), y2 = f(w[4]);
                    touch(MotionEvent.ACTION_DOWN, x1, y1);
                    for (int i = 1; i <= 5; i++) {
                        // Five evenly spaced moves: "drag 0 0 100 50" passes through (20, 10),
                        // (40, 20) and so on up to (100, 50).
                        touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
                    }
                    touch(MotionEvent.ACTION_UP, x2, y2);
                    return;
                case "back":
                    key(KeyEvent.ACTION_DOWN);
                    key(KeyEvent.ACTION_UP);
                    return;
                case "wait":
                    // Seconds may be fractional: "wait 0.5" passes 500 ms.
                    pass((long) (Double.parseDouble(w[1]) * 1000));
                    return;
                case "rotate":
                    // Any orientation that is not landscape counts as portrait, so the step always
                    // flips to the other layout.
                    boolean port = controller.get().getResources().getConfiguration().orientation
                            != Configuration.ORIENTATION_LANDSCAPE;
                    RuntimeEnvironment.setQualifiers(port ? "w800dp-h480dp-land" : "w480dp-h800dp-port");
                    controller.configurationChange();
                    pass(FRAME_MS);
                    return;
                case "restart":
                    // The old activity is paused, stopped and destroyed before a new one is
                    // launched, as when the app is closed and started again.
                    controller.pause().stop().destroy();
                    launch();
                    return;
                case "open":
                    // An unknown class name throws ClassNotFoundException, which is wrapped with
                    // the step's text.
                    controller.get().host.OpenActivity(Class.forName(w[1]));
                    pass(FRAME_MS);
                    return;
            }
        } catch (RuntimeException | ClassNotFoundException e) {
            throw new IllegalArgumentException("cannot perform step '" + step + "': " + e, e);
        }
        // Reached only when no case matched the first word.
        throw new IllegalArgumentException("cannot read step '" + step + "'");
    }

    static float f(String s) {
        return Float.parseFloat(s);
    }

    View content() {
        // The root view, so touches pass through the whole view tree as a real tap would, and
        // screenshots include everything on screen.
        return controller.get().findViewById(R.id.screenView).getRootView();
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and the meta state is 0.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        content().dispatchTouchEvent(e);
        // Returned to the MotionEvent pool once the view tree has handled it.
        e.recycle();
        pass(FRAME_MS);
    }

    void key(int action) {
        controller.get().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        pass(FRAME_MS);
    }

    /**
     * Lets time pass frame by frame: the app's timers run when they are due, and a view that asked
     * to be redrawn is drawn, as a display refreshes.
     */
    void pass(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + millis;
        do {
            // Each frame ends 16 ms from now or at end, whichever comes first: pass(40) runs
            // frames of 16, 16 and 8 ms.
            long frame = java.lang.Math.min(end, SystemClock.uptimeMillis() + FRAME_MS);
            long next;
            // Each task due within the frame runs at its own time, so timers see the clock at
            // their due moment; a time of 0 means nothing is queued.
            while ((next = looper.getNextScheduledTaskTime().toMillis()) > 0 && next <= frame) {
                // Overdue tasks run at once instead of idling for a negative time.
                looper.idleFor(Duration.ofMillis(java.lang.Math.max(0, next - SystemClock.uptimeMillis())));
            }
            // Then the clock moves on to the frame's end.
            looper.idleFor(Duration.ofMillis(frame - SystemClock.uptimeMillis()));
            View v = content();
            // The view is drawn only when it is dirty, which runs the app's drawing code as a
            // display would; the bitmap itself is dropped.
            if (v.isDirty()) draw(v);
        } while (SystemClock.uptimeMillis() < end);
    }

    static android.graphics.Bitmap draw(View v) {
        // An ARGB_8888 bitmap at the view's size.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(v.getWidth(), v.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(b));
        return b;
    }

    void show(String step) throws Exception {
        MainActivity a = controller.get();
        // A finishing activity gives no screenshot, only the printed line with "finished".
        String screen = a.isFinishing() ? "finished"
                : ((ScreenView) a.findViewById(R.id.screenView)).currentScreen.getClass().getSimpleName();
        // Shots are numbered 00, 01 and so on; the launch is 00, and the number grows after each
        // printed line.
        String path = String.format("target/device/%02d.png", shot);
        if (!a.isFinishing()) {
            try (FileOutputStream out = new FileOutputStream(path)) {
                draw(content()).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.out.println(String.format("%02d %s -> %s %s", shot++, step, screen, path));
    }
}
