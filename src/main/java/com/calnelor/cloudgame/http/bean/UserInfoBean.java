/*
 * Gson model for a user profile: id as a long, text fields, and two int values for charge_enable
 * and remain_time.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class UserInfoBean extends BaseBean {
    @SerializedName("id")
    public long userID;

    @SerializedName("nick_name")
    public String nickName;

    @SerializedName("gender")
    public String gender;

    @SerializedName("birthday")
    public String birthday;

    @SerializedName("avatar_path")
    public String avatarURL;

    /**
     * charge_enable is read as an int, so the JSON value must be numeric.
     */
    @SerializedName("charge_enable")
    public int chargerEnable;

    @SerializedName("remain_time")
    public int remainTime;

    @SerializedName("phone")
    public String phone;
}
