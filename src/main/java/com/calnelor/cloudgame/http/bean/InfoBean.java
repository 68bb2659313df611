package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import r7.c_2;

/**
 * News item shown in the info list.
 */
public class InfoBean extends BaseBean {
    @c_2("title")
    public String infoTitle;

    @c_2("pic_path")
    public String infoImage;

    @c_2("summary")
    public String infoSummary;

    @c_2("extime")
    public String exTime;

    @c_2("read_count")
    public int infoReadCount;

    @c_2("source")
    public String infoMsg;

    @c_2("news_url")
    public String newsUrl;

}
