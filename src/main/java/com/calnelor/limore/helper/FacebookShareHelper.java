package com.calnelor.limore.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.LifecycleObserver;

import com.facebook.share.model.ShareLinkContent;

import r1.j_2;

import v2.b_2;

/**
 * Facebook link share
 */
public final class FacebookShareHelper implements LifecycleObserver {

    public b_2 shareDialog;
    public j_2 callbackManager = j_2.b_2.a();

    /**
     * A new dialog is built on every call, but callbackManager is kept across calls. If b_2.k.d
     * rejects link content, nothing is shown and no callback fires.
     */
    public final void share(Activity activity, String url, String quote) {
        shareDialog = new b_2(activity);
        shareDialog.k(callbackManager, new ShareCallback());
        ShareLinkContent content = new ShareLinkContent.Builder()
                .p(quote)
                .h(Uri.parse(url))
                .n();
        if (b_2.k.d(ShareLinkContent.class)) {
            shareDialog.n(content);
        }
    }

    /**
     * ShareCallback fires only if the activity forwards its results here.
     */
    public final boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return callbackManager.a(requestCode, resultCode, data);
    }

}
