package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import r7.c_2;

/**
 * Real-name record returned by the server.
 */
public class RealInfoModel extends BaseModel {


    @c_2("data")
    public RealInfoBean mData;

    public static class RealInfoBean extends BaseBean {
        @c_2("realId")
        public String realId;
        @c_2("realName")
        public String realName;
    }
}
