package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import r7.c_2;

/**
 * One game entry in list responses.
 */
public class GameBean extends BaseBean {
    @c_2("id")
    public int gameID;

    @c_2("display_name")
    public String gameName;

    /**
     * Kept as a long here, while GameDetailBean reads the same key into an int.
     */
    @c_2("play_count")
    public long playNumber;

    @c_2("cover_path")
    public String coverPath;

    @c_2("mobile_cover_path")
    public String mobileCoverPath;

    @c_2("logo_path")
    public String iconUrl;

    @c_2("summary")
    public String gameDescription;

    @c_2("pid")
    public String poolId;
}
