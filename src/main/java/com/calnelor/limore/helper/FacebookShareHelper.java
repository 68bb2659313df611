package com.calnelor.limore.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.LifecycleObserver;

import com.facebook.CallbackManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

/**
 * Facebook link share
 */
public final class FacebookShareHelper implements LifecycleObserver {

    public ShareDialog shareDialog;
    public CallbackManager callbackManager = CallbackManager.Factory.create();

    /**
     * A new dialog is built on every call, but callbackManager is kept across calls. If ShareDialog.canShow
     * rejects link content, nothing is shown and no callback fires.
     */
    public final void share(Activity activity, String url, String quote) {
        shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager, new ShareCallback());
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setQuote(quote)
                .setContentUrl(Uri.parse(url))
                .build();
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            shareDialog.show(content);
        }
    }

    /**
     * ShareCallback fires only if the activity forwards its results here.
     */
    public final boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return callbackManager.onActivityResult(requestCode, resultCode, data);
    }

}
