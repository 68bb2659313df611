/*
 * Lazily created shared holder for an enabled flag, app id and channel. Analytics.initFull enables
 * it and stores the channel only when a non-empty one is given.
 */
package analytics;

public class SdkConfig {
    public static SdkConfig instance = null;

    public boolean enabled;
    public String appId;
    public String channel;

    public SdkConfig() {
        this.enabled = false;
        this.appId = null;
        this.channel = null;
    }

    public static SdkConfig getInstance() {
        // Created on the first call. Later calls return the same object unless the public field is
        // reassigned.
        if (instance == null) {
            instance = new SdkConfig();
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    public void setChannel(String channel) {
        this.channel = channel;
    }
    public String getChannel() {
        return channel;
    }
}
