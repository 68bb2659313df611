/*
 * Gson model for a game's detail response: name, note, counts, texts, logo, issue date and a
 * cloud_save flag read as an int.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GameDetailBean extends BaseBean {
    @SerializedName("id")
    public int gameID;

    @SerializedName("display_name")
    public String gameName;

    @SerializedName("highlight_note")
    public String gameDetailTip;

    @SerializedName("play_count")
    public int playNumber;

    /**
     * The same key is a single string in GameBean, but here the JSON value must be an array of
     * strings.
     */
    @SerializedName("mobile_cover_path")
    public List<String> mobileCoverPath;

    @SerializedName("introduction")
    public String introduction;

    @SerializedName("platform")
    public String platform;

    @SerializedName("game_from")
    public String gameFrom;

    @SerializedName("logo_path")
    public String logoPath;

    @SerializedName("operation")
    public String operation;

    @SerializedName("issue_date")
    public String issueDate;

    /**
     * Read as an int, so the JSON value must be numeric rather than true or false.
     */
    @SerializedName("cloud_save")
    public int cloudSave;

}
