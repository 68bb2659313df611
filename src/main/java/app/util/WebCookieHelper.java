/*
 * Clears the WebView cookie store, then sets the single cookie saved under the "cookie" preference
 * key as a name=value pair for ApiClient.baseUrl. This means WebView requests to that base URL
 * carry it.
 */
package app.util;

import android.webkit.CookieManager;
import android.webkit.WebView;

import app.network3.ApiClient;
import app.network3.StoredCookie;
import com.calnelor.common.base.LoadingDialogManager;

public class WebCookieHelper {

    public static void syncCookies(WebView webView, String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.acceptCookie();
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        // Session and persistent cookies are removed and flushed before the stored one is set, so
        // cookies left from earlier pages are dropped.
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookies(null);
        cookieManager.flush();

        // getObject returns null for an absent or unreadable entry, in which case no cookie is
        // set.
        StoredCookie cookieInfo = (StoredCookie) SharedPrefs.getObject(LoadingDialogManager.INSTANCE.getApplication(), "cookie");
        if (cookieInfo != null) {
            String mapSet = cookieInfo.getName() + "=" + cookieInfo.getValue();
            cookieManager.setCookie(ApiClient.baseUrl, mapSet);
        }
    }
}
