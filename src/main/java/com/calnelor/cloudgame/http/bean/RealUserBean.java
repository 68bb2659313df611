package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import r7.c_2;

public class RealUserBean extends BaseBean {
    /**
     * Integer status codes used as given.
     */
    @c_2("bms_status")
    public int certSwitch;

    @c_2("user_status")
    public int certUserStatus;
}
