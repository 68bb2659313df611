/*
 * Static conversions between dp, pixels and design units, all read from the current resources'
 * DisplayMetrics.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Sizes for the on-screen controls. Layout positions are stored in design units of a 640 x 360 dp
 * landscape screen; getScaleX/getScaleY turn them into this screen's dp, and back on save.
 */
public final class DimensionUtils {
    private static final float DESIGN_WIDTH_DP = 640f;
    private static final float DESIGN_HEIGHT_DP = 360f;

    private DimensionUtils() {
    }

    public static int dp2px(Context context, float dp) {
        // Rounds half up for positive values: at density 2.75, 10 dp gives 27.5 + 0.5, which
        // truncates to 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, int px) {
        // The inverse of dp2px, with the same rounding: 28 px at density 2.75 gives 10.18 + 0.5,
        // which truncates to 10 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The status bar's height, which sits at the left edge of a landscape screen. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A missing resource (id 0) gives 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static float getScaleX(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Screen width in dp divided by 640: a screen 2400 px wide at density 3 is 800 dp wide, so
        // the scale is 1.25.
        return metrics.widthPixels / metrics.density / DESIGN_WIDTH_DP;
    }

    public static float getScaleY(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The same for height over 360: 1080 px at density 3 is 360 dp, giving a scale of 1.0.
        return metrics.heightPixels / metrics.density / DESIGN_HEIGHT_DP;
    }
}
