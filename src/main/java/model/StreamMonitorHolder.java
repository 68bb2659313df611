/*
 * Wraps one bean reference behind a getter. Being sticky, it reaches subscribers that register
 * after it was posted.
 */
package model;

import com.calnelor.cloudgame.bean.StreamMonitoringBean;

/**
 * Sticky EventBus event: the latest stream figures for the monitoring dialog.
 */
public class StreamMonitorHolder {
    private final StreamMonitoringBean monitoring;

    public StreamMonitorHolder(StreamMonitoringBean monitoring) {
        this.monitoring = monitoring;
    }

    public StreamMonitoringBean getMonitoring() {
        return monitoring;
    }
}
