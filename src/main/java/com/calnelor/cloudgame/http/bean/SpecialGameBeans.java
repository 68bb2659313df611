package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

import r7.c_2;

public class SpecialGameBeans extends BaseBean {
    /**
     * One themed group of games.
     */
    @c_2("id")
    public int specialID;

    @c_2("title")
    public String specialTitle;

    /**
     * Starts empty, so a missing key gives no games rather than null.
     */
    @c_2("items")
    public List<GameBean> specialGames = new ArrayList<>();
}
