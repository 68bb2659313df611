/*
 * Gson model for one rotating image, holding an int type and a picture path.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class MainLoopImageBean extends BaseBean {
    @SerializedName("type")
    public int type;

    @SerializedName("pic_path")
    public String picUrl;

    /**
     * The JSON key url is stored in this field.
     */
    @SerializedName("url")
    public String gameID;
}
