/*
 * Logs each outcome of a Facebook share under the tag "share". An error also prints its stack
 * trace.
 */
package com.calnelor.limore.helper;

import com.blankj.utilcode.util.LogUtils;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

public final class ShareCallback implements FacebookCallback<Sharer.Result> {

    @Override
    public void onError(FacebookException error) {
        error.printStackTrace();
        LogUtils.d(new Object[]{"share", "onError"});
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        // Adds the result object's string form to the message.
        LogUtils.d(new Object[]{"share", "onSuccess " + result});
    }

    @Override
    public void onCancel() {
        LogUtils.d(new Object[]{"share", "onCancel"});
    }
}
