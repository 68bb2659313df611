package com.calnelor.limore.input;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * With a null Handler, onReceiveResult may run on any thread, not just the main one.
 */
class KeyboardUtils$1 extends ResultReceiver {
    protected KeyboardUtils$1() {
        super((Handler) null);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // 1 and 3: the soft input stayed hidden or was hidden
        if (resultCode == 1 || resultCode == 3) {
            KeyboardUtils.toggleSoftInput();
        }

    }
}
