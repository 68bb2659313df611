/*
 * Static front for CollectDataHelper: init sets the store and report task and starts the timer,
 * enqueue and update write rows, and deleteRows removes uploaded ones. The pack methods read the
 * rows back into SessionPacks. The timer is a main-thread Handler reposting tick while scheduled
 * is true, and enqueue turns it back on after cancelTask. init must come before any other call,
 * since store is null until then.
 */
package analytics2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import analytics.hw.AppInfo;

/**
 * Keeps what the agent records in CollectDataHelper's tables, packs it for upload, and runs the
 * report task every 30 seconds on the main thread while there is something to send.
 */
public class DataCollector {
    public static final long REPORT_INTERVAL_MS = 30000L;

    private static CollectDataHelper store;
    private static Runnable reportTask;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static boolean scheduled;

    /**
     * Reposts itself before running the task, so a cancelTask called from inside reportTask
     * removes that repost and stops the loop; reversed, the repost would come after the cancel and
     * survive it.
     */
    private static final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (scheduled) {
                handler.postDelayed(this, REPORT_INTERVAL_MS);
                reportTask.run();
            }
        }
    };

    public static void init(Context context, Runnable task) {
        store = CollectDataHelper.getInstance(context);
        reportTask = task;
        scheduleTask();
    }

    /** Keeps a new session, page or event; restarts the report task if it was stopped. */
    public static void enqueue(Object item) {
        store.insert(item);
        if (reportTask != null && !scheduled) {
            scheduleTask();
        }
    }

    public static void update(Object item) {
        store.update(item);
    }

    public static void deleteRows(int table, String key) {
        store.delete(table, key);
    }

    public static void scheduleTask() {
        scheduled = true;
        // Removing first keeps repeated calls from queuing several ticks; the first run comes 30
        // seconds after scheduling, not at once.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, REPORT_INTERVAL_MS);
    }

    public static void cancelTask() {
        scheduled = false;
        handler.removeCallbacks(tick);
    }

    /**
     * Every stored session with its pages and events, after the app and device records; null when
     * no session is stored. Each session's userKey and gameKey name its pages and events.
     */
    public static SessionPack packSessions(AppInfo appInfo, DeviceInfo2 deviceInfo) {
        // Pages and events are read per stored session, so rows whose session has no sessions row
        // are never packed.
        List<SessionItem> sessions = store.sessions();
        if (sessions.isEmpty()) {
            return null;
        }
        SessionPack pack = new SessionPack();
        pack.addItem(SessionPack.TYPE_APP, appInfo);
        pack.addItem(SessionPack.TYPE_DEVICE, deviceInfo);
        // Order is app, device, then each session followed by its pages and events. Two sessions
        // with three pages and one event each give 2 + 2 × 5 = 12 entries.
        for (SessionItem session : sessions) {
            session.userKey = session.sessionId;
            session.gameKey = session.sessionId;
            pack.addItem(SessionPack.TYPE_SESSION, session);
            for (ActivityItem page : store.pages(session.sessionId)) {
                pack.addItem(SessionPack.TYPE_PAGE, page);
            }
            for (EventItem event : store.events(session.sessionId)) {
                pack.addItem(SessionPack.TYPE_EVENT, event);
            }
        }
        return pack;
    }

    /** Every stored crash after the app and device records; null when none is stored. */
    public static SessionPack packExceptions(AppInfo appInfo, DeviceInfo2 deviceInfo) {
        List<ExceptionItem> exceptions = store.exceptions();
        if (exceptions.isEmpty()) {
            return null;
        }
        SessionPack pack = new SessionPack();
        pack.addItem(SessionPack.TYPE_APP, appInfo);
        pack.addItem(SessionPack.TYPE_DEVICE, deviceInfo);
        for (ExceptionItem exception : exceptions) {
            pack.addItem(SessionPack.TYPE_EXCEPTION, exception);
        }
        return pack;
    }
}
