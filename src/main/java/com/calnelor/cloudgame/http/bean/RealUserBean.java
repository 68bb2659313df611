/*
 * Gson model for two int status codes, bms_status and user_status, stored as certSwitch and
 * certUserStatus.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class RealUserBean extends BaseBean {
    @SerializedName("bms_status")
    public int certSwitch;

    @SerializedName("user_status")
    public int certUserStatus;
}
