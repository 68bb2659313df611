/*
 * Response whose data object holds two strings, realId and realName, mapped from JSON keys with
 * the same names.
 */
package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class RealInfoModel extends BaseModel {


    @SerializedName("data")
    public RealInfoBean mData;

    public static class RealInfoBean extends BaseBean {
        @SerializedName("realId")
        public String realId;
        @SerializedName("realName")
        public String realName;
    }
}
