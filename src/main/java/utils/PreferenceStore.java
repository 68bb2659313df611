/*
 * Reads and writes strings in one private shared-preferences file; a key that was never written
 * reads back as null.
 */
package utils;

import android.content.Context;

/**
 * The analytics SDK's own small key-value store (device id, last active day).
 */
public class PreferenceStore {
    private static final String FILE = "analyticshwsdk";

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply() writes to disk in the background, yet a getString right after it already sees
        // the new value held in memory.
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
