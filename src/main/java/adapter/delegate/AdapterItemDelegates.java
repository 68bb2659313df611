/*
 * Static default callbacks for a multi-item adapter listener. The window-attach, detach and
 * recycle hooks do nothing, and the full-span and failed-recycle queries both return false.
 */
package adapter.delegate;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemAdapter;

import java.util.List;

public final class AdapterItemDelegates<T, V extends RecyclerView.ViewHolder> {
    public static boolean isFullSpan(BaseMultiItemAdapter.c_2 listener, int i) {
        return false;
    }

    public static boolean onFailedToRecycleView(BaseMultiItemAdapter.c_2 listener, RecyclerView.ViewHolder holder) {
        return false;
    }

    /**
     * The payload list is ignored, so a partial rebind still calls the listener's g with the
     * holder, position and item.
     */
    public static void bindWithPayloads(BaseMultiItemAdapter.c_2 listener, RecyclerView.ViewHolder holder, int i, Object t, List payloads) {
        listener.g(holder, i, t);
    }

    public static void onViewAttachedToWindow(BaseMultiItemAdapter.c_2 listener, RecyclerView.ViewHolder holder) {
    }

    public static void onViewDetachedFromWindow(BaseMultiItemAdapter.c_2 listener, RecyclerView.ViewHolder holder) {
    }

    public static void onViewRecycled(BaseMultiItemAdapter.c_2 listener, RecyclerView.ViewHolder holder) {
    }
}
