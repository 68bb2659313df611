/*
 * Gson wrapper for ranked games under the JSON key arrays; the list starts empty, so a missing key
 * keeps it non-null.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TopGameBeans extends BaseBean {
    @SerializedName("arrays")
    public List<GameBean> rankGames = new ArrayList<>();
}
