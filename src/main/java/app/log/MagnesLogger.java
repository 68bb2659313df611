/*
 * Writes tagged debug messages and throwables to the Android log only while a flag is true. The
 * flag is read once from a system property when the class loads. Callers pass a class, whose
 * simple name becomes the tag, and a level number.
 */
package app.log;

import android.util.Log;

public final class MagnesLogger {

    /**
     * Boolean.valueOf gives true only for the text true, in any letter case. The field is public
     * and can be changed at runtime.
     */
    public static boolean debugEnabled = Boolean.valueOf(System.getProperty("magnes.debug.mode", Boolean.FALSE.toString()));

    /**
     * Level 0 goes to Log.d, 1 to Log.i, 2 to Log.w and 3 to Log.e. Any other level is dropped
     * without output.
     */
    public static void log(final Class<?> clazz, final int n, final String str) {
        if (MagnesLogger.debugEnabled) {
            if (n != 0) {
                if (n != 1) {
                    if (n != 2) {
                        if (n == 3 && MagnesLogger.debugEnabled) {
                            Log.e(clazz.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + str);
                        }
                    } else {
                        Log.w(clazz.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + str);
                    }
                } else {
                    Log.i(clazz.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + str);
                }
            } else {
                Log.d(clazz.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + str);
            }
        }
    }

    /**
     * Uses the same level mapping as log, but the text is the throwable's message. The throwable
     * itself is passed too, so its stack trace is logged.
     */
    public static void logThrowable(final Class<?> clazz, final int n, final Throwable t) {
        if (MagnesLogger.debugEnabled) {
            if (n != 0) {
                if (n != 1) {
                    if (n != 2) {
                        if (n == 3 && MagnesLogger.debugEnabled) {
                            Log.e(clazz.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + t.getMessage(), t);
                        }
                    } else {
                        Log.w(clazz.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + t.getMessage(), t);
                    }
                } else {
                    Log.i(clazz.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + t.getMessage(), t);
                }
            } else {
                Log.d(clazz.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + t.getMessage(), t);
            }
        }
    }
}
