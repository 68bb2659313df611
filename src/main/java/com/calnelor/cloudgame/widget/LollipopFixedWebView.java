/*
 * A WebView subclass whose only addition is a protected context constructor.
 */
package com.calnelor.cloudgame.widget;

import android.content.Context;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {

    protected LollipopFixedWebView(Context context) {
        super(context);
    }
}
