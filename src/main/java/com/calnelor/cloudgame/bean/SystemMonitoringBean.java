/*
 * Snapshot of a monitoring report. It holds six strings for area, connect time, device ID, device
 * IP, user ID and game name. It also holds three StreamInfoBean groups for current, average and
 * highest stream values. The six strings can be set only through the nine-argument constructor.
 * The three groups also have setters, so their figures can be replaced on an existing report.
 */
package com.calnelor.cloudgame.bean;

public class SystemMonitoringBean {

    private String area;

    private String connectTime;

    private String deviceId;

    private String deviceIp;

    private String userId;

    private String gameName;

    /**
     * curInfo, averageInfo and highestInfo may each be null; toString handles that case, but
     * callers of the getters must check.
     */
    private StreamInfoBean curInfo;

    private StreamInfoBean averageInfo;

    private StreamInfoBean highestInfo;

    /**
     * Leaves every field null, and the six string fields then have no way to be set.
     */
    public SystemMonitoringBean() {

    }

    /**
     * Stores all nine references as given, without copying or checking for null.
     */
    public SystemMonitoringBean(String area, String connectTime, String deviceId, String deviceIp, String userId, String gameName, StreamInfoBean curInfo, StreamInfoBean averageInfo, StreamInfoBean highestInfo) {
        this.area = area;
        this.connectTime = connectTime;
        this.deviceId = deviceId;
        this.deviceIp = deviceIp;
        this.userId = userId;
        this.gameName = gameName;
        this.curInfo = curInfo;
        this.averageInfo = averageInfo;
        this.highestInfo = highestInfo;
    }

    public String getArea() {
        return area;
    }

    public StreamInfoBean getAverageInfo() {
        return averageInfo;
    }

    public String getConnectTime() {
        return connectTime;
    }

    public StreamInfoBean getCurInfo() {
        return curInfo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public String getGameName() {
        return gameName;
    }

    public StreamInfoBean getHighestInfo() {
        return highestInfo;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Replaces the stored reference with the given object itself; no copy is made.
     */
    public void setAverageInfo(StreamInfoBean averageInfo) {
        this.averageInfo = averageInfo;
    }

    public void setCurInfo(StreamInfoBean curInfo) {
        this.curInfo = curInfo;
    }

    public void setHighestInfo(StreamInfoBean highestInfo) {
        this.highestInfo = highestInfo;
    }

    @Override
    public String toString() {
        // Each nested group prints through StreamInfoBean.toString, and a null group prints as
        // null.
        return "SystemMonitoringBean{" +
                "area='" + area + '\'' +
                ", connectTime='" + connectTime + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", deviceIp='" + deviceIp + '\'' +
                ", userId='" + userId + '\'' +
                ", gameName='" + gameName + '\'' +
                ", curInfo=" + curInfo +
                ", averageInfo=" + averageInfo +
                ", highestInfo=" + highestInfo +
                '}';
    }
}
