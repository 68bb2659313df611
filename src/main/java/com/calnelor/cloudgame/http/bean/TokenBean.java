package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import r7.c_2;

public class TokenBean extends BaseBean {
    /**
     * Expiry value as sent, held as a long.
     */
    @c_2("expireIn")
    public long expireIn;

    @c_2("token")
    public String token;
}
