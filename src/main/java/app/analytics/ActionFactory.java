/*
 * Returns Object, so callers must cast the result; only type 1 is known.
 */
package app.analytics;

import android.content.Context;

/**
 * Makes the analytics SDK's server actions by type; type 1 is the upload.
 */
public class ActionFactory {
    public static final int UPLOAD = 1;

    public static Object create(Context context, int type) {
        if (type == UPLOAD) {
            return new ApiAction(context);
        }
        // Any other type, such as 2, throws at once rather than returning null.
        throw new IllegalArgumentException("unknown action type " + type);
    }
}
