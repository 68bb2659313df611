package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import r7.c_2;

/**
 * Profile data returned with a login.
 */
public class UserInfoBean extends BaseBean {
    @c_2("id")
    public long userID;

    @c_2("nick_name")
    public String nickName;

    @c_2("gender")
    public String gender;

    @c_2("birthday")
    public String birthday;

    @c_2("avatar_path")
    public String avatarURL;

    /**
     * Flag held as an int, not a boolean.
     */
    @c_2("charge_enable")
    public int chargerEnable;

    /**
     * Remaining time as sent, held as an int.
     */
    @c_2("remain_time")
    public int remainTime;

    @c_2("phone")
    public String phone;
}
