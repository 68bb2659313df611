/*
 * Abstracts opening an HttpURLConnection for a Uri so callers can use another implementation in
 * its place.
 */
package app.network4;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.HttpURLConnection;

public interface HttpConnector {
    @NonNull
    HttpURLConnection openConnection(@NonNull Uri url) throws IOException;
}
