/*
 * Checks installed packages and resolvable activities through a PackageManager.
 */
package app.storage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.annotation.NonNull;

import java.util.List;

public class PackageUtils {
    public static boolean anyPackageInstalled(@NonNull Context ctx, @NonNull List<String> appPackages) {
        if (ctx == null || appPackages == null) {
            return false;
        }
        PackageManager packageManager = ctx.getPackageManager();
        boolean isInstalled = false;
        // Every name is looked up, even after a match; a name that is not installed throws
        // NameNotFoundException, which is ignored. An empty list gives false.
        for (String packageName : appPackages) {
            try {
                packageManager.getPackageInfo(packageName, 0);
                isInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return isInstalled;
    }

    public static boolean hasActivityFor(PackageManager packageManager, Intent intent) {
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 65536);
        // True when at least one activity resolves for the intent.
        return activities != null && activities.size() > 0;
    }
}
