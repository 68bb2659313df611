/*
 * Declares native info, warning and error logging calls, each taking one string and implemented
 * outside Java.
 */
package com.calnelor.yokaplayer.utils;

public class LogNativeUtils {
    public static native void info(String typeId);

    public static native void warning(String typeId);

    public static native void error(String typeId);
}
