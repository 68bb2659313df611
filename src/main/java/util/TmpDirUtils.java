/*
 * Answers the absolute path of a fixed folder under the app's cache folder, making it on every
 * call so it exists again even after the cache was cleared.
 */
package util;

import android.content.Context;

import java.io.File;

public class TmpDirUtils {
    /**
     * The player's work folder for temporary files (clipboard files and the like), under the app's
     * cache folder; it is made when missing.
     */
    public static String getTmpDirPath(Context context) {
        File dir = new File(context.getCacheDir(), "yoka_tmp");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
