/*
 * Acts as the cookie jar of the shared OkHttp client. It keeps the cookies of the last response in
 * memory to send with later requests. It also saves one cookie of the app domain through
 * SharedPrefs under the key "cookie". This class only writes that saved copy and never loads it
 * back into the jar.
 */
package app.network3;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.SharedPrefs;

import com.calnelor.common.base.LoadingDialogManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {
    /**
     * Keeps only the latest response's cookies in memory, for every host, and sends each of them
     * only to URLs it matches.
     */
    public List<Cookie> cookies;

    @NonNull
    @Override
    public List<Cookie> loadForRequest(@NonNull HttpUrl url) {
        // Cookie.matches checks each cookie against the URL's host, path and scheme, so a secure
        // cookie is not sent over plain HTTP.
        if (cookies != null) {
            List<Cookie> matching = new ArrayList<>();
            for (Cookie cookie : cookies) {
                if (cookie.matches(url)) {
                    matching.add(cookie);
                }
            }
            return matching;
        }
        return new ArrayList<>();
    }

    @Override
    public void saveFromResponse(@NonNull HttpUrl url, List<Cookie> cookies) {
        this.cookies = cookies;
        if (cookies.size() > 0) {
            // only the first matching cookie with a value is persisted
            for (Cookie cookie : cookies) {
                // The domain is compared exactly, so a cookie whose domain is a subdomain of this
                // one does not match.
                if (cookie.domain().equals("appdomain.example")) {
                    if (TextUtils.isEmpty(cookie.value())) {
                        continue;
                    }
                    StoredCookie savedCookie = (StoredCookie) SharedPrefs.getObject(LoadingDialogManager.INSTANCE.getApplication(), "cookie");
                    if (savedCookie != null) {
                        // When the stored value equals the new one, nothing is rewritten, even if
                        // the expiry or other attributes changed.
                        if (!TextUtils.isEmpty(savedCookie.getValue()) && savedCookie.getValue().equals(cookie.value())) {
                            return;
                        }
                    }
                    savedCookie = new StoredCookie();
                    savedCookie.setDomain(cookie.domain());
                    savedCookie.setExpiresAt(cookie.expiresAt());
                    savedCookie.setHostOnly(cookie.hostOnly());
                    savedCookie.setHttpOnly(cookie.httpOnly());
                    savedCookie.setName(cookie.name());
                    savedCookie.setPath(cookie.path());
                    savedCookie.setPersistent(cookie.persistent());
                    savedCookie.setSecure(cookie.secure());
                    savedCookie.setValue(cookie.value());
                    SharedPrefs.putObject(LoadingDialogManager.INSTANCE.getApplication(), "cookie", savedCookie);
                    return;
                }
            }
        }
    }
}
