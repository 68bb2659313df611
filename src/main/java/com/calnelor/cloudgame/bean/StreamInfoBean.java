/*
 * Immutable snapshot of four preformatted strings: lag, network jitter, upstream and downstream.
 * SystemMonitoringBean keeps three of these for its current, average and highest figures.
 */
package com.calnelor.cloudgame.bean;

public class StreamInfoBean {

    private String lag;

    private String networkJitter;

    private String streamUp;

    private String streamDown;

    /**
     * Values are stored as given; no parsing or unit handling happens here.
     */
    public StreamInfoBean(String lag, String networkJitter, String streamUp, String streamDown) {
        this.lag = lag;
        this.networkJitter = networkJitter;
        this.streamUp = streamUp;
        this.streamDown = streamDown;
    }

    public String getLag() {
        return lag;
    }

    public String getNetworkJitter() {
        return networkJitter;
    }

    public String getStreamDown() {
        return streamDown;
    }

    public String getStreamUp() {
        return streamUp;
    }

    @Override
    public String toString() {
        // The jitter value is printed under the label pagectLoss, not networkJitter.
        return "StreamInfoBean{" +
                "lag='" + lag + '\'' +
                ", pagectLoss='" + networkJitter + '\'' +
                ", streamUp='" + streamUp + '\'' +
                ", streamDown='" + streamDown + '\'' +
                '}';
    }
}
