/*
 * Gson model for one game in list responses, mapping JSON keys such as id, display_name and
 * summary to renamed fields.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class GameBean extends BaseBean {
    @SerializedName("id")
    public int gameID;

    @SerializedName("display_name")
    public String gameName;

    /**
     * play_count is read as a long here, while GameDetailBean reads the same key as an int.
     */
    @SerializedName("play_count")
    public long playNumber;

    @SerializedName("cover_path")
    public String coverPath;

    @SerializedName("mobile_cover_path")
    public String mobileCoverPath;

    @SerializedName("logo_path")
    public String iconUrl;

    @SerializedName("summary")
    public String gameDescription;

    @SerializedName("pid")
    public String poolId;
}
