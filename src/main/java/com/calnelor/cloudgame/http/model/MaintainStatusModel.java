/*
 * Response about maintenance state, whose data object carries a status code and a content string.
 */
package com.calnelor.cloudgame.http.model;

import com.calnelor.cloudgame.bean.BaseBean;
import com.calnelor.cloudgame.bean.BaseModel;

import com.google.gson.annotations.SerializedName;

public class MaintainStatusModel extends BaseModel {

    @SerializedName("data")
    public MaintainStatusBean data;


    public static class MaintainStatusBean extends BaseBean {
        /**
         * MAINTAIN_OK is 0 and MAINTAIN_ING is 1, declared beside status.
         */
        public static final int MAINTAIN_OK = 0;
        public static final int MAINTAIN_ING = 1;

        @SerializedName("status")
        public int status;
        @SerializedName("content")
        public String content;

    }

}
