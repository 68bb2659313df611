package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import r7.c_2;

/**
 * Server maintenance flag; content holds the message shown while it is active.
 */
public class MaintainStatusModel extends BaseModel {

    @c_2("data")
    public MaintainStatusBean data;


    public static class MaintainStatusBean extends BaseBean {
        /**
         * Values stored in status.
         */
        public static final int MAINTAIN_OK = 0;
        public static final int MAINTAIN_ING = 1;

        @c_2("status")
        public int status;
        @c_2("content")
        public String content;

    }

}
