package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import java.util.List;

import r7.c_2;

/**
 * Detail page data for a single game.
 */
public class GameDetailBean extends BaseBean {
    @c_2("id")
    public int gameID;

    @c_2("display_name")
    public String gameName;

    @c_2("highlight_note")
    public String gameDetailTip;

    @c_2("play_count")
    public int playNumber;

    /**
     * A list here, while GameBean maps the same key to a single String.
     */
    @c_2("mobile_cover_path")
    public List<String> mobileCoverPath;

    @c_2("introduction")
    public String introduction;

    @c_2("platform")
    public String platform;

    @c_2("game_from")
    public String gameFrom;

    @c_2("logo_path")
    public String logoPath;

    @c_2("operation")
    public String operation;

    @c_2("issue_date")
    public String issueDate;

    /**
     * Numeric flag taken as sent, with no mapping applied.
     */
    @c_2("cloud_save")
    public int cloudSave;

}
