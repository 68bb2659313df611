package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import r7.c_2;

//登录的返回
public class LoginBean extends BaseBean {
    /**
     * Server state returned with the token.
     */
    @c_2("lastState")
    public int tokenState;

    @c_2("token")
    public TokenBean tokenBean;

    @c_2("user")
    public UserInfoBean userInfo;

    @c_2("realUser")
    public RealUserBean realUser;

    /**
     * Not mapped from the response, so it stays false until set in code.
     */
    public boolean userBinded;
}
