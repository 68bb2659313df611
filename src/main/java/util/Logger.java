/*
 * All four methods check the shared public flag on every call, so changing enabled takes effect at
 * once. log is just info under another name.
 */
package util;

import android.util.Log;

/**
 * The player SDK's static log: each call goes to the Android log under one tag while enabled is
 * set (the player sets it when its class loads).
 */
public class Logger {
    private static final String TAG = "YokaPlayer";

    public static boolean enabled = false;

    public static void debug(String msg) {
        if (enabled) Log.d(TAG, msg);
    }

    public static void info(String msg) {
        if (enabled) Log.i(TAG, msg);
    }

    public static void error(String msg) {
        if (enabled) Log.e(TAG, msg);
    }

    public static void log(String msg) {
        info(msg);
    }
}
