/*
 * Gson wrapper for the items list of PCBean entries; it starts empty, so a missing key leaves an
 * empty list.
 */
package com.calnelor.cloudgame.http.bean;

import com.calnelor.cloudgame.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PCBeans extends BaseBean {
    @SerializedName("items")
    public List<PCBean> obnoDexBeanList = new ArrayList<>();
}
