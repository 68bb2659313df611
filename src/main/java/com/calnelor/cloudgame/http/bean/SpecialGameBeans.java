/*
 * Gson model for one subject group: its id, its title, and the games in items, which starts as an
 * empty list.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SpecialGameBeans extends BaseBean {
    @SerializedName("id")
    public int specialID;

    @SerializedName("title")
    public String specialTitle;

    @SerializedName("items")
    public List<GameBean> specialGames = new ArrayList<>();
}
