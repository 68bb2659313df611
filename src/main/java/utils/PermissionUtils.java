/*
 * Wraps the platform permission check so callers ask by permission name and get a plain yes or no.
 */
package utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Permission checks of the analytics SDK.
 */
public class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        // Anything other than PERMISSION_GRANTED, including a permission the system does not know,
        // comes back false.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the app may read the phone state that the device record and sessions report. */
    public static boolean isEnabled(Context context) {
        return hasPermission(context, Manifest.permission.READ_PHONE_STATE);
    }
}
