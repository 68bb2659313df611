/*
 * Gson model for one pool entry, with private fields behind getters and setters. image_url, id,
 * iplist and info come from named JSON keys. name, location, minPingTime, type and queueLen have
 * no SerializedName, so Gson uses their field names as keys, and the setters can fill them later.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import java.math.BigDecimal;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PCBean extends BaseBean {

    @SerializedName("image_url")
    private String pcUrl;

    /**
     * The JSON key id is stored as poolId.
     */
    @SerializedName("id")
    private String poolId;

    /**
     * 服务器列表
     */
    @SerializedName("iplist")
    private List<PCIPBean> pcIPList;

    @SerializedName("info")
    private PCInfoBean pcInfo;

    private String name;

    private String location;

    /**
     * Null until JSON or setMinPingTime supplies a value.
     */
    private BigDecimal minPingTime;

    private int type;

    /**
     * Starts at -1, so a missing queueLen key leaves -1 rather than 0.
     */
    private int queueLen = -1;

    public String getLocation() {
        return location;
    }

    public BigDecimal getMinPingTime() {
        return minPingTime;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this bean.
     */
    public List<PCIPBean> getPcIPList() {
        return pcIPList;
    }

    public PCInfoBean getPcInfo() {
        return pcInfo;
    }

    public String getPcUrl() {
        return pcUrl;
    }

    public String getPoolId() {
        return poolId;
    }

    public int getQueueLen() {
        return queueLen;
    }

    public int getType() {
        return type;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMinPingTime(BigDecimal minPingTime) {
        this.minPingTime = minPingTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPcIPList(List<PCIPBean> pcIPList) {
        this.pcIPList = pcIPList;
    }

    public void setPcInfo(PCInfoBean pcInfo) {
        this.pcInfo = pcInfo;
    }

    public void setPcUrl(String pcUrl) {
        this.pcUrl = pcUrl;
    }

    public void setPoolId(String poolId) {
        this.poolId = poolId;
    }

    public void setQueueLen(int queueLen) {
        this.queueLen = queueLen;
    }

    public void setType(int type) {
        this.type = type;
    }
}
