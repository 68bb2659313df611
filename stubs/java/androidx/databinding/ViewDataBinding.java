package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for androidx.databinding.ViewDataBinding (databinding-runtime, not served): the base of
 * the bindings that the build generates from the layouts. A binding holds its layout's views; it
 * is kept for its root view so that DataBindingUtil.getBinding finds it.
 */
public abstract class ViewDataBinding implements ViewBinding {
    private static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private LifecycleOwner mLifecycleOwner;

    /**
     * localFieldCount is ignored here. The library sizes its observable-field listeners from it.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mBindingComponent = (DataBindingComponent) bindingComponent;
        this.mRoot = root;
    }

    @Override
    public View getRoot() {
        return mRoot;
    }

    /** Sets the layout variable with that BR id; false when the layout has no such variable. */
    public abstract boolean setVariable(int variableId, Object value);

    /** The layouts hold no binding expressions, so there is nothing pending to run. */
    public void executePendingBindings() {
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Only stores the owner. The library also observes the owner's lifecycle so that pending
        // bindings run when it starts.
        mLifecycleOwner = lifecycleOwner;
    }

    /** Finds the view with that id under the root, for the generated bindings' fields. */
    protected static <T extends View> T findView(View root, int id) {
        return root.getId() == id ? (T) root : root.findViewById(id);
    }

    /** Keeps this binding for its root; the generated bindings call it once their fields are set. */
    protected void keepForRoot() {
        mRoot.setTag(null);
        synchronized (BINDINGS) {
            BINDINGS.put(mRoot, this);
        }
    }

    static ViewDataBinding getBinding(View view) {
        synchronized (BINDINGS) {
            return view == null ? null : BINDINGS.get(view);
        }
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static <T extends ViewDataBinding> T bind(Object bindingComponent, View view, int layoutId) {
        return (T) DataBindingUtil.bind(view, layoutId, (DataBindingComponent) bindingComponent);
    }
}
