package viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.calnelor.common.base.LoadingDialogManager;

public class ResourceHelper {

    /**
     * Looks up a resource by name and type in the app's own package; getIdentifier returns 0 when
     * nothing matches.
     */
    public static int getResourceId(Context context, String str, String str2) {
        return context.getResources().getIdentifier(str, str2, context.getPackageName());
    }

    public static int getMipmapId(Context context, String str) {
        return getResourceId(context, str, "mipmap");
    }

    /**
     * These resolve against the Application held by LoadingDialogManager, not a caller's context.
     */
    public static Drawable getDrawable(int i) {
        return LoadingDialogManager.INSTANCE.getApplication().getResources().getDrawable(i);
    }

    public static int getColor(int i) {
        return LoadingDialogManager.INSTANCE.getApplication().getResources().getColor(i);
    }

    public static String getString(int i) {
        return LoadingDialogManager.INSTANCE.getApplication().getString(i);
    }
}
