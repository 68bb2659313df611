package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import r7.c_2;

/**
 * One notice entry on the main page.
 */
public class MainBoardBean extends BaseBean {
    @c_2("title")
    public String boardText;

    @c_2("type")
    public int type;

    @c_2("url")
    public String url;
}
