/*
 * Logs the string result of a Google login as a debug message and does nothing else.
 */
package com.calnelor.limore.helper;

import androidx.activity.result.ActivityResultCallback;

import com.blankj.utilcode.util.LogUtils;

public final class GoogleLoginActivityResultCallback implements ActivityResultCallback<String> {

    @Override
    public void onActivityResult(String result) {
        LogUtils.d("onActivityResult" + result);
    }
}
