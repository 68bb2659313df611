/*
 * Response wrapper that Gson parses so its data object becomes a PCBeans instance.
 */
package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseModel;
import com.calnelor.cloudgame.http.bean.PCBeans;

import com.google.gson.annotations.SerializedName;

public class PCModel extends BaseModel {

    @SerializedName("data")
    public PCBeans data;

}
