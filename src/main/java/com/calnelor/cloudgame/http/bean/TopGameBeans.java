package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

import r7.c_2;

public class TopGameBeans extends BaseBean {
    /**
     * Starts empty, so a missing key gives no games.
     */
    @c_2("arrays")
    public List<GameBean> rankGames = new ArrayList<>();
}
