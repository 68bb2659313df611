/*
 * Gson wrapper for the arrays list of board messages; the list starts empty, so a missing key
 * leaves it non-null.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MainBoardBeans extends BaseBean {
    @SerializedName("arrays")
    public List<MainBoardBean> boardBeanList = new ArrayList<>();
}
