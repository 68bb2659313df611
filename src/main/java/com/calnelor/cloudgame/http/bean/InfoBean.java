/*
 * Gson model for one news entry: title, picture, summary, time text, read count, source and a
 * link.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class InfoBean extends BaseBean {
    @SerializedName("title")
    public String infoTitle;

    @SerializedName("pic_path")
    public String infoImage;

    @SerializedName("summary")
    public String infoSummary;

    /**
     * extime is kept as a string and is not parsed here.
     */
    @SerializedName("extime")
    public String exTime;

    @SerializedName("read_count")
    public int infoReadCount;

    /**
     * The JSON key source is stored in infoMsg.
     */
    @SerializedName("source")
    public String infoMsg;

    @SerializedName("news_url")
    public String newsUrl;

}
