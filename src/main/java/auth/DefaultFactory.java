/*
 * Creates OkHttpClient instances with library defaults. createDefault delegates to newInstance, so
 * each call builds a new client.
 */
package auth;

import okhttp3.OkHttpClient;

public final class DefaultFactory {

    public static final OkHttpClient createDefault() {
        return newInstance();
    }

    public static final OkHttpClient newInstance() {
        return new OkHttpClient();
    }
}
