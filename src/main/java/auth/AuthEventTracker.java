/*
 * Contract for sending tracking events and exposing a tracking ID string.
 */
package auth;

import com.paypal.android.platform.authsdk.authcommon.analytics.TrackingEvent;

public interface AuthEventTracker {
    void trackEvent(TrackingEvent event);

    String getTrackingId();
}
