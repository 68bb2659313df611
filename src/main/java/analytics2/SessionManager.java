/*
 * A single instance, registered once on the Application, forwards each activity's resume and pause
 * to Analytics and ignores the other lifecycle calls. An activity already resumed when start runs
 * is not reported until its next resume.
 */
package analytics2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import analytics.Analytics;

/**
 * Starts the log session: from start on, every activity's resume and pause reach Analytics, which
 * keeps the sessions and pages.
 */
public class SessionManager implements Application.ActivityLifecycleCallbacks {
    private static SessionManager instance;
    private final Application application;
    private boolean started;

    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) {
            // The cast relies on an app's application context being its Application object, which
            // registration needs.
            instance = new SessionManager((Application) context.getApplicationContext());
        }
        return instance;
    }

    private SessionManager(Application application) {
        this.application = application;
    }

    public void start() {
        // started keeps a second start from registering the callbacks twice, which would report
        // every resume and pause twice.
        if (!started) {
            started = true;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Analytics.onResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Analytics.onPause(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
