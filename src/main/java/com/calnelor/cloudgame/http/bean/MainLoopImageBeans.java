/*
 * Gson wrapper for the arrays list of rotating images; it is null when the key is missing.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MainLoopImageBeans extends BaseBean {
    @SerializedName("arrays")
    public List<MainLoopImageBean> topLoopImage;
}
