/*
 * Keeps one shared instance holding a main-looper Handler, two public flags and a timestamp, next
 * to a static zero test.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHolder {
    
    public static final MainThreadHolder instance = new MainThreadHolder();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    
    public boolean isShowing = false;
    public boolean isActive = false;
    public long lastTimestamp = 0L;
    
    public static boolean isZero(final int value) {
        return value == 0;
    }
}
