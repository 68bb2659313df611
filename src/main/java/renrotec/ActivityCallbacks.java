/*
 * Lifecycle callbacks installed by ActivityTracker.register that keep its static state current.
 * Start and stop move the started-activity counter, resume records the activity as the top one,
 * and stop and resume then trigger the float-window refresh. The created, destroyed, paused and
 * save-state callbacks do nothing.
 */
package renrotec;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity != null) {
            // The count rises on start, not on resume, and falls on stop, so it holds the number
            // of started activities that have not yet stopped.
            renrotec.ActivityTracker.setResumedCount(renrotec.ActivityTracker.getResumedCount() + 1);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity != null) {
            renrotec.ActivityTracker tracker = renrotec.ActivityTracker.INSTANCE;
            // The decrement comes before dispatchStop so refreshOnStop already sees a count
            // without this activity. When the last activity stops, hasStartedActivities() is
            // false.
            renrotec.ActivityTracker.setResumedCount(renrotec.ActivityTracker.getResumedCount() - 1);
            renrotec.ActivityTracker.dispatchStop(tracker, activity);

        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity != null) {
            WeakReference <Activity> reference = renrotec.ActivityTracker.getTopActivityRef();
            if (reference != null) {
                // The previous top activity's reference is cleared before it is replaced, so
                // getTopActivity() only ever yields the most recently resumed activity.
                reference.clear();
            }
            renrotec.ActivityTracker tracker = renrotec.ActivityTracker.INSTANCE;
            renrotec.ActivityTracker.setTopActivityRef(new WeakReference<>(activity));
            // Dispatch runs after the new reference is stored, so the refresh sees this activity
            // as the top one.
            renrotec.ActivityTracker.dispatchResume(tracker, activity);
        }
    }
}
