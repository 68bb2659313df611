/*
 * Static entry point that lazily creates one shared AnalyticsAgent, applies an optional channel,
 * records first-run flags and sends a launch event. It then forwards device-id lookups, custom
 * events and activity resume/pause calls to that agent. Each forwarding method runs initDefault
 * first if init has not happened, so any of them may be the first call.
 */
package analytics;

import android.app.Activity;
import android.content.Context;

import analytics.hw.AnalyticsAgent;

import java.util.Locale;
import java.util.Map;

/**
 * 统计上报 SDK 的便捷入口。
 */
public class Analytics {

    public static boolean initialized = false;
    public static AnalyticsAgent sdk;
    public static Locale locale = Locale.CHINA;

    public static Locale getLocale() {
        return locale;
    }

    public static void initDefault(Context context) {
        initWithIds(context, null, null, null);
    }

    public static void initWithIds(Context context, String platformId, String gameId, String secret) {
        initFull(context, platformId, gameId, secret, null);
    }

    public static void initFull(Context context, String platformId, String gameId, String secret, String channel) {
        // Later calls are ignored, so ids or a channel passed after the first init, including the
        // lazy initDefault path, have no effect.
        if (initialized) {
            return;
        }

        sdk = new AnalyticsAgent();

        // A null or empty channel leaves SdkConfig at its defaults: disabled, with no channel.
        if (channel != null && !channel.equals("")) {
            SdkConfig.getInstance().setEnabled(true);
            SdkConfig.getInstance().setChannel(channel);
        }

        // Must run before reportLaunch, because the LaunchFlags constructor copies the static
        // flags set here.
        UsageTracker.NewUserChecker.initNewFlags(context);

        sdk.init(context, platformId, gameId, secret);
        // Set before reportLaunch because that call goes through trackEvent. With the flag still
        // false, trackEvent would call initDefault and re-enter initFull without end.
        initialized = true;

        UsageTracker.reportLaunch(context, new UsageTracker.LaunchFlags());
    }

    public static void track(Context context, ResultCallback callback) {
        if (!initialized) {
            initDefault(context);
        }
        sdk.fetchDeviceId(context, callback);
    }

    public static void trackEvent(Context context, String eventKey, String channelName, Map<String, Object> metaData) {
        if (!initialized) {
            initDefault(context);
        }
        sdk.onEvent(context, eventKey, channelName, metaData);
    }

    public static void onResume(Activity activity) {
        if (!initialized) {
            initDefault(activity);
        }
        sdk.onActivityResumed(activity);
    }

    public static void onPause(Activity activity) {
        if (!initialized) {
            initDefault(activity);
        }
        sdk.onActivityPaused(activity);
    }
}
