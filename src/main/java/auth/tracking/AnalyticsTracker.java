/*
 * Enriches tracking events with client details and forwards them to an AuthEventTracker. The
 * tenant name comes from the ClientConfig, and device and app identifiers are read from its risk
 * data by key. The SDK version and app name are fixed strings. Only click, error and impression
 * events get these fields, and any other kind is forwarded unchanged.
 */
package auth.tracking;

import auth.AuthEventTracker;

import com.paypal.android.platform.authsdk.authcommon.analytics.ITracker;
import com.paypal.android.platform.authsdk.authcommon.analytics.TrackingEvent;
import com.paypal.android.platform.authsdk.authcommon.model.ClientConfig;
import com.paypal.android.platform.authsdk.authcommon.utils.StringUtilsKt;

public final class AnalyticsTracker implements ITracker {

    /**
     * Receives every event once enrichment is done, whatever its kind.
     */
    public final AuthEventTracker tracker;
    /**
     * Supplies the tenant and the risk data that the device id and app guid are read from.
     */
    public final ClientConfig config;

    public AnalyticsTracker(AuthEventTracker tracker, ClientConfig config) {
        this.tracker = tracker;
        this.config = config;
    }

    /**
     * Function to be called when a tracking event is received; fills in the client
     * details of click, error and impression events before passing the event on.
     *
     * @param event A Concrete instance of the TrackingEvent class
     */
    @Override
    public void onTrackEvent(TrackingEvent event) {
        // Each of the three branches sets the same five fields, and casting to the matching
        // subtype is what gives access to its setters.
        if(event instanceof TrackingEvent.Click) {
            ((TrackingEvent.Click)event).setTenant(config.getTenant().name());
            ((TrackingEvent.Click)event).setAuthSdkVersion("auth-sdk-thirdParty-1.1.0");
            ((TrackingEvent.Click)event).setAppName("com.paypal.thirdpartysdk");
            ((TrackingEvent.Click)event).setDeviceId(StringUtilsKt.toJsonDataId(config.getRiskData(), "android_id"));
            ((TrackingEvent.Click)event).setAppGuid(StringUtilsKt.toJsonDataId(config.getRiskData(), "app_guid"));

        } else if(event instanceof TrackingEvent.Error) {
            ((TrackingEvent.Error)event).setTenant(config.getTenant().name());
            ((TrackingEvent.Error)event).setAuthSdkVersion("auth-sdk-thirdParty-1.1.0");
            ((TrackingEvent.Error)event).setAppName("com.paypal.thirdpartysdk");
            ((TrackingEvent.Error)event).setDeviceId(StringUtilsKt.toJsonDataId(config.getRiskData(), "android_id"));
            ((TrackingEvent.Error)event).setAppGuid(StringUtilsKt.toJsonDataId(config.getRiskData(), "app_guid"));

        } else if(event instanceof TrackingEvent.Impression) {
            ((TrackingEvent.Impression)event).setTenant(config.getTenant().name());
            ((TrackingEvent.Impression)event).setAuthSdkVersion("auth-sdk-thirdParty-1.1.0");
            ((TrackingEvent.Impression)event).setAppName("com.paypal.thirdpartysdk");
            ((TrackingEvent.Impression)event).setDeviceId(StringUtilsKt.toJsonDataId(config.getRiskData(), "android_id"));
            ((TrackingEvent.Impression)event).setAppGuid(StringUtilsKt.toJsonDataId(config.getRiskData(), "app_guid"));
        }

        // Runs after the branches for every event, including kinds that match none of them, so
        // those still reach the tracker without the extra fields.
        tracker.trackEvent(event);
    }
}
