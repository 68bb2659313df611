/*
 * Base for settings panels that inflate a layout into a root view and hand their subclass's setUp
 * to MainThreadExecutor.postDelayed with zero delay. Two flags track this: pending is set while
 * setUp is scheduled, and ready is set once it has run. The constructor starts initialize at once
 * when isReady is false; otherwise it leaves it to a later ensureInitialized call. initialize also
 * forwards the root view's window attach and detach events to the overridable onAttached and
 * onDetached hooks.
 */
package app.settings;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import executor.MainThreadExecutor;

import java.lang.ref.WeakReference;

public abstract class BasePanel {
    public boolean attached = false;
    public ViewGroup rootView;
    public int layoutResId;
    public WeakReference<Activity> activityRef;
    public boolean ready;
    public boolean pending;

    public BasePanel(Activity activity, int layoutId, boolean isReady, ViewGroup root) {
        activityRef = new WeakReference<>(activity);
        this.layoutResId = layoutId;
        // With a non-null root, LayoutInflater attaches the layout to root and returns root
        // itself, so rootView is root. The activity is read back from the reference while the
        // caller still holds it.
        this.rootView = (ViewGroup) activityRef.get().getLayoutInflater().inflate(layoutId, root);
        if (!isReady) {
            initialize();
        }
    }

    public View findView(int id) {
        return this.rootView.findViewById(id);
    }

    public View getRootView() {
        return rootView;
    }

    public abstract void setUp();

    public void onAttached() {

    }

    public void onDetached() {

    }

    public boolean isReady() {
        return ready;
    }

    public static boolean setReady(BasePanel panel, boolean ready) {
        panel.ready = ready;
        return ready;
    }

    public final void initialize() {
        // Stops a second listener and a second scheduled setUp while one is pending. Once setUp
        // has run, only the ready check in ensureInitialized prevents a repeat.
        if (pending) {
            return;
        }
        this.rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onAttached();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                onDetached();
            }
        });
        pending = true;
        // setUp is not called inline. Subclass constructors assign fields such as settings only
        // after super() returns, and their setUp reads those fields.
        MainThreadExecutor.postDelayed(0L, new Runnable() {
            @Override
            public void run() {
                setUp();
                setReady(BasePanel.this, true);
                pending = false;
            }
        });
    }

    public void ensureInitialized() {
        if (!ready && !pending) {
            initialize();
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
