/*
 * Gson model of the login response, grouping the token, user and real-name status beans, with
 * lastState mapped to tokenState.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

//登录的返回
public class LoginBean extends BaseBean {
    @SerializedName("lastState")
    public int tokenState;

    @SerializedName("token")
    public TokenBean tokenBean;

    @SerializedName("user")
    public UserInfoBean userInfo;

    @SerializedName("realUser")
    public RealUserBean realUser;

    /**
     * Has no SerializedName, so Gson reads it from a JSON key named userBinded and leaves it false
     * when that key is missing.
     */
    public boolean userBinded;
}
