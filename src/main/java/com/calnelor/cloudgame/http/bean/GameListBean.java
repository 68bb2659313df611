package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import java.util.List;

import r7.c_2;

public class GameListBean extends BaseBean {
    /**
     * Null when the response has no items key.
     */
    @c_2("items")
    public List<GameBean> gameList;
}
