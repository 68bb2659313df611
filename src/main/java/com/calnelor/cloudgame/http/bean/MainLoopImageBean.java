package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import r7.c_2;

/**
 * One rotating banner image on the main page.
 */
public class MainLoopImageBean extends BaseBean {
    @c_2("type")
    public int type;

    @c_2("pic_path")
    public String picUrl;

    /**
     * Mapped from the url key even though the field is named gameID.
     */
    @c_2("url")
    public String gameID;
}
