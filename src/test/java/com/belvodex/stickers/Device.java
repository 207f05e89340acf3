/*
 * Test helpers that make the app's asynchronous work deterministic. setUp swaps the AsyncTask
 * executor for a paused one that only runs when told. settle alternates between draining the main
 * looper and running queued tasks until neither has work left. start and follow launch activities
 * through Robolectric and settle before returning.
 */
package com.belvodex.stickers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs the app's AsyncTasks in order on the test's thread, and starts activities as Android would.
 */
public final class Device {
    /**
     * Static, so it is shared across each test class; setUp replaces it before each test.
     */
    private static PausedExecutorService tasks;

    public static void setUp() {
        tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
    }

    /** Lets every task and everything they post finish. */
    public static void settle() {
        // Main-looper work can queue tasks, and tasks post their results back to the main looper,
        // so the loop repeats until a full pass runs no task.
        shadowOf(Looper.getMainLooper()).idle();
        while (tasks.runAll() > 0) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        // setup() drives the activity through create, start and resume, so onResume's tasks are
        // queued before settle runs them.
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts the activity that the given one started last. */
    public static Activity follow(Activity from) {
        // getNextStartedActivity consumes the Intent, so each started activity can be followed
        // only once, and the Intent must name an explicit component.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
