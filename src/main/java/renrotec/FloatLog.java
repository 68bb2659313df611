package renrotec;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

/**
 * All output goes through android.util.Log and is dropped while enabled is false, which is its
 * default.
 */
public final class FloatLog {
    public static final FloatLog INSTANCE = new FloatLog();
    public static boolean enabled;
    /**
     * Used by error, warn and info; the *Tagged methods take their own tag instead.
     */
    public static String tag = "RenroTec--->";

    public final void error(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "msg");
        errorTagged(tag, obj.toString());
    }

    public final void warn(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "msg");
        warnTagged(tag, obj.toString());
    }

    public final void info(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "msg");
        infoTagged(tag, obj.toString());
    }

    public final void debugTagged(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "tag");
        Intrinsics.checkNotNullParameter(str2, "msg");
        if (enabled) {
            Log.d(str, str2);
        }
    }

    public final void errorTagged(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "tag");
        Intrinsics.checkNotNullParameter(str2, "msg");
        if (enabled) {
            Log.e(str, str2);
        }
    }

    public final void warnTagged(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "tag");
        Intrinsics.checkNotNullParameter(str2, "msg");
        if (enabled) {
            Log.w(str, str2);
        }
    }

    public final void infoTagged(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "tag");
        Intrinsics.checkNotNullParameter(str2, "msg");
        if (enabled) {
            Log.i(str, str2);
        }
    }
}
