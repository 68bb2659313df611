/*
 * Receives the input method's result for a soft-input request and toggles the keyboard when it
 * reports being hidden.
 */
package com.calnelor.limore.input;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

import com.blankj.utilcode.util.KeyboardUtils;

class KeyboardUtils$1 extends ResultReceiver {
    protected KeyboardUtils$1() {
        // With no Handler, results are not posted to a particular thread's message queue.
        super((Handler) null);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // The soft input stayed hidden or was hidden
        if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN || resultCode == InputMethodManager.RESULT_HIDDEN) {
            KeyboardUtils.toggleSoftInput();
        }

    }
}
