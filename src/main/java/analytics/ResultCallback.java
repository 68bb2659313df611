/*
 * Single-method callback that Analytics.track hands to the agent's fetchDeviceId to receive one
 * string.
 */
package analytics;

public interface ResultCallback {
    void onResult(String param);
}
