/*
 * Small view helpers: a click debouncer keyed on one shared last view and time, a centered short
 * toast that skips empty text, and EditText text reading.
 */
package app.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClickUtils {

    public static long lastClickTime = 0L;

    public static int lastViewHash = 0;

    // Skips a repeated click on the same view within 100 ms
    public static final void invokeDebounced(Function1 action, View view) {
        boolean isSameView = view.hashCode() == lastViewHash;
        long now = System.currentTimeMillis();
        long threshold = ClickUtils.lastClickTime;

        if (!isSameView || (now - threshold) > 100L) {
            action.invoke(view);
        }

        // This state is updated even for skipped clicks. So same-view clicks at 0, 80 and 160 ms
        // run only the first, because each gap is 80 ms.
        lastViewHash = view.hashCode();
        lastClickTime = System.currentTimeMillis();
    }

    public static final void showToast(String str) {
        if (isEmptyText(str)) {
            return;
        }
        // Null or empty strings return early. Center gravity is set again on the shared default
        // toast maker before every show.
        com.blankj.utilcode.util.ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
        com.blankj.utilcode.util.ToastUtils.showShort(str);
    }

    public static final boolean isEmptyText(String str) {
        return StringUtils.isEmpty(str);
    }

    public static final void setDebouncedClickListener(final View view, final Function1<? super View, Unit> action) {
        view.setOnClickListener(clicked -> ClickUtils.invokeDebounced(action, clicked));

    }

    public static final String getTextString(final android.widget.EditText editText) {
        return editText.getText().toString();
    }
}
