/*
 * Resource helpers. Lookups by name resolve an ID with getIdentifier in the context's own package,
 * which yields 0 when nothing matches. Drawables, colors and strings by ID are read through the
 * Application returned by LoadingDialogManager.INSTANCE.getApplication().
 */
package viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.calnelor.common.base.LoadingDialogManager;

public class ResourceHelper {

    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Same as getResourceId with the type fixed to "mipmap".
     */
    public static int getMipmapId(Context context, String name) {
        return getResourceId(context, name, "mipmap");
    }

    public static Drawable getDrawable(int resId) {
        return LoadingDialogManager.INSTANCE.getApplication().getResources().getDrawable(resId);
    }

    public static int getColor(int resId) {
        return LoadingDialogManager.INSTANCE.getApplication().getResources().getColor(resId);
    }

    public static String getString(int resId) {
        return LoadingDialogManager.INSTANCE.getApplication().getString(resId);
    }
}
