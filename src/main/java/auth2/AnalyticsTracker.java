/*
 * Contract for reporting a named event along with string key-value parameters.
 */
package auth2;

import java.util.HashMap;

public interface AnalyticsTracker {
    void trackEventWithParam(String eventName, HashMap<String, String> params);
}
