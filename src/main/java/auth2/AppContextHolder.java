/*
 * Process-wide holder for an Android Context, kept in a static field behind a shared singleton
 * instance.
 */
package auth2;

import android.content.Context;

public class AppContextHolder {
    public static AppContextHolder instance = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return instance;
    }

    public static Context appContext;

    public void setAppContext(Context context) {
        appContext = context;
    }
}
