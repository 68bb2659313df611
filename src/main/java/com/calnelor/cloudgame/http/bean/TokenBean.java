/*
 * Gson model for a token string and its expireIn value, read as a long.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class TokenBean extends BaseBean {
    @SerializedName("expireIn")
    public long expireIn;

    @SerializedName("token")
    public String token;
}
