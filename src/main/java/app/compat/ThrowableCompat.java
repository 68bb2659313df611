/*
 * Attaches a suppressed exception with Throwable.addSuppressed when the runtime API level allows
 * it, and otherwise defers to the SuppressionHelper fallback.
 */
package app.compat;

import app.util2.SuppressionHelper;

public class ThrowableCompat extends SuppressionHelper {

    @Override
    public void addSuppressedSafe(final Throwable throwable, final Throwable add) {
        if (this.supportsApiLevel(19)) {
            throwable.addSuppressed(add);
        } else {
            super.addSuppressedSafe(throwable, add);
        }
    }

    /**
     * An unknown level (null) counts as supported, so off Android, or when reflection fails,
     * addSuppressed is called directly.
     */
    public final boolean supportsApiLevel(final int intValue) {
        final Integer n = BuildVersion.sdkInt;
        return n == null || n >= intValue;
    }

    public static final class BuildVersion {

        public static final BuildVersion INSTANCE;

        public static final Integer sdkInt;

        static {
            INSTANCE = new BuildVersion();
            Integer sdkInt2 = null;
            Integer value2;
            try {
                // Reads Build.VERSION.SDK_INT by reflection, so the class loads even where Android
                // classes are absent. Any failure or non-Integer value leaves the level unknown.
                final Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (value instanceof Integer) {
                    value2 = (Integer) value;
                } else {
                    value2 = null;
                }
            } catch (Throwable e) {
                value2 = null;
            }
            // Only a positive SDK level counts as known
            sdkInt = value2 != null && value2 > 0 ? value2 : sdkInt2;
        }
    }
}
