/*
 * Keeps the app's foreground state in static fields: the application, a count of started
 * activities and a weak reference to the last resumed activity. On every resume and stop it walks
 * each float window in FloatManager and shows or hides it according to its TrackingScope show
 * pattern. register must run first, because the ActivityCallbacks it installs are what update the
 * count and reference and call dispatchResume and dispatchStop. The weak reference lets the
 * tracker point at an activity without keeping it alive.
 */
package renrotec;

import android.app.Activity;
import android.app.Application;
import android.os.IBinder;
import android.view.View;
import android.view.Window;

import com.lzf.easyfloat.data.FloatConfig;

import floatcore.FloatManager;
import floatcore.FloatViewHolder;

import app.state.TrackingScope;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

import ke.l_2;

import kotlin.Unit;

public final class ActivityTracker {
    public static Application application;
    /**
     * Despite its name, this holds started minus stopped activities, as maintained by
     * ActivityCallbacks.
     */
    public static int resumedCount;
    public static WeakReference<Activity> topActivityRef;
    public static final ActivityTracker INSTANCE = new ActivityTracker();

    public static final int getResumedCount() {
        return resumedCount;
    }

    public static final void setResumedCount(int i) {
        resumedCount = i;
    }

    public static final WeakReference<Activity> getTopActivityRef() {
        return topActivityRef;
    }

    public static final void setTopActivityRef(WeakReference<Activity> weakReference) {
        topActivityRef = weakReference;
    }

    public final void register(Application application) {
        l_2.g(application, "application");
        setApplication(application);
        application.registerActivityLifecycleCallbacks(new ActivityCallbacks());
    }

    /**
     * Returns null both before any activity has resumed and after the referenced activity has been
     * garbage collected.
     */
    public final Activity getTopActivity() {
        WeakReference<Activity> weakReference = topActivityRef;
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }

    public final boolean hasStartedActivities() {
        return resumedCount > 0;
    }

    public final void refreshOnResume(Activity activity) {
        // For each float: CURRENT_ACTIVITY windows are left alone, and BACKGROUND windows are
        // hidden. Any other window is changed only when needShow is set; it is then shown unless
        // its filter set contains the resumed activity's class name, in which case it is hidden.
        // Windows with needShow unset keep their current visibility.
        Iterator<Map.Entry<String, FloatViewHolder>> it2 = FloatManager.INSTANCE.getFloatViewMap().entrySet().iterator();
        while (it2.hasNext()) {
            Map.Entry<String, FloatViewHolder> next = it2.next();
            String key = next.getKey();
            FloatConfig config = next.getValue().getConfig();
            if (config.getShowPattern() != TrackingScope.CURRENT_ACTIVITY) {
                if (config.getShowPattern() == TrackingScope.BACKGROUND) {
                    INSTANCE.setFloatVisible(false, key);
                } else if (config.getNeedShow$renrotec_release()) {
                    String className = activity.getComponentName().getClassName();
                    INSTANCE.setFloatVisible(!config.getFilterSet().contains(className), key);
                }
            }
        }
    }

    public final void refreshOnStop(Activity activity) {
        // nothing to update while the app still has started activities
        if (!activity.isFinishing() && hasStartedActivities()) {
            return;
        }
        Iterator<Map.Entry<String, FloatViewHolder>> it2 = FloatManager.INSTANCE.getFloatViewMap().entrySet().iterator();
        while (it2.hasNext()) {
            Map.Entry<String, FloatViewHolder> next = it2.next();
            String key = next.getKey();
            FloatViewHolder value = next.getValue();
            boolean z = true;
            // For a finishing activity, a float that carries a window token has that token checked
            // against the activity's decor-view token with l_2.b. On a match the float is
            // dismissed.
            if (activity.isFinishing()) {
                IBinder iBinder = value.getLayoutParams().token;
                if (iBinder != null) {
                    Window window = activity.getWindow();
                    IBinder windowToken = null;
                    if (window != null) {
                        View decorView = window.getDecorView();
                        if (decorView != null) {
                            windowToken = decorView.getWindowToken();
                        }
                    }
                    if (l_2.b(iBinder, windowToken)) {
                        FloatManager.INSTANCE.dismiss(key, true);
                    }
                }
            }
            FloatConfig config = value.getConfig();
            // Runs only once no started activity remains and the float is not CURRENT_ACTIVITY.
            // FOREGROUND floats and floats with needShow unset are hidden; the rest, such as
            // BACKGROUND floats with needShow set, are shown.
            if (!INSTANCE.hasStartedActivities() && value.getConfig().getShowPattern() != TrackingScope.CURRENT_ACTIVITY) {
                if (config.getShowPattern() == TrackingScope.FOREGROUND || !config.getNeedShow$renrotec_release()) {
                    z = false;
                }
                INSTANCE.setFloatVisible(z, key);
            }
        }
    }

    public final void setApplication(Application application2) {
        l_2.g(application2, "<set-?>");
        application = application2;
    }

    /**
     * Forwards the visibility and key to FloatManager.setVisibility$default and returns its
     * result.
     */
    public final Unit setFloatVisible(boolean z, String str) {
        return FloatManager.setVisibility$default(FloatManager.INSTANCE, z, str, false, 4, null);
    }

    /**
     * Static entry points used by ActivityCallbacks; both forward to the instance method of the
     * tracker passed in.
     */
    public static final void dispatchResume(ActivityTracker activityTracker, Activity activity) {
        activityTracker.refreshOnResume(activity);
    }

    public static final void dispatchStop(ActivityTracker activityTracker, Activity activity) {
        activityTracker.refreshOnStop(activity);
    }
}
