package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

import r7.c_2;

public class MainTabListBean extends BaseBean {
    /**
     * Every section starts with an empty default, so a missing key leaves an empty object rather
     * than null.
     */
    @c_2("rotate_pic")
    public MainLoopImageBeans loopImages = new MainLoopImageBeans();

    @c_2("message")
    public MainBoardBeans boardBeans = new MainBoardBeans();

    @c_2("rank_game")
    public TopGameBeans topGames = new TopGameBeans();

    @c_2("subject")
    public List<SpecialGameBeans> specialGames = new ArrayList<>();
}
