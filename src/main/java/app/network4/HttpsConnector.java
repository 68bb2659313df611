/*
 * Opens an HttpURLConnection for a Uri with a 15 s connect timeout, a 10 s read timeout and
 * redirects not followed, and returns it to the caller still unconnected. INSTANCE is a shared
 * instance, which works because the class keeps no per-call state.
 */
package app.network4;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import x9.m_2;

public final class HttpsConnector implements HttpConnector {
    /**
     * 15 seconds becomes 15000 ms. The int cast loses nothing for values this small.
     */
    public static final int CONNECT_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(15);
    public static final int READ_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(10);

    public static final HttpsConnector INSTANCE = new HttpsConnector();

    @Override
    @NonNull
    public HttpURLConnection openConnection(@NonNull Uri url) throws IOException {
        m_2.f(url, "url must not be null");
        m_2.a("https".equals(url.getScheme()), "only https connections are permitted");
        // The Uri is rebuilt as a java.net.URL from its string form. A malformed string throws
        // MalformedURLException, which is an IOException and so is covered by this method's throws
        // clause.
        URL httpsUrl = new URL(url.toString());
        HttpURLConnection connection = (HttpURLConnection) (httpsUrl.openConnection());
        connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        // With redirects off, a 3xx response reaches the caller as it is instead of being followed
        // to its Location.
        connection.setInstanceFollowRedirects(false);
        return connection;
    }
}
