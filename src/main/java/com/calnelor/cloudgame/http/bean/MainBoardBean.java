/*
 * Gson model for one board message, holding its title text, an int type and a url.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class MainBoardBean extends BaseBean {
    @SerializedName("title")
    public String boardText;

    @SerializedName("type")
    public int type;

    @SerializedName("url")
    public String url;
}
