/*
 * attachView replaces any previous view and detachView forgets it. withView silently skips the
 * action when no view is attached or the view has been garbage-collected.
 */
package mvp;

import java.lang.ref.WeakReference;

/**
 * Holds its view weakly; withView runs an action only while a view is attached.
 */
public class BasePresenter<V extends MvpView> {
    private WeakReference<V> viewRef;

    public interface ViewAction<V> {
        void run(V view);
    }

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        viewRef = null;
    }

    public void withView(ViewAction<V> action) {
        V view = viewRef == null ? null : viewRef.get();
        if (view != null) {
            action.run(view);
        }
    }
}
