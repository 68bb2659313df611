/*
 * Gson model of the main tab response, grouping the rotate_pic images, message board, rank_game
 * list and subject groups.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MainTabListBean extends BaseBean {
    /**
     * Each field starts as an empty object or list, so a missing key never leaves it null.
     */
    @SerializedName("rotate_pic")
    public MainLoopImageBeans loopImages = new MainLoopImageBeans();

    @SerializedName("message")
    public MainBoardBeans boardBeans = new MainBoardBeans();

    @SerializedName("rank_game")
    public TopGameBeans topGames = new TopGameBeans();

    @SerializedName("subject")
    public List<SpecialGameBeans> specialGames = new ArrayList<>();
}
