package com.calnelor.limore.helper;

import androidx.activity.result.ActivityResultCallback;

import com.blankj.utilcode.util.p_2;

/**
 * Only logs the token. An empty string means sign-in failed or returned no intent.
 */
public final class GoogleLoginActivityResultCallback implements ActivityResultCallback<String> {

    @Override
    public void onActivityResult(String result) {
        p_2.l("onActivityResult" + result);
    }
}
