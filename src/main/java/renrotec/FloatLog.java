/*
 * Logging front end over android.util.Log, gated by the static enabled flag. error, warn and info
 * take any object, log its toString() and use the shared static tag. The *Tagged variants take an
 * explicit tag. The null checks run before the enabled check, so a null argument throws even while
 * logging is off.
 */
package renrotec;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class FloatLog {
    public static final FloatLog INSTANCE = new FloatLog();
    /**
     * Starts false, so nothing is written to the log until it is set to true.
     */
    public static boolean enabled;
    /**
     * Mutable and shared, so changing it affects every later untagged call.
     */
    public static String tag = "RenroTec--->";

    public final void error(Object msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        errorTagged(tag, msg.toString());
    }

    public final void warn(Object msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        warnTagged(tag, msg.toString());
    }

    public final void info(Object msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        infoTagged(tag, msg.toString());
    }

    /**
     * Debug output is available only through this tagged variant; there is no untagged debug
     * method.
     */
    public final void debugTagged(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public final void errorTagged(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    public final void warnTagged(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    public final void infoTagged(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (enabled) {
            Log.i(tag, msg);
        }
    }
}
