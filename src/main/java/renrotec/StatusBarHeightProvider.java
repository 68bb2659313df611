/*
 * Implements ScreenMetricsProvider by handing the status-bar height lookup to
 * StatusBarHelper.INSTANCE.getHeight.
 */
package renrotec;

import android.content.Context;

import floatinterfaces.ScreenMetricsProvider;

import ke.l_2;

public final class StatusBarHeightProvider implements ScreenMetricsProvider {
    @Override
    public int getStatusBarHeight(Context context) {
        l_2.g(context, "context");
        return StatusBarHelper.INSTANCE.getHeight(context);
    }
}
