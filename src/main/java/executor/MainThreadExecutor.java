/*
 * All work goes through one Handler on the main looper. REPEATING maps each scheduled task to the
 * wrapper that re-posts it, which cancel uses to stop it.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs tasks on the main looper: now, after a delay, or at a fixed rate until cancelled.
 */
public final class MainThreadExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Map<Runnable, Runnable> REPEATING = new HashMap<>();

    private MainThreadExecutor() {
    }

    public static void execute(Runnable task) {
        HANDLER.post(task);
    }

    public static void postDelayed(long delayMillis, Runnable task) {
        HANDLER.postDelayed(task, delayMillis);
    }

    /** Runs task after initialDelay, then every period milliseconds, until cancel(task). */
    public static void scheduleAtFixedRate(long initialDelay, long period, final Runnable task) {
        // Scheduling a task again first drops its previous schedule, so it never runs at two
        // rates.
        cancel(task);
        Runnable repeat = new Runnable() {
            @Override
            public void run() {
                // Re-posting before running measures the period from each start, and lets the task
                // call cancel on itself to stop the next run.
                HANDLER.postDelayed(this, period);
                task.run();
            }
        };
        REPEATING.put(task, repeat);
        HANDLER.postDelayed(repeat, initialDelay);
    }

    /** Removes task's pending runs, repeating or not. */
    public static void cancel(Runnable task) {
        HANDLER.removeCallbacks(task);
        // The lookup uses the Runnable's equals, so cancel needs the same instance that was
        // scheduled.
        Runnable repeat = REPEATING.remove(task);
        if (repeat != null) {
            HANDLER.removeCallbacks(repeat);
        }
    }
}
