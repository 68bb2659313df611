/*
 * Lets an EditText inside a float window take keyboard input. bindTouchListener routes touches to
 * onFloatTouch. On ACTION_DOWN, focusFloatInput rewrites the window's layout flags and pushes them
 * through its WindowManager, then asks for the soft keyboard 100 ms later on the main looper.
 * disableFloatFocus puts back the non-focusable flags; nothing in this code calls it
 * automatically. Each float window is looked up by its key string in FloatManager.
 */
package renrotec;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import floatcore.FloatManager;
import floatcore.FloatViewHolder;

import ke.l_2;

import kotlin.Unit;

public final class FloatInputHelper {
    public static final FloatInputHelper INSTANCE = new FloatInputHelper();

    @SuppressLint("ClickableViewAccessibility")
    public final void bindTouchListener(final EditText editText, final String str) {
        l_2.g(editText, "editText");
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                // The float key is captured when the listener is bound and looked up again in
                // FloatManager on every touch.
                return FloatInputHelper.onFloatTouch(editText, str, view, motionEvent);
            }
        });
    }

    public static final void focusFloatInput(EditText editText, String str) {
        l_2.g(editText, "editText");
        FloatViewHolder floatViewHolder = FloatManager.INSTANCE.getFloatViewHolder(str);
        if (floatViewHolder != null) {
            // make the float window focusable so the soft keyboard can attach to it
            floatViewHolder.getLayoutParams().flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            floatViewHolder.getWindowManager().updateViewLayout(floatViewHolder.getView(), floatViewHolder.getLayoutParams());
        }
        // The keyboard request is posted even when no float was found for the key, in which case
        // only showSoftInput runs.
        new Handler(Looper.getMainLooper()).postDelayed(() -> showSoftInput(editText), 100L);
    }

    public static final void showSoftInput(EditText editText) {
        l_2.g(editText, "$editText");
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the input method service is unavailable, no keyboard is shown.
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(editText, 0);
        }
    }

    public static final boolean onFloatTouch(EditText editText, String str, View view, MotionEvent motionEvent) {
        l_2.g(editText, "$editText");
        // Only ACTION_DOWN triggers focusing. Every event returns false so normal EditText
        // handling continues.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            focusFloatInput(editText, str);
            return false;
        }
        return false;
    }

    public static final Unit disableFloatFocus(String str) {
        // Returns null when no float has this key and Unit.INSTANCE after the window has been
        // updated, so a caller can tell whether anything changed.
        FloatViewHolder floatViewHolder = FloatManager.INSTANCE.getFloatViewHolder(str);
        if (floatViewHolder == null) {
            return null;
        }
        // back to a non-focusable float window
        floatViewHolder.getLayoutParams().flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        floatViewHolder.getWindowManager().updateViewLayout(floatViewHolder.getView(), floatViewHolder.getLayoutParams());
        return Unit.INSTANCE;
    }
}
